/*
 * Drives a receipt printer over a Bluetooth RFCOMM or TCP socket, turning text, escape-marked
 * text, barcodes, images and stored NV images into command bytes, and running card-reader and
 * chip-card exchanges. Every packet goes through write, which sends it in paced chunks on the
 * ConnectedThread's stream. That background thread reads only while recievedState is false and
 * assembles replies in recvBuffer by the framing MsgType selects; request methods prime those
 * fields, write, then poll every 100 ms. A write error (402) or poll timeout tears down both
 * threads and clears connectState, which later queries answer with ReConnect.
 */
package com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.SPPR200;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import com.billing.yemensoft.ysutilitymobilepayment.Printer.PrinterFont;
import com.billing.yemensoft.ysutilitymobilepayment.R;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * One instance owns one link at a time. The socket, stream and thread fields below are replaced on
 * every connect and closed by the cancel methods of the two inner threads. Most public methods
 * return the int codes declared here, and 0 means success.
 */
public class MySPPR200Printer {
    private static final String TAG = "BXLSERVICE";
    /**
     * Values of iMsrReadMode. MsrReady and MsrCancel go on only for values 1 to 7; MSR_NOTUSED (8)
     * makes them return 103. MsrGetData sends its read command for every value except 1, and for 1
     * only while card-reader mode is active.
     */
    public static final int MSR_NOTUSED = 0x08;
    public static final int MSR_TRACK123_AUTO = 0x07;
    public static final int MSR_TRACK23_AUTO = 0x06;
    public static final int MSR_TRACK12_AUTO = 0x05;
    public static final int MSR_TRACK3_AUTO = 0x04;
    public static final int MSR_TRACK2_AUTO = 0x03;
    public static final int MSR_TRACK1_AUTO = 0x02;
    public static final int MSR_TRACK123_COMMAND = 0x01;
    public static final int MSR_ERR_CONNECT = 0x00;

    public static final int BXL_INIT_BUFFER_MODE = 0x0000;
    public static final int BXL_INIT_BLUETOOTH_MODE = 0x0001;

    /**
     * Result codes. Most methods compare with the literal numbers rather than these names: 401 for
     * a failed open, 402 when the output stream throws, 403 for a missing or malformed reply, 201
     * for a bad argument and 103 when a request does not fit the current mode or printer model.
     */
    public static final int BXL_SUCCESS=0;
    public static final int BXL_ERR_INITIALIZE=101; //BXL Initialize Error
    public static final int BXL_ERR_OVERFLOW=102; //Out of Range
    public static final int BXL_ERR_NOTSUPPORT=103; //NOT Support
    public static final int BXL_ERR_INVALID_MODE=104; //Invalid Mode
    public static final int BXL_ERR_BUFFER_FULL=107;

    /**
     * Com_Mode values. The Bluetooth connect overloads refuse while a TCP link is recorded,
     * Connect(String, int) refuses while Bluetooth is recorded, ReConnect picks the overload from
     * this value, and both cancel methods use it to decide whether mSocket or wSocket is closed.
     */
    private static final int Com_Initial = 0;
    private static final int Com_BlueTooth = 1;
    private static final int Com_WiFi_TCP = 2;

    // Data Request
    private static final int Data_Load = 0;
    private static final int Data_Stor = 1;

    //Device Model
    private static final int Samsung_GalaxyA = 0;
    /**
     * Only the third model value changes behaviour: write sends 256-byte chunks with 50 to 60 ms
     * pauses for it, and 4096-byte chunks with 20 ms pauses for every other value.
     */
    private static final int Samsung_GalaxyS = 1;
    private static final int HTC_Desire = 2;

	/**
	 * Returned as the literal 201 by prnAlignMode, prnBaseMode, prnTextSizeMode, bcMake1st and the
	 * image methods for an argument outside their ranges.
	 */
	public static final int BXL_ERR_ARGUMENT = 201;
	public static final int BXL_ERR_INVALIDDATA = 202;
	
	public static final int BXL_ERR_BARCODEDATA = 301;
	public static final int BXL_ERR_IMAGEOPEN = 501;
	public static final int BXL_ERR_OPEN = 401;
	public static final int BXL_ERR_WRITE = 402;
	public static final int BXL_ERR_READ = 403;
	// printer State
	public static final int BXL_STS_NORMAL = 600;
	/**
	 * m_lState only ever holds NORMAL, MSRMODE or ICMODE. COVEROPEN, EMPTYPAPER, POWEROVER and
	 * ERROR are return values of GetStatus and GetPowerStatus and are never stored.
	 */
	public static final int BXL_STS_COVEROPEN = 601;
	public static final int BXL_STS_EMPTYPAPER = 602;
	public static final int BXL_STS_POWEROVER = 603;
	public static final int BXL_STS_MSRMODE = 604;
	public static final int BXL_STS_ICMODE= 605;
	public static final int BXL_STS_ERROR= 606;
	// CODE PAGE
	public static final int BXL_CS_PC437 = 0;
    /**
     * Code pages accepted by SetCharacterSet, which admits exactly these numbers (0 to 5, 16 to
     * 19, 21 to 31, 33 to 41 and 0xff). The chosen value goes out as the third byte of the
     * code-page command that prnBaseMode and ptrPrintEscText build.
     */
    public static final int BXL_CS_Katakana = 1;
	public static final int BXL_CS_PC850 = 2;
	public static final int BXL_CS_PC860 = 3;
	public static final int BXL_CS_PC863 = 4;
	public static final int BXL_CS_PC865 = 5;
	public static final int BXL_CS_PC866 = 17;
	public static final int BXL_CS_WPC1252 = 16;
	public static final int BXL_CS_PC852 = 18;
	public static final int BXL_CS_PC858 = 19;
	public static final int BXL_CS_PC862 = 21;
	public static final int BXL_CS_PC864 = 22;
	public static final int BXL_CS_THAI42 = 23;
	public static final int BXL_CS_WPC1253 = 24;
	public static final int BXL_CS_WPC1254 = 25;
	public static final int BXL_CS_WPC1257 = 26;
	public static final int BXL_CS_FARSI = 27;
	public static final int BXL_CS_WPC1251 = 28;
	public static final int BXL_CS_PC737 = 29;
	public static final int BXL_CS_PC775 = 30;
	public static final int BXL_CS_THAI14 = 31;
	public static final int BXL_CS_WPC1255 = 33;
	public static final int BXL_CS_THAI11 = 34;
	public static final int BXL_CS_THAI18 = 35;
	public static final int BXL_CS_PC855 = 36;
	public static final int BXL_CS_PC857 = 37;
	public static final int BXL_CS_PC928 = 38;
	public static final int BXL_CS_THAI16 = 39;
	public static final int BXL_CS_WPC1256 = 40;
	public static final int BXL_CS_WPC1258 = 41;

	public static final int BXL_CS_USER = 0xff;

	// International Code Set
	public static final int BXL_ICS_USA = 0;
	/**
	 * International sets for SetInterCharacterSet, which accepts the whole range 0 to 13,
	 * including 8, which has no name here. prnBaseMode sends the stored value with every PrintText
	 * packet.
	 */
	public static final int BXL_ICS_FRANCE = 1;
	public static final int BXL_ICS_GERMANY = 2;
	public static final int BXL_ICS_UK = 3;
	public static final int BXL_ICS_DENMARK1 = 4;
	public static final int BXL_ICS_SWEDEN = 5;
	public static final int BXL_ICS_ITALY = 6;
	public static final int BXL_ICS_SPAIN1 = 7;
	public static final int BXL_ICS_NORWAY = 9;
	public static final int BXL_ICS_DENMARK2 = 10;
	public static final int BXL_ICS_SPAIN2 = 11;
	public static final int BXL_ICS_LATINAMERICA = 12;
	public static final int BXL_ICS_KOREA = 13;
	// ALIGN
	public static final int BXL_ALIGNMENT_LEFT = 0;
	/**
	 * Alignment codes. prnAlignMode, PrintBarcode, PrintImage and SetImage put the same 0, 1 or 2
	 * into the third byte of the alignment command.
	 */
	public static final int BXL_ALIGNMENT_CENTER = 1;
	public static final int BXL_ALIGNMENT_RIGHT = 2;
	// TEXT FORM
	public static final int BXL_FT_DEFAULT = 0;
	/**
	 * Attribute bits for PrintText, combined by OR. prnBaseMode accepts 0 to 15 and maps FONTB to
	 * bit 0x01, BOLD to 0x08 and UNDERLINE to 0x80 of the font byte, while REVERSE selects
	 * GS_B_Enabled instead of GS_B_Disabled. For example 10 (BOLD | REVERSE) gives font byte 0x08
	 * plus the enabled toggle.
	 */
	public static final int BXL_FT_FONTB = 1;
	public static final int BXL_FT_BOLD = 2;
	public static final int BXL_FT_UNDERLINE = 4;
	public static final int BXL_FT_REVERSE = 8;
	 // WIDTH CONFIGURE
	public static final int BXL_WIDTH_NONE = -2;
	/**
	 * Special widths for PrintImage and SetImage: -1 asks for 384 dots and -2 keeps the file's own
	 * width. Both are still capped at 384.
	 */
	public static final int BXL_WIDTH_FULL = -1;
	// text width
	public static final int BXL_TS_0WIDTH = 0x00;
	/**
	 * Width steps fill the high nibble of the size byte and the height steps below fill the low
	 * nibble, so a size is one of each OR'd together. prnTextSizeMode accepts exactly those sums,
	 * such as 0x21 for 2WIDTH | 1HEIGHT (33).
	 */
	public static final int BXL_TS_1WIDTH = 0x10;
	public static final int BXL_TS_2WIDTH = 0x20;
	public static final int BXL_TS_3WIDTH = 0x30;
	public static final int BXL_TS_4WIDTH = 0x40;
	public static final int BXL_TS_5WIDTH = 0x50;
	public static final int BXL_TS_6WIDTH = 0x60;
	public static final int BXL_TS_7WIDTH = 0x70;
	// text height
	public static final int BXL_TS_0HEIGHT = 0x00;
	public static final int BXL_TS_1HEIGHT = 0x01;
	public static final int BXL_TS_2HEIGHT = 0x02;
	public static final int BXL_TS_3HEIGHT = 0x03;
	public static final int BXL_TS_4HEIGHT = 0x04;
	public static final int BXL_TS_5HEIGHT = 0x05;
	public static final int BXL_TS_6HEIGHT = 0x06;
	public static final int BXL_TS_7HEIGHT = 0x07;
	// BARCODE TYPE
	public static final int BXL_BCS_UPCA = 101;
	/**
	 * Symbologies 101 to 111 are built by bcMake1st and 200 to 207 by bcMake2st; PrintBarcode
	 * chooses between them by value. JAN13 and JAN8 are built exactly as EAN13 and EAN8.
	 */
	public static final int BXL_BCS_UPCE = 102;
	public static final int BXL_BCS_EAN13 = 103;
	public static final int BXL_BCS_JAN13 = 104;
	public static final int BXL_BCS_EAN8 = 105;
	public static final int BXL_BCS_JAN8 = 106;
	public static final int BXL_BCS_Code39 = 107;
	public static final int BXL_BCS_ITF = 108;
	public static final int BXL_BCS_Codabar = 109;
	public static final int BXL_BCS_Code93 = 110;
	public static final int BXL_BCS_Code128 = 111;

	public static final int BXL_BCS_PDF417 = 200;
	public static final int BXL_BCS_QRCODE_MODEL2 = 202;
	public static final int BXL_BCS_QRCODE_MODEL1 = 203;
	public static final int BXL_BCS_MAXICODE_MODE2 = 205;
	public static final int BXL_BCS_MAXICODE_MODE3 = 206;
	public static final int BXL_BCS_MAXICODE_MODE4 = 207;
	public static final int BXL_BCS_DATAMATRIX = 204;
	 // TEXT & CODE LOCATION
	public static final int BXL_BC_TEXT_NONE = 0;
	/**
	 * Position of the human-readable text, passed as iHRIfont to PrintBarcode. bcMake1st accepts
	 * only these three values and returns 201 for any other.
	 */
	public static final int BXL_BC_TEXT_ABOVE = 1;
	public static final int BXL_BC_TEXT_BELOW = 2;
	// MSR READ MODE
	public static final int BXL_MSR_TRACK123 = 0;
	public static final int BXL_MSR_TRACK1 = 1;
	public static final int BXL_MSR_TRACK2 = 2;
	public static final int BXL_MSR_TRACK3 = 3;
	public static final int BXL_MSR_TRACK12 = 4;
	public static final int BXL_MSR_TRACK23 = 5;
	//POWER_SETTING
    public static final int BXL_PWR_HIGH = 700;
	/**
	 * Power states returned by GetPowerStatus for reply state bytes '0' to '4' in that order.
	 * GetStatus turns BXL_PWR_NOT into BXL_STS_POWEROVER and treats the other four as success.
	 */
	public static final int BXL_PWR_MIDDLE = 701;
	public static final int BXL_PWR_LOW = 702;
	public static final int BXL_PWR_SMALL = 703;
	public static final int BXL_PWR_NOT = 704;

    //SPP-R200 Bixolon printer
    private final int SPP_R200 = 2000;
    //SPP-R300 Bixolon printer
    private final int SPP_R300 = 3000;


    /**
     * Used to create PrinterFont, to read the saved printer address, to load string resources in
     * PrintReceipt and to show toasts. It is kept for the life of the instance.
     */
    private Context mContext;
// ESC
    private static final byte[] czESC02 = { 0x10, 0x04, 0x02 };

    /**
     * Status requests sent by GetStatus, first czESC02 then czESC04. Each is answered with one
     * byte that GetStatus tests with bit masks. Connect(String, int) also sends czESC02 as a link
     * test and waits for one read.
     */
    private static final byte[] czESC04 = { 0x10, 0x04, 0x04 };

///////////////////////////////////////////////////////////////////////////////////////////////
// GetCmdPower
    private static final byte[] GetCmdPower = { 0x1d, 0x49, 0x62 };

//////////////////////////////////////////////////////////////////////////////////////////////
// MSR Command
    private static final byte[] MSR_TRACK123_READERMODE_COMMAND = { 0x1b, 0x4d,0x42 };

    /**
     * MSR_TRACK123_READERMODE_COMMAND (above) is sent by MsrGetData and this one by MsrCancel.
     * Swiped data is not a reply to either: it arrives unasked through the reader thread while
     * MsgType is 2.
     */
    private static final byte[] MSR_CANCEL_READERMODE_COMMAND = { 0x1b, 0x4d,0x63 };

    /**
     * Chip-card requests for IcOn, IcOff and IcGetStatus. Each reply must start with 2 and 0x80,
     * and its fourth byte is returned as the result.
     */
    private static final byte[] IC_PowerON = { 0x1f, 0x53, 0x12 };

    private static final byte[] IC_PowerOFF = { 0x1f, 0x53, 0x11 };

    private static final byte[] IC_StatusGet = { 0x1f, 0x53, 0x17 };

    /**
     * Sent by Connect(String) right after the socket opens; any 4-byte reply starting 0x37, 0x80
     * and ending 0 counts as success.
     */
    private static final byte[] MSR_SETTING_VALUE_COMMAND = { 0x1b, 0x4D,'I'};

    /**
     * Single control bytes. CR and LF are emitted by ptrPrintEscText at line ends, LineFeed
     * repeats ESC_LF and MarkFeed repeats ESC_FF.
     */
    private static final byte[] ESC_CR = { 0x0d };

    private static final byte[] ESC_LF = { 0x0a };

    private static final byte[] ESC_FF = { 0x0c };

    /**
     * Handshake flag with the reader thread. False tells ConnectedThread to read from the stream;
     * the thread sets it back to true once a reply of the size MsgType wants has been assembled.
     * Request methods set it to true before sending print data so the reader idles, and set it
     * false again while card-reader mode is on.
     */
    private boolean recievedState = true;

    /**
     * True while a link is believed open. Set by the connect methods and cleared by every
     * teardown, by the inner thread cancel methods and by a failed stream read or write.
     * GetStatus, GetPowerStatus and the MSR methods reconnect when it is false.
     */
    private boolean connectState = false;

    /**
     * Assembly buffer for one reply, 3074 bytes. ConnectedThread appends each read here and starts
     * over at index 0 when a read would overflow it. Most pollers read their replies from this
     * buffer.
     */
    private byte[] recvBuffer = new byte[0x0c02];

    /**
     * Scratch buffer for a single stream read of up to 1024 bytes. GetPrinterName,
     * GetPrinterModel, GetNVImageAddressList and GetUnusedNVImageCapacity parse this buffer, so
     * they see only the bytes of the most recent read rather than the whole assembled reply.
     */
    private byte[] recvBuffer2 = new byte[1024];

    // Send chunk buffers
    private byte[] PackagectsendBuffer = new byte[4096];

    /**
     * Reusable chunk buffers for write: 4096 bytes for most devices and 256 for the third model
     * value. write is synchronized, so only one call at a time fills them.
     */
    private byte[] PackagectsendBuffer1 = new byte[256];

    /**
     * Last three bytes of every card-reader frame; ptrmsrGetDataReceiveData rejects frames that do
     * not end with them.
     */
    private static final byte[] msr_track_tail = { 0x03, 0x0d, 0x0a };

////////////////////////////////////////////////////////////////////////////////////////////////
// IC Command
    private static final byte[] IC_ApduHeader = { 0x1F, 0x53, 0x15 };

//////////////////////////////////////////////////////////////////////////////////////////////
// Align Command
    private static final byte[] ESC_AlignNormal = { 0x1b, 'a', 0x00 };

    /**
     * Alignment commands whose third byte matches BXL_ALIGNMENT_LEFT, CENTER and RIGHT;
     * prnAlignMode copies one of them and ptrPrintEscText emits them for its A commands.
     */
    private static final byte[] ESC_AlignCenter = { 0x1b, 'a', 0x01 };

    private static final byte[] ESC_AlignRight = { 0x1b,'a', 0x02 };

//////////////////////////////////////////////////////////////////////////////////////////////
    private static final byte[] GS_B_Enabled = { 0x1d, 0x42, 0x01 };

    /**
     * GS_B_Enabled is turned on by prnBaseMode for the REVERSE attribute and by the ESC | r C
     * sequence. GS_B_Disabled is sent otherwise, and always at the end of ptrPrintEscText.
     */
    private static final byte[] GS_B_Disabled = { 0x1d, 0x42, 0x00 };

//////////////////////////////////////////////////////////////////////////////////////////////
//FontSize
    private static byte[] GS_FontSize = { 0x1d, 0x21, 0x00 };

    /**
     * GS_FontSize above and ESC_FontChar here are static and not final: prnTextSizeMode,
     * prnBaseMode and ptrPrintEscText overwrite byte 2 before copying them out. Because they are
     * static, the last size and font flags written are shared by every instance.
     */
    private static byte[] ESC_FontChar = { 0x1b, 0x21, 0x00 };

//////////////////////////////////////////////////////////////////////////////////////////////
    //Label_Mode
    private static final byte[] Label_Mode = { 0x08, 0x4c, 0x4c };

    //RecepitMode
    private static final byte[] Receipt_Mode = { 0x08, 0x4c, 0x52 };

    /**
     * ChangeMode sends Receipt_Mode for true and Label_Mode for false, and AutoCalibration sends
     * this array. None of them waits for a reply.
     */
    private static final byte[] Auto_Calibration = { 0x08, 0x4c, 0x41 };

    /**
     * Default adapter, looked up again on every Bluetooth connect; ConnectThread.run uses it to
     * cancel discovery.
     */
    private BluetoothAdapter mAdapter = null;
// Connection Thread
    private BluetoothDevice mDevice = null;
    /**
     * mDevice and mSocket are set by the ConnectThread constructor, and mInStream and mOutStream
     * by the ConnectedThread constructors. ConnectThread.run nulls mSocket when connect fails, and
     * that null is how the polling loops in Connect and _Connect learn of the failure.
     */
    private BluetoothSocket mSocket = null;
    private InputStream mInStream = null;
    private OutputStream mOutStream = null;
    private ConnectThread mConnectThread = null;
    private ConnectedThread mConnectedThread = null;
//////////////////////////////////////////////////////////////////////////////////////////////
//WiFi TCP
    private Socket wSocket = null;
///////////////////////////////////////////////////// ///////////////////////////////

    private String reAddr = new String();
    /**
     * reAddr and rePort hold the last successful TCP endpoint for ReConnect. wSocket above is
     * opened synchronously by ConnectThread's TCP constructor and stays null when that connect
     * fails.
     */
    private int rePort = 0;

    /**
     * Shared with the reader thread. It briefly holds the size of the last stream read, then the
     * size of the assembled reply once recievedState is true. Pollers treat a nonzero value with
     * recievedState true as a complete reply and reset it to 0 before each request.
     */
    private int recvBytes;
    /**
     * Reply framing for the reader: 0 completes at 1 byte, 1 at 4 bytes, 2 parses card-reader
     * frames into the track buffers, and 3 completes at 5 bytes.
     */
    private int MsgType;

    /**
     * BXL_STS_MSRMODE keeps MsgType at 2 and recievedState false between calls so swiped cards are
     * captured. For that reason most methods restore that pair on every return path;
     * BXL_STS_ICMODE makes Directio refuse.
     */
    private int m_lState = BXL_STS_NORMAL;

    /**
     * Set only through SetCharacterSet and SetInterCharacterSet. prnBaseMode sends both with each
     * PrintText packet, and ptrPrintEscText sends only the code page.
     */
    private int m_cCodePage = BXL_CS_PC437;
    private int m_cInterCharSet = BXL_ICS_USA;

    /**
     * Enables the extra per-byte and per-loop logging; nothing in the class sets it.
     */
    private boolean logenable = false;

    /**
     * Current link type: Com_BlueTooth or Com_WiFi_TCP after a successful connect, and back to
     * Com_Initial after Disconnect or a failed adapter check.
     */
    private int Com_Mode = Com_Initial;
    /**
     * Chosen once in the constructor from Build.MODEL; only write reads it.
     */
    private int DeviceMoldel = Samsung_GalaxyS;

//Status Check

    private int StatusCheck = 0;

    /**
     * Track buffers filled by ptrmsrGetDataReceiveData on the reader thread. A status of 1 marks
     * fresh data; MsrTrack1 to MsrTrack3 hand out the array itself and reset the status.
     */
    private byte[] MsrTrack1 = new byte[200];
    private byte[] MsrTrack2 = new byte[200];
    private byte[] MsrTrack3 = new byte[200];

    private int MsrTrack1_Status = 0;
    private int MsrTrack2_Status = 0;
    private int MsrTrack3_Status = 0;

//NV Image Save and Image Print
    private byte[] iImage1 = null;
    /**
     * Image slots filled by SetImage. Each holds an alignment command, the raster header and image
     * bits, with iImage1Size and iImage2Size counting the bytes to send. ptrPrintEscText copies a
     * slot into its output for ESC | 1 B or ESC | 2 B.
     */
    private byte[] iImage2 = null;

    private int iImage1Size = 0;
    private int iImage2Size = 0;


    private ByteBuffer iImage1_ByteBuffer = null;
    private ByteBuffer iImage2_ByteBuffer = null;

    /**
     * Growable output buffer for ptrPrintEscText. PrintEscText replaces it with a fresh 999-byte
     * buffer each call, inputOutBuffer appends to it and grows it, and globaliOutBuffer_Size
     * counts the bytes written so far.
     */
    private byte[] globaliOutBuffer_iOutBuffer = null;
    private int globaliOutBuffer_MaxLength = 0;
    private int globaliOutBuffer_Size = 0;
    private ByteBuffer globaliOutBuffer_ByteBuffer = null;

    //MSR Read Mode
    public static int iMsrReadMode = MSR_TRACK123_COMMAND;

    /**
     * Two-byte key codes of the NV images the printer reports, refilled by GetNVImageAddressList.
     * Entries are ByteBuffers read with absolute get(0) and get(1), so their positions never move.
     */
    private ArrayList<ByteBuffer> NVImageAddressList;

    /**
     * Pause in milliseconds that Disconnect() passes to Disconnect(int) before the threads are
     * closed.
     */
    private int nWaitTimeforDisconnect = 3000;

    /**
     * Stop flag for the reader loop, checked before each read. Every teardown sets it before
     * cancelling, and the connect paths clear it before starting a new ConnectedThread, or the new
     * reader would leave its loop on the first pass.
     */
    private boolean bTerminate = false;
    /**
     * 모바일 장치가 서버인 프린터와 연결 할 때 사용하는 UUID
     */
    private static final UUID MY_UUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Model id cache: 0 until GetPrinterModel has read a model from the printer, then 2000 or 3000
     * (the SPP_R200 and SPP_R300 fields). The NV image methods compare GetPrinterModel's result
     * with those two ids and return 103 for anything else, including an error code.
     */
    private int PrinterModelID = 0;

    /**
     * Set only by Connect(): false at its start and true on success. The other connect methods and
     * Disconnect leave it as it is.
     */
    public boolean IsConnected = false;

    /**
     * Charset name from getEncoding, fixed at construction. It is null for most locales, which
     * makes PrintText fall back to the platform default charset.
     */
    private String mstrEncoding;

    /**
     * Picks the write chunk size by comparing Build.MODEL with one literal, and fixes the text
     * charset from the locale current at construction time, so a later locale change is not seen.
     */
    public MySPPR200Printer(Context context) {
        mContext = context;
        Log.i(TAG,"ON Contructor_MyPrinter");
        if("HTC Desire".equals(Build.MODEL)) {
            DeviceMoldel = HTC_Desire;
            Log.i(TAG, Build.MODEL+" "+"HTC Desire".equals(Build.MODEL));
        }else {
            DeviceMoldel = Samsung_GalaxyS;
            Log.i(TAG,Build.MODEL+" "+"HTC Desire".equals(Build.MODEL));
        }
        mstrEncoding = getEncoding();
    }

