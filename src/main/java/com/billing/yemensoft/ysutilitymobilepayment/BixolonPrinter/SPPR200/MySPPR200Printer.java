package com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.SPPR200;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

/**
 * Driver for the SPP-R200 printer over a Bluetooth serial socket. Methods return BXL_SUCCESS (0)
 * or one of the BXL_ERR_ codes below. Shared send buffers and connection fields make the public
 * methods synchronized.
 */
public class MySPPR200Printer {
    private static final String TAG = "BXLSERVICE";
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
     * Result codes returned by the methods. Only 0 means success, so callers must compare against
     * BXL_SUCCESS rather than test for a positive value.
     */
    public static final int BXL_SUCCESS=0;
    public static final int BXL_ERR_INITIALIZE=101; //BXL Initialize Error
    public static final int BXL_ERR_OVERFLOW=102; //Out of Range
    public static final int BXL_ERR_NOTSUPPORT=103; //NOT Support
    public static final int BXL_ERR_INVALID_MODE=104; //Invalid Mode
    public static final int BXL_ERR_BUFFER_FULL=107;

    private static final int Com_Initial = 0;
    private static final int Com_BlueTooth = 1;
    private static final int Com_WiFi_TCP = 2;

    // Data Request
    private static final int Data_Load = 0;
    private static final int Data_Stor = 1;

    //Device Model
    private static final int Samsung_GalaxyA = 0;
    private static final int Samsung_GalaxyS = 1;
    private static final int HTC_Desire = 2;

	public static final int BXL_ERR_ARGUMENT = 201;
	public static final int BXL_ERR_INVALIDDATA = 202;
	
	public static final int BXL_ERR_BARCODEDATA = 301;
	public static final int BXL_ERR_IMAGEOPEN = 501;
	public static final int BXL_ERR_OPEN = 401;
	public static final int BXL_ERR_WRITE = 402;
	public static final int BXL_ERR_READ = 403;
	// printer State
	public static final int BXL_STS_NORMAL = 600;
	public static final int BXL_STS_COVEROPEN = 601;
	public static final int BXL_STS_EMPTYPAPER = 602;
	public static final int BXL_STS_POWEROVER = 603;
	public static final int BXL_STS_MSRMODE = 604;
	public static final int BXL_STS_ICMODE= 605;
	public static final int BXL_STS_ERROR= 606;
	// CODE PAGE
	public static final int BXL_CS_PC437 = 0;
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
	public static final int BXL_ALIGNMENT_CENTER = 1;
	public static final int BXL_ALIGNMENT_RIGHT = 2;
	// TEXT FORM
	public static final int BXL_FT_DEFAULT = 0;
	public static final int BXL_FT_FONTB = 1;
	public static final int BXL_FT_BOLD = 2;
	public static final int BXL_FT_UNDERLINE = 4;
	public static final int BXL_FT_REVERSE = 8;
	 // WIDTH CONFIGURE
	public static final int BXL_WIDTH_NONE = -2;
	public static final int BXL_WIDTH_FULL = -1;
	// text width
	public static final int BXL_TS_0WIDTH = 0x00;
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
	public static final int BXL_PWR_MIDDLE = 701;
	public static final int BXL_PWR_LOW = 702;
	public static final int BXL_PWR_SMALL = 703;
	public static final int BXL_PWR_NOT = 704;

    //SPP-R200 Bixolon printer
    private final int SPP_R200 = 2000;
    //SPP-R300 Bixolon printer
    private final int SPP_R300 = 3000;


    private Context mContext;
// ESC
    private static final byte[] czESC02 = { 0x10, 0x04, 0x02 };

    private static final byte[] czESC04 = { 0x10, 0x04, 0x04 };

///////////////////////////////////////////////////////////////////////////////////////////////
// GetCmdPower
    private static final byte[] GetCmdPower = { 0x1d, 0x49, 0x62 };

//////////////////////////////////////////////////////////////////////////////////////////////
// MSR Command
    private static final byte[] MSR_TRACK123_READERMODE_COMMAND = { 0x1b, 0x4d,0x42 };

    private static final byte[] MSR_CANCEL_READERMODE_COMMAND = { 0x1b, 0x4d,0x63 };

    private static final byte[] IC_PowerON = { 0x1f, 0x53, 0x12 };

