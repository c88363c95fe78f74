// Stand-in for the payment terminal's SDK (a device SDK, not served here): the terminal's built-in
// printer. printText writes the text to the Android log under the tag "WeiposPrinter", one Log.i
// per printed line (the text split at line feeds; lines with nothing on them are paper feeds and
// are not logged). Font and gravity shape the paper only, so they do not show in the log.
package cn.zenvavan.pos.sdk.impl;

import android.util.Log;

import cn.zenvavan.pos.sdk.IPrint;
import cn.zenvavan.pos.sdk.Printer;

final class WeiposPrinter implements Printer {

    static final String TAG = "WeiposPrinter";

    private float lineSpacingMultiplier = 1f;
    private float lineSpacingExtra;

    @Override
    public void printText(String text, FontFamily family, FontSize size, FontStyle style, IPrint.Gravity gravity) {
        for (String line : text.split("\n", -1)) {
            if (!line.isEmpty()) {
                Log.i(TAG, line);
            }
        }
    }

    @Override
    public void setLineSpacingExt(float multiplier, float extra) {
        lineSpacingMultiplier = multiplier;
        lineSpacingExtra = extra;
    }
}
