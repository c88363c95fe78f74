// Stand-in for the Bixolon Android flavour of JavaPOS (a device SDK, not served here): the
// POSPrinter calls BixlionPrint makes. open looks the logical name up in the entries
// com.bxl.config.editor.BXLConfigLoader saved in the app's files folder and accepts it only when
// its address is a paired Bluetooth device; state and power state follow open/claim/enable/close
// as JavaPOS names them. Printing needs the device enabled and writes what would be printed to the
// Android log under the tag "POSPrinter", one Log.i per printed line, without the UnifiedPOS
// escape sequences (ESC '|' ... up to the first capital letter); a bitmap is logged as
// "[bitmap WxH]".
package jpos;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bxl.config.editor.BXLConfigLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jpos.config.JposEntry;
import jpos.events.ErrorListener;
import jpos.events.OutputCompleteEvent;
import jpos.events.OutputCompleteListener;
import jpos.events.StatusUpdateListener;

public class POSPrinter {

    static final String TAG = "POSPrinter";

    private final Context context;
    private final List<OutputCompleteListener> outputCompleteListeners = new ArrayList<OutputCompleteListener>();
    private final List<StatusUpdateListener> statusUpdateListeners = new ArrayList<StatusUpdateListener>();
    private final List<ErrorListener> errorListeners = new ArrayList<ErrorListener>();

    private int state = JposConst.JPOS_S_CLOSED;
    private int powerState = JposConst.JPOS_PS_UNKNOWN;
    private boolean claimed;
    private boolean deviceEnabled;
    private boolean asyncMode;
    private int characterEncoding;
    private int characterSet;
    private int outputID;

    public POSPrinter(Context context) {
        this.context = context;
    }

    public void addOutputCompleteListener(OutputCompleteListener listener) {
        outputCompleteListeners.add(listener);
    }

    public void addStatusUpdateListener(StatusUpdateListener listener) {
        statusUpdateListeners.add(listener);
    }

    public void addErrorListener(ErrorListener listener) {
        errorListeners.add(listener);
    }

    public void open(String logicalName) throws JposException {
        if (state != JposConst.JPOS_S_CLOSED) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "The device is already open");
        }
        BXLConfigLoader loader = new BXLConfigLoader(context);
        try {
            loader.openFile();
        } catch (IOException e) {
            throw new JposException(JposConst.JPOS_E_NOEXIST, "No configuration: " + e.getMessage());
        }
        JposEntry found = null;
        for (JposEntry entry : loader.getEntries()) {
            if (entry.getLogicalName().equals(logicalName)) {
                found = entry;
                break;
            }
        }
        if (found == null) {
            throw new JposException(JposConst.JPOS_E_NOEXIST, "No entry for the logical name " + logicalName);
        }
        String address = (String) found.getPropertyValue(BXLConfigLoader.PROP_ADDRESS);
        if (!isPaired(address)) {
            throw new JposException(JposConst.JPOS_E_NOHARDWARE, "No paired Bluetooth device " + address);
        }
        state = JposConst.JPOS_S_IDLE;
        powerState = JposConst.JPOS_PS_UNKNOWN;
    }

    private static boolean isPaired(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        if (bonded == null) {
            return false;
        }
        for (BluetoothDevice device : bonded) {
            if (device.getAddress().equalsIgnoreCase(address)) {
                return true;
            }
        }
        return false;
    }

    public void claim(int timeout) throws JposException {
        requireOpen();
        claimed = true;
    }

    public void setDeviceEnabled(boolean enabled) throws JposException {
        requireOpen();
        if (!claimed) {
            throw new JposException(JposConst.JPOS_E_NOTCLAIMED, "The device is not claimed");
        }
        deviceEnabled = enabled;
        powerState = enabled ? JposConst.JPOS_PS_ONLINE : JposConst.JPOS_PS_UNKNOWN;
    }

    public void setAsyncMode(boolean asyncMode) throws JposException {
        requireOpen();
        this.asyncMode = asyncMode;
    }

    public void setCharacterEncoding(int characterEncoding) throws JposException {
        requireOpen();
        this.characterEncoding = characterEncoding;
    }

    public void setCharacterSet(int characterSet) throws JposException {
        requireOpen();
        this.characterSet = characterSet;
    }

    public int getState() {
        return state;
    }

    public int getPowerState() throws JposException {
        requireOpen();
        return powerState;
    }

    public void close() throws JposException {
        requireOpen();
        state = JposConst.JPOS_S_CLOSED;
        powerState = JposConst.JPOS_PS_UNKNOWN;
        claimed = false;
        deviceEnabled = false;
        asyncMode = false;
    }

    public void printNormal(int station, String data) throws JposException {
        requireEnabled();
        logLines(stripEscapeSequences(data));
        outputDone();
    }

    public void printBitmap(int station, Bitmap data, int width, int alignment) throws JposException {
        requireEnabled();
        Log.i(TAG, "[bitmap " + data.getWidth() + "x" + data.getHeight() + "]");
        outputDone();
    }

    private void requireOpen() throws JposException {
        if (state == JposConst.JPOS_S_CLOSED) {
            throw new JposException(JposConst.JPOS_E_CLOSED, "The device is closed");
        }
    }

    private void requireEnabled() throws JposException {
        requireOpen();
        if (!claimed) {
            throw new JposException(JposConst.JPOS_E_NOTCLAIMED, "The device is not claimed");
        }
        if (!deviceEnabled) {
            throw new JposException(JposConst.JPOS_E_DISABLED, "The device is not enabled");
        }
    }

    /** In async mode the output is reported done through OutputCompleteEvent. */
    private void outputDone() {
        if (!asyncMode) {
            return;
        }
        outputID++;
        OutputCompleteEvent event = new OutputCompleteEvent(this, outputID);
        for (OutputCompleteListener listener : new ArrayList<OutputCompleteListener>(outputCompleteListeners)) {
            listener.outputCompleteOccurred(event);
        }
    }

    /** Drops each ESC '|' sequence through its first capital letter (or to the end of the data). */
    private static String stripEscapeSequences(String data) {
        StringBuilder text = new StringBuilder();
        int i = 0;
        while (i < data.length()) {
            char c = data.charAt(i);
            if (c == 27 && i + 1 < data.length() && data.charAt(i + 1) == '|') {
                i += 2;
                while (i < data.length() && !(data.charAt(i) >= 'A' && data.charAt(i) <= 'Z')) {
                    i++;
                }
                i++;
            } else {
                text.append(c);
                i++;
            }
        }
        return text.toString();
    }

    /** One Log.i per line of text; lines with nothing on them (paper feeds) are not logged. */
    private static void logLines(String text) {
        for (String line : text.split("\n", -1)) {
            if (!line.isEmpty()) {
                Log.i(TAG, line);
            }
        }
    }
}
