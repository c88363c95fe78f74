package com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.SPPR200;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Holds the connection threads and reply buffer for the printer. Methods return int status codes,
 * with 0 meaning success.
 */
public class MySPPR200Printer {

    private int MsgType;

    private ConnectThread mConnectThread = null;
    private ConnectedThread mConnectedThread = null;

    private int recvBytes;
    private boolean recievedState = true;
    private boolean connectState = false;
    private byte[] recvBuffer2 = new byte[1024];
    private ArrayList<ByteBuffer> NVImageAddressList;

    private int m_lState = 600;
    private int StatusCheck = 0;

    private boolean bTerminate = false;


    /**
     * Asks the printer for the numbers of its stored NV images and fills NVImageAddressList with
     * 2-byte entries. Returns 0, StatusCheck, a write error, or 403 on an exception.
     */
    private int GetNVImageAddressList() {
        Log.i("BXLSERVICE", "GetNVImageAddressList");
        if (StatusCheck != 0) {
            Log.e("BXLSERVICE", "GetNVImageAddressList fail : " + "");
            return StatusCheck;
        }
        if (m_lState == 604)                    {MsgType = 2; recievedState = false;}
        MsgType = 1; recvBytes = 0;
        recievedState = false;
        int result;
        result = write(new byte[] {0x1D, 0x28, 0x4C, 0x04, (byte)0x00, (byte)0x30, (byte)0x40, (byte)0x4B, (byte)0x43});
        if (result != 0) {
            connectState = false;
            Log.e("BXLSERVICE", "GetNVImageAddressList_write_ERROR");
            if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
            // The connected thread is interrupted and flagged, then given 100 ms before cancel is
            // called.
            if (mConnectedThread != null) {mConnectedThread.interrupt(); bTerminate = true; SystemClock.sleep(100); mConnectedThread.cancel(); mConnectedThread = null;}
            Log.e("BXLSERVICE", "GetNVImageAddressList_Unable to write; closed the socket and get out");
            return result;
        }
        try {
            if (NVImageAddressList == null) NVImageAddressList = new ArrayList<>();
            for (int i = 0; i < 100; i++) {
                // A reply counts only once it starts with 0x37 0x72 0x40 and the last byte of the
                // 1024-byte buffer is 0. The loop polls 100 times at 100 ms, so it waits about 10
                // seconds.
                if(recievedState == true && recvBytes != 0 && recvBuffer2[0]==0x37 && recvBuffer2[1]==0x72 && recvBuffer2[2]==0x40 && recvBuffer2[recvBuffer2.length-1]==0x00) {
                    NVImageAddressList.clear();
                    int count = 3;
                    // The reply is read as 2-byte entries after the 3-byte prefix, up to the first
                    // zero byte.
                    while(recvBuffer2[count] != 0) {
                        byte[] array = new byte[2];
                        array[0] = recvBuffer2[count++];
                        array[1] = recvBuffer2[count++];
                        NVImageAddressList.add(ByteBuffer.wrap(array));
                    }
                    result = write(new byte[] {0x06});
                    if (result != 0) {
                        connectState = false;
                        Log.e("BXLSERVICE", "GetNVImageAddressList_write_ERROR");
                        if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
                        if (mConnectedThread != null) {mConnectedThread.interrupt(); bTerminate = true; SystemClock.sleep(100); mConnectedThread.cancel(); mConnectedThread = null;}
                        Log.e("BXLSERVICE", "GetNVImageAddressList_Unable to write; closed the socket and get out");
                    }
                    // Success is returned once the list is parsed, whatever the write of 0x06
                    // returned.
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
        // If all 100 polls pass without a matching reply, result is still 0 from the request
        // write. The method then returns 0 and the list keeps its earlier contents, which are
        // empty on first use.
        if (result != 0) {
            Log.e("BXLSERVICE", "GetPrinterName_Unable to read; close the socket and get out");
            connectState = false;
            recievedState = true; recvBytes = 0;
            if (m_lState == 604)                    {MsgType = 2; recievedState = false;}
            if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
            if (mConnectedThread != null) {mConnectedThread.interrupt(); bTerminate = true; SystemClock.sleep(100); mConnectedThread.cancel(); mConnectedThread = null;}
        }
        return result;
    }

    /**
     * Converts each image to a 1-bit raster and sends it to printer memory. Returns 0 on success.
     * Other codes: 103 unknown model, 201 bad file or an image number already stored, 107 too
     * large, 402 buffer errors, 102 out of memory, 501 anything else.
     */
    public int DownloadNVImage(String[] imagePath, byte[] imageNumber) {
        for (int i = 0; i < imagePath.length; i++) Log.i("BXLSERVICE", "DownloadNVImage " + imagePath[i]);
        Log.i("BXLSERVICE", "DownloadNVImage_ExternalStorageDirectory " + Environment.getExternalStorageDirectory().getAbsolutePath());
        Log.i("BXLSERVICE", "DownloadNVImage_ExternalStorageState " + Environment.getExternalStorageState());

        int result = GetStatus();
        // Statuses 603, 604 and 605 do not stop the download.
        if (result != 0 && result != 604 &&
                result != 605 && result != 603) {
            Log.e("BXLSERVICE", "DownloadNVImage_Printer status fail : " + result);
            if (m_lState == 604) {
                MsgType = 2; recievedState = false;
            }
            return result;
        }
        if (StatusCheck != 0) {
            Log.e("BXLSERVICE", "Printer status fail : " + "");
            return StatusCheck;
        }
        if (m_lState == 604) {
            MsgType = 2; recievedState = false;
        }
        try {
            int count = 0;
            int printerModel = GetPrinterModel();
            // Model 2000 sends one image per path. Model 3000 sends one per image number and reads
            // imagePath by the same index, so imagePath needs at least as many entries.
            if (printerModel == 2000) count = imagePath.length;
            else if (printerModel == 3000) {
                count = imageNumber.length;
                result = GetNVImageAddressList();
                if (result != 0) return result;
                if (NVImageAddressList.size() > 0) {
                    for (int i = 0; i < imageNumber.length; i++) {
                        // Image numbers are stored as two ASCII digits, so only 0..99 fit. For
                        // example, 7 becomes 48, 55.
                        byte num1 = (byte)(48 + imageNumber[i] / 10);
                        byte num2 = (byte)(48 + imageNumber[i] % 10);
                        ByteBuffer robj = NVImageAddressList.get(i);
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
                int maxWidth = 384;
                if (printerModel == 3000) maxWidth = 576;
                if (nWidth > maxWidth) { // 최대 가로 픽셀을 초과하는 경우
                    // Width is capped and height scaled to keep the aspect ratio. For example,
                    // 1000x500 on model 2000 becomes 384x192.
                    nHeight = nHeight * maxWidth / nWidth;
                    nWidth = maxWidth;
                }
                Bitmap image = Bitmap.createScaledBitmap(bmp, nWidth, nHeight, true);
                bmp.recycle();

                // RGB_565 stores 2 bytes per pixel.
                byte[] byteArray = new byte[nWidth*nHeight*2]; // color
                ByteBuffer buf = ByteBuffer.wrap(byteArray); // color
                image.copyPixelsToBuffer(buf); // color
                // These bytes are reserved at the start of each buffer for the header written
                // after the raster.
                int offset = 6;
                if (printerModel == 3000) offset = 16;
                int dataLength;

                // Each row is padded to whole bytes. For example, width 100 gives 13 bytes per
                // row, times the height.
                int rasterImageSize = nWidth / 8;
                if ((nWidth % 8) != 0) rasterImageSize = rasterImageSize + 1;
                rasterImageSize = rasterImageSize * nHeight;
                dataLength = rasterImageSize + offset;
                // GetUnusedNVImageCapacity is parsed as an int. A non-numeric value throws
                // NumberFormatException, an IllegalArgumentException, which returns 201.
                if (printerModel == 3000 && (dataLength > Integer.parseInt(GetUnusedNVImageCapacity())))
                    return 107;
                totalDataLength = totalDataLength + dataLength;
                // All images together must fit in 262144 bytes.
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
                for (int j = 0; j < nHeight; j++) {
                    byte count2 = 0;
                    for (int k = 0; k < nWidth; k++) {
                        GetPixel(byteArray, nWidth, nHeight, cPixel, k, j);
                        // ordered dither: only cells above 5 in the 3x3 matrix may print a non-white pixel
                        blackPixel = (dmatrix[k % 3 + (j % 3)* 3] > 5) ? !((cPixel[0] == 31) && (cPixel[1] == 63) && (cPixel[2] == 31)) : false;

                        // Bits are packed most significant first. count2 counts the bits in the
                        // current byte.
                        bytePixel += (byte) ((blackPixel ? 1 : 0) << (7 - (k % 8)));
                        if (count2 == 7) {
                            byteData[offset] = bytePixel;
                            offset = offset + 1; count2 = 0;
                            bytePixel = 0;
                        } else count2 = (byte) ((int) count2 + 1);
                    }
                    // A partial byte is flushed at the end of each row, so every row starts on a
                    // byte boundary, as rasterImageSize assumes.
                    if (count2 != 0) {
                        byteData[offset] = bytePixel; bytePixel = 0;
                        offset++;
                    }
                }

                if (printerModel == 2000) {
                    // Width and height are written low byte first.
                    byteData[0] = 1; byteData[1] = (byte)(nWidth % 256); byteData[2] = (byte)(nWidth / 256);
                    byteData[3] = (byte)(nHeight % 256); byteData[4] = (byte)(nHeight / 256);
                    byteData[5] = 49;
                } else if (printerModel == 3000) {
                    byteData[0] = 29; byteData[1] = 40; byteData[2] = 76;
                    // Example: 576x100 gives a raster of 72*100 = 7200, dataLength 7216 and a
                    // field of 7211, so pL is 43 and pH is 28.
                    dataLength = dataLength - 5; // 28 76의 데이터 길이 다음에 이어지는 데이터 바이트수

                    byteData[3] = (byte) (dataLength % 256); byteData[4] = (byte) (dataLength / 256);
                    byteData[5] = 48; byteData[6] = 67; // 48 67 m
                    byteData[7] = 48; // 48 c
                    byteData[8] = (byte)(48 + imageNumber[i] / 10); byteData[9] = (byte)(48 + imageNumber[i] % 10); // imageNumber
                    byteData[10] = 1; byteData[11] = (byte)(nWidth % 256); byteData[12] = (byte)(nWidth / 256);
                    byteData[13] = (byte)(nHeight % 256); byteData[14] = (byte)(nHeight / 256);
                    byteData[15] = 49;
                }

                // This adds one second per image before anything is sent.
                SystemClock.sleep(1000);
            }
            if (printerModel == 2000) {
                // download header: total size (images + 2) and image count
                byte[] header = new byte[9];
                header[0] = 8; header[1] = 94; header[2] = 55;
                header[7] = 67;
                // The image count is stored in a single byte.
                header[8] = (byte) bytebuffer.length;
                // totalSize is split into 4 bytes, low first, in header[3..6]. For example, 70002
                // gives 114, 17, 1, 0.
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
                    if (m_lState == 604) {MsgType = 2; recievedState = false;}
                    connectState = false;
                    if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
                    if (mConnectedThread != null) {mConnectedThread.interrupt(); bTerminate = true; SystemClock.sleep(100); mConnectedThread.cancel(); mConnectedThread = null;}
                    Log.e("BXLSERVICE", "DownloadNVImage_Unable to write; closed the socket and get out");
                    return result;
                }
                for (int i = 0; i < bytebuffer.length; i++) {
                    int totalImageDataSize = bytebuffer[i].capacity();
                    int nBytesImageDataDownloadSize = 0;
                    // Data goes out in chunks of at most 4096 bytes. Any non-zero result stops the
                    // remaining chunks and every later image.
                    while((result == 0) && (nBytesImageDataDownloadSize < totalImageDataSize)) {
                        byte[] tempData;
                        if (totalImageDataSize - nBytesImageDataDownloadSize > 4096) tempData = new byte[4096];
                        else tempData = new byte[totalImageDataSize - nBytesImageDataDownloadSize];
                        // Each get advances the buffer position. Filling byteData left that
                        // position at 0, so the read starts at the header.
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
            } else if (printerModel == 3000) {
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

}
