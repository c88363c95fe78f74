package com.billing.yemensoft.ysutilitymobilepayment.Printer;

/**
 * ESC/POS commands for printing the logo in bit-image bands.
 */
public class PrinterCommands {

    /**
     * ESC 3 n: line spacing of 24 dots, the height of one image band.
     */
    public static byte[] SET_LINE_SPACING_24 = {0x1B, 0x33, 24};

    /**
     * ESC 3 n: line spacing of 30 dots, the printer's default.
     */
    public static byte[] SET_LINE_SPACING_30 = {0x1B, 0x33, 30};

    /**
     * ESC * m nL nH: 24-dot double-density bit image (m = 33) of nL + nH * 256 columns, each
     * column being the 3 bytes that follow. The caller sends no width of its own, so the width is
     * fixed here at 200 columns (nL = 200, nH = 0), the width of the powerlogo bitmap it prints;
     * a logo of another width needs these two bytes changed.
     */
    public static byte[] SELECT_BIT_IMAGE_MODE = {0x1B, 0x2A, 33, (byte) 200, 0};
}