    private static final byte[] IC_PowerOFF = { 0x1f, 0x53, 0x11 };

    private static final byte[] IC_StatusGet = { 0x1f, 0x53, 0x17 };

    private static final byte[] MSR_SETTING_VALUE_COMMAND = { 0x1b, 0x4D,'I'};

    private static final byte[] ESC_CR = { 0x0d };

    private static final byte[] ESC_LF = { 0x0a };

    private static final byte[] ESC_FF = { 0x0c };

    private boolean recievedState = true;

    private boolean connectState = false;

    /**
     * 0x0c02 is 3074 bytes. The status check in Connect(String) reads only the first four.
     */
    private byte[] recvBuffer = new byte[0x0c02];

    private byte[] recvBuffer2 = new byte[1024];

    // Send chunk buffers
    private byte[] PackagectsendBuffer = new byte[4096];

    /**
     * This 256-byte chunk buffer is used for HTC Desire. The 4096-byte buffer above serves every
     * other model. Each write call overwrites them, and write is synchronized so two callers never
     * fill them at once.
     */
    private byte[] PackagectsendBuffer1 = new byte[256];

    private static final byte[] msr_track_tail = { 0x03, 0x0d, 0x0a };

////////////////////////////////////////////////////////////////////////////////////////////////
// IC Command
    private static final byte[] IC_ApduHeader = { 0x1F, 0x53, 0x15 };

//////////////////////////////////////////////////////////////////////////////////////////////
// Align Command
    private static final byte[] ESC_AlignNormal = { 0x1b, 'a', 0x00 };

    private static final byte[] ESC_AlignCenter = { 0x1b, 'a', 0x01 };

    private static final byte[] ESC_AlignRight = { 0x1b,'a', 0x02 };

//////////////////////////////////////////////////////////////////////////////////////////////
    private static final byte[] GS_B_Enabled = { 0x1d, 0x42, 0x01 };

    private static final byte[] GS_B_Disabled = { 0x1d, 0x42, 0x00 };

//////////////////////////////////////////////////////////////////////////////////////////////
//FontSize
    private static byte[] GS_FontSize = { 0x1d, 0x21, 0x00 };

    private static byte[] ESC_FontChar = { 0x1b, 0x21, 0x00 };

//////////////////////////////////////////////////////////////////////////////////////////////
    //Label_Mode
    private static final byte[] Label_Mode = { 0x08, 0x4c, 0x4c };

    //RecepitMode
    private static final byte[] Receipt_Mode = { 0x08, 0x4c, 0x52 };

    private static final byte[] Auto_Calibration = { 0x08, 0x4c, 0x41 };

    private BluetoothAdapter mAdapter = null;
// Connection Thread
    private BluetoothDevice mDevice = null;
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
    private int rePort = 0;

    private int recvBytes;
    private int MsgType;

    private int m_lState = BXL_STS_NORMAL;

    private int m_cCodePage = BXL_CS_PC437;
    private int m_cInterCharSet = BXL_ICS_USA;

    private boolean logenable = false;

    private int Com_Mode = Com_Initial;
    private int DeviceMoldel = Samsung_GalaxyS;

//Status Check

    private int StatusCheck = 0;

    private byte[] MsrTrack1 = new byte[200];
    private byte[] MsrTrack2 = new byte[200];
    private byte[] MsrTrack3 = new byte[200];

    private int MsrTrack1_Status = 0;
    private int MsrTrack2_Status = 0;
    private int MsrTrack3_Status = 0;

//NV Image Save and Image Print
    private byte[] iImage1 = null;
    private byte[] iImage2 = null;

    private int iImage1Size = 0;
    private int iImage2Size = 0;


    private ByteBuffer iImage1_ByteBuffer = null;
    private ByteBuffer iImage2_ByteBuffer = null;

    private byte[] globaliOutBuffer_iOutBuffer = null;
    private int globaliOutBuffer_MaxLength = 0;
    private int globaliOutBuffer_Size = 0;
    private ByteBuffer globaliOutBuffer_ByteBuffer = null;

    //MSR Read Mode
    public static int iMsrReadMode = MSR_TRACK123_COMMAND;

    private ArrayList<ByteBuffer> NVImageAddressList;

    private int nWaitTimeforDisconnect = 3000;

    private boolean bTerminate = false;
    /**
     * 모바일 장치가 서버인 프린터와 연결 할 때 사용하는 UUID
     */
    private static final UUID MY_UUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");

