package com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.SPPR200;

import android.os.SystemClock;
import android.util.Log;
import java.nio.ByteBuffer;

/**
 * Sends fixed command byte arrays through write() and tracks reader state in m_lState: 600 at
 * start and after MsrCancel or a successful IcOff, 604 after MsrReady, 605 after a successful
 * IcOn. Methods return 0 or an int code: 103 refuses the call, 401 means reconnect failed, 402 a
 * failed write, 403 a missing or malformed reply.
 */
public class MySPPR200Printer {
    private static final byte[] MSR_TRACK123_READERMODE_COMMAND = new byte[]{27, 77, 66};
    private static final byte[] MSR_CANCEL_READERMODE_COMMAND = new byte[]{27, 77, 99};
    private static final byte[] IC_PowerON = new byte[]{31, 83, 18};
    private static final byte[] IC_PowerOFF = new byte[]{31, 83, 17};
    private static final byte[] IC_StatusGet = new byte[]{31, 83, 23};
    private static final byte[] ESC_LF = new byte[]{10};
    private static final byte[] ESC_FF = new byte[]{12};
    private static final byte[] Label_Mode = new byte[]{8, 76, 76};
    private static final byte[] Receipt_Mode = new byte[]{8, 76, 82};
    private static final byte[] Auto_Calibration = new byte[]{8, 76, 65};
    /**
     * Static, so every instance shares one value. Values 1 to 7 allow MsrReady and MsrCancel; 8
     * makes both return 103 but lets the IC calls run in state 604; any other value also makes
     * them return 103.
     */
    public static int iMsrReadMode = 1;

    private ConnectedThread mConnectedThread = null;
    private ConnectThread mConnectThread = null;
    private boolean recievedState = true;
    private boolean connectState = false;
    private byte recvBuffer[] = new byte[3074];
    private int m_lState = 600;
    private int StatusCheck = 0;
    private int recvBytes;
    private int MsgType;
    private byte MsrTrack1[] = new byte[200];
    private byte MsrTrack2[] = new byte[200];
    private byte MsrTrack3[] = new byte[200];
    private int MsrTrack1_Status = 0;
    private int MsrTrack2_Status = 0;
    private int MsrTrack3_Status = 0;

    private boolean bTerminate = false;

    public int AutoCalibration(){//Automatic calibration command
        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "AutoCalibration");

