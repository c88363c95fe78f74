package com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.SPPR200;

import java.nio.ByteBuffer;
import java.util.Random;

public class MySPPR200Printer {


    private final static byte[]   ESC_CR         = {0xD};
    private final static byte[]   ESC_LF         = {0xA};
    private final static byte[]   msr_track_tail = {0x03, 0x0D, 0x0A};
    private final static byte[]   ESC_AlignNormal = {0x1B,0x61,0};
    private final static byte[]   ESC_AlignCenter = {0x1B,0x61,1};
    private final static byte[]   ESC_AlignRight  = {0x1B,0x61,2};
    private final static byte[]   GS_B_Enabled    = {0x1D,0x42,1};
    private final static byte[]   GS_B_Disabled   = {0x1D,0x42,0};
    private static byte[]         GS_FontSize     = {0x1D,0x21, 0};
    private static byte[]         ESC_FontChar    = {0x1B,0x21, 0};

    private int m_cCodePage = 0;
    private int m_cInterCharSet = 0;

    private byte[] MsrTrack1 = new byte[200];
    private byte[] MsrTrack2 = new byte[200];
    private byte[] MsrTrack3 = new byte[200];
    private int MsrTrack1_Status=0, MsrTrack2_Status=0, MsrTrack3_Status=0;
    private byte[] iImage1=null, iImage2=null;
    private int iImage1Size=0, iImage2Size=0;

