package com.billing.yemensoft.ysutilitymobilepayment.Printer;

import android.content.Context;

import java.util.Arrays;

/**
 * Shapes text for printers set to the Arabic code page 864. Arabize picks, for every Arabic
 * letter, the code of its contextual form (isolated, final, initial or medial, by how it joins
 * its neighbours), merges lam + alef into one ligature, and keeps other characters as their ASCII
 * codes. getLtk gives the codes in logical (typing) order; callers reverse them for printing.
 */
public class PrinterFont {

    private static final int HAMZA = 0x0621;
    private static final int LAM = 0x0644;
    private static final int SHADDA = 0x0651;

    /**
     * Code page 864 codes of the letters U+0621 to U+064A, packed as 0xIIFFNNMM: isolated, final,
     * initial and medial form. The code page lacks many forms, so the closest one stands in (for
     * most letters the isolated glyph serves as final and the initial one as medial). An initial
     * code of 0 marks a letter that never joins the letter after it; 0 for the whole entry marks
     * a code point that is not used here.
     */
    private static final int[] FORMS = {
            0xC1C10000, 0xC2A20000, 0xC3A50000, 0xC4C40000, // hamza, alef madda, alef hamza above, waw hamza
            0xC7A80000, 0xE9F5C6C6, 0xC7A80000, 0xA9A9C8C8, // alef hamza below, yeh hamza, alef, beh
            0xC9C90000, 0xAAAACACA, 0xABABCBCB, 0xADADCCCC, // teh marbuta, teh, theh, jeem
            0xAEAECDCD, 0xAFAFCECE, 0xCFCF0000, 0xD0D00000, // hah, khah, dal, thal
            0xD1D10000, 0xD2D20000, 0xBCBCD3D3, 0xBDBDD4D4, // reh, zain, seen, sheen
            0xBEBED5D5, 0xEBEBD6D6, 0xD7D7D7D7, 0xD8D8D8D8, // sad, dad, tah, zah
            0xDFC5D9EC, 0xEEEDDAF7, 0, 0,                   // ain, ghain, (unused)
            0, 0, 0, 0xE0E0E0E0,                            // (unused), tatweel
            0xBABAE1E1, 0xF8F8E2E2, 0xFCFCE3E3, 0xFBFBE4E4, // feh, qaf, kaf, lam
            0xEFEFE5E5, 0xF2F2E6E6, 0xF3F3E7F4, 0xE8E80000, // meem, noon, heh, waw
            0xE9F5EAEA, 0xFDF6EAEA                          // alef maksura, yeh
    };

    private Context mContext;
    private int[] ltk = new int[0];

    public PrinterFont(Context context) {
        mContext = context;
    }

    /**
     * Shapes text; the result is read with getLtk. Digits are sent as ASCII digits, or, when
     * hinduDigits is true, as the code page's Arabic-Indic digits; Arabic-Indic digits in the text
     * follow the same rule. Vowel marks other than shadda have no code and are left out; any
     * other character outside ASCII becomes '?'.
     */
    public void Arabize(String text, boolean hinduDigits) {
        int[] out = new int[text.length()];
        int n = 0;
        // whether the last letter written joins the one after it (for the form of a shadda)
        boolean lastJoinsNext = false;
        int skip = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (i == skip) {
                continue;
            }
            if (isLetter(c)) {
                int prev = neighbour(text, i, -1);
                int next = neighbour(text, i, 1);
                boolean joinsPrev = c != HAMZA && joinsNext(prev);
                if (c == LAM && lamAlef(next) != 0) {
                    // lam + alef is one glyph, final when the lam joins the letter before it
                    int lig = lamAlef(next);
                    out[n++] = joinsPrev ? lig & 0xFF : lig >> 8;
                    skip = neighbourIndex(text, i, 1);
                    lastJoinsNext = false;
                    continue;
                }
                boolean joinsNextLetter = joinsNext(c) && next != -1 && next != HAMZA && isLetter((char) next);
                int form = FORMS[c - HAMZA];
                int shift = joinsPrev ? (joinsNextLetter ? 0 : 16) : (joinsNextLetter ? 8 : 24);
                out[n++] = (form >>> shift) & 0xFF;
                lastJoinsNext = joinsNextLetter;
            } else if (c == SHADDA) {
                // the medial shadda carries a tatweel so the join is not broken
                out[n++] = lastJoinsNext ? 0xF0 : 0xF1;
            } else if (isMark(c)) {
                // no code for this vowel mark
            } else if (c >= '0' && c <= '9') {
                out[n++] = hinduDigits ? 0xB0 + (c - '0') : c;
            } else if (c >= 0x0660 && c <= 0x0669) {
                out[n++] = hinduDigits ? 0xB0 + (c - 0x0660) : '0' + (c - 0x0660);
            } else if (c == 0x060C) {
                out[n++] = 0xAC; // Arabic comma
            } else if (c == 0x061B) {
                out[n++] = 0xBB; // Arabic semicolon
            } else if (c == 0x061F) {
                out[n++] = 0xBF; // Arabic question mark
            } else if (c == 0x066A) {
                out[n++] = 0x25; // Arabic percent sign
            } else if (c < 0x80) {
                out[n++] = c;
            } else {
                out[n++] = '?';
            }
        }
        ltk = Arrays.copyOf(out, n);
    }

    /**
     * The codes made by the last Arabize call, in logical order.
     */
    public int[] getLtk() {
        return ltk;
    }

    private static boolean isLetter(char c) {
        return c >= HAMZA && c <= 0x064A && FORMS[c - HAMZA] != 0;
    }

    private static boolean isMark(char c) {
        return (c >= 0x064B && c <= 0x0652) || c == 0x0670;
    }

    /**
     * Whether the letter (or -1 for none) joins the letter after it.
     */
    private static boolean joinsNext(int c) {
        return c != -1 && isLetter((char) c) && (FORMS[c - HAMZA] & 0xFF00) != 0;
    }

    /**
     * Index of the nearest character before (step -1) or after (step 1) i that is not a vowel
     * mark, or -1.
     */
    private static int neighbourIndex(String text, int i, int step) {
        int j = i + step;
        while (j >= 0 && j < text.length() && isMark(text.charAt(j))) {
            j += step;
        }
        return (j >= 0 && j < text.length()) ? j : -1;
    }

    private static int neighbour(String text, int i, int step) {
        int j = neighbourIndex(text, i, step);
        return j == -1 ? -1 : text.charAt(j);
    }

    /**
     * Isolated and final codes of the lam + alef ligature, packed as 0xIIFF, or 0 when c is not
     * an alef. Alef with hamza below has no ligature of its own and takes the plain one.
     */
    private static int lamAlef(int c) {
        switch (c) {
            case 0x0627:
            case 0x0625:
                return 0x9D9E;
            case 0x0623:
                return 0x999A;
            case 0x0622:
                return 0xF9FA;
            default:
                return 0;
        }
    }
}