        // A nonzero StatusCheck is passed back unchanged as the error code, and nothing is sent.
        if(StatusCheck != 0) {
            Log.e("BXLSERVICE", "AutoCalibration_Printer status fail : ");
            return StatusCheck;
        }else{
            // While m_lState is 604, this block runs both before and after the write. The call
            // therefore always returns with recievedState false and MsgType 2.
            if(m_lState == 604) {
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

            // The write() result is returned as is; only 402 triggers the teardown below.
            ret[0] = this.write(instr.array());

            instr.clear();
            if (ret[0] == 402) { //Write failed: close the connection

                connectState = false;
                Log.e("BXLSERVICE", "AutoCalibration_write_ERROR");
                if(mConnectThread != null) {
                    mConnectThread.cancel();
                    mConnectThread = null;
                }

                // Dropping both threads and clearing connectState makes the next MsrGetData,
                // MsrCancel or MsrTrack call go through ReConnect. bTerminate is set and 100 ms
                // pass before cancel() is called on the thread.
                if(mConnectedThread != null) {
                    mConnectedThread.interrupt();
                    bTerminate = true;
                    SystemClock.sleep(100);
                    mConnectedThread.cancel();
                    mConnectedThread = null;
                }

                Log.e("BXLSERVICE", "AutoCalibration_Unable to write; closed the socket and get out");
            }

            // Needed after the write as well, because recievedState was set true for the write and
            // must be false again on return in state 604.
            if(m_lState == 604) {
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
            if(m_lState == 604) {
                recievedState = false;
                MsgType = 2;
            }

            ret[0] = 0;

            // The buffer is sized from Receipt_Mode but may be filled from Label_Mode. Both are 3
            // bytes and must stay the same length, or the label copy would be cut short or run
            // past the buffer.
            ByteBuffer instr = ByteBuffer.allocate(Receipt_Mode.length);
            byte[] dst = instr.array();

            // true selects receipt mode, false selects label mode.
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

            if(m_lState == 604) {
                recievedState = false;
                MsgType = 2;
            }

            return ret[0];

        }

    }

    public int LineFeed(int row){
        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "LineFeed");

        if(StatusCheck != 0) {
            Log.e("BXLSERVICE", "LineFeed_Printer status fail : ");
            return StatusCheck;
        }else {

            if (m_lState == 604) {
                recievedState = false;
                MsgType = 2;
            }

            ret[0] = 0;

            // One byte per row, so row 3 sends {10, 10, 10}. Row 0 sends an empty array, and a
            // negative row makes ByteBuffer.allocate throw IllegalArgumentException.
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

            if (m_lState == 604) {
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

            if (m_lState == 604) {
                recievedState = false;
                MsgType = 2;
            }

            ret[0] = 0;

            // One form feed byte per position, so 2 sends two ESC_FF bytes. 0 sends an empty
            // array, and a negative value makes ByteBuffer.allocate throw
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

            if (m_lState == 604) {
                recievedState = false;
                MsgType = 2;
            }

            return ret[0];
        }
    }



    public int MsrReady()// Switch MSR to ready status
    {
        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "MsrReady");
        // Mode 8 or state 605 refuses the call with 103 before any status check.
        if(iMsrReadMode != 8 && m_lState != 605) {
            if(iMsrReadMode != 1 && iMsrReadMode != 2 && iMsrReadMode != 3 && iMsrReadMode != 4 && iMsrReadMode != 5 && iMsrReadMode != 6 && iMsrReadMode != 7) {
                if(m_lState == 604) {
                    recievedState = false;
                    MsgType = 2;
                }

                ret[0] = 103;
                if(m_lState == 604) {
                    recievedState = false;
                    MsgType = 2;
                }

                return ret[0];
            } else {

                // Only GetStatus results 0, 603 and 604 let the reader arm; any other code is
                // returned as is.
                if((ret[0] = this.GetStatus()) != 0 && ret[0] != 604 && ret[0] != 603) {
                    Log.e("BXLSERVICE", "MsrReady_Printer status fail : " + ret[0]);
                    if(m_lState == 604) {
                        recievedState = false;
                        MsgType = 2;
                    }

                    return ret[0];
                } else {
                    if(m_lState == 604) {
                        recievedState = false;
                        MsgType = 2;
                    }

                    ret[0] = 0;
                    // Nothing is written to the device here. Arming only sets state 604 with
                    // recievedState false and MsgType 2, which MsrGetData and MsrCancel then test.
                    m_lState = 604;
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
    public int MsrGetData() {

        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "msrGetData");
        // After a reconnect, 50 ms pass before the track command is written.
        if(!connectState) {
            if(this.ReConnect() != 0) {
                Log.i("BXLSERVICE", "MsrGetData_Bluetooth reconnect fail");
                if(m_lState == 604) {
                    recievedState = false;
                    MsgType = 2;
                }

                return 401;
            }

            SystemClock.sleep(50L);
        }

        if(m_lState == 604) {
            recievedState = false;
            MsgType = 2;
        }

        Log.i("BXLSERVICE", "msrGetData");
        // In mode 1 the track command is sent only after MsrReady; other modes send it from any
        // state. The method only sends the command and returns write()'s result; track data is
        // read through MsrTrack1 to MsrTrack3.
        if(iMsrReadMode != 1 || m_lState == 604 ) {
            ret[0] = 0;
            ret[0] = this.write(MSR_TRACK123_READERMODE_COMMAND);

            if(ret[0] == 402) {

                connectState = false;
                if(m_lState == 604) {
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
                // m_lState is left unchanged, so the reader stays armed after a failed write.
                return ret[0];
            } else {
                return ret[0];
            }
        } else {
            return 103;
        }
    }

    public int MsrCancel()
    {
        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "MsrCancel");
        // Same refusal rule as MsrReady: mode 8 or state 605 returns 103.
        if(iMsrReadMode != 8 && m_lState != 605) {
            if (!connectState) {
                if (this.ReConnect() != 0 && ret[0] != 604 && ret[0] != 603) {
                    Log.e("BXLSERVICE", "MsrCancel_Bluetooth reconnect fail");
                    if (m_lState == 604) {
                        recievedState = false;
                        MsgType = 2;
                    }

                    return 401;
                }

                SystemClock.sleep(50L);
            }

            if(m_lState == 604) {
                recievedState = false;
                MsgType = 2;
            }

            if(iMsrReadMode != 1 && iMsrReadMode != 2 && iMsrReadMode != 3 && iMsrReadMode != 4 && iMsrReadMode != 5 && iMsrReadMode != 6 && iMsrReadMode != 7) {
                if(m_lState == 604) {
                    recievedState = false;
                    MsgType = 2;
                }

                ret[0] = 103;

                return ret[0];
            } else if(m_lState != 604) {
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
            // The state returns to 600 even when the write failed.
            m_lState = 600;
            return ret[0];
        } else {
            return 103;
        }

    }

    public byte[] MsrTrack1() {
        // null means either no new track data or a failed reconnect; the caller cannot tell which.
        byte[] retByte = null;

        Log.i("BXLSERVICE", "Msrtrack1");
        if(connectState || this.ReConnect() == 0) {
            if(m_lState == 604) {
                recievedState = false;
                MsgType = 2;
            }

            // Each track is handed out once: the status is cleared, so the next call returns null
            // and zeroes the buffer. The returned array is the field itself, not a copy, so that
            // zeroing also clears what an earlier caller still holds.
            if(MsrTrack1_Status != 0) {
                MsrTrack1_Status = 0;
                retByte = MsrTrack1;
            } else {
                for(int i = 0; i < MsrTrack1.length; ++i) {
                    MsrTrack1[i] = 0;
                }
            }

            return retByte;
        } else {
            if(m_lState == 604) {
                recievedState = false;
                MsgType = 2;
            }

            Log.e("BXLSERVICE", "MsrTrack1_Bluetooth reconnect fail");
            return null;
        }
    }
    public byte[] MsrTrack2() {
        byte[] retByte = null;

        Log.i("BXLSERVICE", "Msrtrack2");
        if(connectState || this.ReConnect() == 0) {
            if(m_lState == 604) {
                recievedState = false;
                MsgType = 2;
            }

            // Same one-shot rule and shared array as MsrTrack1.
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
            if(m_lState == 604) {
                recievedState = false;
                MsgType = 2;
            }

            Log.e("BXLSERVICE", "MsrTrack2_Bluetooth reconnect fail");
            return null;
        }
    }
    public byte[] MsrTrack3() {
        byte[] retByte = null;

        Log.i("BXLSERVICE", "Msrtrack3");
        if(connectState || this.ReConnect() == 0) {
            if(m_lState == 604) {
                recievedState = false;
                MsgType = 2;
            }

            // Same one-shot rule and shared array as MsrTrack1.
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
            if(m_lState == 604) {
                recievedState = false;
                MsgType = 2;
            }

            Log.e("BXLSERVICE", "MsrTrack3_Bluetooth reconnect fail");
            return null;
        }
    }

    public int IcOn()
    {
        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "icOn");
        // IC commands are refused while the MSR is armed (state 604) unless the mode is 8. Unlike
        // MsrReady, state 605 is accepted here.
        if(iMsrReadMode != 8 && m_lState == 604) {
            return 103;
        } else if((ret[0] = this.GetStatus()) != 0 && ret[0] != 604 && ret[0] != 605 && ret[0] != 603) {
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
                // MsgType 1 and recievedState false mark a reply as awaited. The loop only ends
                // early once recievedState is true again with recvBytes nonzero, and this method
                // never sets either of those while it waits.
                MsgType = 1;
                recievedState = false;
                recvBytes = 0;

                // Wait up to about 10 seconds for the reply
                for(int i = 0; i <= 100; ++i) {
                    // A valid reply has at least 4 bytes and starts with 2 and 0x80, which reads
                    // as -128 because Java bytes are signed. The fourth byte is the result and is
                    // returned as a signed value, so results above 127 come back negative. A
                    // result of 0 moves the state to 605.
                    if(recievedState && recvBytes != 0) {
                        if(recvBytes < 4) {
                            recvBytes = 0;
                            return 403;
                        } else {
                            if(recvBuffer[0] == 2 && recvBuffer[1] == -128) {
                                if(recvBuffer[3] == 0) {
                                    m_lState = 605;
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

                // Reached after 101 polls at 100 ms, about 10.1 s, with no reply. The connection
                // is dropped and 403 returned.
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
    public int IcOff()
    {
        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "icOff");
        if(iMsrReadMode != 8 && m_lState == 604) {
            return 103;
        } else if((ret[0] = this.GetStatus()) != 0 && ret[0] != 604 && ret[0] != 605 && ret[0] != 603) {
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

                // Same reply wait as IcOn: 101 polls at 100 ms, about 10.1 s. A result of 0 here
                // moves the state back to 600.
                for(int i = 0; i <= 100; ++i) {
                    if(recievedState && recvBytes != 0) {
                        if(recvBytes < 4) {
                            recvBytes = 0;
                            return 403;
                        } else {
                            if(recvBuffer[0] == 2 && recvBuffer[1] == -128) {
                                if(recvBuffer[3] == 0) {
                                    m_lState = 600;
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
    public int IcGetStatus()
    {
        int [] ret = new int[] {0};

        Log.i("BXLSERVICE", "IcGetStatus");
        if(iMsrReadMode != 8 && m_lState == 604) {
            return 103;
        } else if((ret[0] = this.GetStatus()) != 0 && ret[0] != 604 && ret[0] != 605 && ret[0] != 603) {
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
                            // The result byte is returned without changing m_lState.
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
}
