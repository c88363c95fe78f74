package com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter;

/**
 * UnifiedPOS print escape sequences (ESC '|' followed by the code) for POSPrinter.printNormal.
 */
public class EscapeSequence {

    private static final String ESC = String.valueOf((char) 27);

    /** Bold on. */
    public static String Bold = ESC + "|bC";
    /** Center the line. */
    public static String Center = ESC + "|cA";
    /** Back to normal: every character attribute and the alignment are reset. */
    public static String Normal = ESC + "|N";
    /** Right-justify the line. */
    public static String Right_justify = ESC + "|rA";
    /** Reverse video on. */
    public static String Reverse_video = ESC + "|rvC";
    /** Double-high characters. */
    public static String Double_high = ESC + "|3C";
    /** Double-wide characters. */
    public static String Double_wide = ESC + "|2C";
    /** Double-high and double-wide characters. */
    public static String Double_high_and_wide = ESC + "|4C";
    /** Font typeface 1 (font A). */
    public static String Font_A = ESC + "|1fT";
    /** Font typeface 2 (font B). */
    public static String Font_B = ESC + "|2fT";
    /** Font typeface 3 (font C). */
    public static String Font_C = ESC + "|3fT";
    /** Characters scaled 2 times horizontally. */
    public static String Scale_2_time_horizontally = ESC + "|2hC";
    /** Characters scaled 2 times vertically. */
    public static String Scale_2_time_vertically = ESC + "|2vC";
    /** Characters scaled 6 times horizontally. */
    public static String Scale_6_time_horizontally = ESC + "|6hC";
}
