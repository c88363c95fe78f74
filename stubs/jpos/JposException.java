// Stand-in for the Bixolon Android flavour of JavaPOS (a device SDK, not served here): the
// exception every JavaPOS call throws, carrying one of the JposConst.JPOS_E_* codes.
package jpos;

public class JposException extends Exception {

    private final int errorCode;

    public JposException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
