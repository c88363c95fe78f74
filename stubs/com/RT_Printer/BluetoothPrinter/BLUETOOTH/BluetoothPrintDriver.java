// Stand-in for the RT Bluetooth printer driver (a device SDK, not served here): the static calls
// PrinterUtil and PrinterSeting make. OpenPrinter accepts only the address of a paired device while
// Bluetooth is on. From Begin to excute the calls fill a print buffer: text as given, ESC/POS
// bytes read the way an ESC/POS printer in code page 864 reads them (commands take no room on
// paper, printable ASCII is itself, bytes from 0x80 are their code page 864 characters, a bit
// image prints as "[bitmap WxH]", other bytes as <XX> in hex). excute "prints" the buffer to the
// Android log under the tag "BluetoothPrintDriver", one Log.i per printed line (LF or CR ends a
// line; lines with nothing on them are not logged), and only while a printer is open. ClearData
// empties the buffer.
package com.RT_Printer.BluetoothPrinter.BLUETOOTH;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Set;

public class BluetoothPrintDriver {

    static final String TAG = "BluetoothPrintDriver";

    private static final int ESC = 0x1B;
    private static final int GS = 0x1D;
    private static final Charset CP864 = Charset.isSupported("IBM864") ? Charset.forName("IBM864") : null;

    private static String openAddress;

    /** What the printer will print. */
    private static final StringBuilder text = new StringBuilder();
    /** An ESC/GS command whose bytes have not all arrived yet. */
    private static final ByteArrayOutputStream command = new ByteArrayOutputStream();
    /** Bit image data still to come, and the size of that image. */
    private static int imageBytesLeft;
    private static int imageWidth;
    private static int imageHeight;

    public static boolean OpenPrinter(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || address == null) {
            return false;
        }
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        if (bonded == null) {
            return false;
        }
        for (BluetoothDevice device : bonded) {
            if (device.getAddress().equalsIgnoreCase(address)) {
                openAddress = device.getAddress();
                return true;
            }
        }
        return false;
    }

    public static void close() {
        openAddress = null;
    }

    public static boolean IsNoConnection() {
        return openAddress == null;
    }

    /** Starts a print job with an empty buffer. */
    public static void Begin() {
        ClearData();
    }

    public static void ClearData() {
        text.setLength(0);
        command.reset();
        imageBytesLeft = 0;
    }

    public static void excute() {
        if (openAddress == null) {
            return;
        }
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                logLine(text.substring(start, i));
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                    i++;
                }
                start = i + 1;
            }
        }
        logLine(text.substring(start));
    }

    private static void logLine(String line) {
        if (!line.isEmpty()) {
            Log.i(TAG, line);
        }
    }

    public static void ImportData(String data) {
        text.append(data);
    }

    public static void ImportData(byte[] data, int length) {
        for (int i = 0; i < length; i++) {
            put(data[i] & 0xFF);
        }
    }

    public static void LF() {
        put(0x0A);
    }

    /** ESC a n */
    public static void AddAlignMode(byte mode) {
        ImportData(new byte[]{ESC, 'a', mode}, 3);
    }

    /** ESC E n */
    public static void AddBold(byte mode) {
        ImportData(new byte[]{ESC, 'E', mode}, 3);
    }

    /** GS B n */
    public static void AddInverse(byte mode) {
        ImportData(new byte[]{GS, 'B', mode}, 3);
    }

    /** GS ! n */
    public static void SetZoom(byte mode) {
        ImportData(new byte[]{GS, '!', mode}, 3);
    }

    /** ESC - n */
    public static void SetUnderline(byte mode) {
        ImportData(new byte[]{ESC, '-', mode}, 3);
    }

    private static void put(int b) {
        if (imageBytesLeft > 0) {
            imageBytesLeft--;
            if (imageBytesLeft == 0) {
                text.append("[bitmap ").append(imageWidth).append('x').append(imageHeight).append(']');
            }
        } else if (command.size() > 0) {
            command.write(b);
            if (commandComplete(command.toByteArray())) {
                command.reset();
            }
        } else if (b == ESC || b == GS) {
            command.write(b);
        } else if (b == 0x0A) {
            text.append('\n');
        } else if (b == 0x0D) {
            text.append('\r');
        } else if (b >= 0x20 && b < 0x7F) {
            text.append((char) b);
        } else {
            String c = b >= 0x80 && CP864 != null ? new String(new byte[]{(byte) b}, CP864) : "\uFFFD";
            text.append("\uFFFD".equals(c) ? String.format("<%02X>", b) : c);
        }
    }

    /**
     * ESC @ and ESC 2 have no parameter; ESC * m nL nH is followed by a bit image nL + 256 nH dots
     * wide (three bytes a column for the 24-dot modes 32 and 33, one otherwise); every other ESC and
     * GS command here has one parameter byte.
     */
    private static boolean commandComplete(byte[] cmd) {
        if (cmd.length < 2) {
            return false;
        }
        if (cmd[0] == ESC && (cmd[1] == '@' || cmd[1] == '2')) {
            return true;
        }
        if (cmd[0] == ESC && cmd[1] == '*') {
            if (cmd.length < 5) {
                return false;
            }
            int mode = cmd[2] & 0xFF;
            int bytesPerColumn = mode == 32 || mode == 33 ? 3 : 1;
            imageWidth = (cmd[3] & 0xFF) | (cmd[4] & 0xFF) << 8;
            imageHeight = bytesPerColumn * 8;
            imageBytesLeft = imageWidth * bytesPerColumn;
            return true;
        }
        return cmd.length >= 3;
    }
}