    /**
     * Sends the data in chunks sized to the device model.
     * @param out data to send
     * @return 0 on success, otherwise the error of the failed chunk
     */
    public synchronized int write(byte[] out) {
        int ret = 0;

        Log.i(TAG,"write out.length "+out.length);

        // Chunked sending. In this small-chunk branch 600 bytes give count 2 and remind 88, so two
        // 256-byte chunks go out with 60 ms pauses, then an 88-byte remainder. The other branch
        // does the same with 4096: 10000 bytes become two full chunks and 1808 bytes.
        if(DeviceMoldel == HTC_Desire)
        {

            int count = out.length/PackagectsendBuffer1.length;
            int remind = out.length%PackagectsendBuffer1.length;

            int i,j,k;

            // A packet that fits one chunk is written as it is, then a 50 ms pause.
            // mConnectedThread must have been set by a successful connect; if it is null this call
            // throws NullPointerException.
            if(out.length <= PackagectsendBuffer1.length)
            {
                Log.i(TAG,"write(outSize<=PackagectsendBuffer1Size)");
                ret = mConnectedThread.write(out);
                SystemClock.sleep(50);
                return ret;
            }else
            {
                Log.i(TAG,"write(outSize>PackagectsendBuffer1Size)");
                for(j=0;j<count;j++)
                {
                    // Copies chunk j into the shared buffer; each chunk is written before the next
                    // copy overwrites it.
                    for(k=0;k<PackagectsendBuffer1.length;k++)
                    {
                        PackagectsendBuffer1[k] = out[(PackagectsendBuffer1.length*j)+k];
                    }

                    Log.i(TAG,"write(outSize<=PackagectsendBuffer1Size) :"+ j+" "+count);

                    ret = mConnectedThread.write(PackagectsendBuffer1);

                    // The first failed chunk ends the send and its code (402) is returned; the
                    // bytes after it are never sent.
                    if(ret !=0)	return ret;

                    SystemClock.sleep(60);
                }

                // After the loop j equals count, so the remainder starts at count * 256, just past
                // the last full chunk.
                if(remind != 0)
                {
                    byte[] RemainderOfPackage1 = new byte[remind];

                    Log.i(TAG,"write(outSize<=PackagectsendBuffer1Size) :"+remind);
                    for(i=0;i<remind;i++){
                        RemainderOfPackage1[i] = out[(PackagectsendBuffer1.length*j)+i];
                    }

                    Log.i(TAG,"remind : "+remind+" write(RemainderOfPackage1):"+RemainderOfPackage1.length);
                    // The remainder's write result is what the method returns at its end.
                    ret = mConnectedThread.write(RemainderOfPackage1);

                    SystemClock.sleep(60);
                }
            }
        }
        else
        {
            // Default branch: 4096-byte chunks with a 20 ms pause after each write, including
            // after a single small packet.
            int count = out.length/PackagectsendBuffer.length;
            int remind = out.length%PackagectsendBuffer.length;

            int i,j;

            if(out.length <= PackagectsendBuffer.length)
            {
                Log.i(TAG,"write(outSize<=PackagectsendBufferSize):"+out.length);
                ret = mConnectedThread.write(out);
                SystemClock.sleep(20);
                return ret;
            }
            else
            {
                for(j=0; j<count; j++)
                {
                    for(i=0; i<PackagectsendBuffer.length; i++)
                    {
                        PackagectsendBuffer[i] = out[(PackagectsendBuffer.length*j)+i];
                    }

                    ret = mConnectedThread.write(PackagectsendBuffer);
                    Log.i(TAG,"write(outSize>PackagectsendBufferSize):"+PackagectsendBuffer.length);

                    if(ret !=0)	return ret;

                    SystemClock.sleep(20);
                }

                // The remainder goes in a fresh array sized exactly to it, so no stale bytes from
                // the shared buffer are sent.
                if(remind != 0)
                {
                    byte[] RemainderOfPackage = new byte[remind];

                    for(i=0;i<remind;i++){
                        RemainderOfPackage[i] = out[(PackagectsendBuffer.length*j)+i];
                    }

                    ret = mConnectedThread.write(RemainderOfPackage);
                    Log.i(TAG,"remind : "+remind+" write(RemainderOfPackage):"+RemainderOfPackage.length);

                    SystemClock.sleep(20);
                }
            }
        }
        if(logenable)	Log.i(TAG,"write out.length  "+out.length+"ended..................");

        return ret;
    }

    /**
     *
     * @return 성공:0
     *         그 이외에는 에러 값
     */
    public synchronized int Connect(){
        // IsConnected is cleared first so every failure path leaves it false.
        IsConnected = false;
        // An empty saved address switches the device loop below to matching by address prefix.
        String address = SharedPreferenceHelper.getSharedPreferenceString(mContext,SharedPreferenceHelper.PRINTER_ADDRESS,"");

        Log.i(TAG,"Bluetooth connect");

        // A TCP link must be closed with Disconnect before a Bluetooth connect; the Com_Mode check
        // rejects it with 401.
        if(Com_Mode == Com_WiFi_TCP)
        {
            Log.e(TAG,"fail : Opened Connection of the WiFi_TCP ");
            return BXL_ERR_OPEN;
        }else{
            // Tear down any previous link: bTerminate and the interrupt let the old reader leave
            // its loop, the 100 ms sleep gives it time, then cancel closes the streams and socket.
            if(mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
            if(mConnectedThread != null)
            {
                mConnectedThread.interrupt();
                bTerminate = true;

                SystemClock.sleep(100);

                mConnectedThread.cancel();
                mConnectedThread = null;
            }
            // A missing or disabled adapter fails with 401 and resets Com_Mode, so a later
            // ReConnect does nothing and returns 0.
            mAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mAdapter == null) {
                Log.e(TAG, "Device does not support Bluetooth");
                Com_Mode = Com_Initial;
                return BXL_ERR_OPEN;
            }else
            {
                if (!mAdapter.isEnabled()) {
                    Log.e(TAG, "Bluetooth is disable...trun on bluetooth.");
                    Com_Mode = Com_Initial;
                    return BXL_ERR_OPEN;
                } else {
                    // Only bonded devices are considered; no discovery of new devices is started
                    // here.
                    Set<BluetoothDevice> devices = mAdapter.getBondedDevices();
                    BluetoothDevice device;

                    if (devices.size() > 0)
                    {
                        for (Iterator<BluetoothDevice> iterator = devices.iterator(); iterator.hasNext();)
                        {
                            device = (BluetoothDevice) iterator.next();

                            // the saved printer is tried, or with none saved the first bonded
                            // device with a printer address prefix
                            if(address.length() > 0 ? device.getAddress().equals(address)
                                    : (device.getAddress().startsWith("00:06") || device.getAddress().startsWith("00:19")))
                            {
                                Log.e(TAG,"Bluetooth ConnectThread new ConnectThread(device)...");
                                // Only the first matching device is tried: every outcome inside
                                // this branch returns, so later matches in the set are never
                                // reached. The ConnectThread constructor creates mSocket at once
                                // and run() then connects it.
                                mConnectThread = new ConnectThread(device);
                                mConnectThread.setDaemon(true);
                                mConnectThread.start();

                                // Polls every 10 ms for at most 499 rounds, about 5 seconds. A
                                // finished thread with mSocket still set means connect() returned
                                // normally; a finished thread with mSocket null means run() failed
                                // and cleared it.
                                for (int i = 1; i<500; i++)
                                {
                                    SystemClock.sleep(10);

                                    if (!mConnectThread.isAlive() && mSocket != null)
                                    {
                                        Log.e(TAG,"Bluetooth connect success");
                                        // Reset the reply count and the stop flag before the
                                        // reader starts; a leftover bTerminate would end the new
                                        // reader on its first pass.
                                        recvBytes = 0;
                                        bTerminate = false;
                                        mConnectedThread = new ConnectedThread(mSocket);
                                        mConnectedThread.setDaemon(true);
                                        mConnectedThread.start();
                                        connectState = true;
                                        Com_Mode = Com_BlueTooth;
                                        IsConnected = true;
                                        return BXL_SUCCESS;
                                    }else if(!mConnectThread.isAlive() && mSocket == null)
                                    {
                                        Log.e(TAG,"Bluetooth connect exception");
                                        return BXL_ERR_OPEN;
                                    }else if(logenable)
                                    {
                                        Log.e(TAG,"Bluetooth connect waiting...."+(i*10)+"msec");
                                    }
                                }
                                // Timeout: the connect thread is cancelled and dropped, and 401 is
                                // returned.
                                Log.e(TAG,"Bluetooth connect timeout");
                                if(mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}

                                return BXL_ERR_OPEN;
                            }else{
                                continue;
                            }
                        }
                    }
                    // This is reached when no bonded device is the saved printer or, with none
                    // saved, matches either address prefix.
                    Log.e(TAG,"Bluetooth does not exist");
                    return BXL_ERR_OPEN;
                }
            }
        }
    }

