package com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.SPPR200;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;

/**
 * SPP-R200 printer driver: power status query, character set settings, and the
 * sending of escape text, barcodes and images to the device.
 */
public class MySPPR200Printer {
    /* GS I b : power status request */
    private static final byte[] GetCmdPower = {0x1d, 0x49, 0x62};
    private int MsgType;
    private int recvBytes;
    private ConnectThread mConnectThread = null;
    private ConnectedThread mConnectedThread = null;
    private boolean recievedState = true;
    private boolean connectState = false;
    private byte[] recvBuffer = new byte[3074];
    private int m_lState = 600;
    private int m_cCodePage = 0;
    private int m_cInterCharSet = 0;
    private boolean logenable = false;
    private int StatusCheck = 0;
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
    private boolean bTerminate = false;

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
        if (!connectState) {
            iChkReturn[0] = ReConnect();
            if (0 != iChkReturn[0]) {
                // Every exit of these methods applies the same rule: when m_lState is 604,
                // recievedState is left false and MsgType is set to 2.
                if (m_lState == 604) {
                    recievedState = false;
                    MsgType = 2;
                }
                Log.i("BXLSERVICE", "GetPowerStatus_Bluetooth reconnect fail");
                return 401;
            } else {
                // Short pause after a successful reconnect, before the first write.
                SystemClock.sleep(50);
            }
        }

        iChkReturn[0] = 0;

        // The byte count is reset before the request goes out, so a count left from an earlier
        // exchange is not read as this reply.
        MsgType = 1;
        recvBytes = 0;
        iChkReturn[0] = write(GetCmdPower);
        if (iChkReturn[0] == 402) {
            Log.i("BXLSERVICE", "GetPowerStatus_write_ERROR");
            recievedState = true;
            if (m_lState == 604) {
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
                // Teardown order is to interrupt the thread, raise bTerminate, wait 100 ms, then
                // cancel it and drop the reference. The same sequence follows every failed write
                // or read.
                mConnectedThread.interrupt();
                bTerminate = true;
                SystemClock.sleep(100);
                mConnectedThread.cancel();
                mConnectedThread = null;
            }
            Log.e("BXLSERVICE", "GetPowerStatus_Unable to write; closed the socket and get out");
            return iChkReturn[0];
        }

        // This must be false before polling starts, because the loop treats it turning true as a
        // reply having arrived.
        recievedState = false;

        // This polls 101 times with a 100 ms sleep, so the printer has about 10 seconds to answer
        // before the connection is dropped and 403 is returned.
        for (int iLoop = 0; iLoop <= 100; iLoop++) {
            // recievedState is set false above and never set true inside this loop, so it and
            // recvBytes have to change outside this method while it sleeps.
            if (true == recievedState && recvBytes != 0) {
                if (recvBytes == 4) {
                    // A power reply is exactly four bytes: '7', 'E', a state byte and a closing 0.
                    // Any other length or framing gives 403.
                    if (recvBuffer[0] == '7' && recvBuffer[1] == 'E' && recvBuffer[3] == 0) {
                        // These are mask tests, not equality, and they run in this order. The
                        // first mask whose bits are all set in the state byte decides the code, so
                        // moving a branch changes which code some bytes map to.
                        if (0x30 == (recvBuffer[2] & 0x30)) {
                            iChkReturn[0] = 700;
                            recvBytes = 0;

                            if (m_lState == 604) {
                                recievedState = false;
                                MsgType = 2;
                            }
                            return iChkReturn[0];
                        }
                        else if (0x31 == (recvBuffer[2] & 0x31)) {
                            iChkReturn[0] = 701;
                            recvBytes = 0;

                            if (m_lState == 604) {
                                recievedState = false;
                                MsgType = 2;
                            }
                            return iChkReturn[0];
                        }
                        else if (0x32 == (recvBuffer[2] & 0x32)) {
                            iChkReturn[0] = 702;
                            recvBytes = 0;

                            if (m_lState == 604) {
                                recievedState = false;
                                MsgType = 2;
                            }
                            return iChkReturn[0];
                        }
                        else if (0x33 == (recvBuffer[2] & 0x33)) {
                            iChkReturn[0] = 703;
                            recvBytes = 0;

                            if (m_lState == 604) {
                                recievedState = false;
                                MsgType = 2;
                            }
                            return iChkReturn[0];
                        }
                        else if (0x34 == (recvBuffer[2] & 0x34)) {
                            iChkReturn[0] = 704;
                            recvBytes = 0;

                            if (m_lState == 604) {
                                recievedState = false;
                                MsgType = 2;
                            }
                            return iChkReturn[0];
                        }
                        else {
                            iChkReturn[0] = 606;
                            recvBytes = 0;

                            if (m_lState == 604) {
                                recievedState = false;
                                MsgType = 2;
                            }
                            return iChkReturn[0];
                        }
                    } else {
                        iChkReturn[0] = 403;
                        recvBytes = 0;

                        if (m_lState == 604) {
                            recievedState = false;
                            MsgType = 2;
                        }
                        return iChkReturn[0];
                    }
                } else {
                    iChkReturn[0] = 403;
                    recvBytes = 0;

                    if (m_lState == 604) {
                        recievedState = false;
                        MsgType = 2;
                    }
                    return iChkReturn[0];
                }
            }

            SystemClock.sleep(100);
        }

