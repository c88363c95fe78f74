// Stand-in for the Bixolon Android flavour of JavaPOS (a device SDK, not served here): a change of
// the device's status.
package jpos.events;

public class StatusUpdateEvent extends JposEvent {

    private final int status;

    public StatusUpdateEvent(Object source, int status) {
        super(source);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