    /**
     *
     * @param strConnectAddr : 연결 주소
     * @return
     */
    public synchronized int Connect(String strConnectAddr){
        // Opens the link with _Connect, then confirms it by sending MSR_SETTING_VALUE_COMMAND and
        // waiting for a 4-byte answer.
        int[] retry = {0};

        if(Com_Mode == Com_WiFi_TCP)
        {
            Log.e(TAG,"fail : Opened Connection of the WiFi_TCP ");
            return BXL_ERR_OPEN;
        }

        retry[0] = _Connect(strConnectAddr);
        // MsgType 1 makes the reader complete a reply at 4 bytes. recievedState is lowered only
        // after the write, so the reader starts reading once the command is out.
        MsgType = 1;
        recvBytes = 0;
        retry[0] = write(MSR_SETTING_VALUE_COMMAND);
        if(retry[0] == BXL_ERR_WRITE)
        {
            Log.e(TAG,"GetStatus_write_ERROR");
            return retry[0];
        }
        int re =0;
        recievedState = false;
        // Waits up to 11 polls of 100 ms, about 1.1 seconds.
        while(re <= 10)
        {
            if(recievedState && recvBytes != 0)
            {
                // Any 4-byte reply of 0x37, 0x80, x, 0 counts as success whatever x is, since
                // every branch on the third byte returns BXL_SUCCESS. A reply of another length or
                // header returns 403 but keeps the link open.
                if(recvBytes == 4)
                {
                    if((recvBuffer[0] == 0x37) && (recvBuffer[1] == (byte) 0x80) && (recvBuffer[3] == 0x00))
                    {
                        if(recvBuffer[2] == 0x41)
                        {
                            recvBytes = 0;
                            Com_Mode = Com_BlueTooth;
                            return BXL_SUCCESS;
                        }else if(recvBuffer[2] == 0x42)
                        {
                            recvBytes = 0;
                            Com_Mode = Com_BlueTooth;
                            return BXL_SUCCESS;
                        }else if(recvBuffer[2] == 0x43)
                        {
                            recvBytes = 0;
                            Com_Mode = Com_BlueTooth;
                            return BXL_SUCCESS;
                        }else if(recvBuffer[2] == 0x44)
                        {
                            recvBytes = 0;
                            Com_Mode = Com_BlueTooth;
                            return BXL_SUCCESS;
                        }else if(recvBuffer[2] == 0x45)
                        {
                            recvBytes = 0;
                            Com_Mode = Com_BlueTooth;
                            return BXL_SUCCESS;
                        }else if(recvBuffer[2] == 0x46)
                        {
                            recvBytes = 0;
                            Com_Mode = Com_BlueTooth;
                            return BXL_SUCCESS;
                        }else if(recvBuffer[2] == 0x47)
                        {
                            recvBytes = 0;
                            Com_Mode = Com_BlueTooth;
                            return BXL_SUCCESS;
                        }
                        else
                        {
                            recvBytes = 0;
                            Com_Mode = Com_BlueTooth;
                            return BXL_SUCCESS;
                        }
                    }else {
                        recvBytes = 0;
                        Com_Mode = Com_BlueTooth;
                        return BXL_ERR_READ;
                    }
                }
                else
                {
                    recvBytes = 0;
                    Com_Mode = Com_BlueTooth;	//Status Check
                    return BXL_ERR_READ;
                }
            }else
            SystemClock.sleep(100);

            re++;
        }

        // No reply in time: drop the link entirely and return 403.
        connectState = false;
        recievedState = true;
        recvBytes = 0;

        if(mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
        if(mConnectedThread != null)
        {
            mConnectedThread.interrupt();
            bTerminate = true;

            SystemClock.sleep(100);

            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        Log.e(TAG,"Unable to read; close the socket and get out");

        return BXL_ERR_READ;
    }

    /**
     * Connects to one given Bluetooth address without consulting bonded devices or the saved
     * address, returning 0 or 401 (BXL_ERR_OPEN). Unlike Connect() it neither checks Com_Mode
     * first nor sets IsConnected.
     */
    public synchronized int _Connect(String btAddr) {
        Log.i("BXLSERVICE", "Bluetooth connect");
        if (this.mConnectThread != null) {
            this.mConnectThread.cancel();
            this.mConnectThread = null;
        }
        if (this.mConnectedThread != null) {
            this.mConnectedThread.interrupt();
            this.bTerminate = true;
            SystemClock.sleep(100);
            this.mConnectedThread.cancel();
            this.mConnectedThread = null;
        }
        this.mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (this.mAdapter == null) {
            Log.e("BXLSERVICE", "Device does not support Bluetooth");
            return 401;
        }
        this.mDevice = this.mAdapter.getRemoteDevice(btAddr);
        if (this.mDevice == null) {
            Log.e("BXLSERVICE", "Device does not support Bluetooth");
            return 401;
        }
        this.mConnectThread = new ConnectThread(this.mDevice);
        this.mConnectThread.setDaemon(true);
        this.mConnectThread.start();
        // wait up to 5 seconds for the connect thread to finish
        for (int i = 0; i < 50; i++) {
            SystemClock.sleep(100);
            // Same completion test as Connect(): a finished thread with mSocket set is success,
            // with mSocket null a failed connect. The loop gives it 50 polls of 100 ms.
            if (!this.mConnectThread.isAlive() && this.mSocket != null) {
                Log.e("BXLSERVICE", "Bluetooth connect success");
                this.recvBytes = 0;
                this.bTerminate = false;
                this.mConnectedThread = new ConnectedThread(this.mSocket);
                this.mConnectedThread.setDaemon(true);
                this.mConnectedThread.start();
                this.connectState = true;
                this.Com_Mode = Com_BlueTooth;
                return 0;
            }
            if (!this.mConnectThread.isAlive() && this.mSocket == null) {
                Log.e("BXLSERVICE", "Bluetooth connect exception");
                return 401;
            }
        }
        Log.e("BXLSERVICE", "Bluetooth connect timeout");
        if (this.mConnectThread != null) {
            this.mConnectThread.cancel();
            this.mConnectThread = null;
        }
        return 401;
    }

    /**
     * Opens a TCP link to host btAddr on the given port, synchronized on the instance like the
     * other connect methods. Returns 0 or 401.
     */
    public int Connect(String btAddr, int port) {
        synchronized (this) {
            Log.i("BXLSERVICE", "Wifi connect");
            if (this.Com_Mode == Com_BlueTooth) {
                Log.e("BXLSERVICE", "fail : Opened Connection of the BlueTooth ");
                return 401;
            } else {
                if (this.mConnectThread != null) {
                    this.mConnectThread.cancel();
                    this.mConnectThread = null;
                }
                if (this.mConnectedThread != null) {
                    this.mConnectedThread.interrupt();
                    this.bTerminate = true;
                    SystemClock.sleep(100);
                    this.mConnectedThread.cancel();
                    this.mConnectedThread = null;
                }
                // The TCP constructor of ConnectThread connects synchronously on this thread, and
                // the thread itself is never started; a null wSocket afterwards means the connect
                // failed.
                this.mConnectThread = new ConnectThread(btAddr, port);
                this.mConnectThread.setDaemon(true);
                if (this.wSocket == null) {
                    Log.e("BXLSERVICE", "WiFi Connetion Error_Connect(String BtAddr)");
                    return 401;
                } else {
                    Log.e("BXLSERVICE", "WiFi connect success");
                    this.recvBytes = 0;
                    this.bTerminate = false;
                    // The reader is built but not started yet, so the test exchange below uses the
                    // streams directly.
                    this.mConnectedThread = new ConnectedThread(this.wSocket);
                    this.mConnectedThread.setDaemon(true);
                    SystemClock.sleep(100);
                    try {
                        // Link test: sends czESC02 and blocks on a direct read until the printer
                        // sends at least one byte. Nothing here sets a read timeout, so the call
                        // waits until a byte arrives or the socket fails.
                        this.mOutStream.write(czESC02, 0, czESC02.length);
                        this.mInStream.read(this.recvBuffer2, 0, 1024);
                        Log.e("BXLSERVICE", "WiFi_readTest " + this.recvBuffer2[0]);
                    } catch (IOException e) {
                        Log.e("BXLSERVICE", "Fail to close Socket");
                        e.printStackTrace();
                        return 401;
                    }
                    this.bTerminate = false;
                    this.mConnectedThread.start();
                    try {
                        this.mConnectedThread.setDaemon(true);
                    } catch (IllegalThreadStateException e) {
                        e.printStackTrace();
                        Log.i("BXLSERVICE", this.mConnectedThread.getState().toString());
                    }
                    this.connectState = true;
                    this.Com_Mode = Com_WiFi_TCP;
                    // Remembered so ReConnect can reopen the same endpoint.
                    this.reAddr = btAddr;
                    this.rePort = port;
                    return 0;
                }
            }
        }
    }

    /**
     * Reopens the link of the current Com_Mode, and returns 0 without doing anything when Com_Mode
     * is Com_Initial. Bluetooth reopening goes through Connect(), which picks the device from the
     * saved address or the bonded-device scan, not from an address earlier passed to
     * Connect(String).
     */
    public synchronized int ReConnect() {
        int result = 0;
        Log.i("BXLSERVICE", "ReConnect");
        if (this.Com_Mode == Com_BlueTooth) {
            result = Connect();
        } else if (this.Com_Mode == Com_WiFi_TCP) {
            result = Connect(this.reAddr, this.rePort);
        }
        return result;
    }

    /**
     * Turns a string into printable bytes: PrinterFont.Arabize processes it, getLtk returns the
     * int codes, the array is reversed end to end and each code is narrowed to one byte with its
     * high bits dropped.
     */
    public byte[] PrintArabicText2(String str) {
        int i;
        PrinterFont printerFont = new PrinterFont(this.mContext);
        printerFont.Arabize(str, false);
        int[] arabic = printerFont.getLtk();
        int[] revArabic = new int[arabic.length];
        int sz = arabic.length - 1;
        for (i = 0; i < arabic.length; i++) {
            revArabic[i] = arabic[sz - i];
        }
        byte[] buf = new byte[revArabic.length];
        for (i = 0; i < revArabic.length; i++) {
            // Only the first 31 reversed codes (indexes 0 to 30) are copied; the rest of buf stays
            // 0. For example 40 codes give a 40-byte array whose last 9 bytes are 0, and PrintText
            // sends those zeros too.
            if (i <= 30) {
                buf[i] = (byte) revArabic[i];
            }
        }
        return buf;
    }

    /**
     * Closes the link after the default pause of nWaitTimeforDisconnect, 3000 ms unless changed
     * with the setter below.
     */
    public synchronized int Disconnect() {
        return Disconnect(nWaitTimeforDisconnect);
    }
    public int getnWaitTimeforDisconnect() {
        return nWaitTimeforDisconnect;
    }
    public void setnWaitTimeforDisconnect(int nWaitTimeforDisconnect) {
       this.nWaitTimeforDisconnect = nWaitTimeforDisconnect;
    }

    /**
     * Sets bTerminate first so the reader stops at its next check, then sleeps about 100 ms plus
     * sleepTime before interrupting and cancelling the reader and the connect thread. Always
     * returns 0. IsConnected is left as it was, while the cancel calls, when the threads exist,
     * clear connectState.
     */
    public int Disconnect(int sleepTime) {
        Log.i("BXLSERVICE", "Bluetooth disconnect");
        this.bTerminate = true;
        Log.i("BXLSERVICE", "Bluetooth disconnect : sleep= "+sleepTime);
        mywait(100);
        SystemClock.sleep(sleepTime);
        if (this.mConnectedThread != null) {
            this.mConnectedThread.interrupt();
            this.bTerminate = true;
            mywait(100);
            this.mConnectedThread.cancel();
            this.mConnectedThread = null;
        }
        if (this.mConnectThread != null) {
            this.mConnectThread.interrupt();
            mywait(100);
            this.mConnectThread.cancel();
            this.mConnectThread = null;
        }
        mywait(100);
        // Com_Initial lets a later connect of either kind pass its mode check.
        this.Com_Mode = Com_Initial;
        return 0;
    }

    /**
     * Maps the default locale's language to a charset name for PrintText; every language not
     * listed gets null, which PrintText answers with the platform default charset.
     */
    public String getEncoding() {
        String language;
        String country;
        Locale systemLocale = Locale.getDefault();
        language = systemLocale.getLanguage();
        country = systemLocale.getCountry();
        Log.i("BXLSERVICE", "Current language :" + language + ", country :" + country);
        if (language.equals("ko")) {
            return "EUC_KR";
        }
        if (language.equals("ja")) {
            return "SJIS";
        }
        if (language.equals("zh")) {
            if (country.equals("CN")) {
                return "EUC_CN";
            }
            return "BIG5";
        } else if (language.equals("tr")) {
            return "ISO-8859-9";
        } else {
            return null;
        }
    }

    /**
     * Uses the charset chosen at construction; see getEncoding.
     */
    public int PrintText(String data, int alignment, int attribute, int textSize) {
        return PrintText(data, alignment, attribute, textSize, this.mstrEncoding);
    }

    /**
     * Builds one packet: the MakeSecurityCode prefix, the 14 base-mode bytes, the 3-byte alignment
     * command, the 3-byte size command, the encoded text and a final 0 byte, then sends it with
     * write. No reply is read.
     */
    public int PrintText(String sData, int nAlignment, int nAttribute, int nTextSize, String sEncoding) {
        byte[] byData = new byte[128];
        byte[] byASCTemp = new byte[3];
        byte[] byTemp = new byte[14];
        byte[] byData1 = new byte[3];
        int[] nRet = new int[]{0};
        Log.i("BXLSERVICE", "PrintText");
        // StatusCheck starts at 0; when nonzero it is returned without sending anything, as in
        // every print method.
        if (this.StatusCheck != 0) {
            Log.e("BXLSERVICE", "PrintText_Printer status fail : ");
            return this.StatusCheck;
        }
        nRet[0] = 0;
        // In card-reader mode the reader must keep listening, so MsgType 2 and a false
        // recievedState are restored on every exit path of this method.
        if (this.m_lState == BXL_STS_MSRMODE) {
            this.recievedState = false;
            MsgType = 2;
        }
        // The prefix length varies per call between 18 and 25 bytes; see MakeSecurityCode.
        int nPos = MakeSecurityCode(byData);
        // All three command pieces are validated before anything is sent; the first out-of-range
        // argument returns 201.
        nRet[0] = prnAlignMode(nAlignment, byASCTemp);
        if (nRet[0] == 201) {
            if (this.m_lState == BXL_STS_MSRMODE) {
                this.recievedState = false;
                MsgType = 2;
            }
            return 201;
        } else if ((nRet[0] = prnBaseMode(nAttribute, byTemp)) == 201) {
            if (this.m_lState == BXL_STS_MSRMODE) {
                this.recievedState = false;
                MsgType = 2;
            }
            return 201;
        } else if ((nRet[0] = prnTextSizeMode(nTextSize, byData1)) == 201) {
            if (this.m_lState == BXL_STS_MSRMODE) {
                this.recievedState = false;
                MsgType = 2;
            }
            return 201;
        } else {
            byte[] textBytes;
            try {
                // getBytes(null) throws NullPointerException; that case and an unknown charset
                // name both fall back to the platform default charset.
                textBytes = sData.getBytes(sEncoding);
            } catch (NullPointerException e) {
                e.printStackTrace();
                textBytes = sData.getBytes();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                textBytes = sData.getBytes();
            }
            // Size example: a 23-byte prefix and 10 text bytes give 23 + 3 + 14 + 3 + 10 + 1 = 54
            // bytes.
            ByteBuffer bb = ByteBuffer.allocate((((nPos + byASCTemp.length) + byTemp.length) + byData1.length) + (textBytes.length + 1));
            byte[] packet = bb.array();
            for (int i = 0; i < packet.length; i++) {
                packet[i] = 0;
            }
            for (int i = 0; i < nPos; i++) {
                packet[i] = byData[i];
            }
            // The base-mode bytes come right after the prefix and before the alignment command,
            // although alignment was validated first.
            for (int i = 0; i < byTemp.length; i++) {
                packet[nPos + i] = byTemp[i];
            }
            for (int i = 0; i < byASCTemp.length; i++) {
                packet[(byTemp.length + nPos) + i] = byASCTemp[i];
            }
            for (int i = 0; i < byData1.length; i++) {
                packet[((byTemp.length + nPos) + byASCTemp.length) + i] = byData1[i];
            }
            for (int i = 0; i < textBytes.length; i++) {
                packet[(((byTemp.length + nPos) + byASCTemp.length) + byData1.length) + i] = textBytes[i];
            }
            packet[packet.length - 1] = 0;
            // recievedState true keeps the reader idle while the packet goes out.
            this.recievedState = true;
            this.recvBytes = 0;
            nRet[0] = write(bb.array());
            ((Buffer) bb).clear();
            // A write error tears down both threads and clears connectState; the 402 is returned
            // to the caller.
            if (nRet[0] == 402) {
                Log.e("BXLSERVICE", "PrintText_write_ERROR");
                this.connectState = false;
                if (this.mConnectThread != null) {
                    this.mConnectThread.cancel();
                    this.mConnectThread = null;
                }
                if (this.mConnectedThread != null) {
                    this.mConnectedThread.interrupt();
                    this.bTerminate = true;
                    SystemClock.sleep(100);
                    this.mConnectedThread.cancel();
                    this.mConnectedThread = null;
                }
                Log.e("BXLSERVICE", "PrintText_Unable to write; closed the socket and get out");
            }
            if (this.m_lState == BXL_STS_MSRMODE) {
                this.recievedState = false;
                MsgType = 2;
            }
            return nRet[0];
        }
    }
    /**
     * Same packet as the String overload, but the bytes are sent exactly as given with no charset
     * conversion; PrintReceipt and printTest use it for the output of PrintArabicText2.
     */
    public int PrintText(byte[] sData, int nAlignment, int nAttribute, int nTextSize) {

     byte[] byData = new byte[128];
     byte[] byASCTemp = new byte[3];
     byte[] byTemp = new byte[14];
     byte[] byData1 = new byte[3];
     int[] nRet = new int[]{0};
     Log.i("BXLSERVICE", "PrintText");
     if (this.StatusCheck != 0) {
         Log.e("BXLSERVICE", "PrintText_Printer status fail : ");
         return this.StatusCheck;
     }
     nRet[0] = 0;
     if (this.m_lState == BXL_STS_MSRMODE) {
         this.recievedState = false;
         MsgType = 2;
     }
     int nPos = MakeSecurityCode(byData);
     nRet[0] = prnAlignMode(nAlignment, byASCTemp);
     if (nRet[0] == 201) {
         if (this.m_lState == BXL_STS_MSRMODE) {
             this.recievedState = false;
             MsgType = 2;
         }
         return 201;
     } else if ((nRet[0] = prnBaseMode(nAttribute, byTemp)) == 201) {
         if (this.m_lState == BXL_STS_MSRMODE) {
             this.recievedState = false;
             MsgType = 2;
         }
         return 201;
     } else if ((nRet[0] = prnTextSizeMode(nTextSize, byData1)) == 201) {
         if (this.m_lState == BXL_STS_MSRMODE) {
             this.recievedState = false;
             MsgType = 2;
         }
         return 201;
     } else {

         // A zero inside sData is sent like any other byte; the packet still ends with one added
         // 0.
         ByteBuffer bb = ByteBuffer.allocate((((nPos + byASCTemp.length) + byTemp.length) + byData1.length) + (sData.length + 1));
         byte[] packet = bb.array();
         for (int i = 0; i < packet.length; i++) {
             packet[i] = 0;
         }
         for (int i = 0; i < nPos; i++) {
             packet[i] = byData[i];
         }
         for (int i = 0; i < byTemp.length; i++) {
             packet[nPos + i] = byTemp[i];
         }
         for (int i = 0; i < byASCTemp.length; i++) {
             packet[(byTemp.length + nPos) + i] = byASCTemp[i];
         }
         for (int i = 0; i < byData1.length; i++) {
             packet[((byTemp.length + nPos) + byASCTemp.length) + i] = byData1[i];
         }
         for (int i = 0; i < sData.length; i++) {
             packet[(( (byTemp.length + nPos) + byASCTemp.length) + byData1.length) + i] = sData[i];
         }
         packet[packet.length - 1] = 0;
         this.recievedState = true;
         this.recvBytes = 0;
         nRet[0] = write(bb.array());
         ((Buffer) bb).clear();
         if (nRet[0] == 402) {
             Log.e("BXLSERVICE", "PrintText_write_ERROR");
             this.connectState = false;
             if (this.mConnectThread != null) {
                 this.mConnectThread.cancel();
                 this.mConnectThread = null;
             }
             if (this.mConnectedThread != null) {
                 this.mConnectedThread.interrupt();
                 this.bTerminate = true;
                 SystemClock.sleep(100);
                 this.mConnectedThread.cancel();
                 this.mConnectedThread = null;
             }
             Log.e("BXLSERVICE", "PrintText_Unable to write; closed the socket and get out");
         }
         if (this.m_lState == BXL_STS_MSRMODE) {
             this.recievedState = false;
             MsgType = 2;
         }
         return nRet[0];
     }

    }


    /**
     * Checks the printer in three steps and returns the first problem: a one-byte answer to
     * czESC02, a one-byte answer to czESC04, then, on Bluetooth only, GetPowerStatus. Returns 0
     * when all pass, a BXL_STS code, or 401, 402 or 403.
     */
    public int GetStatus() {
        int checkRepeat = 0;
        int readResult = 403;
        int[] nRet = new int[]{0};
        Log.i("BXLSERVICE", "GetStatus");
        // A dropped link is reopened with ReConnect before asking; a failed reconnect returns 401.
        if (!this.connectState) {
            if (ReConnect() != 0) {
                if (this.m_lState == BXL_STS_MSRMODE) {
                    this.recievedState = false;
                    MsgType = 2;
                }
                Log.e("BXLSERVICE", "GetStatus_Bluetooth reconnect fail");
                return 401;
            }
            SystemClock.sleep(50);
        }
        // MsgType 0 completes a reply at the first byte, which is all these status answers
        // contain.
        this.MsgType = 0;
        this.recvBytes = 0;
        if (this.logenable) {
            Log.i("BXLSERVICE", "GetStatus_receivedState to false......: current vlaue" + this.recievedState);
        }
        this.recievedState = false;
        Log.i("BXLSERVICE", "GetStatus_write_DLE_02");
        nRet[0] = write(czESC02);
        if (nRet[0] == 402) {
            Log.e("BXLSERVICE", "GetStatus_write_ERROR");
            this.recievedState = true;
            if (this.m_lState == BXL_STS_MSRMODE) {
                this.recievedState = false;
                MsgType = 2;
            }
            this.connectState = false;
            if (this.mConnectThread != null) {
                this.mConnectThread.cancel();
                this.mConnectThread = null;
            }
            if (this.mConnectedThread != null) {
                this.mConnectedThread.interrupt();
                this.bTerminate = true;
                SystemClock.sleep(100);
                this.mConnectedThread.cancel();
                this.mConnectedThread = null;
            }
            Log.e("BXLSERVICE", "GetStatus_Unable to write; closed the socket and get out");
            return nRet[0];
        }
        // Polls up to 101 times at 100 ms, about 10 seconds.
        while (checkRepeat <= 100) {
            if (this.logenable) {
                Log.i("BXLSERVICE", "GetStatus :  recvBuffer[0]:" + this.recvBuffer[0] + "length :" + this.recvBytes + "receivedStatus " + this.recievedState);
            }
            if (this.recievedState && this.recvBytes != 0) {
                // Exactly one byte is expected; a longer reply returns 403 without closing the
                // link. Bit 0x04 reports the cover open and bit 0x40 an error. For example 0x16
                // has bit 0x04 set and returns 601, while 0x12 passes both tests.
                if (this.recvBytes != 1) {
                    if (this.m_lState == BXL_STS_MSRMODE) {
                        this.recievedState = false;
                        MsgType = 2;
                    }
                    return 403;
                } else if ((this.recvBuffer[0] & 4) == 4) {
                    if (this.m_lState == BXL_STS_MSRMODE) {
                        this.recievedState = false;
                        MsgType = 2;
                    }
                    return BXL_STS_COVEROPEN;
                } else if ((this.recvBuffer[0] & 64) == 64) {
                    if (this.m_lState == BXL_STS_MSRMODE) {
                        this.recievedState = false;
                        MsgType = 2;
                    }
                    return BXL_STS_ERROR;
                } else {
                    Log.e("BXLSERVICE", "GetStatus_paper sensor ok");
                    readResult = 0;
                    break;
                }
            }
            Log.e("BXLSERVICE", "GetStatus_readBuffer check repeat :" + checkRepeat);
            SystemClock.sleep(100);
            checkRepeat++;
        }
        // Timeout: the link is torn down and 403 returned, so the next call reconnects.
        if (readResult != 0) {
            Log.e("BXLSERVICE", "GetStatus_Unable to read; close the socket and get out");
            this.connectState = false;
            this.recievedState = true;
            this.recvBytes = 0;
            if (this.m_lState == BXL_STS_MSRMODE) {
                this.recievedState = false;
                MsgType = 2;
            }
            if (this.mConnectThread != null) {
                this.mConnectThread.cancel();
                this.mConnectThread = null;
            }
            if (this.mConnectedThread != null) {
                this.mConnectedThread.interrupt();
                this.bTerminate = true;
                SystemClock.sleep(100);
                this.mConnectedThread.cancel();
                this.mConnectedThread = null;
            }
            Log.e("BXLSERVICE", "GetStatus_Unable to read; closed the socket and get out");
            return 403;
        }
        // The reader may have dropped the link in between, so the connection is checked again
        // before the second request.
        if (!this.connectState) {
            if (ReConnect() != 0) {
                if (this.m_lState == BXL_STS_MSRMODE) {
                    this.recievedState = false;
                    MsgType = 2;
                }
                Log.e("BXLSERVICE", "Bluetooth reconnect fail");
                return 401;
            }
            SystemClock.sleep(50);
        }
        nRet[0] = 0;
        this.MsgType = 0;
        this.recvBytes = 0;
        this.recievedState = false;
        Log.i("BXLSERVICE", "GetStatus_write_DLE_04");
        nRet[0] = write(czESC04);
        if (nRet[0] == 402) {
            Log.i("BXLSERVICE", "GetStatus_write_ERROR");
            this.recievedState = true;
            if (this.m_lState == BXL_STS_MSRMODE) {
                this.recievedState = false;
                MsgType = 2;
            }
            this.connectState = false;
            if (this.mConnectThread != null) {
                this.mConnectThread.cancel();
                this.mConnectThread = null;
            }
            if (this.mConnectedThread != null) {
                this.mConnectedThread.interrupt();
                this.bTerminate = true;
                SystemClock.sleep(100);
                this.mConnectedThread.cancel();
                this.mConnectedThread = null;
            }
            Log.e("BXLSERVICE", "GetStatus_Unable to write; closed the socket and get out");
            return nRet[0];
        }
        checkRepeat = 0;
        readResult = 403;
        while (checkRepeat <= 100) {
            if (this.recievedState && this.recvBytes != 0) {
                if (this.recvBytes != 1) {
                    if (this.m_lState == BXL_STS_MSRMODE) {
                        this.recievedState = false;
                        MsgType = 2;
                    }
                    return 403;
                } else if ((this.recvBuffer[0] & 96) == 96) {
                    if (this.m_lState == BXL_STS_MSRMODE) {
                        this.recievedState = false;
                        MsgType = 2;
                    }
                    return BXL_STS_EMPTYPAPER;
                } else {
                    readResult = 0;
                    break;
                }
            }
            SystemClock.sleep(100);
            Log.e("BXLSERVICE", "GetStatus_readBuffer check repeat :" + checkRepeat);
            checkRepeat++;
        }
        if (readResult != 0) {
            Log.e("BXLSERVICE", "GetStatus_Unable to read; close the socket and get out");
            this.connectState = false;
            this.recievedState = true;
            this.recvBytes = 0;
            if (this.m_lState == BXL_STS_MSRMODE) {
                this.recievedState = false;
                MsgType = 2;
            }
            if (this.mConnectThread != null) {
                this.mConnectThread.cancel();
                this.mConnectThread = null;
            }
            if (this.mConnectedThread != null) {
                this.mConnectedThread.interrupt();
                this.bTerminate = true;
                SystemClock.sleep(100);
                this.mConnectedThread.cancel();
                this.mConnectedThread = null;
            }
            Log.e("BXLSERVICE", "GetStatus_Unable to read; closed the socket and get out");
            if (this.m_lState == BXL_STS_MSRMODE) {
                this.recievedState = false;
                MsgType = 2;
            }
            return 403;
        }
        nRet[0] = 0;
        // The power query runs only on Bluetooth; on TCP the method returns 0 at its end.
        if (this.Com_Mode != Com_WiFi_TCP && nRet[0] == 0) {
            nRet[0] = GetPowerStatus();
            // BXL_PWR_NOT becomes BXL_STS_POWEROVER, an error code from GetPowerStatus is passed
            // on, and the four other power levels count as success.
            if (nRet[0] == BXL_PWR_NOT) {
                if (this.m_lState == BXL_STS_MSRMODE) {
                    this.recievedState = false;
                    MsgType = 2;
                }
                return BXL_STS_POWEROVER;
            }
            if (nRet[0] != BXL_PWR_HIGH && nRet[0] != BXL_PWR_MIDDLE && nRet[0] != BXL_PWR_LOW && nRet[0] != BXL_PWR_SMALL) {
                if (this.m_lState == BXL_STS_MSRMODE) {
                    this.recievedState = false;
                    MsgType = 2;
                }
                return nRet[0];
            }
            if (this.m_lState == BXL_STS_MSRMODE) {
                this.recievedState = false;
                MsgType = 2;
            }
            return 0;
        }
        if (this.m_lState == BXL_STS_MSRMODE) {
            this.recievedState = false;
            MsgType = 2;
        }
        return nRet[0];
    }

    /**
     * Queries the power state of the printer.
     *
     * @return 700 to 704 for the reported power state, 401 if reconnecting fails,
     * 402 if the request can not be written, 606 for an unknown state and 403 for
     * a bad or missing response.
     */
    public int GetPowerStatus() {
        int[] iChkReturn = {0};
        Log.i("BXLSERVICE", "GetPowerStatus");
        // Reconnects first when the link is down; a failed reconnect gives 401.
        if (!connectState) {
            iChkReturn[0] = ReConnect();
            if (0 != iChkReturn[0]) {
                if (m_lState == BXL_STS_MSRMODE) {
                    recievedState = false;
                    MsgType = 2;
                }
                Log.i("BXLSERVICE", "GetPowerStatus_Bluetooth reconnect fail");
                return 401;
            } else {
                SystemClock.sleep(50);
            }
        }

        iChkReturn[0] = 0;

        // The request is GetCmdPower and its answer is '7', 'E', a state digit, 0. MsgType 1 makes
        // the reader wait for 4 bytes, and recievedState is lowered after the write, so reading
        // starts once the request is sent.
        MsgType = 1;
        recvBytes = 0;
        iChkReturn[0] = write(GetCmdPower);
        if (iChkReturn[0] == 402) {
            Log.i("BXLSERVICE", "GetPowerStatus_write_ERROR");
            recievedState = true;
            if (m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }
            connectState = false;
            // Cancel any thread attempting to make a connection
            if (mConnectThread != null) {
                mConnectThread.cancel();
                mConnectThread = null;
            }
            // Cancel any thread currently running a connection
            if (mConnectedThread != null) {
                mConnectedThread.interrupt();
                bTerminate = true;
                SystemClock.sleep(100);
                mConnectedThread.cancel();
                mConnectedThread = null;
            }
            Log.e("BXLSERVICE", "GetPowerStatus_Unable to write; closed the socket and get out");
            return iChkReturn[0];
        }

        recievedState = false;

        // Up to 101 polls of 100 ms. A 4-byte reply with the wrong header, or a reply of another
        // length, returns 403 at once and keeps the link; only the timeout below tears it down.
        for (int iLoop = 0; iLoop <= 100; iLoop++) {
            if (true == recievedState && recvBytes != 0) {
                if (recvBytes == 4) {
                    if (recvBuffer[0] == '7' && recvBuffer[1] == 'E' && recvBuffer[3] == 0) {
                        // The state byte is '0' to '4', giving 700 to 704; any other byte is 606.
                        if (0x30 == recvBuffer[2]) {
                            iChkReturn[0] = BXL_PWR_HIGH;
                            recvBytes = 0;

                            if (m_lState == BXL_STS_MSRMODE) {
                                recievedState = false;
                                MsgType = 2;
                            }
                            return iChkReturn[0];
                        }
                        else if (0x31 == recvBuffer[2]) {
                            iChkReturn[0] = BXL_PWR_MIDDLE;
                            recvBytes = 0;

                            if (m_lState == BXL_STS_MSRMODE) {
                                recievedState = false;
                                MsgType = 2;
                            }
                            return iChkReturn[0];
                        }
                        else if (0x32 == recvBuffer[2]) {
                            iChkReturn[0] = BXL_PWR_LOW;
                            recvBytes = 0;

                            if (m_lState == BXL_STS_MSRMODE) {
                                recievedState = false;
                                MsgType = 2;
                            }
                            return iChkReturn[0];
                        }
                        else if (0x33 == recvBuffer[2]) {
                            iChkReturn[0] = BXL_PWR_SMALL;
                            recvBytes = 0;

                            if (m_lState == BXL_STS_MSRMODE) {
                                recievedState = false;
                                MsgType = 2;
                            }
                            return iChkReturn[0];
                        }
                        else if (0x34 == recvBuffer[2]) {
                            iChkReturn[0] = BXL_PWR_NOT;
                            recvBytes = 0;

                            if (m_lState == BXL_STS_MSRMODE) {
                                recievedState = false;
                                MsgType = 2;
                            }
                            return iChkReturn[0];
                        }
                        else {
                            iChkReturn[0] = BXL_STS_ERROR;
                            recvBytes = 0;

                            if (m_lState == BXL_STS_MSRMODE) {
                                recievedState = false;
                                MsgType = 2;
                            }
                            return iChkReturn[0];
                        }
                    } else {
                        iChkReturn[0] = 403;
                        recvBytes = 0;

                        if (m_lState == BXL_STS_MSRMODE) {
                            recievedState = false;
                            MsgType = 2;
                        }
                        return iChkReturn[0];
                    }
                } else {
                    iChkReturn[0] = 403;
                    recvBytes = 0;

                    if (m_lState == BXL_STS_MSRMODE) {
                        recievedState = false;
                        MsgType = 2;
                    }
                    return iChkReturn[0];
                }
            }

            SystemClock.sleep(100);
        }

        connectState = false;
        recievedState = true;
        recvBytes = 0;
        Log.e("BXLSERVICE", "GetPowerStatusUnable to read; close the socket and get out");
        // Cancel any thread attempting to make a connection
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        // Cancel any thread currently running a connection
        if (mConnectedThread != null) {
            mConnectedThread.interrupt();
            bTerminate = true;
            SystemClock.sleep(100);
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        Log.e("BXLSERVICE", "GetPowerStatusUnable to read; closed the socket and get out");

        if (m_lState == BXL_STS_MSRMODE) {
            recievedState = false;
            MsgType = 2;
        }

        return 403;
    }

    /**
     * @param cCodePage
     * \~korean 문자 코드 페이지를 설정합니다 .
     * \~english Configures the character code page.
     * @return 0 on success, 201 if the code page is not supported.
     */
    public int SetCharacterSet(int cCodePage) {

        Log.i("BXLSERVICE", "SetCharacterSet");

        // The accepted ranges are exactly the BXL_CS constants. An unsupported value resets the
        // stored page to 0 (PC437) as well as returning 201.
        if ((cCodePage >= 0 && cCodePage <= 5)
                || (16 <= cCodePage && cCodePage <= 19)
                || (21 <= cCodePage && cCodePage <= 31)
                || (33 <= cCodePage && cCodePage <= 41)
                || (cCodePage == 0xff)) {
            // Only stored; the printer receives it with the next PrintText or PrintEscText packet.
            m_cCodePage = cCodePage;
            return 0;
        } else {
            m_cCodePage = 0;
            return 201;
        }
    }


    /**
     * \~korean 출력 시 현재 설정된 문자 코드 페이지를 반환합니다 .
     * \~english Returns the current configured character code page at print time.
     *
     * @return Character code page
     */
    public int CheckSetCharacterSet() {

        Log.i("BXLSERVICE", "CheckSetCharacterSet");
        return m_cCodePage;
    }


    /**
     * @param cInterCharSet
     * \~korean 국가별 문자 코드 페이지를 설정합니다 .
     * \~english Configures the character code page by country.
     * @return 0 on success, 201 if the value is outside 0 to 13.
     */
    public int SetInterCharacterSet(int cInterCharSet) {

        Log.i("BXLSERVICE", "SetInterCharacterSet");

        // A value outside 0 to 13 resets the stored set to 0 (USA) as well as returning 201. A
        // valid one is sent only with later PrintText packets, not with escape text.
        if (cInterCharSet >= 0 && cInterCharSet <= 13) {
            m_cInterCharSet = cInterCharSet;
            return 0;
        } else {
            m_cInterCharSet = 0;
            return 201;
        }
    }


    /**
     * \~korean 출력 시 현재 설정된 국가별 문자 코드 페이지를 반환합니다 .
     * \~english Returns the character code page set by country at print.
     *
     * @return International character code page.
     */
    public int CheckSetInterCharacterSet() {

        Log.i("BXLSERVICE", "CheckSetCharacterSet");
        return m_cInterCharSet;
    }


    /**
     * Sends text containing escape sequences to the printer.
     *
     * @param iEscText text with escape sequences
     * @return 0 on success, the stored printer status if it is not 0, the error of
     * building the data, or the result of the write (402 on a socket error).
     */
    public int PrintEscText(byte iEscText[]) {
        int[] iChkReturn = {0};

        Log.i("BXLSERVICE", "PrintEscText");

        /** 1. Printer Status Check**/
        if (0 != StatusCheck) {
            Log.e("BXLSERVICE", "PrintEscText_Printer status fail : ");
            return StatusCheck;
        }

        if (m_lState == BXL_STS_MSRMODE) {
            recievedState = false;
            MsgType = 2;
        }

        iChkReturn[0] = 0;
        Log.e("BXLSERVICE", "PrintEscText_Step0 : ");
        /** 2. Make the OutBuffer**/
        if (null != globaliOutBuffer_ByteBuffer) {
            globaliOutBuffer_ByteBuffer.clear();
            globaliOutBuffer_ByteBuffer = null;
        }
        if (null != globaliOutBuffer_iOutBuffer) {
            globaliOutBuffer_iOutBuffer = null;
            globaliOutBuffer_MaxLength = 0;
            globaliOutBuffer_Size = 0;
        }
        // Each call starts from a new, empty 999-byte output buffer, so nothing from a previous
        // call is sent again. ptrPrintEscText then fills it and may grow it.
        globaliOutBuffer_ByteBuffer = ByteBuffer.allocate(999);
        globaliOutBuffer_iOutBuffer = globaliOutBuffer_ByteBuffer.array();
        globaliOutBuffer_MaxLength = 999;
        globaliOutBuffer_Size = 0;
        for (int iLoop = 0; iLoop < globaliOutBuffer_iOutBuffer.length; iLoop++) {
            globaliOutBuffer_iOutBuffer[iLoop] = 0;
        }


        /** 3. Make the SendData**/

        Log.e("BXLSERVICE", "PrintEscText_Step1 : ");
        //bytebuffer is set to globaliOutBuffer!
        iChkReturn[0] = ptrPrintEscText(iEscText, iEscText.length);
        Log.e("BXLSERVICE", "PrintEscText_Step2 : ");
        if (0 != iChkReturn[0]) {
            if (m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }
            return iChkReturn[0];
        }

        /** 4. Send the SendData**/
        byte[] iSendData = ByteBuffer.allocate(globaliOutBuffer_Size).array();
        // Only the globaliOutBuffer_Size bytes actually produced are sent, not the unused tail of
        // the grown buffer.
        for (int iLoop = 0; iLoop < iSendData.length; iLoop++) {
            iSendData[iLoop] = globaliOutBuffer_iOutBuffer[iLoop];
        }

        iChkReturn[0] = 0;
        // The reader stays idle while the text goes out; no reply is read.
        recievedState = true;
        recvBytes = 0;
        iChkReturn[0] = write(iSendData);

        if (402 == iChkReturn[0]) {
            connectState = false;

            Log.e("BXLSERVICE", "PrintEscText_write_ERROR");

            // Cancel any thread attempting to make a connection
            if (mConnectThread != null) {
                mConnectThread.cancel();
                mConnectThread = null;
            }
            // Cancel any thread currently running a connection
            if (mConnectedThread != null) {
                mConnectedThread.interrupt();
                bTerminate = true;
                SystemClock.sleep(100);
                mConnectedThread.cancel();
                mConnectedThread = null;
            }
            Log.e("BXLSERVICE", "GetStatus_Unable to write; closed the socket and get out");

        }
        recievedState = true;

        if (m_lState == BXL_STS_MSRMODE) {
            recievedState = false;
            MsgType = 2;
        }

        return iChkReturn[0];
    }


    /**
     * Prints a barcode.
     *
     * @param iBarcodeData      barcode data
     * @param iDataLength       length of the data
     * @param iBarcodeSymbology barcode symbology
     * @param iBarcodeWidth     barcode width
     * @param iBarcodeHeight    barcode height
     * @param iAlignment        alignment: 0, 1 or 2
     * @param iHRIfont          HRI font
     * @return 0 on success, the stored printer status if it is not 0, the error of
     * building the barcode, 201 for a bad alignment, or the result of the write
     * (402 on a socket error).
     */
    public int PrintBarcode(byte iBarcodeData[], int iDataLength, int iBarcodeSymbology, int iBarcodeWidth, int iBarcodeHeight, int iAlignment, int iHRIfont) {
        byte[] BarcodeSecurityBuffer = new byte[128];
        byte[] BarcodeBuffer = new byte[1024];
        int[] iBarcodeSize = new int[1];
        byte[] BarcodeAlign = {0x1b, 0x61, 0x00};
        int[] iChkReturn = {0};

        Log.i("BXLSERVICE", "PrintBarcode");

        /** 1. Printer Status Check**/
        if (0 != StatusCheck) {
            Log.e("BXLSERVICE", "PrintBarcode_Printer status fail : ");
            return StatusCheck;
        }

        if (m_lState == BXL_STS_MSRMODE) {
            recievedState = false;
            MsgType = 2;
        }

        /** 2. Make the Security code**/
        for (int ii = 0; ii < BarcodeSecurityBuffer.length; ii++) {
            BarcodeSecurityBuffer[ii] = 0x00;
        }
        for (int ii = 0; ii < BarcodeBuffer.length; ii++) {
            BarcodeBuffer[ii] = 0x00;
        }
        // Same random-length prefix as PrintText; the alignment and barcode bytes follow it.
        int iSecurityLength = MakeSecurityCode(BarcodeSecurityBuffer);


        iBarcodeSize[0] = 0;
        // The 2D symbologies go to bcMake2st; everything else, unknown values included, goes to
        // bcMake1st, which returns 103 for a value it does not know.
        switch (iBarcodeSymbology) {
            case 200:
            case 202:
            case 203:
            case 204:
            case 205:
            case 206:
            case 207:
                /** 3-2. Make the Barcode Data (2st!!)**/
                iChkReturn[0] = bcMake2st(iBarcodeData, iDataLength, iBarcodeSymbology, iBarcodeWidth, iBarcodeHeight, iAlignment, iHRIfont, BarcodeBuffer, iBarcodeSize);
                break;

            default:
                /** 3-1. Make the Barcode Data (1st!!)**/
                iChkReturn[0] = bcMake1st(iBarcodeData, iDataLength, iBarcodeSymbology, iBarcodeWidth, iBarcodeHeight, iAlignment, iHRIfont, BarcodeBuffer, iBarcodeSize);
        }
        if (0 != iChkReturn[0]) {

            if (m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }
            return iChkReturn[0];
        }
        // bcMake2st does not check the alignment, so for 2D symbols this switch is what rejects
        // values other than 0 to 2; for 1D symbols bcMake1st has already checked it.
        switch (iAlignment) {
            case 0:
                BarcodeAlign[2] = 0x00;
                break;
            case 1:
                BarcodeAlign[2] = 0x01;
                break;
            case 2:
                BarcodeAlign[2] = 0x02;
                break;
            default:

                if (m_lState == BXL_STS_MSRMODE) {
                    recievedState = false;
                    MsgType = 2;
                }
                return 201;
        }

        // Packet: prefix, alignment command, then the built barcode bytes. BarcodeBuffer holds
        // 1024 bytes, which bounds 2D data: a QR code uses 33 command bytes around the data, so at
        // most 991 data bytes fit, and PDF417 uses 48, leaving 976.
        ByteBuffer iOutBuffer = ByteBuffer.allocate(iSecurityLength + iBarcodeSize[0] + BarcodeAlign.length);
        byte[] iOutBufferArray = iOutBuffer.array();

        /** 4-1. Make the SendData 1**/
        for (int iLoop = 0; iLoop < iSecurityLength; iLoop++) {
            iOutBufferArray[iLoop] = BarcodeSecurityBuffer[iLoop];
        }
        /** 4-2. Make the SendData 2**/
        for (int iLoop = 0; iLoop < BarcodeAlign.length; iLoop++) {
            iOutBufferArray[iLoop + iSecurityLength] = BarcodeAlign[iLoop];
        }
        /** 4-3. Make the SendData 3**/
        for (int iLoop = 0; iLoop < iBarcodeSize[0]; iLoop++) {
            iOutBufferArray[iLoop + iSecurityLength + BarcodeAlign.length] = BarcodeBuffer[iLoop];
        }

        /** 5. Send the SendData**/
        iChkReturn[0] = 0;
        recievedState = true;
        recvBytes = 0;
        iChkReturn[0] = write(iOutBuffer.array());
        iOutBuffer.clear();


        if (402 == iChkReturn[0]) {
            connectState = false;

            Log.e("BXLSERVICE", "PrintBarcode_write_ERROR");

            // Cancel any thread attempting to make a connection
            if (mConnectThread != null) {
                mConnectThread.cancel();
                mConnectThread = null;
            }
            // Cancel any thread currently running a connection
            if (mConnectedThread != null) {
                mConnectedThread.interrupt();
                bTerminate = true;
                SystemClock.sleep(100);
                mConnectedThread.cancel();
                mConnectedThread = null;
            }
            Log.e("BXLSERVICE", "PrintBarcode_Unable to write; closed the socket and get out");
        }

        if (m_lState == BXL_STS_MSRMODE) {
            recievedState = false;
            MsgType = 2;
        }

        return iChkReturn[0];
    }


    /**
     * Downloads an image into a folder and prints it.
     *
     * @param fileUrl    address of the image
     * @param folderPath folder the image is stored in
     * @param iWidth     width, see {@link #PrintImage}
     * @param iAlignment alignment, see {@link #PrintImage}
     * @param iOption    level, see {@link #PrintImage}
     * @return 501 if the image can not be downloaded, otherwise the result of
     * {@link #PrintImage}.
     */
    public int PrintDownloadedImage(String fileUrl, String folderPath, int iWidth, int iAlignment, int iOption) {
        // The local file name is the part of the URL after its last slash; with no slash the whole
        // URL is used.
        String strFile = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        String FilePath;

        if (folderPath.lastIndexOf("/") != folderPath.length()) {
            FilePath = folderPath + "/" + strFile;
        } else {
            FilePath = folderPath + strFile;
        }

        /* download the image into folderPath */
        File file = new File(FilePath);
        // An earlier file of that name is deleted and recreated before the download.
        if (true == file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            URL imageUrl = new URL(fileUrl);
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            // The reported content length, when positive, sizes both the read array and the
            // stream's buffer.
            int iLength = conn.getContentLength();
            if (iLength <= 0) {
                // length not reported by the server: read in fixed-size blocks
                iLength = 8192;
            }
            byte[] data = new byte[iLength];
            for (int iLoop = 0; iLoop < iLength; iLoop++) {
                data[iLoop] = 0;
            }
            BufferedInputStream bis = new BufferedInputStream(conn.getInputStream(), iLength);
            FileOutputStream fos = new FileOutputStream(FilePath);
            int iBytesRead = 0;
            // Copies until read returns no bytes, then prints the saved file and returns
            // PrintImage's result as is. Any exception on the way, network or file, returns 501.
            do {
                iBytesRead = bis.read(data);
                if (0 < iBytesRead) {
                    fos.write(data, 0, iBytesRead);
                } else {
                    break;
                }
            } while (true);

            bis.close();
            fos.close();
            conn.disconnect();

            /* PRINT IMAGE */
            return PrintImage(FilePath, iWidth, iAlignment, iOption);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG", "Create Image file fail");
            return 501;
        }
    }


    /**
     * Prints an image file.
     *
     * @param szFileName image file
     * @param iWidth     width in dots: -1 for 384, -2 for the file's width (at most 384)
     * @param iAlignment alignment: 0, 1 or 2
     * @param iOption    level: 0 to 100
     * @return 0 on success, 201 for a bad parameter or an unreadable file, the
     * stored printer status if it is not 0, or the result of the write (402 on a
     * socket error).
     */
    public int PrintImage(String szFileName, int iWidth, int iAlignment, int iOption) {
        byte[] iCmd = {0x1b, 0x61, 0x00};
        int[] iDataLength = new int[1];
        int[] iChkReturn = {0};

        Log.i("BXLSERVICE", "PrintImage " + szFileName);
        Log.i("BXLSERVICE", "PrintImage_ExternalStorageDirectory " + Environment.getExternalStorageDirectory().getAbsolutePath());
        Log.i("BXLSERVICE", "PrintImage_ExternalStorageState " + Environment.getExternalStorageState());

        // Parameter rules: iWidth is -1, -2 or at least 1; alignment 0 to 2; level 0 to 100.
        // Anything else returns 201 before the file is read.
        if (((-1 != iWidth) && (-2 != iWidth) && (1 > iWidth))
                || (0 > iAlignment || 2 < iAlignment)
                || (0 > iOption || 100 < iOption)
                ) {
            Log.i("BXLSERVICE", "PrintImage_Width(or Alignment or Level)' value Error");
            return 201;
        }

        if (0 != StatusCheck) {
            Log.e("BXLSERVICE", "Printer status fail : ");
            return StatusCheck;
        }

        if (m_lState == BXL_STS_MSRMODE) {
            recievedState = false;
            MsgType = 2;
        }


        iChkReturn[0] = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        // Decoded at full size in RGB_565; a missing or undecodable file returns 201.
        Bitmap bmp = BitmapFactory.decodeFile(szFileName, options);
        if (null == bmp) {
            Log.e("BXLSERVICE", szFileName + " does not exist_PrintImage");
            return 201;
        }

        int height = bmp.getHeight();

        int srcWidth = bmp.getWidth();

        int wantedWidth;
        // A positive iWidth below the file's width scales down, e.g. 200 for a 600x900 file gives
        // 200x300; a request wider than 384 is capped at 384 like the special values.
        if (-1 == iWidth) {
            wantedWidth = 384;
        } else if (-2 == iWidth) {
            wantedWidth = srcWidth;
        } else {
            wantedWidth = iWidth;
        }

        // The target width printWidth never exceeds 384 dots, and the height is scaled in
        // proportion with integer division. With width -1, a 600x900 file becomes 384x576. With
        // -2, an 800x400 file becomes 384x192.
        int printWidth;
        if (srcWidth == wantedWidth) {
            if (wantedWidth > 384) {
                printWidth = 384;
                height = (height * printWidth) / wantedWidth;
            } else {
                printWidth = srcWidth;
            }
        } else if (wantedWidth <= 384) {
            printWidth = wantedWidth;
            // Heights come from integer division and can reach 0 for a very wide, short image:
            // 4000x5 at 384 dots gives 384 * 5 / 4000 = 0. createScaledBitmap then throws
            // IllegalArgumentException, which reaches the caller.
            height = (height * printWidth) / srcWidth;
        } else {
            printWidth = 384;
            height = (height * printWidth) / srcWidth;
        }


			/*make new bitmap*/
        Bitmap endBitmap = toRgb565(Bitmap.createScaledBitmap(bmp, printWidth, height, true));


			/*recycle*/
        // An image already at the target size comes back as the same bitmap, kept until copied.
        if (bmp != endBitmap) bmp.recycle();


        // Two bytes per pixel, matching the RGB_565 bitmap that copyPixelsToBuffer fills.
        int pixelBytes = printWidth * height * 2;
        ByteBuffer byteBuffer_Bitmap = ByteBuffer.allocate(pixelBytes);

        endBitmap.copyPixelsToBuffer(byteBuffer_Bitmap);
        endBitmap.recycle();
        endBitmap = null;


			 /*new bitmap to Mono_Gsv*/
        int rasterSize = (printWidth / 8);
        if (0 != (printWidth % 8)) {
            rasterSize += 1;
        }
        // Raster size: whole bytes per row times height, plus 11. For 384x576 that is 48 * 576 +
        // 11 = 27659 bytes: Mono_Gsv's 8-byte header, 27648 bytes of bits and 3 bytes left at 0.
        rasterSize = (rasterSize * height);
        rasterSize += (3 + 8);
        // Mono_Gsv adds bits with +=, so the buffer must start zeroed; iOption / 10 becomes its
        // dither threshold.
        ByteBuffer byteBuffer_hexData = ByteBuffer.allocate(rasterSize);
        byte[] iOut2 = byteBuffer_hexData.array();

        /*initial*/
        for (int iLoop = 0; iLoop < iOut2.length; iLoop++) {
            iOut2[iLoop] = 0x00;
        }


        /* mono GSV*/
        Mono_Gsv(byteBuffer_Bitmap.array(), iOut2, printWidth, height, iDataLength, iOption);

			/*bit map*/
        switch (iAlignment) {
            case 0:
                iCmd[2] = 0;
                break;
            case 1:
                iCmd[2] = 1;
                break;
            case 2:
                iCmd[2] = 2;
                break;
            default:
                break;
        }

        byteBuffer_Bitmap.clear();

        iChkReturn[0] = 0;
        recievedState = true;
        recvBytes = 0;
        // The alignment command goes out as its own write before the raster, and a failure here
        // skips the image. Images are sent without the MakeSecurityCode prefix that text and
        // barcodes get.
        iChkReturn[0] = write(iCmd);
        if (iChkReturn[0] == 402) {
            recievedState = true;
            if (m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            connectState = false;
            byteBuffer_hexData.clear();


            // Cancel any thread attempting to make a connection
            if (mConnectThread != null) {
                mConnectThread.cancel();
                mConnectThread = null;
            }
            // Cancel any thread currently running a connection
            if (mConnectedThread != null) {
                mConnectedThread.interrupt();
                bTerminate = true;
                SystemClock.sleep(100);
                mConnectedThread.cancel();
                mConnectedThread = null;
            }
            Log.e("BXLSERVICE", "GetPowerStatus_Unable to write; closed the socket and get out");
            return iChkReturn[0];
        }
        // The whole rasterSize-byte buffer is sent, not just iDataLength[0] bytes.
        iChkReturn[0] = write(byteBuffer_hexData.array());
        byteBuffer_hexData.clear();

        if (402 == iChkReturn[0]) {
            connectState = false;

            Log.e("BXLSERVICE", "PrintImage_write_ERROR");

            // Cancel any thread attempting to make a connection
            if (mConnectThread != null) {
                mConnectThread.cancel();
                mConnectThread = null;
            }
            // Cancel any thread currently running a connection
            if (mConnectedThread != null) {
                mConnectedThread.interrupt();
                bTerminate = true;
                SystemClock.sleep(100);
                mConnectedThread.cancel();
                mConnectedThread = null;
            }
            Log.e("BXLSERVICE", "PrintImage_Unable to write; closed the socket and get out");
        }

        if (m_lState == BXL_STS_MSRMODE) {
            recievedState = false;
            MsgType = 2;
        }
        return iChkReturn[0];
    }


    /**
     * Prepares an image file and stores it in image slot 1 or 2.
     *
     * @param iSendImageNum 1 for slot 1, any other value for slot 2
     * @param szFileName    image file
     * @param iWidth        width in dots: -1 for 384, -2 for the file's width (at most 384)
     * @param iAlignment    alignment: 0, 1 or 2
     * @param iOption       level: 0 to 100
     * @return 0 on success, 201 for a bad parameter or an unreadable file, or the
     * printer status if it does not allow printing.
     */
    public int SetImage(int iSendImageNum, String szFileName, int iWidth, int iAlignment, int iOption) {
        byte[] iCmd = {0x1b, 0x61, 0x00};
        int[] iDataLength = new int[1];
        int[] iStatusCheck = {0};

        Log.i("BXLSERVICE", "SetImage " + szFileName);
        Log.i("BXLSERVICE", "SetImage_ExternalStorageDirectory " + Environment.getExternalStorageDirectory().getAbsolutePath());
        Log.i("BXLSERVICE", "SetImage_ExternalStorageState " + Environment.getExternalStorageState());

        if (((-1 != iWidth) && (-2 != iWidth) && (1 > iWidth))
                || (0 > iAlignment || 2 < iAlignment)
                || (0 > iOption || 100 < iOption)
                ) {
            Log.e("BXLSERVICE", "SetImage_Width(or Alignment or Level)' value Error");
            return 201;
        }

        // Uses a live GetStatus rather than StatusCheck; card-reader mode, chip-card mode and the
        // power-over state are tolerated, and any other nonzero status is returned.
        iStatusCheck[0] = GetStatus();

        if (0 != iStatusCheck[0] && BXL_STS_MSRMODE != iStatusCheck[0] && BXL_STS_ICMODE != iStatusCheck[0] && BXL_STS_POWEROVER != iStatusCheck[0]) {
            Log.e("BXLSERVICE", "SetImage_Printer status fail : " + iStatusCheck[0]);

            if (m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            return iStatusCheck[0];
        }


        if (m_lState == BXL_STS_MSRMODE) {
            recievedState = false;
            MsgType = 2;
        }
        iStatusCheck[0] = 0;


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap bitmap = BitmapFactory.decodeFile(szFileName, options);
        if (null == bitmap) {
            Log.e("BXLSERVICE", szFileName + " does not exist_SetImage");
            return 201;
        }

        int height = bitmap.getHeight();
        int srcWidth = bitmap.getWidth();
        int wantedWidth;

        if (-1 == iWidth) {
            wantedWidth = 384;
        } else if (-2 == iWidth) {
            wantedWidth = srcWidth;
        } else {
            wantedWidth = iWidth;
        }

        // Same width rules and proportional height as PrintImage.
        int printWidth;
        if (srcWidth == wantedWidth) {
            if (wantedWidth > 384) {
                printWidth = 384;
                height = (height * printWidth) / wantedWidth;
            } else {
                printWidth = srcWidth;
            }
        } else if (wantedWidth <= 384) {
            printWidth = wantedWidth;
            height = (height * printWidth) / srcWidth;
        } else {
            printWidth = 384;
            height = (height * printWidth) / srcWidth;
        }

			/*make new bitmap*/
        Bitmap endBitmap = toRgb565(Bitmap.createScaledBitmap(bitmap, printWidth, height, true));

			/*recycle*/
        if (bitmap != endBitmap) bitmap.recycle();
        if (true == logenable) {
            Log.i("BXLSERVICE", "SetImage: " + endBitmap.getConfig() + " " + endBitmap.getWidth() + " " + endBitmap.getHeight());
        }

        int pixelBytes = printWidth * height * 2;
        ByteBuffer byteBuffer_Bitmap = ByteBuffer.allocate(pixelBytes);

        endBitmap.copyPixelsToBuffer(byteBuffer_Bitmap);
        endBitmap.recycle();
        endBitmap = null;

			 /*new bitmap to Mono_Gsv*/
        int rasterSize = (printWidth / 8);
        if (0 != (printWidth % 8)) {
            rasterSize += 1;
        }
        rasterSize = (rasterSize * height);
        rasterSize += (3 + 8);
        ByteBuffer byteBuffer_hexData = ByteBuffer.allocate(rasterSize);

        /* mono GSV*/
        Mono_Gsv(byteBuffer_Bitmap.array(), byteBuffer_hexData.array(), printWidth, height, iDataLength, iOption);

        // Nothing is sent: the image is only converted and kept for later escape text.
        byte[] iOut2 = byteBuffer_hexData.array();

			/*bit map*/
        switch (iAlignment) {
            case 0:
                iCmd[2] = 0;
                break;
            case 1:
                iCmd[2] = 1;
                break;
            case 2:
                iCmd[2] = 2;
                break;
            default:
                break;
        }


        // Slot 1 for iSendImageNum 1, slot 2 for any other number; an image already in that slot
        // is dropped first.
        if (1 == iSendImageNum) {
            if (null != iImage1) {

                iImage1_ByteBuffer.clear();
                iImage1_ByteBuffer = null;
                iImage1 = null;
                iImage1Size = 0;
            }
            // The slot holds the 3-byte alignment command followed by the whole rasterSize-byte
            // image buffer. For the copy to fit, iDataLength[0] + 999 must be at least rasterSize.
            iImage1_ByteBuffer = ByteBuffer.allocate(iCmd.length + iDataLength[0] + 999);
            iImage1 = iImage1_ByteBuffer.array();
            for (int i = 0; i < iImage1.length; i++) {
                iImage1[i] = 0x00;
            }
            for (int i = 0; i < iCmd.length; i++) {
                iImage1[i] = iCmd[i];
            }
            for (int i = 0; i < iOut2.length; i++) {
                iImage1[iCmd.length + i] = iOut2[i];
            }
            // The counted size is the alignment command plus Mono_Gsv's header and bits, without
            // the 3 spare zero bytes: for 384x576 it is 3 + 27656 = 27659 bytes, which is what
            // escape text inserts.
            iImage1Size = (iCmd.length + iDataLength[0]);
        } else {
            if (null != iImage2) {
                iImage2_ByteBuffer.clear();
                iImage2_ByteBuffer = null;
                iImage2 = null;
                iImage2Size = 0;
            }
            iImage2_ByteBuffer = ByteBuffer.allocate(iCmd.length + iDataLength[0] + 999);
            iImage2 = iImage2_ByteBuffer.array();
            for (int i = 0; i < iImage2.length; i++) {
                iImage2[i] = 0x00;
            }
            for (int i = 0; i < iCmd.length; i++) {
                iImage2[i] = iCmd[i];
            }
            for (int i = 0; i < iOut2.length; i++) {
                iImage2[iCmd.length + i] = iOut2[i];
            }
            iImage2Size = (iCmd.length + iDataLength[0]);
        }

        // Always 0 here, since iStatusCheck was cleared after the status check.
        return iStatusCheck[0];
    }

    /**
     * Sends Auto_Calibration on its own, without the random prefix and without waiting for an
     * answer. Returns StatusCheck when nonzero, otherwise the write result.
     */
    public int AutoCalibration(){//Automatic calibration command
        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "AutoCalibration");

        if(StatusCheck != 0) {
            Log.e("BXLSERVICE", "AutoCalibration_Printer status fail : ");
            return StatusCheck;
        }else{
            if(m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            ret[0] = 0;

            ByteBuffer instr = ByteBuffer.allocate(Auto_Calibration.length);
            byte[] dst = instr.array();
            for(int i = 0; i < dst.length; ++i) {
                dst[i] = Auto_Calibration[i];
            }


            ret[0] = 0;
            recievedState = true;
            recvBytes = 0;

            ret[0] = this.write(instr.array());

            instr.clear();
            if (ret[0] == 402) { //Write failed: close the connection

                connectState = false;
                Log.e("BXLSERVICE", "AutoCalibration_write_ERROR");
                if(mConnectThread != null) {
                    mConnectThread.cancel();
                    mConnectThread = null;
                }

                if(mConnectedThread != null) {
                    mConnectedThread.interrupt();
                    bTerminate = true;
                    SystemClock.sleep(100);
                    mConnectedThread.cancel();
                    mConnectedThread = null;
                }

                Log.e("BXLSERVICE", "AutoCalibration_Unable to write; closed the socket and get out");
            }

            if(m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            return ret[0];

        }

    }


    public int ChangeMode(boolean blnMode){ //Change Print Mode
        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "AutoCalibration");

        if(StatusCheck != 0) {
            Log.e("BXLSERVICE", "ChangeMode_Printer status fail : ");
            return StatusCheck;
        }else{
            if(m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            ret[0] = 0;

            ByteBuffer instr = ByteBuffer.allocate(Receipt_Mode.length);
            byte[] dst = instr.array();

            // true selects Receipt_Mode and false Label_Mode; both are 3 bytes, the size of dst.
            if (blnMode == true){
                for(int i = 0; i < dst.length; ++i) {
                    dst[i] = Receipt_Mode[i];
                }}
            else
            {
                for(int i = 0; i < dst.length; ++i) {
                    dst[i] = Label_Mode[i];
                }
            }
            ret[0] = 0;
            recievedState = true;
            recvBytes = 0;

            ret[0] = this.write(instr.array());

            instr.clear();
            if (ret[0] == 402) { //Write failed: close the connection

                connectState = false;
                Log.e("BXLSERVICE", "ChangeMode_write_ERROR");
                if(mConnectThread != null) {
                    mConnectThread.cancel();
                    mConnectThread = null;
                }

                if(mConnectedThread != null) {
                    mConnectedThread.interrupt();
                    bTerminate = true;
                    SystemClock.sleep(100);
                    mConnectedThread.cancel();
                    mConnectedThread = null;
                }

                Log.e("BXLSERVICE", "ChangeMode_Unable to write; closed the socket and get out");
            }

            if(m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            return ret[0];

        }

    }

    /**
     * Sends row LF bytes in one write. row 0 sends an empty packet, and a negative row makes
     * ByteBuffer.allocate throw IllegalArgumentException.
     */
    public int LineFeed(int row){
        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "LineFeed");

        if(StatusCheck != 0) {
            Log.e("BXLSERVICE", "LineFeed_Printer status fail : ");
            return StatusCheck;
        }else {

            if (m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            ret[0] = 0;

            ByteBuffer instr = ByteBuffer.allocate(ESC_LF.length * row);
            byte[] dst = instr.array();
            for (int i = 0; i < dst.length; ++i) {
                dst[i] = 0x00;
            }

            for (int i = 0; i < dst.length; ++i) {
                dst[i] = ESC_LF[0];
            }

            ret[0] = 0;
            recievedState = true;
            recvBytes = 0;

            ret[0] = this.write(instr.array());

            instr.clear();
            if (ret[0] == 402) { //Write failed: close the connection

                connectState = false;
                Log.e("BXLSERVICE", "LineFeed_write_ERROR");
                if (mConnectThread != null) {
                    mConnectThread.cancel();
                    mConnectThread = null;
                }

                if (mConnectedThread != null) {
                    mConnectedThread.interrupt();
                    bTerminate = true;
                    SystemClock.sleep(100);
                    mConnectedThread.cancel();
                    mConnectedThread = null;
                }

                Log.e("BXLSERVICE", "LineFeed_Unable to write; closed the socket and get out");
            }

            if (m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            return ret[0];
        }


    }



    public int MarkFeed(int iFeedPosition){//Mark Feed: sends one form feed per position

        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "LineFeed");

        if(StatusCheck != 0) {
            Log.e("BXLSERVICE", "MarkFeed_Printer status fail : " + ret[0]);
            return StatusCheck;
        }else {

            if (m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            ret[0] = 0;

            // Same rules as LineFeed: 0 positions send an empty packet and a negative count throws
            // IllegalArgumentException.
            ByteBuffer instr = ByteBuffer.allocate(ESC_FF.length * iFeedPosition);
            byte[] dst = instr.array();
            for (int i = 0; i < dst.length; ++i) {
                dst[i] = 0x00;
            }

            for (int i = 0; i < dst.length; ++i) {
                dst[i] = ESC_FF[0];
            }

            ret[0] = 0;
            recievedState = true;
            recvBytes = 0;

            ret[0] = this.write(instr.array());

            instr.clear();
            if (ret[0] == 402) { //Write failed: close the connection

                connectState = false;
                Log.e("BXLSERVICE", "MarkFeed_write_ERROR");
                if (mConnectThread != null) {
                    mConnectThread.cancel();
                    mConnectThread = null;
                }

                if (mConnectedThread != null) {
                    mConnectedThread.interrupt();
                    bTerminate = true;
                    SystemClock.sleep(100);
                    mConnectedThread.cancel();
                    mConnectedThread = null;
                }

                Log.e("BXLSERVICE", "MarkFeed_Unable to write; closed the socket and get out");
            }

            if (m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            return ret[0];
        }
    }



    /**
     * Nothing is written to the printer. After GetStatus allows it, m_lState becomes
     * BXL_STS_MSRMODE and the reader is left reading with MsgType 2, so swipes are parsed into the
     * track buffers as they arrive. iMsrReadMode is public and static, so its value is shared by
     * all instances.
     */
    public int MsrReady()// Switch MSR to ready status
    {
        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "MsrReady");
        // Refused with 103 while chip-card mode is on, or when iMsrReadMode is MSR_NOTUSED or
        // outside 1 to 7.
        if(iMsrReadMode != MSR_NOTUSED && m_lState != BXL_STS_ICMODE) {
            if(iMsrReadMode != MSR_TRACK123_COMMAND && iMsrReadMode != MSR_TRACK1_AUTO && iMsrReadMode != MSR_TRACK2_AUTO && iMsrReadMode != MSR_TRACK3_AUTO && iMsrReadMode != MSR_TRACK12_AUTO && iMsrReadMode != MSR_TRACK23_AUTO && iMsrReadMode != MSR_TRACK123_AUTO) {
                if(m_lState == BXL_STS_MSRMODE) {
                    recievedState = false;
                    MsgType = 2;
                }

                ret[0] = 103;
                if(m_lState == BXL_STS_MSRMODE) {
                    recievedState = false;
                    MsgType = 2;
                }

                return ret[0];
            } else {

                // Card-reader and power-over states count as usable; other nonzero statuses are
                // returned.
                if((ret[0] = this.GetStatus()) != 0 && ret[0] != BXL_STS_MSRMODE && ret[0] != BXL_STS_POWEROVER) {
                    Log.e("BXLSERVICE", "MsrReady_Printer status fail : " + ret[0]);
                    if(m_lState == BXL_STS_MSRMODE) {
                        recievedState = false;
                        MsgType = 2;
                    }

                    return ret[0];
                } else {
                    if(m_lState == BXL_STS_MSRMODE) {
                        recievedState = false;
                        MsgType = 2;
                    }

                    ret[0] = 0;
                    m_lState = BXL_STS_MSRMODE;
                    MsgType = 2;
                    recievedState = false;
                    recvBytes = 0;
                    return ret[0];
                }
            }
        } else {
            return 103;
        }
    }
    /**
     * Sends the read command without waiting for data: tracks arrive later through the reader
     * thread and are fetched with MsrTrack1 to MsrTrack3. In command read mode (1) it is sent only
     * while card-reader mode is active; otherwise 103.
     */
    public int MsrGetData() {

        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "msrGetData");
        if(!connectState) {
            if(this.ReConnect() != 0) {
                Log.i("BXLSERVICE", "MsrGetData_Bluetooth reconnect fail");
                if(m_lState == BXL_STS_MSRMODE) {
                    recievedState = false;
                    MsgType = 2;
                }

                return 401;
            }

            SystemClock.sleep(50L);
        }

        if(m_lState == BXL_STS_MSRMODE) {
            recievedState = false;
            MsgType = 2;
        }

        Log.i("BXLSERVICE", "msrGetData");
        if(iMsrReadMode != MSR_TRACK123_COMMAND || m_lState == BXL_STS_MSRMODE ) {
            ret[0] = 0;
            ret[0] = this.write(MSR_TRACK123_READERMODE_COMMAND);

            if(ret[0] == 402) {

                connectState = false;
                if(m_lState == BXL_STS_MSRMODE) {
                    recievedState = false;
                    MsgType = 2;
                }

                Log.e("BXLSERVICE", "MsrReady_write_ERROR");
                if(mConnectThread != null) {
                    mConnectThread.cancel();
                    mConnectThread = null;
                }

                if(mConnectedThread != null) {
                    mConnectedThread.interrupt();
                    bTerminate = true;
                    SystemClock.sleep(100L);
                    mConnectedThread.cancel();
                    mConnectedThread = null;
                }

                Log.e("BXLSERVICE", "MsrReady_Unable to write; closed the socket and get out");
                return ret[0];
            } else {
                return ret[0];
            }
        } else {
            return 103;
        }
    }

    /**
     * Ends card-reader mode; outside that mode the method returns 0 without writing. The cancel
     * command is sent with recievedState true so the reader stops reading, and m_lState returns to
     * normal even when the write fails.
     */
    public int MsrCancel()
    {
        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "MsrCancel");
        if(iMsrReadMode != MSR_NOTUSED && m_lState != BXL_STS_ICMODE) {
            if (!connectState) {
                if (this.ReConnect() != 0 && ret[0] != BXL_STS_MSRMODE && ret[0] != BXL_STS_POWEROVER) {
                    Log.e("BXLSERVICE", "MsrCancel_Bluetooth reconnect fail");
                    if (m_lState == BXL_STS_MSRMODE) {
                        recievedState = false;
                        MsgType = 2;
                    }

                    return 401;
                }

                SystemClock.sleep(50L);
            }

            if(m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            if(iMsrReadMode != MSR_TRACK123_COMMAND && iMsrReadMode != MSR_TRACK1_AUTO && iMsrReadMode != MSR_TRACK2_AUTO && iMsrReadMode != MSR_TRACK3_AUTO && iMsrReadMode != MSR_TRACK12_AUTO && iMsrReadMode != MSR_TRACK23_AUTO && iMsrReadMode != MSR_TRACK123_AUTO) {
                if(m_lState == BXL_STS_MSRMODE) {
                    recievedState = false;
                    MsgType = 2;
                }

                ret[0] = 103;

                return ret[0];
            } else if(m_lState != BXL_STS_MSRMODE) {
                return 0;
            }

            ret[0] = 0;
            recievedState = true;
            recvBytes = 0;
            ret[0] = this.write(MSR_CANCEL_READERMODE_COMMAND);

            if(ret[0] == 402) {

                connectState = false;
                Log.e("BXLSERVICE", "MsrReady_write_ERROR");
                if(mConnectThread != null) {
                    mConnectThread.cancel();
                    mConnectThread = null;
                }

                if(mConnectedThread != null) {
                    mConnectedThread.interrupt();
                    bTerminate = true;
                    SystemClock.sleep(100L);
                    mConnectedThread.cancel();
                    mConnectedThread = null;
                }

                Log.e("BXLSERVICE", "MsrReady_Unable to write; closed the socket and get out");
            }
            m_lState = BXL_STS_NORMAL;
            return ret[0];
        } else {
            return 103;
        }

    }

    /**
     * Returns the internal track array itself, not a copy, when a swipe left fresh data, and
     * clears the fresh flag. It holds the track bytes followed by zeros and is overwritten by the
     * next swipe on the reader thread.
     */
    public byte[] MsrTrack1() {
        byte[] retByte = null;

        Log.i("BXLSERVICE", "Msrtrack1");
        if(connectState || this.ReConnect() == 0) {
            if(m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            if(MsrTrack1_Status != 0) {
                MsrTrack1_Status = 0;
                retByte = MsrTrack1;
            } else {
                // With no fresh data the same array is zeroed, also wiping what an earlier caller
                // still holds, and null is returned.
                for(int i = 0; i < MsrTrack1.length; ++i) {
                    MsrTrack1[i] = 0;
                }
            }

            return retByte;
        } else {
            if(m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            Log.e("BXLSERVICE", "MsrTrack1_Bluetooth reconnect fail");
            return null;
        }
    }
    /**
     * Same contract as MsrTrack1, for track 2.
     */
    public byte[] MsrTrack2() {
        byte[] retByte = null;

        Log.i("BXLSERVICE", "Msrtrack2");
        if(connectState || this.ReConnect() == 0) {
            if(m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            if(MsrTrack2_Status != 0) {
                retByte = MsrTrack2;
                MsrTrack2_Status = 0;
            } else {
                for(int i = 0; i < MsrTrack2.length; ++i) {
                    MsrTrack2[i] = 0;
                }
            }

            return retByte;
        } else {
            if(m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            Log.e("BXLSERVICE", "MsrTrack2_Bluetooth reconnect fail");
            return null;
        }
    }
    /**
     * Same contract as MsrTrack1, for track 3.
     */
    public byte[] MsrTrack3() {
        byte[] retByte = null;

        Log.i("BXLSERVICE", "Msrtrack3");
        if(connectState || this.ReConnect() == 0) {
            if(m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            if(MsrTrack3_Status != 0) {
                retByte = MsrTrack3;
                MsrTrack3_Status = 0;
            } else {
                for(int i = 0; i < MsrTrack3.length; ++i) {
                    MsrTrack3[i] = 0;
                }
            }

            return retByte;
        } else {
            if(m_lState == BXL_STS_MSRMODE) {
                recievedState = false;
                MsgType = 2;
            }

            Log.e("BXLSERVICE", "MsrTrack3_Bluetooth reconnect fail");
            return null;
        }
    }

    /**
     * Powers the chip card on. Refused with 103 in card-reader mode. The reply's fourth byte is
     * returned, and 0 switches m_lState to chip-card mode, in which Directio refuses.
     */
    public int IcOn()
    {
        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "icOn");
        if(iMsrReadMode != MSR_NOTUSED && m_lState == BXL_STS_MSRMODE) {
            return 103;
        } else if((ret[0] = this.GetStatus()) != 0 && ret[0] != BXL_STS_MSRMODE && ret[0] != BXL_STS_ICMODE && ret[0] != BXL_STS_POWEROVER) {
            Log.e("BXLSERVICE", "IcOn_Printer status fail : " + ret[0]);
            return ret[0];
        } else {
            ret[0] = 0;
            ret[0] = this.write(IC_PowerON);

            if(ret[0] == 402) {
                connectState = false;
                Log.e("BXLSERVICE", "IcOn_write_ERROR");
                recievedState = true;
                if(mConnectThread != null) {
                    mConnectThread.cancel();
                    mConnectThread = null;
                }

                if(mConnectedThread != null) {
                    mConnectedThread.interrupt();
                    bTerminate = true;
                    SystemClock.sleep(100L);
                    mConnectedThread.cancel();
                    mConnectedThread = null;
                }

                Log.e("BXLSERVICE", "IcOn_Unable to write; closed the socket and get out");
                return ret[0];
            } else {
                ret[0] = 0;
                // MsgType 1 makes the reader complete at 4 bytes; reading starts only once
                // recievedState drops here, after the write.
                MsgType = 1;
                recievedState = false;
                recvBytes = 0;

                // Wait up to about 10 seconds for the reply
                for(int i = 0; i <= 100; ++i) {
                    if(recievedState && recvBytes != 0) {
                        if(recvBytes < 4) {
                            recvBytes = 0;
                            return 403;
                        } else {
                            // The header is 2 then 0x80, which as a signed Java byte is -128. The
                            // result is the signed fourth byte, so codes above 127 come back
                            // negative.
                            if(recvBuffer[0] == 2 && recvBuffer[1] == -128) {
                                if(recvBuffer[3] == 0) {
                                    m_lState = BXL_STS_ICMODE;
                                }

                                recvBytes = 0;
                                return recvBuffer[3];
                            }

                            recvBytes = 0;
                            return 403;
                        }
                    }

                    SystemClock.sleep(100L);
                }

                connectState = false;
                recievedState = true;
                recvBytes = 0;
                Log.e("BXLSERVICE", "IcOn_Unable to read; close the socket and get out");
                if(mConnectThread != null) {
                    mConnectThread.cancel();
                    mConnectThread = null;
                }

                if(mConnectedThread != null) {
                    mConnectedThread.interrupt();
                    bTerminate = true;
                    SystemClock.sleep(100L);
                    mConnectedThread.cancel();
                    mConnectedThread = null;
                }

                Log.e("BXLSERVICE", "IcOn_Unable to read; closed the socket and get out");
                return 403;
            }
        }
    }
    /**
     * Same exchange as IcOn with IC_PowerOFF; a result byte of 0 returns m_lState to normal.
     */
    public int IcOff()
    {
        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "icOff");
        if(iMsrReadMode != MSR_NOTUSED && m_lState == BXL_STS_MSRMODE) {
            return 103;
        } else if((ret[0] = this.GetStatus()) != 0 && ret[0] != BXL_STS_MSRMODE && ret[0] != BXL_STS_ICMODE && ret[0] != BXL_STS_POWEROVER) {
            Log.e("BXLSERVICE", "IcOff_Printer status fail : " + ret[0]);
            return ret[0];
        } else {
            ret[0] = 0;
            ret[0] = this.write(IC_PowerOFF);

            if(ret[0] == 402) {
                connectState = false;
                Log.e("BXLSERVICE", "IcOff_write_ERROR");
                recievedState = true;
                if(mConnectThread != null) {
                    mConnectThread.cancel();
                    mConnectThread = null;
                }

                if(mConnectedThread != null) {
                    mConnectedThread.interrupt();
                    bTerminate = true;
                    SystemClock.sleep(100L);
                    mConnectedThread.cancel();
                    mConnectedThread = null;
                }

                Log.e("BXLSERVICE", "IcOff_Unable to write; closed the socket and get out");
                return ret[0];
            } else {
                ret[0] = 0;
                MsgType = 1;
                recievedState = false;
                recvBytes = 0;

                for(int i = 0; i <= 100; ++i) {
                    if(recievedState && recvBytes != 0) {
                        if(recvBytes < 4) {
                            recvBytes = 0;
                            return 403;
                        } else {
                            if(recvBuffer[0] == 2 && recvBuffer[1] == -128) {
                                if(recvBuffer[3] == 0) {
                                    m_lState = BXL_STS_NORMAL;
                                }

                                recvBytes = 0;
                                return recvBuffer[3];
                            }

                            recvBytes = 0;
                            return 403;
                        }
                    }

                    SystemClock.sleep(100L);
                }

                connectState = false;
                recievedState = true;
                recvBytes = 0;
                Log.e("BXLSERVICE", "IcOff_Unable to read; close the socket and get out");
                if(mConnectThread != null) {
                    mConnectThread.cancel();
                    mConnectThread = null;
                }

                if(mConnectedThread != null) {
                    mConnectedThread.interrupt();
                    bTerminate = true;
                    SystemClock.sleep(100L);
                    mConnectedThread.cancel();
                    mConnectedThread = null;
                }

                Log.e("BXLSERVICE", "IcOff_Unable to read; close the socket and get out");
                return 403;
            }
        }
    }
    /**
     * Same exchange again with IC_StatusGet; the fourth reply byte is returned and m_lState is
     * left unchanged.
     */
    public int IcGetStatus()
    {
        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "IcGetStatus");
        if(iMsrReadMode != MSR_NOTUSED && m_lState == BXL_STS_MSRMODE) {
            return 103;
        } else if((ret[0] = this.GetStatus()) != 0 && ret[0] != BXL_STS_MSRMODE && ret[0] != BXL_STS_ICMODE && ret[0] != BXL_STS_POWEROVER) {
            Log.e("BXLSERVICE", "IcGetStatus_Printer status fail : " + ret[0]);
            return ret[0];
        } else {
            ret[0] = 0;
            ret[0] = this.write(IC_StatusGet);

            if(ret[0] == 402) {
                connectState = false;
                Log.e("BXLSERVICE", "IcGetStatus_write_ERROR");
                recievedState = true;
                if(mConnectThread != null) {
                    mConnectThread.cancel();
                    mConnectThread = null;
                }

                if(mConnectedThread != null) {
                    mConnectedThread.interrupt();
                    bTerminate = true;
                    SystemClock.sleep(100L);
                    mConnectedThread.cancel();
                    mConnectedThread = null;
                }

                Log.e("BXLSERVICE", "IcGetStatus_Unable to write; closed the socket and get out");
                return ret[0];
            } else {
                ret[0] = 0;
                MsgType = 1;
                recievedState = false;
                recvBytes = 0;

                for(int i = 0; i <= 100; ++i) {
                    if(recievedState && recvBytes != 0) {
                        if(recvBytes < 4) {
                            recvBytes = 0;
                            return 403;
                        } else {
                            if(recvBuffer[0] == 2 && recvBuffer[1] == -128) {
                                recvBytes = 0;
                                return recvBuffer[3];
                            }

                            recvBytes = 0;
                            return 403;
                        }
                    }

                    SystemClock.sleep(100L);
                }

                connectState = false;
                recievedState = true;
                recvBytes = 0;
                Log.e("BXLSERVICE", "IcGetStatus_Unable to read; close the socket and get out");
                if(mConnectThread != null) {
                    mConnectThread.cancel();
                    mConnectThread = null;
                }

                if(mConnectedThread != null) {
                    mConnectedThread.interrupt();
                    bTerminate = true;
                    SystemClock.sleep(100L);
                    mConnectedThread.cancel();
                    mConnectedThread = null;
                }

                Log.e("BXLSERVICE", "IcGetStatus_Unable to read; close the socket and get out");
                return 403;
            }
        }
    }
	/**
	 * Sends raw bytes and returns the raw reply. outSize[0] is the capacity of outData on entry
	 * and the reply length on return. All of inData is written, and inSize is checked only for
	 * being nonzero.
	 */
	public int Directio(byte[] inData, int inSize, byte[] outData, int[] outSize) {

		int[] ret = { 0 };


		Log.i("BXLSERVICE", "Directio");

		// Refused with 103 while chip-card or card-reader mode is on.
		if (m_lState == BXL_STS_ICMODE || m_lState == BXL_STS_MSRMODE) {
			return 103;
		}
		if(inData == null || inSize == 0 || outData == null || outSize[0] == 0){
			return 201;
		}
		ret[0] = GetStatus();
		if(ret[0] != 0 && ret[0] != BXL_STS_MSRMODE && ret[0] != BXL_STS_ICMODE && ret[0] != BXL_STS_POWEROVER){
			Log.e("BXLSERVICE","Directio_Printer status fail : "+ret[0]);
			return ret[0];
		}
		ret[0] = 0;
		ret[0] = write(inData);
		if (ret[0] == 402) {
			connectState = false;
			Log.e("BXLSERVICE","DirectioSendData_write_ERROR");
			recievedState = true;
			if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;

				SystemClock.sleep(100);

				mConnectedThread.cancel();
				mConnectedThread = null;
			}
			Log.e("BXLSERVICE","DirectioSendData_Unable to write; closed the socket and get out");
			return ret[0];
		} else {
			// MsgType 0 completes at the first read that brings at least one byte, so a reply sent
			// in several pieces comes back only as far as that read got.
			MsgType = 0;
			recvBytes = 0;
			recievedState = false;
		}

		// wait for the reply, polling every 100 ms
		for (int i = 0; i <= 100; i++) {

			if (recievedState && recvBytes != 0) {
				// A reply longer than outData's stated capacity returns 102 (BXL_ERR_OVERFLOW) and
				// copies nothing.
				if (recvBytes > outSize[0]) {
					recvBytes = 0;
					recievedState = true;
					return 102;
				}
				for (int j = 0; j < recvBytes; j++) {
					outData[j] = recvBuffer[j];
				}
				outSize[0] = recvBytes;
				return 0;

			} else {
				SystemClock.sleep(100);
			}
		}

		connectState = false;
		recievedState = true;
		recvBytes = 0;
		Log.e("BXLSERVICE","Directio_Unable to read; close the socket and get out");
		if (mConnectThread != null) { mConnectThread.cancel(); mConnectThread = null; }
		if( mConnectedThread != null ){
			mConnectedThread.interrupt();
			bTerminate = true;
			SystemClock.sleep(100);
			mConnectedThread.cancel();
			mConnectedThread = null;
		}
		Log.e("BXLSERVICE","Directio_Unable to read; closed the socket and get out");
		return 403;
	}

	/**
	 * Sends one APDU to the chip card and returns its status byte. outSize[0] is the capacity on
	 * entry and the answer length on return; most failures set it to 0.
	 */
	public int IcApdu(byte[] inData, int inSize, byte[] outData, int[] outSize){
		int[] ret = { 0 };

		Log.i("BXLSERVICE","");

		if(iMsrReadMode != MSR_NOTUSED && m_lState == BXL_STS_MSRMODE){
			outSize[0] = 0;
			return 103;
		}
		if(inData == null || inSize == 0 || outData == null || outSize[0] == 0){
			outSize[0] = 0;
			return 201;
		}
		ret[0] = GetStatus();
		if(ret[0] != 0 && ret[0] != BXL_STS_MSRMODE && ret[0] != BXL_STS_ICMODE && ret[0] != BXL_STS_POWEROVER){
			Log.e("BXLSERVICE","IcApdu_Printer status fail : "+ret[0]);
			outSize[0] = 0;
			return ret[0];
		}

		// header, length byte, then the APDU itself
		ByteBuffer apdu = ByteBuffer.allocate(IC_ApduHeader.length + inSize + 1);

		for (int i = 0; i < IC_ApduHeader.length; i++) {
			apdu.array()[i] = IC_ApduHeader[i];
		}
		// The length goes in one byte, so inSize above 255 wraps: 300 is sent as 44. inSize also
		// sets how many bytes of inData are copied, so it must not exceed inData's length.
		apdu.array()[IC_ApduHeader.length] = (byte) inSize;
		for (int i = 0; i < inSize; i++) {
			apdu.array()[IC_ApduHeader.length + 1 + i] = inData[i];
		}

		// MsgType 3 makes the reader complete at 5 bytes.
		MsgType = 3;
		ret[0] = 0;
		ret[0] = write(apdu.array());

		((Buffer) apdu).clear();
		if (ret[0] == 402) {
			connectState = false;
			Log.e("BXLSERVICE","IcApduSendData_write_ERROR");
			recievedState = true;
			if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);
				mConnectedThread.cancel();
				mConnectedThread = null;
			}
			Log.e("BXLSERVICE","IcApduSendData_Unable to write; closed the socket and get out");
			outSize[0] = 0;
			return ret[0];
		}else {

			recievedState = false;
			recvBytes = 0;

		}

		for (int i = 0; i <= 100; i++) {

			if (recievedState && recvBytes != 0) {

				if (recvBytes > outSize[0]) {
					recvBytes = 0;
					recievedState = true;
					outSize[0] = 0;
					return 102;
				}

				// Answer layout: 2, 0x80, one byte, the status byte, the data and one trailing
				// byte. The data is everything from index 4 except the last byte, so a 9-byte
				// reply yields 4 data bytes and outSize 4.
				if (recvBuffer[0] == 0x02 && recvBuffer[1] == (byte)0x80) {
					for (int j = 0; j < recvBytes-5; j++) {
						outData[j] = recvBuffer[j+4];
					}
					outSize[0] = recvBytes - 5;
					return recvBuffer[3];
				}else {
					outSize[0] = 0;
					return 403;
				}

			} else {
				SystemClock.sleep(100);
			}
		}

		connectState = false;
		recievedState = true;
		recvBytes = 0;
		Log.e("BXLSERVICE","IcApdu_Unable to read; close the socket and get out");
		if (mConnectThread != null) { mConnectThread.cancel(); mConnectThread = null; }
		if( mConnectedThread != null ){
			mConnectedThread.interrupt();
			bTerminate = true;
			SystemClock.sleep(100);
			mConnectedThread.cancel();
			mConnectedThread = null;
		}
		Log.e("BXLSERVICE","IcApdu_Unable to read; close the socket and get out");
		return 403;
	}

	public String GetPrinterName(){
		String name = null;
		int ret = 0;
		byte[] OutputData = new byte[]{};

		Log.i("BXLSERVICE","GetPrinterName");

		if(StatusCheck != 0 ){
			Log.e("BXLSERVICE","GetPrinterName fail : ");
			return null;
		}
		if( m_lState == BXL_STS_MSRMODE){
			recievedState = false;
			MsgType = 2;
		}
		MsgType = 1;
		recvBytes = 0;
		recievedState = false;

		ret = write(OutputData);

		if(ret == 402){
			connectState = false;
			Log.e("BXLSERVICE","GetPrinterName_write_ERROR");
			if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);
				mConnectedThread.cancel();
				mConnectedThread = null;
			}
			Log.e("BXLSERVICE","GetPrinterName_Unable to write; closed the socket and get out");
		}

		// Up to 100 polls of 100 ms; if no reply matches, the link is torn down and null returned.
		ret = 403;
		for (int i = 0; i < 100; i++) {
			if (recievedState && recvBytes != 0
					&& recvBuffer2[0] == 0x37 && recvBuffer2[1] == 0x42 && recvBuffer2[2] == 0x64
					&& recvBuffer2[recvBuffer2.length-1] == 0x00) {
				try {
					// The name starts at index 3 and runs recvBytes - 4 bytes, which leaves out
					// the last byte of the reply; it is decoded with the platform charset and
					// trimmed.
					name = new String(recvBuffer2, 3, recvBytes - 4);
					name = name.trim();

					ret = 0;

				} catch (Exception e) {
					e.printStackTrace();
					Log.e("BXLSERVICE",e.toString());
				}
				break;
			}
			Log.e("BXLSERVICE","GetPrinterName_readBuffer check repeat :"+i);
			SystemClock.sleep(100);
		}
		if(ret != 0){
			Log.e("BXLSERVICE","GetPrinterName_Unable to read; close the socket and get out");
			connectState = false;
			recievedState = true;
			recvBytes = 0;
			if( m_lState == BXL_STS_MSRMODE){
				recievedState = false;
				MsgType = 2;
			}
			if (mConnectThread != null) { mConnectThread.cancel(); mConnectThread = null; }
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);
				mConnectedThread.cancel();
				mConnectedThread = null;
			}
		}
		return name;
	}

	/**
	 * Returns the cached model id, asking the printer only while PrinterModelID is 0. It can also
	 * return StatusCheck, a write error, 403 or 103, which callers that compare with the two model
	 * ids treat like an unknown model.
	 */
	private int GetPrinterModel(){
		int ret = 0;
		byte[] OutputData = new byte[]{};
		String model = null;

		Log.i("BXLSERVICE","GetPrinterModel");

		if(StatusCheck != 0 ){
			Log.e("BXLSERVICE","GetPrinterModel fail : ");
			return StatusCheck;
		}
		// the model is queried only once and then cached
		if(PrinterModelID == 0){
			if( m_lState == BXL_STS_MSRMODE){
				recievedState = false;
				MsgType = 2;
			}
			MsgType = 1;
			recvBytes = 0;
			recievedState = false;

			ret = write(OutputData);

			if(ret != 0){
				connectState = false;
				Log.e("BXLSERVICE","GetPrinterModel_write_ERROR");
				if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
				if( mConnectedThread != null ){
					mConnectedThread.interrupt();
					bTerminate = true;
					SystemClock.sleep(100);
					mConnectedThread.cancel();
					mConnectedThread = null;
				}
				Log.e("BXLSERVICE","GetPrinterModel_Unable to write; closed the socket and get out");
				return ret;
			}

			ret = 403;
			for (int i = 0; i < 100; i++) {

				if (recievedState && recvBytes != 0) {
					try {
						model = new String(recvBuffer2);

						ret = 0;

					} catch (Exception e) {
						e.printStackTrace();
						Log.e("BXLSERVICE",e.toString());
						ret = 403;
						model = null;
					}
					break;
				} else {
					Log.e("BXLSERVICE","GetPrinterModel_readBuffer check repeat :"+i);
				}
				SystemClock.sleep(100);
			}
			if(ret != 0){
				Log.e("BXLSERVICE","GetPrinterModel_Unable to read; close the socket and get out");
				connectState = false;
				recievedState = true;
				recvBytes = 0;
				if( m_lState == BXL_STS_MSRMODE){
					recievedState = false;
					MsgType = 2;
				}
				if (mConnectThread != null) { mConnectThread.cancel(); mConnectThread = null; }
				if( mConnectedThread != null ){
					mConnectedThread.interrupt();
					bTerminate = true;
					SystemClock.sleep(100);
					mConnectedThread.cancel();
					mConnectedThread = null;
				}
				return ret;
			}

			if(model.indexOf("") >= 0){
				PrinterModelID = SPP_R200;
			}else if(model.indexOf("") >= 0){
				PrinterModelID = SPP_R300;
			}else{
				return 103;
			}
		}
		return PrinterModelID;
	}

	public int PrintNVImage(int index){
		int ret = 0;

		Log.i("BXLSERVICE","PrintNVImage");

		if(StatusCheck != 0 ){
			Log.e("BXLSERVICE","PrintNVImage fail : ");
			return StatusCheck;
		}
		byte[] OutputData;

		if( m_lState == BXL_STS_MSRMODE ){
			recievedState = false;
			MsgType = 2;
		}

		int model = GetPrinterModel();
		// For model id 3000 the command carries index as two ASCII digits, e.g. 7 as '0','7' and
		// 12 as '1','2', so index is meant to be 0 to 99. A model value other than the two ids
		// returns 103.
		if(model == SPP_R200) {
			OutputData = new byte[]{};
		}else if(model == SPP_R300){
			// key code is sent as two ASCII digits
			OutputData = new byte[]{0x1D, '(', 'L', 0x06, 0x00, 0x30, 'E',(byte)(index / 10 + '0'),(byte)(index % 10 + '0'),0x01,0x01};
		}else{
			return 103;
		}
		// The reader is left reading with MsgType 1, but this method returns after the write
		// without waiting for an answer.
		MsgType = 1;
		recvBytes = 0;
		recievedState = false;

		ret = write(OutputData);

		if(ret == 402){
			connectState = false;
			Log.e("BXLSERVICE","PrintNVImage_write_ERROR");
			if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);
				mConnectedThread.cancel();
				mConnectedThread = null;
			}
			Log.e("BXLSERVICE","PrintNVImage_Unable to write; closed the socket and get out");
			return ret;
		}
		return 0;
	}