        // Reached only when no reply came in time. connectState is cleared so the next
        // GetPowerStatus reconnects first.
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

        if (m_lState == 604) {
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

        // Accepted code pages are 0 to 5, 16 to 19, 21 to 31, 33 to 41 and 255. For example, 20
        // and 32 are refused.
        if ((cCodePage >= 0 && cCodePage <= 5)
                || (16 <= cCodePage && cCodePage <= 19)
                || (21 <= cCodePage && cCodePage <= 31)
                || (33 <= cCodePage && cCodePage <= 41)
                || (cCodePage == 0xff)) {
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

        if (cInterCharSet >= 0 && cInterCharSet <= 13) {
            m_cInterCharSet = cInterCharSet;
            return 0;
        } else {
            // As with the code page, an out-of-range value resets the setting to 0 instead of
            // keeping the old one.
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

        if (m_lState == 604) {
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
        // A fresh 999-byte buffer is made on each call. The send size is read from
        // globaliOutBuffer_Size after ptrPrintEscText returns.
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
            if (m_lState == 604) {
                recievedState = false;
                MsgType = 2;
            }
            return iChkReturn[0];
        }

        /** 4. Send the SendData**/
        byte[] iSendData = ByteBuffer.allocate(globaliOutBuffer_Size).array();
        for (int iLoop = 0; iLoop < iSendData.length; iLoop++) {
            iSendData[iLoop] = globaliOutBuffer_iOutBuffer[iLoop];
        }

        iChkReturn[0] = 0;
        recievedState = true;
        recvBytes = 0;
        iChkReturn[0] = write(iSendData);

        // On a socket error both threads are dropped and connectState is cleared, so
        // GetPowerStatus reconnects before its next request. 402 is still returned.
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

        if (m_lState == 604) {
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
        // These are fixed working buffers: the security code has to fit in 128 bytes and the built
        // barcode in 1024.
        byte[] BarcodeSecurityBuffer = new byte[128];
        byte[] BarcodeBuffer = new byte[1024];
        int[] iBarcodeSize = new int[1];
        // ESC a n selects justification; n is 0 for left, 1 for centre and 2 for right.
        byte[] BarcodeAlign = {0x1b, 0x61, 0x00};
        int[] iChkReturn = {0};

        Log.i("BXLSERVICE", "PrintBarcode");

        /** 1. Printer Status Check**/
        if (0 != StatusCheck) {
            Log.e("BXLSERVICE", "PrintBarcode_Printer status fail : ");
            return StatusCheck;
        }

        if (m_lState == 604) {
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
        int iSecurityLength = MakeSecurityCode(BarcodeSecurityBuffer);


        iBarcodeSize[0] = 0;
        // Symbologies 200 and 202 to 207 are built by bcMake2st. Every other value, 201 included,
        // goes to bcMake1st.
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

            if (m_lState == 604) {
                recievedState = false;
                MsgType = 2;
            }
            return iChkReturn[0];
        }
        // Alignment is checked only after the barcode is built, so a build error is returned in
        // preference to 201 for a bad alignment.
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

                if (m_lState == 604) {
                    recievedState = false;
                    MsgType = 2;
                }
                return 201;
        }

        // The packet is the security code, then ESC a n alignment, then the barcode. For example,
        // a 10-byte security code and a 50-byte barcode give a 63-byte packet.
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

        if (m_lState == 604) {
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
        // Everything after the last '/' of the URL becomes the file name, so a URL ending in
        // /logo.png is saved as logo.png.
        String strFile = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        String FilePath;

        if (folderPath.lastIndexOf("/") != folderPath.length()) {
            FilePath = folderPath + "/" + strFile;
        } else {
            FilePath = folderPath + strFile;
        }

        /* download the image into folderPath */
        File file = new File(FilePath);
        // An existing file with the same name is replaced.
        if (true == file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            URL imageUrl = new URL(fileUrl);
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            // The reported content length sets the read buffer size, so a large reported length
            // allocates that many bytes. An unknown length (-1) falls back to 8192.
            int ilen2 = conn.getContentLength();
            if (ilen2 <= 0) {
                // length not reported by the server: read in fixed-size blocks
                ilen2 = 8192;
            }
            byte[] data2 = new byte[ilen2];
            for (int iLoop = 0; iLoop < ilen2; iLoop++) {
                data2[iLoop] = 0;
            }
            BufferedInputStream bis2 = new BufferedInputStream(conn.getInputStream(), ilen2);
            FileOutputStream fos2 = new FileOutputStream(FilePath);
            int iBytesRead = 0;
            // Copies until read returns 0 or less, which marks the end of the stream.
            do {
                iBytesRead = bis2.read(data2);
                if (0 < iBytesRead) {
                    fos2.write(data2, 0, iBytesRead);
                } else {
                    break;
                }
            } while (true);

            bis2.close();
            fos2.close();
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

        // Parameters are checked before the printer status, so a bad value gives 201 even when the
        // printer reports an error.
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

        if (m_lState == 604) {
            recievedState = false;
            MsgType = 2;
        }


        iChkReturn[0] = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // RGB_565 stores 2 bytes per pixel, which the pixel buffer size below assumes.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap bmp = BitmapFactory.decodeFile(szFileName, options);
        if (null == bmp) {
            Log.e("BXLSERVICE", szFileName + " does not exist_PrintImage");
            return 201;
        }

        int ii2 = bmp.getHeight();

        int ii1 = bmp.getWidth();

        int ii4;
        if (-1 == iWidth) {
            ii4 = 384;
        } else if (-2 == iWidth) {
            ii4 = ii1;
        } else {
            ii4 = iWidth;
        }

        // The target width ii3 never exceeds 384 dots, and the height ii2 is scaled in proportion
        // with integer division. With width -1, a 600x900 file becomes 384x576. With -2, an
        // 800x400 file becomes 384x192.
        int ii3;
        if (ii1 == ii4) {
            if (ii4 > 384) {
                ii3 = 384;
                ii2 = (ii2 * ii3) / ii4;
            } else {
                ii3 = ii1;
            }
        } else if (ii4 <= 384) {
            ii3 = ii4;
            ii2 = (ii2 * ii3) / ii1;
        } else {
            ii3 = 384;
            ii2 = (ii2 * ii3) / ii1;
        }


			/*make new barniit*/
        Bitmap endBitmap = Bitmap.createScaledBitmap(bmp, ii3, ii2, true);


			/*recycle*/
        bmp.recycle();


        // This allows two bytes per RGB_565 pixel, so 384x576 gives 442368 bytes.
        // copyPixelsToBuffer needs the buffer to be at least this large.
        int ii5 = ii3 * ii2 * 2;
        ByteBuffer byteBuffer_Barniit = ByteBuffer.allocate(ii5);

        // Pixels are copied before the bitmap is recycled, because a recycled bitmap can no longer
        // be read.
        endBitmap.copyPixelsToBuffer(byteBuffer_Barniit);
        endBitmap.recycle();
        endBitmap = null;


			 /*new barniit to Mono_Gsv*/
        int ii6 = (ii3 / 8);
        if (0 != (ii3 % 8)) {
            ii6 += 1;
        }
        ii6 = (ii6 * ii2);
        ii6 += (3 + 8);
        ByteBuffer byteBuffer_hexData = ByteBuffer.allocate(ii6);
        byte[] iOut2 = byteBuffer_hexData.array();

        /*initial*/
        for (int iLoop = 0; iLoop < iOut2.length; iLoop++) {
            iOut2[iLoop] = 0x00;
        }


        /* mono GSV*/
        Mono_Gsv(byteBuffer_Barniit.array(), iOut2, ii3, ii2, iDataLength, iOption);

        // iCmd_2 is the same array as iCmd, not a copy.
        byte[] iCmd_2 = iCmd;
			/*bit map*/
        switch (iAlignment) {
            case 0:
                iCmd_2[2] = 0;
                break;
            case 1:
                iCmd_2[2] = 1;
                break;
            case 2:
                iCmd_2[2] = 2;
                break;
            // This cannot be reached, because the alignment was checked at entry.
            default:
                break;
        }

        byteBuffer_Barniit.clear();

        iChkReturn[0] = 0;
        recievedState = true;
        recvBytes = 0;
        // The alignment command goes first. If that write fails, the image data is not sent.
        iChkReturn[0] = write(iCmd_2);
        if (iChkReturn[0] == 402) {
            recievedState = true;
            if (m_lState == 604) {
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
        // The whole ii6-byte buffer is sent, not just iDataLength[0] bytes.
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

        if (m_lState == 604) {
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

        // Unlike PrintImage, this asks the printer for its status. Besides 0, it also accepts 603,
        // 604 and 605.
        iStatusCheck[0] = GetStatus();

        if (0 != iStatusCheck[0] && 604 != iStatusCheck[0] && 605 != iStatusCheck[0] && 603 != iStatusCheck[0]) {
            Log.e("BXLSERVICE", "SetImage_Printer status fail : " + iStatusCheck[0]);

            if (m_lState == 604) {
                recievedState = false;
                MsgType = 2;
            }

            return iStatusCheck[0];
        }


        if (m_lState == 604) {
            recievedState = false;
            MsgType = 2;
        }
        iStatusCheck[0] = 0;


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        // If decoding fails, 201 is returned and neither slot is changed.
        Bitmap bitmap = BitmapFactory.decodeFile(szFileName, options);
        if (null == bitmap) {
            Log.e("BXLSERVICE", szFileName + " does not exist_SetImage");
            return 201;
        }

        int ii2 = bitmap.getHeight();
        int ii1 = bitmap.getWidth();
        int ii4;

        if (-1 == iWidth) {
            ii4 = 384;
        } else if (-2 == iWidth) {
            ii4 = ii1;
        } else {
            ii4 = iWidth;
        }

        int ii3;
        if (ii1 == ii4) {
            if (ii4 > 384) {
                ii3 = 384;
                ii2 = (ii2 * ii3) / ii4;
            } else {
                ii3 = ii1;
            }
        } else if (ii4 <= 384) {
            ii3 = ii4;
            ii2 = (ii2 * ii3) / ii1;
        } else {
            ii3 = 384;
            ii2 = (ii2 * ii3) / ii1;
        }

			/*make new barniit*/
        Bitmap endBitmap = Bitmap.createScaledBitmap(bitmap, ii3, ii2, true);

			/*recycle*/
        bitmap.recycle();
        if (true == logenable) {
            Log.i("BXLSERVICE", "SetImage: " + endBitmap.getConfig() + " " + endBitmap.getWidth() + " " + endBitmap.getHeight());
        }

        int ii5 = ii3 * ii2 * 2;
        ByteBuffer byteBuffer_Barniit = ByteBuffer.allocate(ii5);

        endBitmap.copyPixelsToBuffer(byteBuffer_Barniit);
        endBitmap.recycle();
        endBitmap = null;

			 /*new barniit to Mono_Gsv*/
        int ii6 = (ii3 / 8);
        if (0 != (ii3 % 8)) {
            ii6 += 1;
        }
        ii6 = (ii6 * ii2);
        ii6 += (3 + 8);
        ByteBuffer byteBuffer_hexData = ByteBuffer.allocate(ii6);

        /* mono GSV*/
        Mono_Gsv(byteBuffer_Barniit.array(), byteBuffer_hexData.array(), ii3, ii2, iDataLength, iOption);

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


        // Only the value 1 selects slot 1. Any other number, including 0 or a negative value,
        // fills slot 2.
        if (1 == iSendImageNum) {
            if (null != iImage1) {

                iImage1_ByteBuffer.clear();
                iImage1_ByteBuffer = null;
                iImage1 = null;
                iImage1Size = 0;
            }
            // The slot holds the 3-byte alignment command followed by the whole ii6-byte image
            // buffer. For the copy to fit, iDataLength[0] + 999 must be at least ii6.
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
            // The recorded size is 3 plus iDataLength[0] as reported by Mono_Gsv, not the slot's
            // capacity.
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

        // Nothing is sent to the printer here, and success returns 0.
        return iStatusCheck[0];
    }

}
