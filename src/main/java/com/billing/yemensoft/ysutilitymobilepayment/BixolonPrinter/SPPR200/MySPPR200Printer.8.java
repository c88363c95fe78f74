package com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.SPPR200;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import com.billing.yemensoft.ysutilitymobilepayment.R;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MySPPR200Printer {

    private static byte[] GS_FontSize = {0x1D, 0x21, 0x00};           //  Font Size Set Mode
    private boolean logenable = false;
    private byte[] globaliOutBuffer_iOutBuffer = null;
    private int globaliOutBuffer_MaxLength = 0;
    private int globaliOutBuffer_Size = 0;
    private ByteBuffer globaliOutBuffer_ByteBuffer = null;
    private Context mContext;

    /**
     * Writes the 3-byte GS ! n command into oTextSizeCmd, which must hold at least 3 bytes.
     * Returns 0, or 201 when either nibble is above 7. For example, 0x23 (35) passes, while 8 and
     * 24 fail.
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

            // GS_FontSize is static, so this byte is shared by every instance and keeps the last
            // mode set.
            GS_FontSize[2] =(byte)(iTextSizeMode & 0xFF);       // Font Size & Width

            for (int i = 0; i < GS_FontSize.length; i++) {
                oTextSizeCmd[0 + i] = GS_FontSize[i];

            }

            int iCmdLen = GS_FontSize.length;

        } while (false);

        return iResult;
    }

    /**
     * Reads one big-endian 16-bit RGB565 pixel, two bytes per pixel in row-major order. For x = 3,
     * y = 2 and width 10 the index is 46. Bytes 0xF8 0x00 give R = 31, G = 0, B = 0. Channels are
     * not scaled: R and B run 0–31 and G runs 0–63.
     */
    private void GetPixel(byte[] iBuffer, int y, int iChannel, byte[] oRGBData, int x, int iWidth) {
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
     * Output is the 17-byte setup (two zero bytes, alignment, HRI position, HRI font, height,
     * module width) followed by GS k m n data. oBarcode1 must hold 17 + k bytes. Returns 0 on
     * success, 301 for bad data, 103 for an unknown type, and 201 for bad alignment, HRI, height
     * or width. Data is checked first, so 301 wins over 201.
     */
    private int bcMake1st(byte[] iBarcodeData, int iBarcodeDataLen, int iBarcode, int iSize, int iBarcodeWidth
            , int iAlign, int iHRIsel, byte[] oBarcode1, int[] oBarcodeLen) {
        // 300 bytes covers the 4-byte header, up to 255 data bytes and the 2-byte prefix added for
        // type 111.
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
                if (iBarcodeDataLen > 255) {
                    return 301;
                }
                bcCode[3] = (byte) (iBarcodeDataLen & 0xFF);
                for (i = 0, k = 4; i < iBarcodeDataLen; i++, k++) {
                    if (i == 0) {
                        // The first character must pass this A–Z test and also the narrower test
                        // below. So data can only start with A, B, C or D.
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

                if (iBarcodeDataLen > 255) {
                    return 301;
                }

                bcCode[3] = (byte) (iBarcodeDataLen & 0xFF);
                for (i = 0, k = 4; i < iBarcodeDataLen; i++, k++) {
                    if (-128 > iBarcodeData[i] && iBarcodeData[i] < 0) {
                        return 301;
                    } else {
                        bcCode[k] = iBarcodeData[i];
                    }
                }
                break;

            case 111:    /* 73 */
                bcCode[2] = 0x49;

                if (iBarcodeDataLen > 255 || iBarcodeDataLen < 2) {
                    return 301;
                }

                bcCode[3] = (byte) (iBarcodeDataLen & 0xFF);
                for (i = 0, k = 4; i < iBarcodeDataLen; i++, k++) {
                    if (i == 0) {
                        // prefix "{A" when no code set is given
                        if (iBarcodeData[i] != 0x7B) {
                            // When data does not start with '{', "{A" is put before it. The length
                            // byte (bcCode[3]) is rewritten as n + 2, and k moves two places so
                            // the data follows the prefix. For data "123" this gives length 5,
                            // then '{', 'A', '1', '2', '3'.
                            bcCode[k - 1] = (byte) ((iBarcodeDataLen + 2) & 0xFF);
                            bcCode[k] = (byte) (0x7B & 0xFF);
                            k++;
                            bcCode[k] = (byte) (0x41 & 0xFF);
                            k++;
                        }
                    }

                    if (-128 > iBarcodeData[i] && iBarcodeData[i] < 0) {
                        return 301;
                    } else {
                        bcCode[k] = iBarcodeData[i];
                    }
                }
                break;

            default:
                return 103;
        }

        // Both values are cast before their range checks. The checks below return 201 unless
        // height is 1–255 and width is 2–6, so a truncated byte is never sent.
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
        // After the switch, k is 4 + data length (+2 when the Code128-style prefix was added).
        // That is exactly the number of bcCode bytes in use.
        for (i = 0; i < k; i++) {
            oBarcode1[i + bcSet.length] = bcCode[i];
        }

        oBarcodeLen[0] = k + bcSet.length;

        return 0;
    }

    /**
     * Each mode writes a setup block, a store block with pL/pH, the raw data, then a print block.
     * oBarcode must hold all of these plus iBarcodeDataLen. Returns 0, or 103 for an unknown mode.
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

                // Any width above 2 becomes 3; everything else, including 0 or negative, becomes
                // 2.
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
                // pL/pH is little-endian. For 300 data bytes, iStoreLen is 303, so pL = 47 and pH
                // = 1.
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
                // Mode 203 selects model byte '1' and mode 202 selects '2'.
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
                if (iBarcode2Width <= 8) {
                    iModuleSize = iBarcode2Width;
                }
                // The module size is clamped to 1–8, so 0 gives 1 and 12 gives 8.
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
                // Widths above 8 become 7, and widths below 2 become 2. For example, 9 gives 7, 1
                // gives 2, and 5 stays 5.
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
                // 205, 206 and 207 select the mode byte '2', '3' and '4'.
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

    /**
     * Appends the whole array; a null array throws on .length.
     */
    private int inputOutBuffer_init(byte[] iData) {
        int iResult = 0;

        iResult = inputOutBuffer(iData, iData.length);

        return iResult;
    }

    /**
     * Appends the same bytes uiCount times. A count of zero or less appends nothing and returns 0.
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
     * Appends the first uiBufferSize bytes of oTextBuffer, so oTextBuffer must hold at least that
     * many. Always returns 0.
     */
    private int inputOutBuffer(byte[] oTextBuffer, int uiBufferSize) {
        int iResult = 0;
        int i = 0;
        int j = 0;
        byte[] oTmpBytes;
        int iTmpBufLen = 0;
        ByteBuffer inTempByteBuffer;

        // Grows only when the new bytes would not fit. An exact fit (size + new == max) writes in
        // place. The new capacity is old size + new size + 999, so size 10 and max 20 with 15 new
        // bytes gives capacity 1024.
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
            ((Buffer) globaliOutBuffer_ByteBuffer).clear();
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
                // i still holds the old size from the copy loop above, so this restores exactly
                // the bytes saved in oTmpBytes. Size was reset to 0 first, so the old data lands
                // at the front of the new array.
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
        // Each byte is logged only while logenable is true, and it starts false.
        char[] oHex = new char[2];
        if (logenable) {
            for (int i = 0; i < data.length; i++) {
                DexToHex(data[i], oHex);
                Log.i("BXLSERVICE", Title + "Data[" + i + "]= Dec:" + data[i] + ", Hex:0x" + oHex[0] + oHex[1]);
            }
        }
    }

    /**
     * Writes two lowercase hex digits into output, which needs at least 2 slots. For example, 10
     * gives "0a" and -1 gives "ff".
     */
    public void DexToHex(byte ex, char[] output) {
        byte nTemp;
        byte nData;

        // Masking with 0xFF treats the byte as unsigned, so negative bytes give high digits 8–f
        // instead of a negative quotient.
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

    /**
     * Always returns 0 and ignores its arguments.
     */
    public int SetBluetoothInterface(boolean IsBluetooth_LE, int iSPPPort, byte[] btMAC, String btPW) {
        return 0;
    }

    /**
     * Waits up to `who` ms on the Runtime monitor. An interrupt ends the wait early and is
     * swallowed. A value of 0 waits until notified, and a negative value throws
     * IllegalArgumentException.
     */
    private static void mywait(int who) {

        Runtime r = Runtime.getRuntime();
        synchronized (r) {
            try {
                long l = who;
                r.wait(l);
            } catch (InterruptedException e) {

            }
        }
    }

    /**
     * Both calls are only requests to the VM; nothing here waits for collection to finish.
     */
    private void checkGC() {
        System.runFinalization();
        System.gc();
    }

    /**
     * On any failure the message is shown as a Toast. This needs mContext set and a thread with a
     * Looper, or the catch block itself throws.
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
     * Returns true once every line is sent, and false after the first exception. Lines already
     * sent by then are not taken back. The collector label is followed by Reftainnum.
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

            // isEmpty is true for null as well as "", so a null notes string skips only the body;
            // the notes label above is always printed.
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

            // The time printed is the device clock at printing time, not any date passed in.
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
        // Locale.ENGLISH keeps Western digits and separators whatever the device locale is. For
        // example, an Arabic locale would otherwise format digits differently.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = new Date();
        return dateFormat.format(date);

    }
}