	public int PrintAllNVImage(){
		int ret = 0;
		byte[] OutputData;

		Log.i("BXLSERVICE","PrintAllNVImage");

		if(StatusCheck != 0 ){
			Log.e("BXLSERVICE","PrintAllNVImage fail : ");
			return StatusCheck;
		}
		if( m_lState == BXL_STS_MSRMODE ){
			recievedState = false;
			MsgType = 2;
		}
		int i,j = 0;

		int model = GetPrinterModel();
		if(model == SPP_R200) {
			i = 0; j = 0x4E;
			OutputData = new byte[]{};
		}else if(model == SPP_R300){
			// PrintNVImage's command; the key code at 7 and 8 is filled for each stored image
			OutputData = new byte[]{0x1D, '(', 'L', 0x06, 0x00, 0x30, 'E', 0, 0, 0x01, 0x01};
			// For model id 3000 the stored key codes are fetched first and one print command is
			// sent per entry, with bytes 7 and 8 filled from the list.
			ret = GetNVImageAddressList();
			if(ret != 0){
				return ret;
			}
			i = 0; j = NVImageAddressList.size();
		}else{
			return 103;
		}
		MsgType = 1;
		recvBytes = 0;
		recievedState = false;

		for(int k = i; k < j; k++) {
			if(model == SPP_R200){
				OutputData[6] = (byte)k;
			}else if(model == SPP_R300){
				OutputData[7] = NVImageAddressList.get(k).get(0);
				OutputData[8] = NVImageAddressList.get(k).get(1);
			}

			ret = write(OutputData);

			// The first failed write stops the loop and tears down the link.
			if(ret == 402){
				connectState = false;
				Log.e("BXLSERVICE","PrintAllNVImage_write_ERROR");
				if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
				if( mConnectedThread != null ){
					mConnectedThread.interrupt();
					bTerminate = true;
					SystemClock.sleep(100);
					mConnectedThread.cancel();
					mConnectedThread = null;
				}
				Log.e("BXLSERVICE","PrintAllNVImage_Unable to write; closed the socket and get out");
				return ret;
			}
		}
		return 0;
	}

