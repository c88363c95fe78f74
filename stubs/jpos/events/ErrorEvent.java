// Stand-in for the Bixolon Android flavour of JavaPOS (a device SDK, not served here): an error
// met while outputting an asynchronous print.
package jpos.events;

public class ErrorEvent extends JposEvent {

    private final int errorCode;

    public ErrorEvent(Object source, int errorCode) {
        super(source);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