    /**
     * Clears all three tracks and statuses before validating, so a rejected or short frame leaves
     * every status at 0 rather than data from an earlier read.
     */
    private void ptrmsrGetDataReceiveData(byte[] szData, int cSize) {
        int   i, j;
        for (i=0; i < MsrTrack1.length; i++) MsrTrack1[i] = 0;
        MsrTrack1_Status=0;
        for (i=0; i < MsrTrack2.length; i++) MsrTrack2[i] = 0;
        MsrTrack2_Status=0;
        for (i=0; i < MsrTrack3.length; i++) MsrTrack3[i] = 0;
        MsrTrack3_Status=0;
        // The header and tail checks below read szData[0..2] and the last three bytes, so anything
        // shorter than 3 bytes is dropped.
        if (cSize < 3) return ;
        // Frame shape: 0x02, a selector 'A'..'F', 0x31, payload, then the 03 0D 0A tail. Because
        // the selector is range-checked here, each "<=" test below matches exactly one letter.
        if(       szData[0]!=0x02
                || szData[1] < 0x41 || szData[1] > 0x46  // 'A'~'F' : track selection
                || szData[2]!=0x31
                || szData[cSize - 3] != msr_track_tail[0]
                ||szData[cSize - 2] != msr_track_tail[1]
                || szData[cSize - 1] != msr_track_tail[2] ) return;

        if( szData[1] <= 0x41 ) {  //A: track 1
            // Single-track payload starts at offset 5 and stops before the 3-byte tail. For
            // example, cSize 20 copies 12 bytes, szData[5..16].
            for (j = 0; j < ( cSize - 3 - 5); j++) MsrTrack1[j] = szData[j + 5];
            MsrTrack1_Status = 1;
        } else if( szData[1] <= 0x42 ) { //B: track 2
            for (j = 0; j < ( cSize - 3 - 5); j++) MsrTrack2[j] = szData[j + 5];
            MsrTrack2_Status = 1;
        } else if( szData[1] <= 0x43 ) { //C: tracks 1 and 2
            int     sTrack1Pos,sTrack1Len,  sTrack2Pos,sTrack2Len;
            i=6;
            sTrack1Pos=0;  sTrack2Pos=0;
            sTrack1Len=0;  sTrack2Len=0;
            // Two-track frames start the data at offset 6 and split on 0x1C. The second track runs
            // up to the tail. If no separator is found, both lengths stay 0 but the statuses are
            // still set to 1.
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
            int     sTrack1Len,  sTrack2Pos,sTrack2Len,  sTrack3Pos,sTrack3Len;
            sTrack1Len=0;  sTrack2Pos=0;
            // Three-track frames need two 0x1C separators. Track 3 ends before the tail, and any
            // length whose separator is missing stays 0.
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
     * Sends the block from MakeSecurityCode, then the init command, then pData with inline
     * commands of the form ESC '|' [decimal arg] [lowercase letter] uppercase letter. Always
     * returns 0.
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
        int    iCodeSize = MakeSecurityCode(sCode);
        inputOutBuffer(sCode, iCodeSize);
        // The copy adds a 0 terminator. The main loop stops on it, and the lookahead reads past a
        // trailing ESC hit it and fail their checks instead of running off the array.
        pData2 = ByteBuffer.allocate(pData.length + 1).array();
        for (i = 0; i < pData.length; i++) pData2[i] = pData[i];
        pData2[pData.length] = 0x0;
        // init command
        for (i = 0; i < init0.length; i++) pCmd3[i] = init0[i];
        // pCmd3 holds the 6 init bytes, the 3-byte code-page command and the 3-byte ESC ! reset,
        // 12 bytes in all, which is its exact size.
        cmdCurClr = init0.length;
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
        // Font attribute bits collect in cNewFont and are sent only before the next printed byte,
        // CR or LF. Several commands in a row therefore produce one ESC ! command.
        j=0;     cLastFont=0;      cNewFont=0;
        while (pData2[j] != 0) {
            bOK = true;
            switch (pData2[j]) {
                case  0x0A:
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
            if (bOK) { if( pData2[j+1]==0x7c) bOK=true;   else bOK=false;}    // | Mark
            if (bOK) {
                // optional decimal number, then the command code
                if ( pData2[j+2+0]>=0x30 && pData2[j+2+0]<=0x39 ) {
                    cmdCurClr = 0; cmdArg1=0;
                    while (true) {
                        cmdArg1 = cmdArg1 * 10 + ( pData2[j+2+cmdCurClr] - 0x30);
                        if( !(pData2[j+2+ (++cmdCurClr)] >= 0x30 && pData2[j+2+ (cmdCurClr)] <= 0x39) )
                            break;
                    }
                } else {   cmdCurClr = 0;  cmdArg1 = 0; }
                cmdCmd1  = 0x2D;  cmdCmd2=0x2D;
            }

            if (bOK) {
                if( pData2[j+2 + cmdCurClr]>=0x61 && pData2[j+2 + cmdCurClr]<=0x7a ) {
                    cmdCmd1=pData2[j+2 + cmdCurClr];
                    cmdCurClr++;
                    // A lowercase letter must be followed by another letter; otherwise the
                    // sequence is not a command.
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
                // Skips ESC, '|', the digits and the command letters, so the next pass resumes
                // right after the command.
                j += (2 + cmdCurClr);
                switch( cmdCmd2 ) {
                    case 0x41:   // alignment
                        switch(cmdCmd1) {
                            case 0x63: inputOutBuffer(ESC_AlignCenter, ESC_AlignCenter.length); break;
                            case 0x6c: inputOutBuffer(ESC_AlignNormal, ESC_AlignNormal.length); break;
                            case 0x72: inputOutBuffer(ESC_AlignRight, ESC_AlignRight.length); break;
                        }
                        break;
                    case 0x42:
                        switch(cmdArg1) {
                            case 1: if (iImage1 != null) inputOutBuffer(iImage1, iImage1Size); break;
                            case 2: if (iImage2 != null) inputOutBuffer(iImage2, iImage2Size); break;
                        }
                        break;
                    case 0x43:
                        switch(cmdCmd1) {
                            case 0x75:
                                if( cmdArg1==0 ) cNewFont |=   0x80; // underline char.
                                else if( cmdArg1==1 ) {  pCmd[2]=0x01;  inputOutBuffer(pCmd, pCmd.length); }
                                else if( cmdArg1==2 ) {  pCmd[2]=0x02;  inputOutBuffer(pCmd, pCmd.length); }
                                break;
                            case 0x62:
                                if(cmdArg1==0) { cNewFont |=    0x08;   break; } // Bold
                                break;
                            case 0x72:
                                if(cmdArg1==0) inputOutBuffer(GS_B_Enabled, GS_B_Enabled.length);
                                break;
                            // Vertical size n (1..8) goes into the low nibble as n-1, and
                            // horizontal size into the high nibble as (n-1)*16. For example, 3h
                            // then 2v gives 0x21. GS_FontSize is static, so the size carries over
                            // between calls and instances until an 'N' command.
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
                            case 0x2D:
                                // Arguments 1..4 map to extra font bits: 1 adds none, 2 adds 0x20,
                                // 3 adds 0x10, 4 adds 0x30.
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
                        // A missing or zero argument feeds one line.
                        if (cmdArg1 < 1) cmdArg1 = 1;
                        if(cmdArg1!=0) {
                            switch(cmdCmd1) {
                                case 0x6c:
                                    inputOutBuffer_uiCount(ESC_LF, ESC_LF.length, cmdArg1);
                                    break;
                                default: bOK=false; break;
                            }
                        }
                        break;
                    // 'N' resends the init sequence and clears size, reverse and attribute bits.
                    // Clearing cNewFont sends ESC ! 0 before the next byte if bits were set.
                    case 0x4E:
                        inputOutBuffer(pCmd3, iInitCmdSize);
                        /*** Horizontal   Vertical  size ***/
                        GS_FontSize[2] = 0;
                        inputOutBuffer(GS_FontSize, GS_FontSize.length);
                        inputOutBuffer(GS_B_Disabled,GS_B_Disabled.length);
                        cNewFont=0;
                        break;
                    default:    break;
                }
                if( bOK )  continue;
            }
            // Not a recognised command: the current byte is printed as an ordinary character after
            // any pending font or size change is sent.
            if (bOK == false) bOK = true;
            if (cLastFont != cNewFont) {
                ESC_FontChar[2] = (cLastFont = cNewFont);
                inputOutBuffer(ESC_FontChar, ESC_FontChar.length);
            }
            if (cChgFont ) { cChgFont=false;  inputOutBuffer(pCmd2, pCmd2.length); }
            b1[0] = pData2[j]; j++;
            inputOutBuffer(b1, 1);
        }
        // Restores init settings and turns reverse off, so later output does not inherit this
        // text's state.
        inputOutBuffer(pCmd3, iInitCmdSize );
        inputOutBuffer(GS_B_Disabled,GS_B_Disabled.length);
        return 0;
    }


    /**
     * Returns a value in [a, b]. nextInt(0x7FFF) is already in 0..32766, so the sign flip never
     * fires. RandomFun(0, 300) uses modulus 301.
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
     * k1 is 81..99 and k2 is 1..29 with a nonzero k1 % k2. That remainder k5 (1..28) gives k4 =
     * k5%5 (0..4), and k3 = 20-(k5/5+k5%5) is always 12..19. The block is always k3+6 bytes
     * (18..25), which fits the 128-byte buffer.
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
        do {
            k1 = RandomFun( 0, 300 );
            k1 = k1 % 100;
        } while( !(81 <= k1 && k1 < 100) );
        while(true) {
            k2 = RandomFun( 0, 300 );
            k2 = k2 % 30;
            if( 0 < k2 && k2 < 30 ) { }
            else continue;
            k5 = k1 % k2;
            if( k5 != 0 ) break;
        }
        k3=k5/5; k4=k5%5;     k3=k3+k4;
        if(k3<10) k3=20-k3;
        b[2]=(byte)(k1&0xff);      b[5]=(byte)(k2&0xff);
        for(i=0 ; i<b.length; i++, iBlkSize++) pBlk1[iBlkSize]=b[i];
        // Sends k4+2 bytes of b0, then the 3-byte command chosen by k4, then the remaining b0
        // bytes up to index k3-4. For example, k1 87 and k2 10 give k5 7, k4 2 and k3 17: 6 + 4 +
        // 3 + 10 = 23 bytes.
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
     * Builds a GS v 0 raster image in cDst: an 8-byte header, then rows of ceil(iWidth/8) bytes,
     * most significant bit first. The pixels are ORed in with +=, so cDst must start zeroed.
     * iSize[0] receives the total length including the header.
     */
    private void Mono_Gsv( byte[] buffer, byte[] cDst, int iWidth, int iHeight, int[] iSize, int mode) {
        byte[] cBuf = new byte[3];
        byte[] ditherMat = {1,5,8,7,9,3,4,2,6};
        int iLineSize = (iWidth % 8 == 0) ? (iWidth / 8) : ((iWidth / 8) + 1);
        int iThVal, iBitCount, iBuffer, iDstPos, i, j;
        // mode/10 is clamped to 0..9. A pixel is left blank when its 3x3 dither entry (values
        // 1..9) is at or below this value, so 0 blanks only full-value pixels and 9 blanks every
        // pixel.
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
            // Pads each row to a whole byte. For example, width 12 uses 2 bytes per row.
            if (iBitCount != 0) iDstPos++;
        }
        cDst[0]=0x1D; cDst[1]=0x76; cDst[2]=0x30;
        cDst[3]=0x00;
        // Width in bytes and height are little-endian 16-bit values.
        cDst[4]=(byte)(iLineSize%256);  cDst[5]=(byte)(iLineSize/256);
        cDst[6]=(byte)(iHeight%256);    cDst[7]=(byte)(iHeight/256);
        iSize[0]=iDstPos;
    }


    /**
     * Writes 3 bytes for modes 0..2. Any other mode returns 201 and leaves pCmd untouched.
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
     * cMode bits: 1 sets font bit 0x01, 2 bold (0x08), 4 underline (0x80), 8 reverse (GS B).
     * Values outside 0..15 return 201 before anything is written. Otherwise pCmd gets 2 zero
     * bytes, then ESC !, GS B, ESC t and ESC R, 14 bytes in all.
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
        if ((cMode & 0x01) == 0x1) a |= 0x1;
        // bold char.
        if ((cMode & 0x02) == 0x2) a |= 0x8;
        // underline char.
        if ((cMode & 0x04) == 0x4) a |= 0x80;
        // ESC_FontChar is static, so this also changes the byte any later ESC_FontChar send starts
        // from.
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
        pCmd3[2] = (byte) ((int) m_cCodePage & 0xff);
        pCmd5[2] = (byte) ((int) m_cInterCharSet & 0xff);
        for (i = 0, k = j; i < pCmd3.length; i++, k++) pCmd[k] = pCmd3[i];
        j += i;
        for (i = 0, k = j; i < pCmd5.length; i++, k++) pCmd[k] = pCmd5[i];
        j += i;
        return 0;
    }

}
