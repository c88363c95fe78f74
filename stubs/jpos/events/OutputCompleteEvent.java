// Stand-in for the Bixolon Android flavour of JavaPOS (a device SDK, not served here): sent when an
// asynchronous print has been output.
package jpos.events;

public class OutputCompleteEvent extends JposEvent {

    private final int outputID;

    public OutputCompleteEvent(Object source, int outputID) {
        super(source);
        this.outputID = outputID;
    }

    public int getOutputID() {
        return outputID;
    }
}
