package com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.SPPR200;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.billing.yemensoft.ysutilitymobilepayment.Printer.PrinterFont;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Printer link over Bluetooth (_Connect) or a TCP socket (Connect with port), with text printing
 * and a status query. Methods return 0 on success; 401 means a connect failure, 402 a failed write
 * and 403 a failed or unexpected status read.
 */
public class MySPPR200Printer {
    /**
     * GetStatus sends this as its first query (logged as DLE_02). Connect sends the same three
     * bytes as a WiFi probe.
     */
    private static final byte[] czESC02 = new byte[]{(byte) 16, (byte) 4, (byte) 2};
    /**
     * GetStatus sends this as its second query (logged as DLE_04).
     */
    private static final byte[] czESC04 = new byte[]{(byte) 16, (byte) 4, (byte) 4};
    private String mstrEncoding;
    private int MsgType;
    private int recvBytes;
    private BluetoothAdapter mAdapter = null;
    private ConnectThread mConnectThread = null;
    private ConnectedThread mConnectedThread = null;
    private BluetoothDevice mDevice = null;
    private Context mContext;
    private InputStream mInStream = null;
    private OutputStream mOutStream = null;
    private BluetoothSocket mSocket = null;
    private Socket wSocket = null;
    private boolean recievedState = true;
    private boolean connectState = false;
    private byte[] recvBuffer = new byte[3074];
    private byte[] recvBuffer2 = new byte[1024];
    private String reAddr = new String();
    private int rePort = 0;
    /**
     * When this is 604, every exit of PrintText and GetStatus clears recievedState and sets
     * MsgType to 2.
     */
    private int m_lState = 600;
    private boolean logenable = false;
    /**
     * 0 means no link, 1 means Bluetooth and 2 means WiFi. ReConnect picks the path from this, and
     * Connect refuses to run while it is 1.
     */
    private int Com_Mode = 0;
    /**
     * Any nonzero value makes PrintText return it without sending anything.
     */
    private int StatusCheck = 0;
    // time for sleep in the Disconnect();
    private int nWaitTimeforDisconnect = 3000;

    private boolean bTerminate;

