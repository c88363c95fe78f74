/*
 * Prints a payment voucher on a POS Printer as a sequence of printText calls, one line each.
 * PrintVoucher writes a bold centred title, a dashed rule, then for each field a bold
 * right-aligned label taken from string resources, its centred value and a blank spacer line. It
 * ends with optional notes, fixed footer text, a print timestamp from getDateTime and two line
 * feeds. Labels are resolved through mContext, so the constructor must supply a valid context
 * before printing.
 */
package com.billing.yemensoft.ysutilitymobilepayment.AOWXPrinter;

import android.content.Context;
import android.text.TextUtils;

import cn.zenvavan.pos.sdk.IPrint;
import cn.zenvavan.pos.sdk.Printer;

import com.billing.yemensoft.ysutilitymobilepayment.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VoucherReport extends Report_Base {

    public VoucherReport(Context context, int Lang_no) {
        this.mContext = context;
        this.mLang_no = Lang_no;
    }

    /**
     * Fields are printed in a fixed order regardless of which values are empty. Any exception from
     * the printer is caught and only logged, so the method returns normally even if printing
     * stopped partway.
     */
    public void PrintVoucher(String TilteReceipt, String reciptCPAY, String docno, String custCode, String custName, String docdate, String docAmt, String Collector, String UserId, String docNotes, Printer mPrinter) {
        try {

            Printer printer = mPrinter;

            String intrunlLinBar = "";

            // Builds a rule of 27 dashes, one per loop pass.
            for (int i = 0; i < 27; i++) {
                intrunlLinBar += "-";
            }

            // Spacing is set once, before the first line, so it applies to every printText call
            // that follows.
            printer.setLineSpacingExt((float) 1, (float) 0.80);

            printer.printText(TilteReceipt, Printer.FontFamily.SONG, Printer.FontSize.LARGE, Printer.FontStyle.BOLD, IPrint.Gravity.CENTER);

            printer.printText(mContext.getString(R.string.Cp_Receipt_tilte), Printer.FontFamily.SONG, Printer.FontSize.LARGE, Printer.FontStyle.BOLD, IPrint.Gravity.CENTER);

            printer.printText(intrunlLinBar, Printer.FontFamily.SONG, Printer.FontSize.MEDIUM, Printer.FontStyle.NORMAL, IPrint.Gravity.CENTER);

            // Each field repeats the same three calls: a bold right-aligned label, the value
            // centred in normal style, then an empty medium line as a spacer.
            printer.printText(mContext.getString(R.string.Cp_Receipt_DocNo), Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.BOLD, IPrint.Gravity.RIGHT);

            printer.printText(docno, Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.NORMAL, IPrint.Gravity.CENTER);

            printer.printText("", Printer.FontFamily.SONG, Printer.FontSize.MEDIUM, Printer.FontStyle.NORMAL, IPrint.Gravity.RIGHT);

            printer.printText(mContext.getString(R.string.Cp_Receipt_DocDate), Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.BOLD, IPrint.Gravity.RIGHT);

            printer.printText(docdate, Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.NORMAL, IPrint.Gravity.CENTER);

            printer.printText("", Printer.FontFamily.SONG, Printer.FontSize.MEDIUM, Printer.FontStyle.NORMAL, IPrint.Gravity.RIGHT);

            printer.printText(mContext.getString(R.string.Cp_Receip_C_Code), Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.BOLD, IPrint.Gravity.RIGHT);

            printer.printText(custCode, Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.NORMAL, IPrint.Gravity.CENTER);

            printer.printText("", Printer.FontFamily.SONG, Printer.FontSize.MEDIUM, Printer.FontStyle.NORMAL, IPrint.Gravity.RIGHT);

            printer.printText(mContext.getString(R.string.Cp_Receip_C_Name), Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.BOLD, IPrint.Gravity.RIGHT);

            printer.printText(custName, Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.NORMAL, IPrint.Gravity.CENTER);

            printer.printText("", Printer.FontFamily.SONG, Printer.FontSize.MEDIUM, Printer.FontStyle.NORMAL, IPrint.Gravity.RIGHT);

            printer.printText(mContext.getString(R.string.Cp_Receip_DocAmt), Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.BOLD, IPrint.Gravity.RIGHT);

            printer.printText(docAmt, Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.NORMAL, IPrint.Gravity.CENTER);

            printer.printText("", Printer.FontFamily.SONG, Printer.FontSize.MEDIUM, Printer.FontStyle.NORMAL, IPrint.Gravity.RIGHT);


            printer.printText(mContext.getString(R.string.Cp_Receip_Collecter), Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.BOLD, IPrint.Gravity.RIGHT);

            printer.printText(Collector, Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.NORMAL, IPrint.Gravity.CENTER);

            printer.printText("", Printer.FontFamily.SONG, Printer.FontSize.MEDIUM, Printer.FontStyle.NORMAL, IPrint.Gravity.RIGHT);


            printer.printText(mContext.getString(R.string.textview_casher_acc2), Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.BOLD, IPrint.Gravity.RIGHT);

            printer.printText(UserId, Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.NORMAL, IPrint.Gravity.CENTER);

            printer.printText("", Printer.FontFamily.SONG, Printer.FontSize.MEDIUM, Printer.FontStyle.NORMAL, IPrint.Gravity.RIGHT);


            // The notes label is printed even when there are no notes.
            printer.printText(mContext.getString(R.string.Cp_Receip_Notes) + " : ", Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.BOLD, IPrint.Gravity.RIGHT);

            // TextUtils.isEmpty treats null and "" alike, so either value skips both the note line
            // and its spacer; docNotes "Paid" prints " * Paid".
            if (!TextUtils.isEmpty(docNotes)) {
                printer.printText(" * " + docNotes, Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.NORMAL, IPrint.Gravity.RIGHT);
                printer.printText("", Printer.FontFamily.SONG, Printer.FontSize.MEDIUM, Printer.FontStyle.NORMAL, IPrint.Gravity.RIGHT);
            }
            printer.printText(mContext.getString(R.string.Cp_Receip_thurmal_notes), Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.NORMAL, IPrint.Gravity.RIGHT);
            // This separator is 21 dashes, shorter than the 27-dash rule under the title.
            printer.printText("---------------------", Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.BOLD, IPrint.Gravity.RIGHT);

            printer.printText(mContext.getString(R.string.msg_print_time) + " : ", Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.BOLD, IPrint.Gravity.RIGHT);
            printer.printText(getDateTime(), Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.NORMAL, IPrint.Gravity.CENTER);
            printer.printText("Acme Systems ", Printer.FontFamily.SONG, Printer.FontSize.SMALL, Printer.FontStyle.NORMAL, IPrint.Gravity.CENTER);

            // Two newline prints add blank feed at the end of the voucher.
            printer.printText("\n", Printer.FontFamily.SONG, Printer.FontSize.MEDIUM, Printer.FontStyle.NORMAL, IPrint.Gravity.CENTER);
            printer.printText("\n", Printer.FontFamily.SONG, Printer.FontSize.MEDIUM, Printer.FontStyle.NORMAL, IPrint.Gravity.CENTER);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private String getDateTime() {

        // The h and a pattern letters give a 12-hour clock, so a time of 14:05:09 prints as
        // 2:05:09 PM with no leading zero. Locale.ENGLISH keeps AM and PM in English whatever the
        // device locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd h:mm:ss a", Locale.ENGLISH);
        return df.format(new Date());
    }
}