	/**
	 * Deletes one stored image by two-digit key code, e.g. index 5 sends '0','5'. Only model id
	 * 3000 is accepted, anything else returns 103, and any nonzero write result drops the link.
	 */
	public int RemoveNVImage(int index){
		int ret = 0;

		Log.i("BXLSERVICE","RemoveNVImage");

		if(StatusCheck != 0 ){
			Log.e("BXLSERVICE","RemoveNVImage fail : ");
			return StatusCheck;
		}
		byte[] OutputData;

		if( m_lState == BXL_STS_MSRMODE ){
			recievedState = false;
			MsgType = 2;
		}
		if(GetPrinterModel() != SPP_R300){
			return 103;
		}

		OutputData = new byte[]{0x1D, '(', 'L', 0x04, 0x00, 0x30, 'B',(byte)(index / 10 + '0'),(byte)(index % 10 + '0')};
		MsgType = 1;
		recvBytes = 0;
		recievedState = false;

		ret = write(OutputData);

		if(ret != 0){
			connectState = false;
			Log.e("BXLSERVICE","RemoveNVImage_write_ERROR");
			if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);

				mConnectedThread.cancel();
				mConnectedThread = null;
			}
			Log.e("BXLSERVICE","RemoveNVImage_Unable to write; closed the socket and get out");
			return ret;
		}

		return 0;
	}

	public int RemoveAllNVImage(){
		int ret = 0;
		byte[] OutputData;

		Log.i("BXLSERVICE","RemoveAllNVImage");

		if(StatusCheck != 0 ){
			Log.e("BXLSERVICE","RemoveAllNVImage fail : ");
			return StatusCheck;
		}
		if( m_lState == BXL_STS_MSRMODE ){
			recievedState = false;
			MsgType = 2;
		}
		// Any other result of GetPrinterModel, including an error code, returns 103.
		int model = GetPrinterModel();
		if(model == SPP_R200) {
			OutputData = new byte[]{};
		}else if(model == SPP_R300){
			OutputData = new byte[]{};
		}else{
			return 103;
		}

		MsgType = 1;
		recvBytes = 0;
		recievedState = false;

		ret = write(OutputData);

		if(ret == 402){
			connectState = false;
			Log.e("BXLSERVICE","RemoveAllNVImage_write_ERROR");
			if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);

				mConnectedThread.cancel();
				mConnectedThread = null;
			}
			Log.e("BXLSERVICE","RemoveAllNVImage_Unable to write; closed the socket and get out");
			return ret;
		}
		return 0;
	}

	/**
	 * Asks for the free NV image space of model id 3000 and returns it as a digit string; null for
	 * other models, a nonzero StatusCheck or a failed write. After a timeout it drops the link and
	 * returns a string with no digits.
	 */
	private String GetUnusedNVImageCapacity(){
		int ret = 0;
		byte[] OutputData = new byte[]{};
		StringBuffer capacity = new StringBuffer();

		Log.i("BXLSERVICE","GetUnusedNVImageCapacity");

		if(GetPrinterModel() != SPP_R300) {
			return null;
		}

		if(StatusCheck != 0 ){
			Log.e("BXLSERVICE","GetUnusedNVImageCapacity fail : ");
			return null;
		}
		if( m_lState == BXL_STS_MSRMODE){
			recievedState = false;
			MsgType = 2;
		}
		MsgType = 1;
		recvBytes = 0;
		recievedState = false;

		ret = write(OutputData);

		if(ret != 0){
			connectState = false;
			Log.e("BXLSERVICE","GetUnusedNVImageCapacity_write_ERROR");
			if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);
				mConnectedThread.cancel();
				mConnectedThread = null;
			}
			Log.e("BXLSERVICE","GetUnusedNVImageCapacity_Unable to write; closed the socket and get out");
			return null;
		}

		ret = 403;
		for (int i = 0; i < 100; i++) {
			if (recievedState && recvBytes != 0
					&& recvBuffer2[0] == 0x37 && recvBuffer2[1] == 0x31
					&& recvBuffer2[recvBytes-1] == 0x00) {
				// reply digits are ASCII, appended as numbers
				for (int j = 0; j < recvBytes-3; j++) {
					// Each byte between the 2-byte header and the final 0 becomes its digit value:
					// the reply 0x37, 0x31, '5', '1', '2', 0 gives "512". DownloadNVImage passes
					// the result to Integer.parseInt, so a result without digits ends there in its
					// catch-all handler with 501.
					capacity.append(recvBuffer2[j+2]-'0');
				}
				ret = 0;
				break;
			}
			Log.e("BXLSERVICE","GetUnusedNVImageCapacity_readBuffer check repeat :"+i);
			SystemClock.sleep(100);
		}
		if(ret != 0){
			Log.e("BXLSERVICE","GetUnusedNVImageCapacity_Unable to read; close the socket and get out");
			connectState = false;
			recievedState = true;
			recvBytes = 0;
			if( m_lState == BXL_STS_MSRMODE){
				recievedState = false;
				MsgType = 2;
			}
			if (mConnectThread != null) { mConnectThread.cancel(); mConnectThread = null; }
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);
				mConnectedThread.cancel();
				mConnectedThread = null;
			}
		}
		return capacity.toString();
	}


    /**
     * Asks the printer for the numbers of its stored NV images and fills NVImageAddressList with
     * 2-byte entries. Returns 0, StatusCheck, a write error, or 403 on an exception or no reply.
     */
    private int GetNVImageAddressList() {
        Log.i("BXLSERVICE", "GetNVImageAddressList");
        if (StatusCheck != 0) {
            Log.e("BXLSERVICE", "GetNVImageAddressList fail : " + "");
            return StatusCheck;
        }
        if (m_lState == BXL_STS_MSRMODE)                    {MsgType = 2; recievedState = false;}
        MsgType = 1; recvBytes = 0;
        recievedState = false;
        int result;
        result = write(new byte[] {0x1D, 0x28, 0x4C, 0x04, (byte)0x00, (byte)0x30, (byte)0x40, (byte)0x4B, (byte)0x43});
        if (result != 0) {
            connectState = false;
            Log.e("BXLSERVICE", "GetNVImageAddressList_write_ERROR");
            if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
            if (mConnectedThread != null) {mConnectedThread.interrupt(); bTerminate = true; SystemClock.sleep(100); mConnectedThread.cancel(); mConnectedThread = null;}
            Log.e("BXLSERVICE", "GetNVImageAddressList_Unable to write; closed the socket and get out");
            return result;
        }
        try {
            if (NVImageAddressList == null) NVImageAddressList = new ArrayList<>();
            result = 403;
            for (int i = 0; i < 100; i++) {
                // A reply matches by its three header bytes; pairs of bytes follow until a 0 byte.
                // For example the header, then '0','3','1','2', 0 gives the entries "03" and "12",
                // the same ASCII digit pairs that DownloadNVImage compares with.
                if(recievedState == true && recvBytes != 0 && recvBuffer2[0]==0x37 && recvBuffer2[1]==0x72 && recvBuffer2[2]==0x40 && recvBuffer2[recvBuffer2.length-1]==0x00) {
                    NVImageAddressList.clear();
                    int count = 3;
                    while(recvBuffer2[count] != 0) {
                        byte[] array = new byte[2];
                        array[0] = recvBuffer2[count++];
                        array[1] = recvBuffer2[count++];
                        NVImageAddressList.add(ByteBuffer.wrap(array));
                    }
                    // The single byte 0x06 is sent back after the list has been read.
                    result = write(new byte[] {0x06});
                    if (result != 0) {
                        connectState = false;
                        Log.e("BXLSERVICE", "GetNVImageAddressList_write_ERROR");
                        if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
                        if (mConnectedThread != null) {mConnectedThread.interrupt(); bTerminate = true; SystemClock.sleep(100); mConnectedThread.cancel(); mConnectedThread = null;}
                        Log.e("BXLSERVICE", "GetNVImageAddressList_Unable to write; closed the socket and get out");
                    }
                    result = 0;
                    break;
                }
                Log.e("BXLSERVICE", "GetPrinterName_readBuffer check repeat :" + i);
                SystemClock.sleep(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("BXLSERVICE", e.toString());
            result = 403;
        }
        // If all 100 polls pass without a matching reply, result is still 403 and the link is
        // dropped as after a failed read.
        if (result != 0) {
            Log.e("BXLSERVICE", "GetPrinterName_Unable to read; close the socket and get out");
            connectState = false;
            recievedState = true; recvBytes = 0;
            if (m_lState == BXL_STS_MSRMODE)                    {MsgType = 2; recievedState = false;}
            if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
            if (mConnectedThread != null) {mConnectedThread.interrupt(); bTerminate = true; SystemClock.sleep(100); mConnectedThread.cancel(); mConnectedThread = null;}
        }
        return result;
    }

    /**
     * Converts image files to 1-bit rasters and stores them in the printer's NV memory. Returns 0
     * on success, a status or write code, 201 for an image number already stored, an unreadable
     * file or an illegal argument, 107 when space runs out, 102 when memory runs out and 501 for
     * other exceptions.
     */
    public int DownloadNVImage(String[] imagePath, byte[] imageNumber) {
        for (int i = 0; i < imagePath.length; i++) Log.i("BXLSERVICE", "DownloadNVImage " + imagePath[i]);
        Log.i("BXLSERVICE", "DownloadNVImage_ExternalStorageDirectory " + Environment.getExternalStorageDirectory().getAbsolutePath());
        Log.i("BXLSERVICE", "DownloadNVImage_ExternalStorageState " + Environment.getExternalStorageState());

        int result = GetStatus();
        // The live status must be 0 or one of the tolerated mode and power states.
        if (result != 0 && result != BXL_STS_MSRMODE &&
                result != BXL_STS_ICMODE && result != BXL_STS_POWEROVER) {
            Log.e("BXLSERVICE", "DownloadNVImage_Printer status fail : " + result);
            if (m_lState == BXL_STS_MSRMODE) {
                MsgType = 2; recievedState = false;
            }
            return result;
        }
        if (StatusCheck != 0) {
            Log.e("BXLSERVICE", "Printer status fail : " + "");
            return StatusCheck;
        }
        if (m_lState == BXL_STS_MSRMODE) {
            MsgType = 2; recievedState = false;
        }
        try {
            int count = 0;
            int printerModel = GetPrinterModel();
            // For model id 2000 every path is converted; for 3000 one image per entry of
            // imageNumber, taking paths in the same order. imagePath must then be at least as
            // long: a shorter one throws inside the loop and the IndexOutOfBoundsException handler
            // returns 402.
            if (printerModel == SPP_R200) count = imagePath.length;
            else if (printerModel == SPP_R300) {
                count = imageNumber.length;
                result = GetNVImageAddressList();
                if (result != 0) return result;
                // Each requested number becomes the same two ASCII digits the printer lists, e.g.
                // 7 becomes '0','7'. If any is already stored the whole download is refused with
                // 201 before any image data is sent.
                if (NVImageAddressList.size() > 0) {
                    for (int i = 0; i < imageNumber.length; i++) {
                        byte num1 = (byte)(48 + imageNumber[i] / 10);
                        byte num2 = (byte)(48 + imageNumber[i] % 10);
                        for (ByteBuffer robj : NVImageAddressList)
                            if (robj.get(0) == num1 && robj.get(1) == num2) return 201;
                    }
                }
            } else {
                return 103;
            }
            ByteBuffer[] bytebuffer = new ByteBuffer[count];
            int totalDataLength = 0;
            for (int i = 0; i < bytebuffer.length; i++) {
                BitmapFactory.Options additionalOpt = new BitmapFactory.Options();
                String filePath = imagePath[i];
                Bitmap bmp;
                additionalOpt.inJustDecodeBounds = false;
                additionalOpt.inSampleSize = 1;
                additionalOpt.inPreferredConfig = Bitmap.Config.RGB_565;
                bmp = BitmapFactory.decodeFile(filePath, additionalOpt);
                if (bmp == null) {
                    Log.e("BXLSERVICE", filePath + " does not exist" + "_DownloadNVImage");
                    return 201;
                }
                int nWidth = bmp.getWidth();
                int nHeight = bmp.getHeight();
                // Images wider than the model's limit (384 dots, 576 for model id 3000) are scaled
                // down in proportion: 800x600 on the latter becomes 576x432.
                int maxWidth = 384;
                if (printerModel == SPP_R300) maxWidth = 576;
                if (nWidth > maxWidth) { // 최대 가로 픽셀을 초과하는 경우
                    nHeight = nHeight * maxWidth / nWidth;
                    nWidth = maxWidth;
                }
                Bitmap image = toRgb565(Bitmap.createScaledBitmap(bmp, nWidth, nHeight, true));
                if (bmp != image) bmp.recycle();

                byte[] byteArray = new byte[nWidth*nHeight*2]; // color
                ByteBuffer buf = ByteBuffer.wrap(byteArray); // color
                image.copyPixelsToBuffer(buf); // color
                // offset is the header length in front of the bits, 6 bytes for model id 2000 and
                // 16 for 3000; while packing it then serves as the write position.
                int offset = 6;
                if (printerModel == SPP_R300) offset = 16;
                int dataLength;

                int rasterImageSize = nWidth / 8;
                if ((nWidth % 8) != 0) rasterImageSize = rasterImageSize + 1;
                rasterImageSize = rasterImageSize * nHeight;
                dataLength = rasterImageSize + offset;
                // Model id 3000 checks the running total against the free space the printer
                // reports, and both models stop at 262144 bytes. Either limit returns 107 before
                // any image data is sent.
                if (printerModel == SPP_R300 && (totalDataLength + dataLength > Integer.parseInt(GetUnusedNVImageCapacity())))
                    return 107;
                totalDataLength = totalDataLength + dataLength;
                if (totalDataLength > 262144) return 107;

                image.recycle();

                bytebuffer[i] = ByteBuffer.allocate(dataLength);
                byte[] byteData = bytebuffer[i].array();
                byte bytePixel = 0;

                byte[] cPixel = new byte[3];
                byte[] dmatrix = new byte[9];
                dmatrix[0] = 1; dmatrix[1] = 5; dmatrix[2] = 8; dmatrix[3] = 7; dmatrix[4] = 9;
                dmatrix[5] = 3; dmatrix[6] = 4; dmatrix[7] = 2; dmatrix[8] = 6;
                boolean blackPixel;
                // Pixels are packed 8 to a byte, leftmost in the high bit, and a partly filled
                // byte is flushed at the end of each row, so rows are ceil(width / 8) bytes long,
                // matching rasterImageSize. Only 4 of the 9 matrix cells (values 6 to 9) can
                // print, so any non-white area prints as a 4-in-9 dot pattern and pure white never
                // prints.
                for (int j = 0; j < nHeight; j++) {
                    byte count2 = 0;
                    for (int k = 0; k < nWidth; k++) {
                        GetPixel(byteArray, nWidth, nHeight, cPixel, k, j);
                        // ordered dither: only cells above 5 in the 3x3 matrix may print a non-white pixel
                        blackPixel = (dmatrix[k % 3 + (j % 3)* 3] > 5) ? !((cPixel[0] == 31) && (cPixel[1] == 63) && (cPixel[2] == 31)) : false;

                        bytePixel += (byte) ((blackPixel ? 1 : 0) << (7 - (k % 8)));
                        if (count2 == 7) {
                            byteData[offset] = bytePixel;
                            offset = offset + 1; count2 = 0;
                            bytePixel = 0;
                        } else count2 = (byte) (count2 + 1);
                    }
                    if (count2 != 0) {
                        byteData[offset] = bytePixel; bytePixel = 0;
                        offset++;
                    }
                }

                // Width and height are stored low byte first, e.g. 576 as 64, 2. For model id 3000
                // the length field counts everything after its own two bytes, i.e. dataLength
                // minus 5, and the image number goes in as two ASCII digits.
                if (printerModel == SPP_R200) {
                    byteData[0] = 1; byteData[1] = (byte)(nWidth % 256); byteData[2] = (byte)(nWidth / 256);
                    byteData[3] = (byte)(nHeight % 256); byteData[4] = (byte)(nHeight / 256);
                    byteData[5] = 49;
                } else if (printerModel == SPP_R300) {
                    byteData[0] = 29; byteData[1] = 40; byteData[2] = 76;
                    dataLength = dataLength - 5; // 28 76의 데이터 길이 다음에 이어지는 데이터 바이트수

                    byteData[3] = (byte) (dataLength % 256); byteData[4] = (byte) (dataLength / 256);
                    byteData[5] = 48; byteData[6] = 67; // 48 67 m
                    byteData[7] = 48; // 48 c
                    byteData[8] = (byte)(48 + imageNumber[i] / 10); byteData[9] = (byte)(48 + imageNumber[i] % 10); // imageNumber
                    byteData[10] = 1; byteData[11] = (byte)(nWidth % 256); byteData[12] = (byte)(nWidth / 256);
                    byteData[13] = (byte)(nHeight % 256); byteData[14] = (byte)(nHeight / 256);
                    byteData[15] = 49;
                }

                // One-second pause after each image is converted, before the next file is read.
                SystemClock.sleep(1000);
            }
            if (printerModel == SPP_R200) {
                // download header: total size (images + 2) and image count
                byte[] header = new byte[9];
                // The 4-byte total in header bytes 3 to 6 is little-endian: for a total of 70000,
                // bytes 3 to 6 are 112, 17, 1, 0 (4464 in the low 16 bits plus 65536). Byte 8 is
                // the image count.
                header[0] = 8; header[1] = 94; header[2] = 55;
                header[7] = 67;
                header[8] = (byte) bytebuffer.length;
                int totalSize = totalDataLength + 2;
                int lowSize = totalSize % 16777216;
                header[5] = (byte) (lowSize / 65536);
                header[6] = (byte) (totalSize / 16777216);
                lowSize = lowSize % 65536;
                header[3] = (byte) (lowSize % 256);
                header[4] = (byte) (lowSize / 256);
                result = write(header);
                if (result != 0) {
                    recievedState = true;
                    if (m_lState == BXL_STS_MSRMODE) {MsgType = 2; recievedState = false;}
                    connectState = false;
                    if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
                    if (mConnectedThread != null) {mConnectedThread.interrupt(); bTerminate = true; SystemClock.sleep(100); mConnectedThread.cancel(); mConnectedThread = null;}
                    Log.e("BXLSERVICE", "DownloadNVImage_Unable to write; closed the socket and get out");
                    return result;
                }
                for (int i = 0; i < bytebuffer.length; i++) {
                    int totalImageDataSize = bytebuffer[i].capacity();
                    int nBytesImageDataDownloadSize = 0;
                    // Each image goes out in pieces of at most 4096 bytes read from the buffer's
                    // position. The loops stop once a write fails, and the last write result is
                    // returned.
                    while((result == 0) && (nBytesImageDataDownloadSize < totalImageDataSize)) {
                        byte[] tempData;
                        if (totalImageDataSize - nBytesImageDataDownloadSize > 4096) tempData = new byte[4096];
                        else tempData = new byte[totalImageDataSize - nBytesImageDataDownloadSize];
                        bytebuffer[i].get(tempData, 0, tempData.length);
                        nBytesImageDataDownloadSize = nBytesImageDataDownloadSize + tempData.length;
                        result = write(tempData);
                        if (result == 402) {
                            connectState = false;
                            Log.e("BXLSERVICE", "DownloadNVImage_write_ERROR");
                            if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
                            if (mConnectedThread != null) {mConnectedThread.interrupt(); bTerminate = true; SystemClock.sleep(100); mConnectedThread.cancel(); mConnectedThread = null;}
                            Log.e("BXLSERVICE", "DownloadNVImage_Unable to write; closed the socket and get out");
                        }
                    }
                }
            } else if (printerModel == SPP_R300) {
                for (int i = 0; i < bytebuffer.length; i++) {
                    int totalImageDataSize = bytebuffer[i].capacity();
                    int nBytesImageDataDownloadSize = 0;
                    while((result == 0) && (nBytesImageDataDownloadSize < totalImageDataSize)) {
                        byte[] tempData;
                        if (totalImageDataSize - nBytesImageDataDownloadSize > 4096) tempData = new byte[4096];
                        else tempData = new byte[totalImageDataSize - nBytesImageDataDownloadSize];
                        bytebuffer[i].get(tempData, 0, tempData.length);
                        nBytesImageDataDownloadSize = nBytesImageDataDownloadSize + tempData.length;
                        result = write(tempData);
                        if (result == 402) {
                            connectState = false;
                            Log.e("BXLSERVICE", "DownloadNVImage_write_ERROR");
                            if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
                            if (mConnectedThread != null) {mConnectedThread.interrupt(); bTerminate = true; SystemClock.sleep(100); mConnectedThread.cancel(); mConnectedThread = null;}
                            Log.e("BXLSERVICE", "DownloadNVImage_Unable to write; closed the socket and get out");
                        }
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            // IllegalArgumentException, for example from bitmap scaling, becomes 201; index and
            // underflow errors become 402; running out of memory becomes 102; anything else, such
            // as a failed number parse, becomes 501.
            e.printStackTrace();
            Log.e("BXLSERVICE", e.toString());
            return 201;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Log.e("BXLSERVICE", e.toString());
            return 402;
        } catch (BufferUnderflowException e) {
            e.printStackTrace();
            Log.e("BXLSERVICE", e.toString());
            return 402;
        } catch (OutOfMemoryError e) {   // OOM err
            e.printStackTrace();
            Log.e("BXLSERVICE", e.toString());
            return 102;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("BXLSERVICE", e.toString());
            return 501;
        }
        return result;
    }

    /**
     * Parses one card-reader frame into the track buffers; it runs on the reader thread. All three
     * tracks are cleared first, so a frame that fails the checks leaves no track marked fresh.
     */
    private void ptrmsrGetDataReceiveData(byte[] szData, int cSize) {
        int   i, j;
        for (i=0; i < MsrTrack1.length; i++) MsrTrack1[i] = 0;
        MsrTrack1_Status=0;
        for (i=0; i < MsrTrack2.length; i++) MsrTrack2[i] = 0;
        MsrTrack2_Status=0;
        for (i=0; i < MsrTrack3.length; i++) MsrTrack3[i] = 0;
        MsrTrack3_Status=0;
        if (cSize < 3) return ;
        // Frame checks: STX 0x02, a type byte 'A' to 'F', then '1', and the fixed 3-byte tail.
        // Type 'G' passes the reader's check but not this one, so such a frame only clears the
        // tracks.
        if(       szData[0]!=0x02
                || szData[1] < 0x41 || szData[1] > 0x46  // 'A'~'F' : track selection
                || szData[2]!=0x31
                || szData[cSize - 3] != msr_track_tail[0]
                ||szData[cSize - 2] != msr_track_tail[1]
                || szData[cSize - 1] != msr_track_tail[2] ) return;

        // Single-track types A, B and D copy from index 5 up to the tail: a 20-byte frame yields
        // 20 - 3 - 5 = 12 bytes.
        if( szData[1] <= 0x41 ) {  //A: track 1
            for (j = 0; j < ( cSize - 3 - 5); j++) MsrTrack1[j] = szData[j + 5];
            MsrTrack1_Status = 1;
        } else if( szData[1] <= 0x42 ) { //B: track 2
            for (j = 0; j < ( cSize - 3 - 5); j++) MsrTrack2[j] = szData[j + 5];
            MsrTrack2_Status = 1;
        } else if( szData[1] <= 0x43 ) { //C: tracks 1 and 2
            // Two-track types C and E start the first track at index 6 and split at the 0x1C
            // separator; the second track runs to the tail. With 30 bytes and the separator at 15,
            // the first track is bytes 6 to 14 (9 bytes) and the second 16 to 26 (11 bytes).
            // Without a separator both lengths stay 0 and the tracks are still marked fresh.
            int     sTrack1Pos,sTrack1Len,  sTrack2Pos,sTrack2Len;
            i=6;
            sTrack1Pos=0;  sTrack2Pos=0;
            sTrack1Len=0;  sTrack2Len=0;
            while ( i < cSize)
            {
                if ( szData[i] == 0x1c ) {
                    sTrack1Len=i- sTrack1Pos- 6;
                    sTrack2Pos=i+1;
                    sTrack2Len=(cSize - 3) -( sTrack2Pos);
                    break;
                }
                i++;
            }
            for(j=0;j< sTrack1Len;j++) MsrTrack1[j] = szData[6+j];
            MsrTrack1_Status=1;
            for(j=0;j< sTrack2Len;j++) MsrTrack2[j] = szData[ sTrack2Pos+j];
            MsrTrack2_Status=1;
        } else if( szData[1] <=   0x44 ) { //D: track 3
            for (j = 0; j < ( cSize - 3 - 5); j++) MsrTrack3[j] = szData[j + 5];
            MsrTrack3_Status=1;
        } else if( szData[1] <=   0x45 ) { //E: tracks 2 and 3
            int     sTrack1Pos,sTrack1Len,  sTrack2Pos,sTrack2Len;
            i=6;
            sTrack1Pos=0;  sTrack2Pos=0;
            sTrack1Len=0;  sTrack2Len=0;
            while ( i < cSize)
            {
                if ( szData[i] == 0x1c ) {
                    sTrack1Len=i- sTrack1Pos- 6;
                    sTrack2Pos=i+1;
                    sTrack2Len=(cSize - 3) -( sTrack2Pos);
                    break;
                }
                i++;
            }
            for ( j = 0; j <  sTrack1Len; j++) MsrTrack2[j] = szData[6 + j];
            MsrTrack2_Status=1;
            for (i = 0,j = sTrack2Pos;  i < sTrack2Len;  i++,j++) {
                MsrTrack3[i] = szData[j];
            }
            MsrTrack3_Status=1;
        } else if( szData[1] <= 0x46 ) {    //F: tracks 1, 2 and 3
            // Type F splits at two separators: track 1 before the first, track 2 between them and
            // track 3 from after the second up to the tail.
            int     sTrack1Len,  sTrack2Pos,sTrack2Len,  sTrack3Pos,sTrack3Len;
            sTrack1Len=0;  sTrack2Pos=0;
            for (i = 6; i < cSize; i++) {
                if (szData[i] == 0x1c) {
                    sTrack1Len= i - 6;
                    sTrack2Pos=i+1;
                    break;
                }
            }
            sTrack2Len=0;  sTrack3Pos=0;  sTrack3Len=0;
            for (i = sTrack2Pos; i < cSize; i++) {
                if (szData[i] == 0x1c) {
                    sTrack2Len=i-(sTrack2Pos);
                    sTrack3Pos=i+1;
                    sTrack3Len=(cSize - 3) -(sTrack3Pos);
                    break;
                }
            }
            for(j=0;j< sTrack1Len;j++) MsrTrack1[j] = szData[6+j];
            MsrTrack1_Status=1;
            for(j=0;j< sTrack2Len;j++) MsrTrack2[j] = szData[ sTrack2Pos+j];
            MsrTrack2_Status=1;
            for(j=0;j< sTrack3Len;j++) MsrTrack3[j] = szData[ sTrack3Pos+j];
            MsrTrack3_Status=1;
        }
    }

    /**
     * Turns text with ESC | sequences into printer commands in globaliOutBuffer. A sequence is
     * ESC, '|', an optional decimal number, then either a lowercase letter followed by a letter,
     * or a single uppercase letter; the last letter picks the command and the lowercase letter its
     * variant. Font changes are held back until the next printable byte or line end. Returns 0.
     */
    private int ptrPrintEscText( byte[] pData, int iDataLen ) {
        int i, j;
        byte cNewFont, cLastFont;
        boolean cChgFont = false;
        boolean bOK   = true;
        int cmdCurClr, cmdArg1 = 0;
        byte cmdCmd1 = 0, cmdCmd2 = 0;
        byte[] sCode =new byte[128];
        byte[] pCmd     = { 0x1B, 0x2D, 0x0 };
        byte[] pCmd2    = new byte[3];
        byte[] pCmd3 = new byte[12];
        byte[] pData2;
        byte[] b1=new byte[1];
        byte[] init0  = { 0x1b, 0x3d, 0x1, 0x1b, 0x61, 0x00};
        int     iInitCmdSize;
        byte[] lf_cr  = { 0x1B, 0x21, 0x00};
        for (i = 0; i < sCode.length; i++) sCode[i] = 0x0 ;
        // Each run starts with the random prefix, then a 12-byte init block: init0, the code-page
        // command and a font reset.
        int    iCodeSize = MakeSecurityCode(sCode);
        inputOutBuffer(sCode, iCodeSize);
        // The copy ends with an added 0, and the loop stops at the first 0 byte, so anything after
        // a 0 inside pData is never processed; the look-ahead reads also stop at that 0.
        pData2 = ByteBuffer.allocate(pData.length + 1).array();
        for (i = 0; i < pData.length; i++) pData2[i] = pData[i];
        pData2[pData.length] = 0x0;
        // init command
        for (i = 0; i < init0.length; i++) pCmd3[i] = init0[i];
        cmdCurClr = init0.length;
        // m_cCodePage stays within 0 to 255 through SetCharacterSet, so the code-page command is
        // always included and iInitCmdSize is 12, filling pCmd3 exactly.
        if (0 <= m_cCodePage) {
            pCmd3[cmdCurClr] = 0x1B;
            cmdCurClr++;
            pCmd3[cmdCurClr] = 0x74;
            cmdCurClr++;
            pCmd3[cmdCurClr] = (byte)(m_cCodePage & 0xff);
            cmdCurClr++;
        }
        for (i = 0; i < lf_cr.length; i++) pCmd3[i + cmdCurClr] = lf_cr[i];
        iInitCmdSize = cmdCurClr + lf_cr.length;
        inputOutBuffer(pCmd3, iInitCmdSize);
        j=0;     cLastFont=0;      cNewFont=0;
        while (pData2[j] != 0) {
            bOK = true;
            switch (pData2[j]) {
                case  0x0A:
                    // At LF and CR, pending font flags and size are flushed before the control
                    // byte itself.
                    if (cLastFont != cNewFont) {
                        ESC_FontChar[2] = (cLastFont = cNewFont);
                        inputOutBuffer(ESC_FontChar, ESC_FontChar.length);
                    }
                    if ((cChgFont)) {
                        cChgFont=false; inputOutBuffer(pCmd2, pCmd2.length);
                    }
                    inputOutBuffer(ESC_LF, ESC_LF.length);
                    j++;
                    continue;
                case 0x0D:
                    if (cLastFont != cNewFont) {
                        ESC_FontChar[2] = (cLastFont = cNewFont);
                        inputOutBuffer(ESC_FontChar, ESC_FontChar.length);
                    }
                    if ((cChgFont)) { cChgFont=false; inputOutBuffer(pCmd2, pCmd2.length);}
                    inputOutBuffer(ESC_CR, ESC_CR.length);
                    j++;
                    continue;
                case  0x1B:
                    break;
                default:
                    bOK=false;
                    break;
            }
            // An ESC not followed by '|' is not a sequence; it falls through and is printed as a
            // plain byte, as is an ESC whose sequence fails any later check.
            if (bOK) { if( pData2[j+1]==0x7c) bOK=true;   else bOK=false;}    // | Mark
            if (bOK) {
                // optional decimal number, then the command code
                if ( pData2[j+2+0]>=0x30 && pData2[j+2+0]<=0x39 ) {
                    // Reads the decimal argument: for ESC | 12 l F the digits give cmdArg1 12 and
                    // cmdCurClr 2, the count of digits consumed.
                    cmdCurClr = 0; cmdArg1=0;
                    while (true) {
                        cmdArg1 = cmdArg1 * 10 + ( pData2[j+2+cmdCurClr] - 0x30);
                        if( !(pData2[j+2+ (++cmdCurClr)] >= 0x30 && pData2[j+2+ (cmdCurClr)] <= 0x39) )
                            break;
                    }
                } else {   cmdCurClr = 0;  cmdArg1 = 0; }
                // '-' in either slot means no letter was given; for example ESC | 2 C leaves
                // cmdCmd1 at '-' and selects the font-size case below.
                cmdCmd1  = 0x2D;  cmdCmd2=0x2D;
            }

            if (bOK) {
                if( pData2[j+2 + cmdCurClr]>=0x61 && pData2[j+2 + cmdCurClr]<=0x7a ) {
                    cmdCmd1=pData2[j+2 + cmdCurClr];
                    cmdCurClr++;
                    if (pData2[j+2 + cmdCurClr]>=0x41 && pData2[j+2 + cmdCurClr]<=0x5a
                            || pData2[j+2 + cmdCurClr]>=0x61 && pData2[j+2 + cmdCurClr]<=0x7a) {
                        cmdCmd2=pData2[j+2 + cmdCurClr];
                        cmdCurClr++;
                    } else bOK=false;
                } else if( pData2[j+2 + cmdCurClr]>=0x41 && pData2[j+2 + cmdCurClr]<=0x5a ) {
                    cmdCmd2=pData2[j+2 + cmdCurClr];
                    cmdCurClr++;
                } else if( pData2[j+2 + cmdCurClr]==0x76 ) { // for vertical Expansion
                } else bOK=false;
            }

            if(bOK) {
                // Skips '|', the digits and the letters, so j points just after the sequence.
                j += (2 + cmdCurClr);
                switch( cmdCmd2 ) {
                    case 0x41:   // alignment
                        switch(cmdCmd1) {
                            case 0x63: inputOutBuffer(ESC_AlignCenter, ESC_AlignCenter.length); break;
                            case 0x6c: inputOutBuffer(ESC_AlignNormal, ESC_AlignNormal.length); break;
                            case 0x72: inputOutBuffer(ESC_AlignRight, ESC_AlignRight.length); break;
                        }
                        break;
                    // ESC | 1 B and ESC | 2 B insert the image stored by SetImage in that slot; an
                    // empty slot or another number inserts nothing.
                    case 0x42:
                        switch(cmdArg1) {
                            case 1: if (iImage1 != null) inputOutBuffer(iImage1, iImage1Size); break;
                            case 2: if (iImage2 != null) inputOutBuffer(iImage2, iImage2Size); break;
                        }
                        break;
                    case 0x43:
                        switch(cmdCmd1) {
                            case 0x75:
                                // ESC | u C sets the underline bit of the font byte; ESC | 1 u C
                                // and ESC | 2 u C instead send pCmd at once with 1 or 2.
                                if( cmdArg1==0 ) cNewFont |=   0x80; // underline char.
                                else if( cmdArg1==1 ) {  pCmd[2]=0x01;  inputOutBuffer(pCmd, pCmd.length); }
                                else if( cmdArg1==2 ) {  pCmd[2]=0x02;  inputOutBuffer(pCmd, pCmd.length); }
                                break;
                            case 0x62:
                                if(cmdArg1==0) { cNewFont |=    0x08;   break; } // Bold
                                break;
                            case 0x72:
                                // ESC | r C sends GS_B_Enabled immediately; it stays on until ESC
                                // | N or the end of the text.
                                if(cmdArg1==0) inputOutBuffer(GS_B_Enabled, GS_B_Enabled.length);
                                break;
                            // ESC | n v C sets height step n - 1 in the low nibble (ESC | 2 v C
                            // gives 1) and ESC | n h C sets width step n - 1 in the high nibble
                            // (ESC | 3 h C gives 0x20); n must be 1 to 8. The new size is sent
                            // before the next printable byte or line end.
                            case 0x76:   //vertical size
                                if (1 <= cmdArg1 &&  cmdArg1 <= 8) {
                                    GS_FontSize[2] = (byte)(GS_FontSize[2] & 0xF0);
                                    GS_FontSize[2] += (byte)((cmdArg1 - 1)&0xff);
                                    for (i = 0; i < GS_FontSize.length; i++) pCmd2[i] = GS_FontSize[i];
                                } else { break;   }
                                cChgFont=true;
                                break;
                            case 0x68:   //Horizontal size
                                if (1 <= cmdArg1 &&  cmdArg1 <= 8) {
                                    GS_FontSize[2] = (byte)(GS_FontSize[2] & 0xF);
                                    GS_FontSize[2] += (byte)(((cmdArg1 - 1) * 16)&0xff);
                                    for (i = 0; i < GS_FontSize.length; i++) pCmd2[i] = GS_FontSize[i];
                                } else { break; }
                                cChgFont=true;
                                break;
                            // ESC | n C with no lowercase letter sets the two size bits of the
                            // font byte: 2 sets 0x20, 3 sets 0x10, 4 sets both and 1 neither;
                            // other n change nothing.
                            case 0x2D:
                                if  ((cmdArg1> 0) && (cmdArg1 < 5)) {
                                    cNewFont &= 0xCF;
                                    if( cmdArg1==2 || cmdArg1==4 ) cNewFont |=0x20;
                                    if( cmdArg1>=3 ) cNewFont |=0x10;
                                }
                                break;
                            default: break;
                        }
                        break;
                    case 0x46:
                        // ESC | n l F sends n line feeds, at least one. Any other variant of F is
                        // undone and its ESC printed as text.
                        if (cmdArg1 < 1) cmdArg1 = 1;
                        if(cmdArg1!=0) {
                            switch(cmdCmd1) {
                                case 0x6c:
                                    inputOutBuffer_uiCount(ESC_LF, ESC_LF.length, cmdArg1);
                                    break;
                                // not a feed: step back so the ESC prints as an ordinary byte
                                default: bOK=false; j -= (2 + cmdCurClr); break;
                            }
                        }
                        break;
                    // ESC | N restores the init block, zero text size, the toggle off and no font
                    // flags.
                    case 0x4E:
                        inputOutBuffer(pCmd3, iInitCmdSize);
                        /*** Horizontal   Vertical  size ***/
                        GS_FontSize[2] = 0;
                        inputOutBuffer(GS_FontSize, GS_FontSize.length);
                        inputOutBuffer(GS_B_Disabled,GS_B_Disabled.length);
                        cNewFont=0;
                        break;
                    // Unknown command letters are consumed and produce nothing.
                    default:    break;
                }
                if( bOK )  continue;
            }
            if (bOK == false) bOK = true;
            // Before each printable byte, pending font flags and size changes are flushed so they
            // apply from this byte on.
            if (cLastFont != cNewFont) {
                ESC_FontChar[2] = (cLastFont = cNewFont);
                inputOutBuffer(ESC_FontChar, ESC_FontChar.length);
            }
            if (cChgFont ) { cChgFont=false;  inputOutBuffer(pCmd2, pCmd2.length); }
            b1[0] = pData2[j]; j++;
            inputOutBuffer(b1, 1);
        }
        // The output ends with the init block and the toggle off again, so later output starts
        // from defaults.
        inputOutBuffer(pCmd3, iInitCmdSize );
        inputOutBuffer(GS_B_Disabled,GS_B_Disabled.length);
        return 0;
    }


    /**
     * Returns a value from a to b inclusive: k is drawn from 0 to 32766 and reduced modulo b - a +
     * 1, so RandomFun(0, 300) gives 0 to 300.
     */
    private int RandomFun(int a, int b) {
        int k=0;
        int ibase=b-a+1;
        Random rand = new Random();
        k=rand.nextInt(0x7FFF);  if(k<0) k=k*(-1);
        k=k%ibase+a;
        return k;
    }

    /**
     * Writes a prefix of random length into pBlk1 and returns its length, which is always 6 + k3
     * and so between 18 and 25 bytes; callers size their packets from that return and pass buffers
     * of 128 bytes.
     */
    private int MakeSecurityCode(byte[] pBlk1) {
        int iBlkSize=0;
        byte b[] = { 0x1b, 0x1d, 0, 0x1c, 0x7a, 0 },
                b5[] = { 0x1b, 0x21, 0x10 },    // font
                b6[] = { 0x1b, 0x61, 2 }, // align right
                b7[] = { 0x1d, 0x21, 0x10 },    // GS_FontSize
                b8[] = { 0x1d, 0x56, 66 },    // cut paper
                b9[] = { 0x1c, 0x71, 1 },
                b0[] = { 'S','E','C','U','R','I','T','Y','_','K','E','Y','_','P','L','A','C','E','H','O','L','D','E','R','_','0','0','0','0','0' };
        int i, j, k1, k2, k3, k4, k5;
        // k1 is drawn until it lies in 81 to 99.
        do {
            k1 = RandomFun( 0, 300 );
            k1 = k1 % 100;
        } while( !(81 <= k1 && k1 < 100) );
        // k2 is 1 to 29 and must not divide k1, so k5 = k1 % k2 is 1 to 28.
        while(true) {
            k2 = RandomFun( 0, 300 );
            k2 = k2 % 30;
            if( 0 < k2 && k2 < 30 ) { }
            else continue;
            k5 = k1 % k2;
            if( k5 != 0 ) break;
        }
        // k4 = k5 % 5 picks one of five 3-byte commands. k3 = k5 / 5 + k4 is at most 8, so it is
        // always below 10 and becomes 20 - k3, between 12 and 19. Example: k1 83 and k2 10 give k5
        // 3, k4 3 and k3 17.
        k3=k5/5; k4=k5%5;     k3=k3+k4;
        if(k3<10) k3=20-k3;
        // The 6-byte head carries k1 and k2 in its third and sixth bytes.
        b[2]=(byte)(k1&0xff);      b[5]=(byte)(k2&0xff);
        for(i=0 ; i<b.length; i++, iBlkSize++) pBlk1[iBlkSize]=b[i];
        // Then k4 + 2 bytes of b0, the chosen 3-byte command, and further b0 bytes until i reaches
        // k3. In the example that is 6 + 5 + 3 + 9 = 23 bytes.
        for(i=0, j=0 ; i<k4+2; i++, j++, iBlkSize++) pBlk1[iBlkSize]=b0[j];
        switch(k4) {
            case 0: for(i=0; i<b5.length; i++) pBlk1[i + iBlkSize] = b5[i];    iBlkSize+=i;  break;
            case 1: for(i=0; i<b6.length; i++) pBlk1[i + iBlkSize] = b6[i];    iBlkSize+=i;  break;
            case 2: for(i=0; i<b7.length; i++) pBlk1[i + iBlkSize] = b7[i];    iBlkSize+=i;  break;
            case 3: for(i=0; i<b8.length; i++) pBlk1[i + iBlkSize] = b8[i];    iBlkSize+=i;  break;
            case 4: for(i=0; i<b9.length; i++) pBlk1[i + iBlkSize] = b9[i];    iBlkSize+=i;  break;
            default:  for(i=0; i<b5.length; i++) pBlk1[i + iBlkSize] = b5[i];    iBlkSize+=i;  break;
        }
        for(i=j+3 ; i<k3; i++, j++, iBlkSize++) pBlk1[iBlkSize]=b0[j];
        return iBlkSize;
    }

    /**
     * Packs an RGB_565 pixel buffer into a 1-bit raster behind an 8-byte header: three command
     * bytes, 0, bytes per row and height, each low byte first. cDst must start zeroed because bits
     * are added with +=. iSize[0] returns 8 plus the raster bytes, e.g. 8 + 48 * 576 = 27656 for
     * 384x576.
     */
    private void Mono_Gsv( byte[] buffer, byte[] cDst, int iWidth, int iHeight, int[] iSize, int mode) {
        byte[] cBuf = new byte[3];
        byte[] ditherMat = {1,5,8,7,9,3,4,2,6};
        int iLineSize = (iWidth % 8 == 0) ? (iWidth / 8) : ((iWidth / 8) + 1);
        int iThVal, iBitCount, iBuffer, iDstPos, i, j;
        // mode / 10, clamped to 0 to 9, is the dither threshold: matrix cells at or below it stay
        // blank. Level 0 lets every cell print, 50 only cells valued 6 to 9, and 100 (threshold 9)
        // prints nothing. Pure white pixels never print.
        iThVal=mode / 10;
        if ( iThVal > 9 ) iThVal=9;
        else if ( iThVal < 0 ) iThVal=0;
        iDstPos=8;
        for(j=0;j<iHeight;j++) {
            iBitCount=0;
            for(i=0;i<iWidth;i++) {
                GetPixel(buffer, iWidth, iHeight, cBuf, i, j);
                // dither, and leave full-value (white) pixels blank
                if (ditherMat[i%3+3*(j%3)] <= iThVal
                        || cBuf[0]==31&&cBuf[1]==63&&cBuf[2]==31) {
                    iBuffer=0;
                } else {
                    iBuffer=1;
                }
                cDst[iDstPos] += iBuffer<<(7-i%8);
                if (iBitCount==7) { iDstPos++; iBitCount=0; }
                else iBitCount++;
            }
            // A partly filled last byte still takes a whole byte, so every row is iLineSize bytes.
            if (iBitCount != 0) iDstPos++;
        }
        cDst[0]=0x1D; cDst[1]=0x76; cDst[2]=0x30;
        cDst[3]=0x00;
        cDst[4]=(byte)(iLineSize%256);  cDst[5]=(byte)(iLineSize/256);
        cDst[6]=(byte)(iHeight%256);    cDst[7]=(byte)(iHeight/256);
        iSize[0]=iDstPos;
    }


    /**
     * Copies the 3-byte alignment command for 0, 1 or 2 into pCmd; other values return 201 and
     * leave pCmd untouched.
     */
    private int prnAlignMode( int cMode, byte[] pCmd) {
        int i;
        switch(cMode) {
            case 0:
                for (i = 0; i < ESC_AlignNormal.length; i++) pCmd[i] = ESC_AlignNormal[i];
                break;
            case 1:
                for (i = 0; i < ESC_AlignCenter.length; i++) pCmd[i] = ESC_AlignCenter[i];
                break;
            case 2:
                for (i = 0; i < ESC_AlignRight.length; i++) pCmd[i] = ESC_AlignRight[i];
                break;
            default: return 201;
        }
        return 0;
    }

    /**
     * Fills the 14-byte attribute block PrintText sends: two zero bytes, the font command, the
     * toggle on or off, the code-page command and the international-set command. cMode must be 0
     * to 15, else 201.
     */
    private int prnBaseMode(int cMode, byte[] pCmd) {
        int i;
        byte[] pCmd2    = new byte[2];
        byte[]     pCmd3  = {0x1B, 0x74,0};    //Code Page
        byte[]     pCmd5  = {0x1B, 0x52,0};    // international character set

        if ( 0 <= cMode && cMode <= 15) {	} else  return 201;

        int j = 0, k = 0;
        for (i = 0, k = j; i < pCmd2.length; i++, k++) pCmd[k] = pCmd2[i];
        j += i;
        int a = 0;
        // Example: cMode 3 (FONTB | BOLD) gives font byte 0x09, and cMode 8 gives 0x00 with the
        // toggle on.
        if ((cMode & 0x01) == 0x1) a |= 0x1;
        // bold char.
        if ((cMode & 0x02) == 0x2) a |= 0x8;
        // underline char.
        if ((cMode & 0x04) == 0x4) a |= 0x80;
        // Writes into the static ESC_FontChar, which ptrPrintEscText also uses.
        ESC_FontChar[2] = (byte) (a & 0xFF);
        for (i = 0, k = j; i < ESC_FontChar.length; i++, k++) pCmd[k] = ESC_FontChar[i];
        j += i;
        if ((cMode & 0x08) == 0x8) {
            for (i = 0, k = j; i < GS_B_Enabled.length; i++, k++) pCmd[k] = GS_B_Enabled[i];
            j += i;
        } else {
            for (i = 0, k = j; i < GS_B_Disabled.length; i++, k++) pCmd[k] = GS_B_Disabled[i];
            j += i;
        }
        // -------------------------------------------------
        pCmd3[2] = (byte) (m_cCodePage & 0xff);
        pCmd5[2] = (byte) (m_cInterCharSet & 0xff);
        for (i = 0, k = j; i < pCmd3.length; i++, k++) pCmd[k] = pCmd3[i];
        j += i;
        for (i = 0, k = j; i < pCmd5.length; i++, k++) pCmd[k] = pCmd5[i];
        j += i;
        return 0;
    }

    /**
     * Each accepted range is a width nibble 0 to 7 (0x00 to 0x70) with a height nibble 0 to 7, so
     * 0x28 and 0x80 return 201. A valid byte is stored in the static GS_FontSize and its 3 bytes
     * copied to oTextSizeCmd.
     */
    private int prnTextSizeMode(int iTextSizeMode, byte[] oTextSizeCmd) {
        int iResult = 0;

        do {
            // upper and lower nibble must each be in the range 0~7
            if (!((0 <= iTextSizeMode && iTextSizeMode <= 7)
                    || (16 <= iTextSizeMode && iTextSizeMode <= 23)
                    || (32 <= iTextSizeMode && iTextSizeMode <= 39)
                    || (48 <= iTextSizeMode && iTextSizeMode <= 55)
                    || (64 <= iTextSizeMode && iTextSizeMode <= 71)
                    || (80 <= iTextSizeMode && iTextSizeMode <= 87)
                    || (96 <= iTextSizeMode && iTextSizeMode <= 103)
                    || (112 <= iTextSizeMode && iTextSizeMode <= 119)))
            {
                iResult = 201;
                break;
            }

            GS_FontSize[2] =(byte)(iTextSizeMode & 0xFF);       // Font Size & Width

            for (int i = 0; i < GS_FontSize.length; i++) {
                oTextSizeCmd[0 + i] = GS_FontSize[i];

            }

            int iCmdLen = GS_FontSize.length;

        } while (false);

        return iResult;
    }

    /**
     * The pixel code reads two bytes per pixel. An image the decoder kept in another format, such
     * as one with an alpha channel, is drawn in RGB_565 onto white, the colour of the paper.
     */
    private static Bitmap toRgb565(Bitmap image) {
        if (image.getConfig() == Bitmap.Config.RGB_565) return image;
        Bitmap opaque = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(opaque);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(image, 0, 0, null);
        return opaque;
    }

    /**
     * Reads pixel (x, y) from a 2-byte-per-pixel buffer at index 2x + 2wy, taking the first byte
     * as the high byte, and splits it into 5-bit, 6-bit and 5-bit fields. A white pixel is 0xFFFF
     * and so reads as 31, 63, 31 whichever byte comes first, which is what the white tests check.
     */
    private void GetPixel(byte[] iBuffer, int iWidth, int iHeight, byte[] oRGBData, int x, int y) {
        int iPixelIndex = (x * 2 + iWidth * y * 2);

        int i_16bpp = 0x00;
        byte iR = 0x00;
        byte iG = 0x00;
        byte iB = 0x00;

        i_16bpp = ((iBuffer[iPixelIndex] & 0x00FF) << 8) + (iBuffer[iPixelIndex + 1] & 0x00FF);

        iR = (byte) ((i_16bpp & 0xF800) >> 11);
        iG = (byte) ((i_16bpp & 0x07E0) >> 5);
        iB = (byte) (i_16bpp & 0x001F);

        oRGBData[0] = iR;
        oRGBData[1] = iG;
        oRGBData[2] = iB;
    }

    /**
     * Builds a 1D barcode: 17 setup bytes (two zeros, alignment, text position, text font, height,
     * width), then the barcode command with type byte, length byte and data. Returns 301 for bad
     * data, 201 for a bad setting and 103 for an unknown type; on any error nothing is written to
     * oBarcode1.
     */
    private int bcMake1st(byte[] iBarcodeData, int iBarcodeDataLen, int iBarcode, int iSize, int iBarcodeWidth
            , int iAlign, int iHRIsel, byte[] oBarcode1, int[] oBarcodeLen) {
        byte[] bcCode = new byte[300];  /* 1st barcode command */
        byte[] bcSet = new byte[17];    /* Alignment, HRI, font, hight, width */
        byte hex_height, hex_width;     /* height, width */
        int i, k;

        for (i = 0; i < bcCode.length; i++) {
            bcCode[i] = 0;
        }

        bcCode[0] = 0x1D; /* GS */
        bcCode[1] = 0x6B;

        switch (iBarcode) {
            case 101:    /* 65 */
                bcCode[2] = 0x41;
                // UPC-A takes 11 or 12 digits.
                if (iBarcodeDataLen > 12 || iBarcodeDataLen < 11) {
                    return 301;
                }
                bcCode[3] = (byte) (iBarcodeDataLen & 0xFF);
                for (i = 0, k = 4; i < iBarcodeDataLen; i++, k++) {
                    if (iBarcodeData[i] > 0x39 || iBarcodeData[i] < 0x30) {
                        return 301;
                    } else {
                        bcCode[k] = iBarcodeData[i];
                    }
                }
                break;

            case 102:    /* 66 */
                bcCode[2] = 0x42;
                // UPC-E takes 11 or 12 digits, the first of which must be '0'.
                if (iBarcodeDataLen > 12 || iBarcodeDataLen < 11) {
                    return 301;
                }
                bcCode[3] = (byte) (iBarcodeDataLen & 0xFF);
                for (i = 0, k = 4; i < iBarcodeDataLen; i++, k++) {
                    if (i == 0) {
                        if (iBarcodeData[i] != 0x30) {
                            return 301;
                        }
                    }
                    if (iBarcodeData[i] > 0x39 || iBarcodeData[i] < 0x30) {
                        return 301;
                    } else {
                        bcCode[k] = iBarcodeData[i];
                    }
                }
                break;

            case 103:    /* 67 */
            case 104:    /* 67 */
                bcCode[2] = 0x43;
                // EAN13 and JAN13 take 12 or 13 digits.
                if (iBarcodeDataLen > 13 || iBarcodeDataLen < 12) {
                    return 301;
                }
                bcCode[3] = (byte) (iBarcodeDataLen & 0xFF);
                for (i = 0, k = 4; i < iBarcodeDataLen; i++, k++) {
                    if (iBarcodeData[i] > 0x39 || iBarcodeData[i] < 0x30) {
                        return 301;
                    } else {
                        bcCode[k] = iBarcodeData[i];
                    }
                }
                break;

            case 105:    /* 68 */
            case 106:    /* 68 */
                bcCode[2] = 0x44;
                // EAN8 and JAN8 take 7 or 8 digits.
                if (iBarcodeDataLen > 8 || iBarcodeDataLen < 7) {
                    return 301;
                }
                bcCode[3] = (byte) (iBarcodeDataLen & 0xFF);
                for (i = 0, k = 4; i < iBarcodeDataLen; i++, k++) {
                    if (iBarcodeData[i] > 0x39 || iBarcodeData[i] < 0x30) {
                        return 301;
                    } else {
                        bcCode[k] = iBarcodeData[i];
                    }
                }
                break;

            case 107:    /* 69 */
                bcCode[2] = 0x45;
                // Code39 takes up to 255 bytes of digits, capital letters, space and $ % + - . /.
                if (iBarcodeDataLen > 255) {
                    return 301;
                }
                bcCode[3] = (byte) (iBarcodeDataLen & 0xFF);
                for (i = 0, k = 4; i < iBarcodeDataLen; i++, k++) {
                    if (iBarcodeData[i] == 0x20 || iBarcodeData[i] == 0x24
                            || iBarcodeData[i] == 0x25 || iBarcodeData[i] == 0x2B
                            || iBarcodeData[i] == 0x2D || iBarcodeData[i] == 0x2E
                            || iBarcodeData[i] == 0x2F || (iBarcodeData[i] >= 0x41 && iBarcodeData[i] <= 0x5A)
                            || (iBarcodeData[i] >= 0x30 && iBarcodeData[i] <= 0x39)) {
                        bcCode[k] = iBarcodeData[i];
                    } else {
                        return 301;
                    }
                }
                break;

            case 108:    /* 70 */
                bcCode[2] = 0x46;
                // ITF needs an even count of digits, so at most 254.
                if (iBarcodeDataLen > 255 || (iBarcodeDataLen % 2) != 0) {
                    /* data length = even */
                    return 301;
                }
                bcCode[3] = (byte) (iBarcodeDataLen & 0xFF);
                for (i = 0, k = 4; i < iBarcodeDataLen; i++, k++) {
                    if (iBarcodeData[i] > 0x39 || iBarcodeData[i] < 0x30) {
                        return 301;
                    } else {
                        bcCode[k] = iBarcodeData[i];
                    }
                }
                break;

            case 109:    /* 71 */
                bcCode[2] = 0x47;
                // Codabar takes up to 255 bytes starting with a letter; since only A to D are in
                // the allowed set, the first byte must be one of those.
                if (iBarcodeDataLen > 255) {
                    return 301;
                }
                bcCode[3] = (byte) (iBarcodeDataLen & 0xFF);
                for (i = 0, k = 4; i < iBarcodeDataLen; i++, k++) {
                    if (i == 0) {
                        if (!((iBarcodeData[i] >= 0x41) && (iBarcodeData[i] <= 0x5A))) {
                            return 301;
                        }
                    }
                    if ((iBarcodeData[i] >= 0x30 && iBarcodeData[i] <= 0x39)
                            || iBarcodeData[i] == 0x41
                            || iBarcodeData[i] == 0x42
                            || iBarcodeData[i] == 0x43
                            || iBarcodeData[i] == 0x44
                            || iBarcodeData[i] == 0x24
                            || iBarcodeData[i] == 0x2D
                            || iBarcodeData[i] == 0x2B
                            || iBarcodeData[i] == 0x2E
                            || iBarcodeData[i] == 0x2F
                            || iBarcodeData[i] == 0x3A) {
                        bcCode[k] = iBarcodeData[i];
                    } else {
                        return 301;
                    }
                }
                break;

            case 110:    /* 72 */
                bcCode[2] = 0x48;

                // Code93 accepts any byte from 0 to 127; Java bytes are signed, so only the
                // negatives are refused.
                if (iBarcodeDataLen > 255) {
                    return 301;
                }

                bcCode[3] = (byte) (iBarcodeDataLen & 0xFF);
                for (i = 0, k = 4; i < iBarcodeDataLen; i++, k++) {
                    if (iBarcodeData[i] < 0) {
                        return 301;
                    } else {
                        bcCode[k] = iBarcodeData[i];
                    }
                }
                break;

            case 111:    /* 73 */
                bcCode[2] = 0x49;

                // Code128 needs 2 to 255 bytes.
                if (iBarcodeDataLen > 255 || iBarcodeDataLen < 2) {
                    return 301;
                }

                bcCode[3] = (byte) (iBarcodeDataLen & 0xFF);
                for (i = 0, k = 4; i < iBarcodeDataLen; i++, k++) {
                    if (i == 0) {
                        // prefix "{A" when no code set is given
                        if (iBarcodeData[i] != 0x7B) {
                            // with the prefix the length must still fit its byte
                            if (iBarcodeDataLen > 253) return 301;
                            // The length byte is raised by 2 for the inserted '{', 'A': 5 data
                            // bytes are sent with length 7.
                            bcCode[k - 1] = (byte) ((iBarcodeDataLen + 2) & 0xFF);
                            bcCode[k] = (byte) (0x7B & 0xFF);
                            k++;
                            bcCode[k] = (byte) (0x41 & 0xFF);
                            k++;
                        }
                    }

                    if (iBarcodeData[i] < 0) {
                        return 301;
                    } else {
                        bcCode[k] = iBarcodeData[i];
                    }
                }
                break;

            default:
                return 103;
        }

        // Height (iSize) must be 1 to 255 and bar width 2 to 6; both are checked after the
        // alignment and text-position values.
        hex_width = (byte) (iBarcodeWidth & 0xFF);
        hex_height = (byte) (iSize & 0xFF);

        for (i = 0; i < bcSet.length; i++) {
            bcSet[i] = 0x00;
        }

        /* Alignment */
        bcSet[0] = 0x00;
        bcSet[1] = 0x00;
        bcSet[2] = 0x1B;  /* ESC */
        bcSet[3] = 0x61;
        switch (iAlign) {
            case 0: //left
                bcSet[4] = 0;
                break;
            case 1: //center
                bcSet[4] = 1;
                break;
            case 2: //right
                bcSet[4] = 2;
                break;
            default:
                return 201;
        }
        /* HRI Character  */
        bcSet[5] = 0x1D; /* GS */
        bcSet[6] = 0x48;
        switch (iHRIsel) {
            case 0: //no print
                bcSet[7] = 0;
                break;
            case 1: //above Barcode
                bcSet[7] = 1;
                break;
            case 2: //below Barcode
                bcSet[7] = 2;
                break;
            default:
                return 201;
        }

        /* HRI character Font style */
        bcSet[8] = 0x1D;
        bcSet[9] = 0x66;
        bcSet[10] = 0x01;

        /* barcode hgiht  */
        if (iSize < 1 || iSize > 255) {
            return 201;
        }
        bcSet[11] = 0x1D;
        bcSet[12] = 0x68;
        bcSet[13] = hex_height;
        /* barcode width(line) */
        if (iBarcodeWidth < 2 || iBarcodeWidth > 6) {
            return 201;
        }
        bcSet[14] = 0x1D;
        bcSet[15] = 0x77;
        bcSet[16] = hex_width;

        for (i = 0; i < bcSet.length; i++) {
            oBarcode1[i] = bcSet[i];
        }
        // k ends just after the last data byte, so the output is 17 + k bytes: 12 EAN13 digits
        // give k = 16 and 33 bytes.
        for (i = 0; i < k; i++) {
            oBarcode1[i + bcSet.length] = bcCode[i];
        }

        oBarcodeLen[0] = k + bcSet.length;

        return 0;
    }

    /**
     * Builds the command sequence for one 2D symbol in oBarcode: setup commands, a store command
     * whose length field covers the data plus 3, the data itself, and a print command. Alignment
     * is not part of it. Returns 103 for an unknown mode.
     */
    private int bcMake2st(byte[] iBarcodeData, int iBarcodeDataLen, int iMode, int iAlpha, int iBarcode2Width
            , int isTwoD, int gapSize, byte[] oBarcode, int[] oBarcode2Len) {
        // GS ( k command blocks: function 048 = PDF417, 049 = QR, 050 and 051 = other 2D symbols
        byte[] ByteSetPDF417 = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x30, 0x41, 0x00,
                                0x1D, 0x28, 0x6B, 0x03, 0x00, 0x30, 0x42, 0x00};
        byte[] ByteSetPDF417Width = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x30, 0x43, 0x03};
        byte[] ByteSetPDF417Height = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x30, 0x44, 0x03};
        byte[] ByteSetPDF417Store = {0x1D, 0x28, 0x6B, 0x00, 0x00, 0x30, 0x50, 0x30};
        byte[] ByteSetPrintPDF417 = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x30, 0x51, 0x30};
        byte[] ByteSetQRModel = {0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00};
        byte[] ByteSetQRSize = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x03};
        byte[] ByteSetQRStore = {0x1D, 0x28, 0x6B, 0x00, 0x00, 0x31, 0x50, 0x30};
        byte[] ByteSetPrintQR = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30};
        byte[] ByteSet51Size = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x33, 0x43, 0x03};
        byte[] ByteSet51Store = {0x1D, 0x28, 0x6B, 0x00, 0x00, 0x33, 0x50, 0x30};
        byte[] ByteSetPrint51 = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x33, 0x51, 0x30};
        byte[] ByteSet50Mode = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x32, 0x41, 0x32};
        byte[] ByteSet50Store = {0x1D, 0x28, 0x6B, 0x00, 0x00, 0x32, 0x50, 0x30};
        byte[] ByteSetPrint50 = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x32, 0x51, 0x30};

        int i;
        int iModuleSize;
        int iStoreLen;

        switch (iMode) {
            case 200:
                for (i = 0; i < ByteSetPDF417.length; i++) {
                    oBarcode[i] = ByteSetPDF417[i];
                }
                oBarcode2Len[0] = ByteSetPDF417.length;

                // The PDF417 width byte is 3 for a requested width above 2 and 2 otherwise.
                ByteSetPDF417Width[7] = (byte) ((iBarcode2Width > 2 ? 3 : 2) & 0xFF);
                for (i = 0; i < ByteSetPDF417Width.length; i++) {
                    oBarcode[oBarcode2Len[0] + i] = ByteSetPDF417Width[i];
                }
                oBarcode2Len[0] += ByteSetPDF417Width.length;

                for (i = 0; i < ByteSetPDF417Height.length; i++) {
                    oBarcode[oBarcode2Len[0] + i] = ByteSetPDF417Height[i];
                }
                oBarcode2Len[0] += ByteSetPDF417Height.length;

                // stored data length = data + 3 (pL, pH)
                iStoreLen = iBarcodeDataLen + 3;
                // The length splits into low and high byte: 300 data bytes store 303 as 47, 1.
                ByteSetPDF417Store[3] = (byte) ((iStoreLen % 256) & 0xFF);
                ByteSetPDF417Store[4] = (byte) ((iStoreLen / 256) & 0xFF);
                for (i = 0; i < ByteSetPDF417Store.length; i++) {
                    oBarcode[oBarcode2Len[0] + i] = ByteSetPDF417Store[i];
                }
                oBarcode2Len[0] += ByteSetPDF417Store.length;

                for (i = 0; i < iBarcodeDataLen; i++) {
                    oBarcode[oBarcode2Len[0] + i] = iBarcodeData[i];
                }
                oBarcode2Len[0] += iBarcodeDataLen;

                for (i = 0; i < ByteSetPrintPDF417.length; i++) {
                    oBarcode[oBarcode2Len[0] + i] = ByteSetPrintPDF417[i];
                }
                oBarcode2Len[0] += ByteSetPrintPDF417.length;
                break;

            case 202:
            case 203:
                // QR model byte: 0x31 for type 203 and 0x32 for 202.
                if (iMode == 203) {
                    ByteSetQRModel[7] = 0x31;
                } else {
                    ByteSetQRModel[7] = 0x32;
                }
                for (i = 0; i < ByteSetQRModel.length; i++) {
                    oBarcode[i] = ByteSetQRModel[i];
                }
                oBarcode2Len[0] = ByteSetQRModel.length;

                // module size limited to 1~8
                iModuleSize = 8;
                // Module size is clamped to 1 to 8: 12 becomes 8, and 0 or a negative becomes 1.
                if (iBarcode2Width <= 8) {
                    iModuleSize = iBarcode2Width;
                }
                ByteSetQRSize[7] = (byte) ((iModuleSize < 1 ? 1 : iModuleSize) & 0xFF);
                for (i = 0; i < ByteSetQRSize.length; i++) {
                    oBarcode[oBarcode2Len[0] + i] = ByteSetQRSize[i];
                }
                oBarcode2Len[0] += ByteSetQRSize.length;

                iStoreLen = iBarcodeDataLen + 3;
                ByteSetQRStore[3] = (byte) ((iStoreLen % 256) & 0xFF);
                ByteSetQRStore[4] = (byte) ((iStoreLen / 256) & 0xFF);
                for (i = 0; i < ByteSetQRStore.length; i++) {
                    oBarcode[oBarcode2Len[0] + i] = ByteSetQRStore[i];
                }
                oBarcode2Len[0] += ByteSetQRStore.length;

                for (i = 0; i < iBarcodeDataLen; i++) {
                    oBarcode[oBarcode2Len[0] + i] = iBarcodeData[i];
                }
                oBarcode2Len[0] += iBarcodeDataLen;

                for (i = 0; i < ByteSetPrintQR.length; i++) {
                    oBarcode[oBarcode2Len[0] + i] = ByteSetPrintQR[i];
                }
                oBarcode2Len[0] += ByteSetPrintQR.length;
                break;

            case 204:
                // For type 204 a size above 8 becomes 7 and one below 2 becomes 2.
                if (iBarcode2Width > 8) {
                    iBarcode2Width = 7;
                }
                ByteSet51Size[7] = (byte) ((iBarcode2Width >= 2 ? iBarcode2Width : 2) & 0xFF);
                for (i = 0; i < ByteSet51Size.length; i++) {
                    oBarcode[i] = ByteSet51Size[i];
                }
                oBarcode2Len[0] = ByteSet51Size.length;

                iStoreLen = iBarcodeDataLen + 3;
                ByteSet51Store[3] = (byte) ((iStoreLen % 256) & 0xFF);
                ByteSet51Store[4] = (byte) ((iStoreLen / 256) & 0xFF);
                for (i = 0; i < ByteSet51Store.length; i++) {
                    oBarcode[oBarcode2Len[0] + i] = ByteSet51Store[i];
                }
                oBarcode2Len[0] += ByteSet51Store.length;

                for (i = 0; i < iBarcodeDataLen; i++) {
                    oBarcode[oBarcode2Len[0] + i] = iBarcodeData[i];
                }
                oBarcode2Len[0] += iBarcodeDataLen;

                for (i = 0; i < ByteSetPrint51.length; i++) {
                    oBarcode[oBarcode2Len[0] + i] = ByteSetPrint51[i];
                }
                oBarcode2Len[0] += ByteSetPrint51.length;
                break;

            case 205:
            case 206:
            case 207:
                // Types 205, 206 and 207 choose mode bytes 0x32, 0x33 and 0x34.
                if (iMode == 205) {
                    ByteSet50Mode[7] = 0x32;
                } else if (iMode == 206) {
                    ByteSet50Mode[7] = 0x33;
                } else {
                    ByteSet50Mode[7] = 0x34;
                }
                for (i = 0; i < ByteSet50Mode.length; i++) {
                    oBarcode[i] = ByteSet50Mode[i];
                }
                oBarcode2Len[0] = ByteSet50Mode.length;

                iStoreLen = iBarcodeDataLen + 3;
                ByteSet50Store[3] = (byte) ((iStoreLen % 256) & 0xFF);
                ByteSet50Store[4] = (byte) ((iStoreLen / 256) & 0xFF);
                for (i = 0; i < ByteSet50Store.length; i++) {
                    oBarcode[oBarcode2Len[0] + i] = ByteSet50Store[i];
                }
                oBarcode2Len[0] += ByteSet50Store.length;

                for (i = 0; i < iBarcodeDataLen; i++) {
                    oBarcode[oBarcode2Len[0] + i] = iBarcodeData[i];
                }
                oBarcode2Len[0] += iBarcodeDataLen;

                for (i = 0; i < ByteSetPrint50.length; i++) {
                    oBarcode[oBarcode2Len[0] + i] = ByteSetPrint50[i];
                }
                oBarcode2Len[0] += ByteSetPrint50.length;
                break;

            default:
                return 103;
        }

        return 0;
    }

    private int inputOutBuffer_init(byte[] iData) {
        int iResult = 0;

        iResult = inputOutBuffer(iData, iData.length);

        return iResult;
    }

    /**
     * Appends the same bytes uiCount times, e.g. 3 LF bytes for ESC | 3 l F; a zero or negative
     * count appends nothing.
     */
    private int inputOutBuffer_uiCount(byte[] oTextBuffer, int uiBufferSize, int uiCount) {
        int iResult = 0;
        int i = 0;

        for (i = 0; i < uiCount; i++) {
            iResult = inputOutBuffer(oTextBuffer, uiBufferSize);

            if (iResult != 0) {
                break;
            }
        }

        return iResult;
    }

    /**
     * Appends bytes to globaliOutBuffer, growing it when they would not fit; PrintEscText must
     * have set the buffer up first.
     */
    private int inputOutBuffer(byte[] oTextBuffer, int uiBufferSize) {
        int iResult = 0;
        int i = 0;
        int j = 0;
        byte[] oTmpBytes;
        int iTmpBufLen = 0;
        ByteBuffer inTempByteBuffer;

        // Growth keeps the data and adds the new length plus 999 bytes of slack: 990 bytes stored
        // in a 999-byte buffer plus 20 more give a new capacity of 2009.
        if ((globaliOutBuffer_Size + uiBufferSize) > globaliOutBuffer_MaxLength) {
            // grow the buffer, keeping the data already stored

            inTempByteBuffer = ByteBuffer.allocate(globaliOutBuffer_Size);

            oTmpBytes = inTempByteBuffer.array();

            for (i = 0; i < globaliOutBuffer_Size; i++) {
                // 현재 구조체에서 데이터를 가지고 있음 #1 STEP
                oTmpBytes[i] = globaliOutBuffer_iOutBuffer[i];
            }

            // 현재 데이터 사이즈 + 넣고자 하는 데이터 사이즈 + 추가 여유공간(999) #2 STEP
            iTmpBufLen = globaliOutBuffer_Size + uiBufferSize + 999;

            // Current 되어 있던 녀석 삭제 #3 STEP
            if (globaliOutBuffer_ByteBuffer != null) ((Buffer) globaliOutBuffer_ByteBuffer).clear();
            globaliOutBuffer_ByteBuffer = null;

            // 여유분 생성 #2 STEP
            globaliOutBuffer_ByteBuffer = ByteBuffer.allocate(iTmpBufLen);

            // 사용 할 Pointer 설정
            globaliOutBuffer_iOutBuffer = globaliOutBuffer_ByteBuffer.array();

            // Max 길이 변경
            globaliOutBuffer_MaxLength = iTmpBufLen;

            // 사용 데이터 길이(길이 자체를 초기화) #2-1 STEP
            globaliOutBuffer_Size = 0;

            // 이전 데이터를 다시 복사
            for (j = 0; j < i; j++) {
                // i equals the old size after the copy loop, so exactly the stored bytes are
                // restored.
                globaliOutBuffer_iOutBuffer[globaliOutBuffer_Size + j] = oTmpBytes[j];
            }

            // 사용 데이터 길이
            globaliOutBuffer_Size += i;

            ((Buffer) inTempByteBuffer).clear();
        }

        for (i = 0; i < uiBufferSize; i++) {
            globaliOutBuffer_iOutBuffer[globaliOutBuffer_Size + i] = oTextBuffer[i];
        }

        globaliOutBuffer_Size += uiBufferSize;

        return iResult;
    }

    //  Input Paramater - byte data[]
    public void PrintOutput(String Title, byte[] data) {
        char[] oHex = new char[2];
        if (logenable) {
            for (int i = 0; i < data.length; i++) {
                DexToHex(data[i], oHex);
                Log.i("BXLSERVICE", Title + "Data[" + i + "]= Dec:" + data[i] + ", Hex:0x" + oHex[0] + oHex[1]);
            }
        }
    }

    /**
     * Writes the two lowercase hex digits of a byte, treating it as unsigned: -1 gives 'f','f' and
     * 0x3A gives '3','a'.
     */
    public void DexToHex(byte ex, char[] output) {
        byte nTemp;
        byte nData;

        nTemp = (byte) ((ex & 0x000000FF) / 16);

        if (nTemp < 10) {
            nData = (byte) (nTemp + 48);
            output[0] = (char) nData;
        } else {
            nData = (byte) (nTemp - 10 + 97);
            output[0] = (char) nData;
        }

        nTemp = (byte) ((ex & 0x000000FF) % 16);
        if (nTemp < 10) {
            nData = (byte) (nTemp + 48);
            output[1] = (char) nData;
        } else {
            nData = (byte) (nTemp - 10 + 97);
            output[1] = (char) nData;
        }
    }

    public int SetBluetoothInterface(boolean IsBluetooth_LE, int iSPPPort, byte[] btMAC, String btPW) {
        return 0;
    }

    /**
     * Timed pause of up to who milliseconds by waiting on the Runtime object's monitor; an
     * interrupt ends it early and is ignored.
     */
    private static void mywait(int who) {

        Runtime r = Runtime.getRuntime();
        synchronized (r) {
            try {
                r.wait(who);
            } catch (InterruptedException e) {

            }
        }
    }

    private void checkGC() {
        System.runFinalization();
        System.gc();
    }

    /**
     * Prints MSG through PrintArabicText2, centred, attribute 2 (bold), size 0, then feeds 5
     * lines; any exception is shown as a toast.
     */
    public void printTest(String MSG) {

        try {

            byte[] mArabicbyte = PrintArabicText2(MSG);

            PrintText(mArabicbyte, 1, 2, 0);

            LineFeed(5);

        } catch (Exception ex) {

            ex.printStackTrace();
            Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Prints a receipt as a fixed series of PrintText and LineFeed calls, with labels from string
     * resources right-aligned and most values centred. Their return codes are not checked, so it
     * returns true whenever no exception is thrown, and false with a toast otherwise.
     */
    public boolean PrintReceipt(String Compname,
                                String Cheuqedate,
                                String ChequeNo,
                                String CusID,
                                String Custname,
                                String AOLissurdate,
                                String Amount,
                                String Reftainnum, String RefEstgadNo,


                                String notes) {


        try {
            byte[] _receipt_CompanyName=  PrintArabicText2(Compname);

            PrintText(_receipt_CompanyName, 1, 2, 0);

            LineFeed(1);

            byte[] _mTitle = PrintArabicText2( mContext.getString(R.string.Cp_Receipt_tilte));

            // Attribute 10 is BOLD | REVERSE and size 0x11 is 1WIDTH | 1HEIGHT.
            PrintText(_mTitle, 1, 10, 0x0001 | 0x0010);

            LineFeed(1);

            PrintText("==============================", 1, 2, 0);

            LineFeed(2);

            byte[] _DocNo = PrintArabicText2(" "+ mContext.getString(R.string.Cp_Receipt_DocNo) + " :");
            PrintText(_DocNo, 2, 2, 0);

            LineFeed(1);

            //حجم 1

            PrintText(" "+ChequeNo, 1, 2, 0);

            LineFeed(2);

            byte[] _DocDate = PrintArabicText2(" "+ mContext.getString(R.string.Cp_Receipt_DocDate) + " :");
            PrintText(_DocDate, 2, 2, 0);

            LineFeed(2);
            PrintText(" "+ AOLissurdate, 1, 2, 0);


            LineFeed(2);

            byte[] _CCode = PrintArabicText2(" "+ mContext.getString(R.string.Cp_Receip_C_Code) + " :");
            PrintText(_CCode, 2, 2, 0);

            LineFeed(1);

            PrintText(" "+CusID, 1, 2, 0);

            LineFeed(2);

            byte[] _CName = PrintArabicText2(" "+ mContext.getString(R.string.Cp_Receip_C_Name) + " :");

            PrintText(_CName, 2, 2, 0);

            LineFeed(1);

            byte[] _CustmerName = PrintArabicText2(  Custname );

            PrintText(_CustmerName, 1, 2, 0);


            LineFeed(2);



            byte[] _DocAmount = PrintArabicText2(" "+ mContext.getString(R.string.Cp_Receip_DocAmt) + " :");
            PrintText(_DocAmount, 2, 2, 0);

            LineFeed(1);
            PrintText( " "+Amount, 1, 2, 0);
            LineFeed(2);


            byte[] _Collecter = PrintArabicText2(" "+ mContext.getString(R.string.Cp_Receip_Collecter) + " :");
            PrintText(_Collecter, 2, 2, 0);
            LineFeed(1);

            byte[] _CollectName = PrintArabicText2(Reftainnum);
            PrintText(_CollectName, 1, 2, 0);
            LineFeed(3);

            byte[] _notes = PrintArabicText2(" "+ mContext.getString(R.string.Cp_Receip_Notes) + " :");
            PrintText(_notes, 2, 2, 0);

            LineFeed(1);

            // The notes text is printed only when non-empty; its label is always printed.
            if (!TextUtils.isEmpty(notes)) {
                byte[] _Details = PrintArabicText2(notes);
                PrintText(_Details, 2, 2, 0);

                LineFeed(1);
            }

            byte[] _separator = PrintArabicText2(" "+ mContext.getString(R.string.Cp_Receip_thurmal_notes));

            PrintText(_separator, 2, 2, 0);

            LineFeed(1);

            PrintText("--------------------------------", 2, 2, 0);

            LineFeed(1);
            //حجم 2
            byte[] _TPrint = PrintArabicText2(" " + mContext.getString(R.string.Cp_Receip_time_print) + " :");
            PrintText(_TPrint, 2, 2, 0);

            LineFeed(1);

            PrintText(getDateTime(), 2, 2, 0);

            LineFeed(2);

            LineFeed(5);

            return true;

        } catch (Exception e) {

            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return false;
        }

    }

    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = new Date();
        return dateFormat.format(date);

    }
	
	
	private class ConnectedThread extends Thread {
		char[] HexValue = new char[2];

		public ConnectedThread(BluetoothSocket socket) {
			Log.i("BXLSERVICE", "ConnectedThread_Start");

			InputStream tmpIn = null;
			OutputStream tmpOut = null;

			try {
				tmpIn = socket.getInputStream();
				tmpOut = socket.getOutputStream();

			} catch (IOException e) {
				e.printStackTrace();
				connectState = false;
			}

			mInStream = tmpIn;
			mOutStream = tmpOut;
		}
		
		public ConnectedThread(Socket socket) {
			Log.i("BXLSERVICE", "ConnectedThread_Start");

			try {
				mInStream = socket.getInputStream();
				mOutStream = socket.getOutputStream();

			} catch (IOException e) {
				e.printStackTrace();
				connectState = false;
			}
		}

		public void run() {
			Log.i("BXLSERVICE", "ConnectedThread Run Starated");
			// Number of bytes assembled so far for the current reply
			int idx = 0;
			while (true) {
				try {
					if (bTerminate) {
						break;
					}

					if (recievedState == true) {

						if (logenable)
							Log.i("BXLSERVICE", "Thread(run) : Thread count :"
									+ Thread.activeCount() + "\n");

						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {

						Log.i("BXLSERVICE","ConnectedThread(StandBYGet_message)");
						recvBytes = mInStream.read(recvBuffer2, 0, 1024);
						// -1: the peer closed the link, which ends the reader as a failed read does
						if (recvBytes < 0) throw new IOException("connection closed");

						Log.i("BXLSERVICE","ConnectedThread(Get_throw away message)");
						if (recievedState == true)
						{
							Log.i("BXLSERVICE", "throw away message");
						}

						if (recvBytes > 0) {
							// Discard a partial reply that can no longer fit in the buffer
							if (idx < 0 || idx + recvBytes > recvBuffer.length)
								idx = 0;

							for (int i = 0; i < recvBytes; i++)
								recvBuffer[idx + i] = recvBuffer2[i];

							idx += recvBytes;
						}

						if (logenable) {
							Log.i("BXLSERVICE",
									"Recv Ok : " + recvBytes + " " + idx);

							for (int i = 0; i < idx; i++) {
								DexToHex(recvBuffer[i], HexValue);
								Log.i("BXLSERVICE", " recvBuffer[" + i
										+ "] = Dec: " + recvBuffer[i]
										+ " ,Hex :" + "0x" + HexValue[0]
										+ HexValue[1]);
							}
						}

						if (MsgType == 0) {
							if (logenable)
								Log.i("BXLSERVICE", "MsgType == 0");

							if (idx >= 1) {
								Log.i("BXLSERVICE", "asembly message ok");
								recvBytes = idx;
								recievedState = true;
								idx = 0;
							}
						}

						if (MsgType == 1) {
							if (logenable)
								Log.i("BXLSERVICE", "MsgType == 1");

							if (idx >= 4)
							{
								Log.i("BXLSERVICE", "asembly message ok");
								recvBytes = idx;
								recievedState = true;
								idx = 0;
							}
						}

						if (MsgType == 2) {
							if (logenable)
								Log.i("BXLSERVICE", "MsgType == 2");

							// Reply framed as STX, type 'A'..'G', '1', ..., ETX, CR, LF
							if ((idx >= 3)
									&& (recvBuffer[idx - 3] == 3)
									&& (recvBuffer[idx - 2] == 13)
									&& (recvBuffer[idx - 1] == 10)) {
								if ((recvBuffer[0] == 2)
										&& ((recvBuffer[2] == 0x31)
										&& ((recvBuffer[1] == 0x41)
										|| (recvBuffer[1] == 0x42)
										|| (recvBuffer[1] == 0x43)
										|| (recvBuffer[1] == 0x44)
										|| (recvBuffer[1] == 0x45)
										|| (recvBuffer[1] == 0x46) || (recvBuffer[1] == 0x47)))) {
									recvBytes = idx;
									ptrmsrGetDataReceiveData(recvBuffer, recvBytes);
									recvBytes = 0;
									idx = 0;
								}
							}
						}

						if (MsgType == 3) {
							if (logenable)
								Log.i("BXLSERVICE", "MsgType == 3");

							if (idx >= 5) {
								Log.i("BXLSERVICE", "asembly message ok");
								recvBytes = idx;
								recievedState = true;
								idx = 0;
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					Log.i("BXLSERVICE", "ConnectedThread IOException..");
					connectState = false;
					break;
				}
			}
		}

		public int write(byte[] buffer) {
			try {
				mOutStream.write(buffer);
				mOutStream.flush();

				return 0;
			} catch (IOException e) {
				e.printStackTrace();
				connectState = false;
				Log.i("BXLSERVICE", "Data Write IOException..");
				return 402;
			}
		}

		public void cancel() {
			try {
				Log.i("BXLSERVICE", "ConnectedThread close socket");
				connectState = false;

				if (mInStream != null) {
					mInStream.close();
					mInStream = null;
				}
				if (mOutStream != null) {
					mOutStream.close();
					mOutStream = null;
				}

				if(Com_Mode == Com_BlueTooth)
				{
					if (mSocket != null) {
						mSocket.close();
						mSocket = null;
					}
				}
				else
				{
					if (wSocket != null) {
						wSocket.close();
						wSocket = null;
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private class ConnectThread extends Thread {
		public ConnectThread(BluetoothDevice device) {
			Log.e("BXLSERVICE", "Bluetooth ConnectThread ..");
			mDevice = device;

			BluetoothSocket tmpSocket = null;

			try {
				tmpSocket = mDevice.createRfcommSocketToServiceRecord(MY_UUID);

			} catch (IOException e) {
				e.printStackTrace();
				connectState = false;
			}
			mSocket = tmpSocket;
		}

		public ConnectThread(String ip, int port) {
			wSocket = null;
			
			try 
	        {
				wSocket = new Socket(ip,port);
			} 
	        catch (IOException e) 
	        {
	        	e.printStackTrace();
				connectState = false;
			}
		}

		public void run() {
			if (mAdapter.isDiscovering()) {
				Log.i("BXLSERVICE", "BXLSERVICE cancelDiscovery");
				mAdapter.cancelDiscovery();
			}
			// no socket could be made: the thread ends without one, a failed attempt
			if (mSocket == null) return;

			try {
				Log.i("BXLSERVICE",  "BXLSERVICE connect thread try connect bluetooth socket");
				// Connect the device through the socket. This will block
				// until it succeeds or throws an exception
				mSocket.connect();
			} catch (IOException connectException) {
				// Unable to connect; close the socket and get out
				connectException.printStackTrace();
				connectState = false;
				try {
					if (mSocket != null) {
						mSocket.close();
						mSocket = null;
					}
				} catch (IOException closeException) {
					closeException.printStackTrace();
				}

				Log.i("BXLSERVICE", "BXLSERVICE connection errors");
				return;
			}
			Log.i("BXLSERVICE",
					"BXLSERVICE connection : mConnectThread connection complete..");
		}

		/** Will cancel an in-progress connection, and close the socket */
		public void cancel() {
			try {
				Log.i("BXLSERVICE", "ConnectThread close socket");
				connectState = false;

				if(Com_Mode == Com_BlueTooth)
				{
					if (mSocket != null) {
						mSocket.close();
						mSocket = null;
					}
				}
				else
				{
					if (wSocket != null) {
						wSocket.close();
						wSocket = null;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