    /**
     * Returns 0 once the connect thread has ended with mSocket set. Returns 401 if there is no
     * adapter, if the thread ends without a socket, or if no result arrives within the wait below.
     */
    public synchronized int _Connect(String btAddr) {
        Log.i("BXLSERVICE", "Bluetooth connect");
        // Any earlier connect or reader thread is stopped before a new one is made, so only one
        // reader is ever active. bTerminate is raised and 100 ms pass before cancel().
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
            // Success and failure are both judged only after the thread has ended. A thread still
            // running after 50 checks counts as a timeout.
            if (!this.mConnectThread.isAlive() && this.mSocket != null) {
                Log.e("BXLSERVICE", "Bluetooth connect success");
                this.recvBytes = 0;
                // bTerminate is cleared before the new reader starts. Otherwise the reader would
                // see the flag left set by the teardown above.
                this.bTerminate = false;
                this.mConnectedThread = new ConnectedThread(this.mSocket);
                this.mConnectedThread.setDaemon(true);
                this.mConnectedThread.start();
                this.connectState = true;
                this.Com_Mode = 1;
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
     * WiFi connect. It fails with 401 while a Bluetooth link is open (Com_Mode 1), so Disconnect
     * must run first.
     */
    public int Connect(String btAddr, int port) {
        synchronized (this) {
            Log.i("BXLSERVICE", "Wifi connect");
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
            if (this.Com_Mode == 1) {
                Log.e("BXLSERVICE", "fail : Opened Connection of the BlueTooth ");
                return 401;
            } else {
                // This thread is not started. wSocket, mInStream and mOutStream are read right
                // after construction, so the socket has to be open by the time the constructor
                // returns.
                this.mConnectThread = new ConnectThread(btAddr, port);
                this.mConnectThread.setDaemon(true);
                if (this.wSocket == null) {
                    Log.e("BXLSERVICE", "WiFi Connetion Error_Connect(String BtAddr)");
                    return 401;
                } else {
                    Log.e("BXLSERVICE", "WiFi connect success");
                    this.recvBytes = 0;
                    this.bTerminate = false;
                    this.mConnectedThread = new ConnectedThread(this.wSocket);
                    this.mConnectedThread.setDaemon(true);
                    SystemClock.sleep(100);
                    // Probe write and blocking read made before the reader thread starts, so the
                    // reply lands in recvBuffer2 rather than in recvBuffer. Any IOException here
                    // gives 401.
                    byte[] WriteChar = new byte[]{(byte) 16, (byte) 4, (byte) 2};
                    try {
                        this.mOutStream.write(WriteChar, 0, WriteChar.length);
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
                        // setDaemon on a thread that has already started throws
                        // IllegalThreadStateException, which is caught and only logged.
                        this.mConnectedThread.setDaemon(true);
                    } catch (IllegalThreadStateException e2) {
                        e2.printStackTrace();
                        Log.i("BXLSERVICE", this.mConnectedThread.getState().toString());
                    }
                    this.connectState = true;
                    this.Com_Mode = 2;
                    // Kept so that ReConnect can repeat the WiFi connect. They are set only when a
                    // WiFi connect succeeds.
                    this.reAddr = btAddr;
                    this.rePort = port;
                    return 0;
                }
            }
        }
    }

    /**
     * With Com_Mode 0, for example after Disconnect, no connect is attempted and 0 is returned.
     */
    public synchronized int ReConnect() {
        int result = 0;
        Log.i("BXLSERVICE", "ReConnect");
        if (this.Com_Mode == 1) {
            result = Connect();
        } else if (this.Com_Mode == 2) {
            result = Connect(this.reAddr, this.rePort);
        }
        return result;
    }

    /**
     * Reverses the codes from PrinterFont and narrows each to its low 8 bits. Only indexes 0 to 30
     * are filled: 40 codes give a 40-byte array whose last 9 bytes stay 0. An empty string gives
     * an empty array.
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
            if (i <= 30) {
                buf[i] = (byte) revArabic[i];
            }
        }
        return buf;
    }

    /**
     * Waits the configured time, 3000 ms by default, before stopping the threads.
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
     * The full sleepTime passes before any thread is stopped. This overload is not synchronized,
     * unlike the no-argument one.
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
        // With Com_Mode back at 0, ReConnect does nothing until Connect or _Connect succeeds
        // again.
        this.Com_Mode = 0;
        return 0;
    }

    /**
     * Charset name for the default locale: Korean, Japanese, Chinese (CN versus other countries)
     * and Turkish. Every other locale gets null, and PrintText then falls back to the platform
     * default charset.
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
     * Uses mstrEncoding, which may be null.
     */
    public int PrintText(String data, int alignment, int attribute, int textSize) {
        return PrintText(data, alignment, attribute, textSize, this.mstrEncoding);
    }

    /**
     * Sends one packet laid out as security code (nPos bytes), base mode (14), alignment (3), text
     * size (3), text, then a trailing 0. Example: nPos 5 and "ABC" give 29 bytes, with the text at
     * 25..27 and the 0 at 28.
     */
    public int PrintText(String sData, int nAlignment, int nAttribute, int nTextSize, String sEncoding) {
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
        if (this.m_lState == 604) {
            this.recievedState = false;
            MsgType = 2;
        }
        int nPos = MakeSecurityCode(byData);
        nRet[0] = prnAlignMode(nAlignment, byASCTemp);
        // If a mode helper returns 201, the method returns 201 and nothing is written.
        if (nRet[0] == 201) {
            if (this.m_lState == 604) {
                this.recievedState = false;
                MsgType = 2;
            }
            return 201;
        } else if (((nRet[0] = prnBaseMode(nAttribute, byTemp)) == 201 ? 1 : 0) != 0) {
            if (this.m_lState == 604) {
                this.recievedState = false;
                MsgType = 2;
            }
            return 201;
        } else if (((nRet[0] = prnTextSizeMode(nTextSize, byData1)) == 201 ? 1 : 0) != 0) {
            if (this.m_lState == 604) {
                this.recievedState = false;
                MsgType = 2;
            }
            return 201;
        } else {
            byte[] bArr;
            ByteBuffer bb = ByteBuffer.allocate((((nPos + byASCTemp.length) + byTemp.length) + byData1.length) + (sData.getBytes().length + 1));
            byte[] bArr2 = bb.array();
            for (int i = 0; i < bArr2.length; i++) {
                bArr2[i] = (byte) 0;
            }
            for (int i2 = 0; i2 < nPos; i2++) {
                bArr2[i2] = byData[i2];
            }
            for (int i3 = 0; i3 < byTemp.length; i3++) {
                bArr2[nPos + i3] = byTemp[i3];
            }
            for (int i4 = 0; i4 < byASCTemp.length; i4++) {
                bArr2[(byTemp.length + nPos) + i4] = byASCTemp[i4];
            }
            for (int i5 = 0; i5 < byData1.length; i5++) {
                bArr2[((byTemp.length + nPos) + byASCTemp.length) + i5] = byData1[i5];
            }
            try {
                bArr = sData.getBytes(sEncoding);
            } catch (NullPointerException e) {
                e.printStackTrace();
                bArr = sData.getBytes();
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
                bArr = sData.getBytes();
            }
            for (int i6 = 0; i6 < bArr.length; i6++) {
                bArr2[(((byTemp.length + nPos) + byASCTemp.length) + byData1.length) + i6] = bArr[i6];
            }
            bArr2[bArr2.length - 1] = (byte) 0;
            // The state is reset before the write so the reader starts this reply from an empty
            // buffer.
            this.recievedState = true;
            this.recvBytes = 0;
            nRet[0] = write(bb.array());
            ((Buffer) bb).clear();
            // After a failed write both threads are torn down and connectState is cleared.
            // PrintText does not reconnect; the next GetStatus does.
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
            if (this.m_lState == 604) {
                this.recievedState = false;
                MsgType = 2;
            }
            return nRet[0];
        }
    }
    /**
     * Same packet layout as the String overload, but the bytes are copied unchanged with no
     * charset step.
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
     if (this.m_lState == 604) {
         this.recievedState = false;
         MsgType = 2;
     }
     int nPos = MakeSecurityCode(byData);
     nRet[0] = prnAlignMode(nAlignment, byASCTemp);
     if (nRet[0] == 201) {
         if (this.m_lState == 604) {
             this.recievedState = false;
             MsgType = 2;
         }
         return 201;
     } else if (((nRet[0] = prnBaseMode(nAttribute, byTemp)) == 201 ? 1 : 0) != 0) {
         if (this.m_lState == 604) {
             this.recievedState = false;
             MsgType = 2;
         }
         return 201;
     } else if (((nRet[0] = prnTextSizeMode(nTextSize, byData1)) == 201 ? 1 : 0) != 0) {
         if (this.m_lState == 604) {
             this.recievedState = false;
             MsgType = 2;
         }
         return 201;
     } else {

         ByteBuffer bb = ByteBuffer.allocate((((nPos + byASCTemp.length) + byTemp.length) + byData1.length) + (sData.length + 1));
         byte[] bArr2 = bb.array();
         for (int i = 0; i < bArr2.length; i++) {
             bArr2[i] = (byte) 0;
         }
         for (int i2 = 0; i2 < nPos; i2++) {
             bArr2[i2] = byData[i2];
         }
         for (int i3 = 0; i3 < byTemp.length; i3++) {
             bArr2[nPos + i3] = byTemp[i3];
         }
         for (int i4 = 0; i4 < byASCTemp.length; i4++) {
             bArr2[(byTemp.length + nPos) + i4] = byASCTemp[i4];
         }
         for (int i5 = 0; i5 < byData1.length; i5++) {
             bArr2[((byTemp.length + nPos) + byASCTemp.length) + i5] = byData1[i5];
         }
         for (int i6 = 0; i6 < sData.length; i6++) {
             bArr2[(( (byTemp.length + nPos) + byASCTemp.length) + byData1.length) + i6] = sData[i6];
         }
         bArr2[bArr2.length - 1] = (byte) 0;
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
         if (this.m_lState == 604) {
             this.recievedState = false;
             MsgType = 2;
         }
         return nRet[0];
     }

    }


    /**
     * Two queries in turn, then a power check on non-WiFi links. Only a one-byte reply is
     * accepted; a longer one gives 403. A link that is down is reconnected first, and 401 is
     * returned if that fails.
     */
    public int GetStatus() {
        int checkRepeat = 0;
        int readResult = 403;
        int[] nRet = new int[]{0};
        Log.i("BXLSERVICE", "GetStatus");
        if (!this.connectState) {
            if (ReConnect() != 0) {
                if (this.m_lState == 604) {
                    this.recievedState = false;
                    MsgType = 2;
                }
                Log.e("BXLSERVICE", "GetStatus_Bluetooth reconnect fail");
                return 401;
            }
            SystemClock.sleep(50);
        }
        this.MsgType = 0;
        this.recvBytes = 0;
        if (this.logenable) {
            Log.i("BXLSERVICE", "GetStatus_receivedState to false......: current vlaue" + this.recievedState);
        }
        // The poll below waits for recievedState to be true with recvBytes nonzero. Both are
        // cleared right before the write so that an earlier reply is not taken for this one.
        this.recievedState = false;
        Log.i("BXLSERVICE", "GetStatus_write_DLE_02");
        nRet[0] = write(czESC02);
        if (nRet[0] == 402) {
            Log.e("BXLSERVICE", "GetStatus_write_ERROR");
            this.recievedState = true;
            if (this.m_lState == 604) {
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
        // Up to 101 checks at 100 ms each, about 10.1 s, before the read counts as failed.
        while (checkRepeat <= 100) {
            if (this.logenable) {
                Log.i("BXLSERVICE", "GetStatus :  recvBuffer[0]:" + this.recvBuffer[0] + "length :" + this.recvBytes + "receivedStatus " + this.recievedState);
            }
            if (this.recievedState && this.recvBytes != 0) {
                if (this.recvBytes != 1) {
                    if (this.m_lState == 604) {
                        this.recievedState = false;
                        MsgType = 2;
                    }
                    return 403;
                } else if ((this.recvBuffer[0] & 4) == 4) {
                    if (this.m_lState == 604) {
                        this.recievedState = false;
                        MsgType = 2;
                    }
                    return 601;
                } else if ((this.recvBuffer[0] & 64) == 64) {
                    if (this.m_lState == 604) {
                        this.recievedState = false;
                        MsgType = 2;
                    }
                    return 606;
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
        // A timeout drops the link the same way as a failed write and returns 403.
        if (readResult != 0) {
            Log.e("BXLSERVICE", "GetStatus_Unable to read; close the socket and get out");
            this.connectState = false;
            this.recievedState = true;
            this.recvBytes = 0;
            if (this.m_lState == 604) {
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
        if (!this.connectState) {
            if (ReConnect() != 0) {
                if (this.m_lState == 604) {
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
            if (this.m_lState == 604) {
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
                    if (this.m_lState == 604) {
                        this.recievedState = false;
                        MsgType = 2;
                    }
                    return 403;
                } else if ((this.recvBuffer[0] & 96) == 96) {
                    if (this.m_lState == 604) {
                        this.recievedState = false;
                        MsgType = 2;
                    }
                    return 602;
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
            if (this.m_lState == 604) {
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
            if (this.m_lState == 604) {
                this.recievedState = false;
                MsgType = 2;
            }
            return 403;
        }
        nRet[0] = 0;
        // Skipped on WiFi (Com_Mode 2). GetPowerStatus codes 700 to 703 map to 0 and 704 maps to
        // 603. Any other code is returned as it is.
        if (this.Com_Mode != 2 && nRet[0] == 0) {
            nRet[0] = GetPowerStatus();
            if (nRet[0] == 704) {
                if (this.m_lState == 604) {
                    this.recievedState = false;
                    MsgType = 2;
                }
                return 603;
            }
            if (nRet[0] != 700 && nRet[0] != 701 && nRet[0] != 702 && nRet[0] != 703) {
                if (this.m_lState == 604) {
                    this.recievedState = false;
                    MsgType = 2;
                }
                return nRet[0];
            }
            if (this.m_lState == 604) {
                this.recievedState = false;
                MsgType = 2;
            }
            return 0;
        }
        if (this.m_lState == 604) {
            this.recievedState = false;
            MsgType = 2;
        }
        return nRet[0];
    }
}