    private int PrinterModelID = 0;

    public boolean IsConnected = false;

    private String mstrEncoding;

    /**
     * The chunking profile is picked once, here, from Build.MODEL. It never changes for the life
     * of the object.
     */
    public MySPPR200Printer(Context context) {
        mContext = context;
        Log.i(TAG,"ON Contructor_MyPrinter");
        // An exact, case-sensitive match is needed. Every other model, Samsung or not, gets the
        // Samsung_GalaxyS profile.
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

        // The HTC Desire profile sends 256-byte chunks with 50 to 60 ms pauses. The other profile
        // sends 4096-byte chunks with 20 ms pauses.
        if(DeviceMoldel == HTC_Desire)
        {

            // Example: 600 bytes gives count 2 and remind 88, so two full 256-byte chunks are sent
            // and then 88 bytes.
            int count = out.length/PackagectsendBuffer1.length;
            int remind = out.length%PackagectsendBuffer1.length;

            int i,j,k;

            // Data of up to 256 bytes, including an empty array, goes out in a single write. A
            // length of exactly 256 also takes this path.
            if(out.length <= PackagectsendBuffer1.length)
            {
                Log.i(TAG,"write(outSize<=PackagectsendBuffer1Size)");
                ret = mConnectedThread.write(out);
                SystemClock.sleep(50);
                return ret;
            }else
            {
                Log.i(TAG,"write(outSize>PackagectsendBuffer1Size)");
                // After this loop j equals count, so the remainder below starts at offset 256 *
                // count.
                for(j=0;j<count;j++)
                {
                    for(k=0;k<PackagectsendBuffer1.length;k++)
                    {
                        PackagectsendBuffer1[k] = out[(PackagectsendBuffer1.length*j)+k];
                    }

                    Log.i(TAG,"write(outSize<=PackagectsendBuffer1Size) :"+ j+" "+count);

                    ret = mConnectedThread.write(PackagectsendBuffer1);

                    // The first failed chunk stops the send, and later chunks are never sent.
                    if(ret !=0)	return ret;

                    SystemClock.sleep(60);
                }

                // An exact multiple, such as 512, sends no remainder.
                if(remind != 0)
                {
                    byte[] RemainderOfPackage1 = new byte[remind];

                    Log.i(TAG,"write(outSize<=PackagectsendBuffer1Size) :"+remind);
                    for(i=0;i<remind;i++){
                        RemainderOfPackage1[i] = out[(PackagectsendBuffer1.length*j)+i];
                    }

                    Log.i(TAG,"remind : "+remind+" write(RemainderOfPackage1):"+RemainderOfPackage1.length);
                    // The remainder's result is not checked here. It becomes the return value at
                    // the end.
                    ret = mConnectedThread.write(RemainderOfPackage1);

                    SystemClock.sleep(60);
                }
            }
        }
        else
        {
            // Example: 10000 bytes gives count 2 and remind 1808, so two 4096-byte chunks are sent
            // and then 1808 bytes.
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

                    // The same buffer object is handed over on every pass and refilled before the
                    // next.
                    ret = mConnectedThread.write(PackagectsendBuffer);
                    Log.i(TAG,"write(outSize>PackagectsendBufferSize):"+PackagectsendBuffer.length);

                    if(ret !=0)	return ret;

                    SystemClock.sleep(20);
                }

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
        // This is cleared first, so every failure path below leaves it false. Only the success
        // branch sets it true.
        IsConnected = false;
        SharedPreferenceHelper.getSharedPreferenceString(mContext,SharedPreferenceHelper.PRINTER_ADDRESS,"");

        Log.i(TAG,"Bluetooth connect");

        // A TCP session blocks Bluetooth. The Wi-Fi connection must be closed before this can
        // succeed.
        if(Com_Mode == Com_WiFi_TCP)
        {
            Log.e(TAG,"fail : Opened Connection of the WiFi_TCP ");
            return BXL_ERR_OPEN;
        }else{
            // An earlier session is torn down first. The connected thread is interrupted and
            // flagged with bTerminate before cancel closes it.
            if(mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
            if(mConnectedThread != null)
            {
                mConnectedThread.interrupt();
                bTerminate = true;

                // This pause gives the reader thread time to see bTerminate before its resources
                // are cancelled.
                SystemClock.sleep(100);

                mConnectedThread.cancel();
                mConnectedThread = null;
            }
            mAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mAdapter == null) {
                Log.e(TAG, "Device does not support Bluetooth");
                // Without an adapter, or with Bluetooth off, the mode goes back to Com_Initial and
                // no thread is started.
                Com_Mode = Com_Initial;
                return BXL_ERR_OPEN;
            }else
            {
                if (!mAdapter.isEnabled()) {
                    Log.e(TAG, "Bluetooth is disable...trun on bluetooth.");
                    Com_Mode = Com_Initial;
                    return BXL_ERR_OPEN;
                } else {
                    Set<BluetoothDevice> devices = mAdapter.getBondedDevices();
                    BluetoothDevice device;

                    // With no bonded devices, this falls through to the "does not exist" error.
                    if (devices.size() > 0)
                    {
                        for (Iterator<BluetoothDevice> iterator = devices.iterator(); iterator.hasNext();)
                        {
                            device = (BluetoothDevice) iterator.next();

                            // only the first bonded device with a printer address prefix is tried
                            if(device.getAddress().startsWith("00:06") || device.getAddress().startsWith("00:19"))
                            {
                                Log.e(TAG,"Bluetooth ConnectThread new ConnectThread(device)...");
                                mConnectThread = new ConnectThread(device);
                                mConnectThread.setDaemon(true);
                                mConnectThread.start();

                                // The connect thread is polled up to 499 times at 10 ms, so the
                                // wait is about 5 seconds before timing out.
                                for (int i = 1; i<500; i++)
                                {
                                    SystemClock.sleep(10);

                                    // A finished thread with a socket counts as connected. A
                                    // finished thread without one counts as a failed attempt.
                                    if (!mConnectThread.isAlive() && mSocket != null)
                                    {
                                        Log.e(TAG,"Bluetooth connect success");
                                        // The byte count is cleared before the reader starts, so a
                                        // stale count is never taken as a reply.
                                        recvBytes = 0;
                                        // The teardown above leaves bTerminate true, so it must be
                                        // false before the new reader runs.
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
                                Log.e(TAG,"Bluetooth connect timeout");
                                // On timeout the pending connect is cancelled, so a late success
                                // cannot leave a socket open.
                                if(mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}

                                return BXL_ERR_OPEN;
                            }else{
                                continue;
                            }
                        }
                    }
                    // This is reached when no bonded device matches either address prefix.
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
        int[] retry = {0};

        if(Com_Mode == Com_WiFi_TCP)
        {
            Log.e(TAG,"fail : Opened Connection of the WiFi_TCP ");
            return BXL_ERR_OPEN;
        }

        retry[0] = _Connect(strConnectAddr);
        MsgType = 1;
        recvBytes = 0;
        // This sends the MSR settings query. A 4-byte status reply is expected.
        retry[0] = write(MSR_SETTING_VALUE_COMMAND);
        // Only a write failure returns here. Any other result goes on to wait for the reply.
        if(retry[0] == BXL_ERR_WRITE)
        {
            Log.e(TAG,"GetStatus_write_ERROR");
            return retry[0];
        }
        int re =0;
        // The loop only accepts data once recievedState is true and recvBytes is non-zero.
        recievedState = false;
        // re runs from 0 to 10, which is 11 rounds of 100 ms, so the wait is about 1.1 seconds.
        while(re <= 10)
        {
            if(recievedState && recvBytes != 0)
            {
                if(recvBytes == 4)
                {
                    // The header is 0x37, 0x80, any byte, then 0x00. Every value of byte 2, from
                    // 0x41 to 0x47 or anything else, gives the same success.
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
                        // A 4-byte reply with the wrong header still sets Bluetooth mode but
                        // returns BXL_ERR_READ.
                        recvBytes = 0;
                        Com_Mode = Com_BlueTooth;
                        return BXL_ERR_READ;
                    }
                }
                else
                {
                    // Any length other than 4 is a read error. The mode is still set to Bluetooth.
                    recvBytes = 0;
                    Com_Mode = Com_BlueTooth;	//Status Check
                    return BXL_ERR_READ;
                }
            }else
            SystemClock.sleep(100);

            re++;
        }

        // With no reply, the state is reset and both threads are torn down in the same order as in
        // Connect().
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
}
