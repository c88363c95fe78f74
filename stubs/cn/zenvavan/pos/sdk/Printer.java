// Stand-in for the payment terminal's SDK (a device SDK, not served here): the terminal's built-in
// printer, as Weipos.openPrinter() gives it.
package cn.zenvavan.pos.sdk;

public interface Printer extends IPrint {

    enum FontFamily {
        SONG
    }

    enum FontSize {
        SMALL,
        MEDIUM,
        LARGE
    }

    enum FontStyle {
        NORMAL,
        BOLD
    }

    void printText(String text, FontFamily family, FontSize size, FontStyle style, IPrint.Gravity gravity);

    void setLineSpacingExt(float multiplier, float extra);
}
