// Stand-in for the Bixolon Android flavour of JavaPOS (a device SDK, not served here): the
// JavaPOS constants POSPrinter uses, with the values the public JavaPOS specification gives them.
package jpos;

public interface JposConst {

    // Device states (POSPrinter.getState()).
    int JPOS_S_CLOSED = 1;
    int JPOS_S_IDLE = 2;
    int JPOS_S_BUSY = 3;
    int JPOS_S_ERROR = 4;

    // Power states (POSPrinter.getPowerState()).
    int JPOS_PS_UNKNOWN = 2000;
    int JPOS_PS_ONLINE = 2001;
    int JPOS_PS_OFF = 2002;
    int JPOS_PS_OFFLINE = 2003;
    int JPOS_PS_OFF_OFFLINE = 2004;

    // Error codes (JposException.getErrorCode()).
    int JPOS_E_CLOSED = 101;
    int JPOS_E_NOTCLAIMED = 103;
    int JPOS_E_DISABLED = 105;
    int JPOS_E_ILLEGAL = 106;
    int JPOS_E_NOHARDWARE = 107;
    int JPOS_E_NOEXIST = 109;
}
