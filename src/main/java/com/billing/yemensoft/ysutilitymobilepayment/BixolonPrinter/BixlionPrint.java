/*
 * Drives a JavaPOS POSPrinter for receipt printing, using the com.bxl configuration loader to
 * register the printer under a logical name. The constructor loads or creates the configuration
 * file, makes sure a printer object exists, attaches listeners and calls loadConfig. loadConfig
 * replaces every stored entry with a single entry that points at the printer address saved in
 * preferences. connect must run before any print call, and disconnect closes the device again. The
 * print methods set code page 864 and send text mixed with EscapeSequence style codes; errors
 * appear as Toast messages, and the receipt methods return false on the first failure.
 */
package com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.Toast;

import com.billing.yemensoft.ysutilitymobilepayment.Application.App;
import com.billing.yemensoft.ysutilitymobilepayment.R;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;
import com.bxl.config.editor.BXLConfigLoader;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jpos.JposException;
import jpos.POSPrinter;
import jpos.config.JposEntry;
import jpos.events.ErrorEvent;
import jpos.events.ErrorListener;
import jpos.events.OutputCompleteEvent;
import jpos.events.OutputCompleteListener;
import jpos.events.StatusUpdateEvent;
import jpos.events.StatusUpdateListener;

public class BixlionPrint {
    /**
     * Holds ESC (byte 27) followed by '|', which is the prefix JavaPOS print data uses for its
     * escape sequences.
     */
    static String ESCAPE_SEQUENCE = new String(new byte[]{27, '|'});
    private static final String DEVICE_ADDRESS_END = ")";
    private static final String DEVICE_ADDRESS_START = " (";
    private static final int REQUEST_CODE_BLUETOOTH = 1;
    /**
     * Used for Toast messages, string and drawable resources, and preference lookups, so it must
     * stay valid for as long as this object prints.
     */
    Context mContext;
    /**
     * Set by loadConfig to the button name, and later used by connect as the name passed to open.
     * It must match the entry saved in the configuration.
     */
    String logicalName;
    private BXLConfigLoader bxlConfigLoader;
    private POSPrinter posPrinter;
    private String strProductName;


    public BixlionPrint(Context mContext, POSPrinter posPrinter, String btnName ) {
        this.posPrinter = posPrinter;
        this.mContext = mContext;
        strProductName = btnName;

        if (bxlConfigLoader == null) {
            bxlConfigLoader = new BXLConfigLoader(mContext);
        }

        try {

            // openFile loads the existing configuration. If that throws for any reason, newFile
            // starts an empty one, so loadConfig always has a file to add to and save.
            bxlConfigLoader.openFile();
        } catch (Exception e) {

            e.printStackTrace();
            bxlConfigLoader.newFile();
        }

        // A caller may pass null, and in that case a printer bound to this context is created
        // here.
        if (this.posPrinter == null) {
            this.posPrinter = new POSPrinter(mContext);
        }

        // These three listeners accept events and do nothing with them. Printer state is instead
        // read on demand through getState and getPowerState.
        this.posPrinter.addOutputCompleteListener(new OutputCompleteListener() {
            public void outputCompleteOccurred(OutputCompleteEvent paramOutputCompleteEvent) {
            }
        });
        this.posPrinter.addStatusUpdateListener(new StatusUpdateListener() {
            public void statusUpdateOccurred(StatusUpdateEvent paramStatusUpdateEvent) {
            }
        });
        this.posPrinter.addErrorListener(new ErrorListener() {
            public void errorOccurred(ErrorEvent paramErrorEvent) {
            }
        });

        // Runs last so that the entry for logicalName exists and is saved before connect tries to
        // open it.
        loadConfig(btnName);
    }
    /**
     * The same btnName serves as both the logical name and the product name of the entry. Calling
     * this again re-targets the object but does not reopen the device.
     */
    public void loadConfig(String btnName) {
        strProductName = btnName;
        // Falls back to an empty string when no address has been stored.
        String strBda = SharedPreferenceHelper.getSharedPreferenceString(mContext,SharedPreferenceHelper.PRINTER_ADDRESS,"");

        logicalName = btnName;
        try {

            // Clears all existing entries so the loader holds only the one added below. If removal
            // throws, the error is shown and adding still goes ahead.
            for (JposEntry jposEntry : bxlConfigLoader.getEntries()) {

                bxlConfigLoader.removeEntry(jposEntry.getLogicalName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
        try{
            bxlConfigLoader.addEntry(logicalName, 2,strProductName, 0, strBda);
            // Writes the entry to the configuration file, so that a later open by this logical
            // name can find it.
            bxlConfigLoader.saveFile();

        } catch(Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * JavaPOS requires this order: open, then claim, then enable. claim(0) waits 0 ms for
     * exclusive access. In async mode, print calls return once data is queued, so a receipt method
     * returning true means the data was accepted, not that it has printed.
     */
    public void connect() {
        try {
            posPrinter.open(logicalName);
            posPrinter.claim(0);
            posPrinter.setDeviceEnabled(true);
            posPrinter.setAsyncMode(true);
        } catch (JposException e) {
            try {
                // If any step fails while the device is neither closed nor reported OFFLINE, close
                // releases the half-finished open so that a retry can start clean. Otherwise a
                // "not connected" message is shown.
                if (!this.getStatusString(0).equals("JPOS_S_CLOSED") && !this.getPowerStateString(0).equals("OFFLINE")) {
                    posPrinter.close();
                }
                else {
                    Toast.makeText(mContext,mContext.getString(R.string.msg_printer_not_connected),Toast.LENGTH_SHORT).show();
                }
            } catch (JposException e1) {
                e1.printStackTrace();
                Toast.makeText(mContext,e1.getMessage(),Toast.LENGTH_SHORT).show();
            }
            // Shown in every failure case, after the messages above.
            Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    public void disconnect() {
        try {
            // release the device exclusive control right
            if (posPrinter != null) {
                // In JavaPOS, close also gives up the claim and the enabled state taken in
                // connect.
                posPrinter.close();
            }
        } catch (JposException e) {
            Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    public void printTest(String title) {
        try {

            // The encoding and the character set both take code page 864 before any text is sent,
            // and printing keeps that setting afterwards.
            posPrinter.setCharacterEncoding(864);
            posPrinter.setCharacterSet(864);
            // Station 2 is the JavaPOS receipt station. Two line feeds come before the bold,
            // centred title.
            posPrinter.printNormal(2 , "\n\n" + EscapeSequence.Bold + EscapeSequence.Center + title);        }
        catch (JposException ex)
        {
            Toast.makeText(mContext,ex.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any JposException stops printing at that point, shows a Toast and returns false. Lines
     * already sent stay printed.
     */
    public boolean PrintReceipt(String _title, String subtitle, String docno, String custNo, String custName, String docDate, String docAmount, String collector, String casher, String notes) {
        try {
            Bitmap logo = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.powerlogo)).getBitmap();

            // ByteBuffer is big-endian by default, so getInt(0) reads these bytes as 0x02500000
            // (2·2^24 + 80·2^16 = 38797312). That value is passed as the first argument to
            // printBitmap.
            ByteBuffer buffer = ByteBuffer.allocate(4);
            buffer.put((byte) 2);
            buffer.put((byte) 80);
            buffer.put((byte) 0);
            buffer.put((byte) 0);

            boolean printLogo;
            // Defaults to false, so the logo prints only after the preference has been turned on.
            printLogo = SharedPreferenceHelper.getSharedPreferenceBoolean(mContext, SharedPreferenceHelper.PRINTER_PRINT_LOGO,false);

            if (printLogo) {
                // The bitmap prints at its own pixel width. -2 is the JavaPOS code for centred
                // alignment.
                posPrinter.printBitmap(buffer.getInt(0),logo,logo.getWidth(),-2);
                posPrinter.printNormal(2,"\n\n");
            }
                          // Set after the bitmap and before any text, so every text line below
                          // uses code page 864.
                          posPrinter.setCharacterEncoding(864);
            posPrinter.setCharacterSet(864);

            posPrinter.printNormal(2 , EscapeSequence.Bold + EscapeSequence.Center + _title);
            // EscapeSequence.Normal resets the styles, so the bold and centring of the title do
            // not carry into the next block.
            posPrinter.printNormal(2 , EscapeSequence.Normal);
            posPrinter.printNormal(2 , "\n\n" +EscapeSequence.Bold  + EscapeSequence.Center + EscapeSequence.Double_high_and_wide + EscapeSequence. Reverse_video +  mContext.getString( R.string.Cp_Receipt_tilte) + "\n\n");
            posPrinter.printNormal(2,EscapeSequence.Normal);
                posPrinter.printNormal(2 ,"\n\n===============================" +  EscapeSequence.Center + EscapeSequence.Bold );
            posPrinter.printNormal(2,EscapeSequence.Normal);
            posPrinter.printNormal(2,"\n\n" +mContext.getString( R.string.Cp_Receipt_DocNo) + " : " + docno + EscapeSequence.Bold + EscapeSequence.Right_justify);
            posPrinter.printNormal(2,"\n\n" +mContext.getString( R.string.Cp_Receipt_DocDate) + " : " + docDate);
            posPrinter.printNormal(2,"\n\n" +mContext.getString( R.string.Cp_Receip_C_Code) + " : " + custNo);
            posPrinter.printNormal(2,"\n\n" +mContext.getString( R.string.Cp_Receip_C_Name) + " : " + custName );
            posPrinter.printNormal(2,"\n\n" +mContext.getString( R.string.Cp_Receip_DocAmt) +  " : " + docAmount);
            posPrinter.printNormal(2,"\n\n" +mContext.getString( R.string.Cp_Receip_Collecter) + " : " + collector );
            posPrinter.printNormal(2,"\n\n" +mContext.getString( R.string.textview_casher_acc2) + " : " + casher );


        // TextUtils.isEmpty is true for both null and "", so the notes line is printed only when
        // there is text. The fixed notes line below is always printed.
        if (!TextUtils.isEmpty(notes)){ posPrinter.printNormal(2,"\n\n" +" * "+notes);}
            posPrinter.printNormal(2,"\n\n" +mContext.getString( R.string.Cp_Receip_Notes) + " : " + mContext.getString( R.string.Cp_Receip_thurmal_notes));

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss a");
            sdf.format(cal.getTime());

            posPrinter.printNormal(2,"\n\n-------------------------------");
            // Prints the current time as formatted by getDateTime, after a dashed separator.
            posPrinter.printNormal(2,"\n\n" + mContext.getString( R.string.msg_print_time) + " : " + getDateTime() );



            // The trailing blank lines feed paper past the last printed line.
            posPrinter.printNormal(2,"\n\n\n\n");



            // demo mode: print a sample of the available text styles
            if (App.IsDemo==3){
                // Each sample starts with a Normal reset so that its style codes do not add to
                // those of the previous sample.
                posPrinter.printNormal(2 ,EscapeSequence.Normal);
                posPrinter.printNormal(2,"\n\n" +EscapeSequence.Bold  + EscapeSequence.Reverse_video +EscapeSequence.Right_justify +  "Reverse_video");
                posPrinter.printNormal(2 ,EscapeSequence.Normal);
                posPrinter.printNormal(2,"\n\n" +EscapeSequence.Double_wide  +EscapeSequence.Center  +EscapeSequence.Right_justify +    "Double_wide");
                posPrinter.printNormal(2 ,EscapeSequence.Normal);
                posPrinter.printNormal(2,"\n\n" +EscapeSequence.Double_high +  EscapeSequence.Center + EscapeSequence.Right_justify + "Double_high");
                posPrinter.printNormal(2 ,EscapeSequence.Normal);
                posPrinter.printNormal(2,"\n\n" +EscapeSequence.Scale_6_time_horizontally  +  EscapeSequence.Center + EscapeSequence.Right_justify  + "Scale_6_time_horizontally");
                posPrinter.printNormal(2 ,EscapeSequence.Normal);

                posPrinter.printNormal(2,"\n\n" +EscapeSequence.Right_justify+EscapeSequence.Bold+EscapeSequence.Scale_2_time_horizontally +EscapeSequence.Scale_2_time_vertically + "فلان الفلاني : 0000 000 ");
                posPrinter.printNormal(2 ,EscapeSequence.Normal);
                posPrinter.printNormal(2,"\n\n" +EscapeSequence.Font_A +  EscapeSequence.Right_justify  +  "Font_A    فلان الفلاني ");
                posPrinter.printNormal(2 ,EscapeSequence.Normal);
                posPrinter.printNormal(2,"\n\n" +EscapeSequence.Font_B +  EscapeSequence.Right_justify  +  "Font_B    فلان الفلاني ");
                posPrinter.printNormal(2 ,EscapeSequence.Normal);
                posPrinter.printNormal(2,"\n\n" +EscapeSequence.Font_C +  EscapeSequence.Right_justify  +  "Font_C    فلان الفلاني ");


                // A second feed follows the samples, the same way the receipt ends.
                posPrinter.printNormal(2 ,"\n\n\n\n");
                posPrinter.printNormal(2 ,"\n\n\n\n");
            }


        } catch (JposException e)
        {
            Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Takes the same inputs, logo preference and code-page steps as PrintReceipt, and has the same
     * return and error behaviour. Only the layout of the fields differs.
     */
    public boolean PrintReceiptSPPR200III(String _title, String subtitle, String docno, String custNo, String custName, String docDate, String docAmount, String collector, String casher, String notes) {
        try {
            Bitmap logo = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.powerlogo)).getBitmap();

            ByteBuffer buffer = ByteBuffer.allocate(4);
            buffer.put((byte) 2);
            buffer.put((byte) 80);
            buffer.put((byte) 0);
            buffer.put((byte) 0);

            boolean printLogo;
            printLogo = SharedPreferenceHelper.getSharedPreferenceBoolean(mContext, SharedPreferenceHelper.PRINTER_PRINT_LOGO,false);

            if (printLogo )
            {
                posPrinter.printBitmap(buffer.getInt(0),logo,logo.getWidth(),-2);
                posPrinter.printNormal(2,"\n\n");
            }



            posPrinter.setCharacterEncoding(864);
            posPrinter.setCharacterSet(864);

            posPrinter.printNormal(2 , EscapeSequence.Bold + EscapeSequence.Center + _title);
            posPrinter.printNormal(2 , EscapeSequence.Normal);
            posPrinter.printNormal(2 , "\n\n" +EscapeSequence.Bold  + EscapeSequence.Center + EscapeSequence.Double_high_and_wide + EscapeSequence. Reverse_video +  mContext.getString( R.string.Cp_Receipt_tilte) + "\n\n");
            posPrinter.printNormal(2,EscapeSequence.Normal);
            posPrinter.printNormal(2 ,"\n\n===============================" +  EscapeSequence.Center + EscapeSequence.Bold );
            posPrinter.printNormal(2,EscapeSequence.Normal);
            // This layout puts each label right-justified on one line and its value centred on the
            // next. A code styles the text after it, so each value chunk starts with the centre
            // code and each label is preceded by a reset to right-justify.
            posPrinter.printNormal(2,"\n" + EscapeSequence.Bold + EscapeSequence.Right_justify +mContext.getString( R.string.Cp_Receipt_DocNo) + " : ");
            posPrinter.printNormal(2,"\n\n" + EscapeSequence.Bold + EscapeSequence. Center + docno);

            posPrinter.printNormal(2, EscapeSequence.Bold + EscapeSequence.Right_justify);
            posPrinter.printNormal(2,"\n" +mContext.getString( R.string.Cp_Receipt_DocDate) + " : " );
            posPrinter.printNormal(2,"\n\n" + EscapeSequence.Bold + EscapeSequence. Center + docDate);

            posPrinter.printNormal(2, EscapeSequence.Bold + EscapeSequence.Right_justify);
            posPrinter.printNormal(2,"\n" +mContext.getString( R.string.Cp_Receip_C_Code) + " : " );
            posPrinter.printNormal(2,"\n\n" + EscapeSequence.Bold + EscapeSequence. Center + custNo);

            posPrinter.printNormal(2, EscapeSequence.Bold + EscapeSequence.Right_justify);
            posPrinter.printNormal(2,"\n" +mContext.getString( R.string.Cp_Receip_C_Name) + " : " );
            posPrinter.printNormal(2,"\n\n" + EscapeSequence.Bold + EscapeSequence. Center + custName);

            posPrinter.printNormal(2, EscapeSequence.Bold + EscapeSequence.Right_justify);
            posPrinter.printNormal(2,"\n" +mContext.getString( R.string.Cp_Receip_DocAmt) + " : " );
            posPrinter.printNormal(2,"\n\n" + EscapeSequence.Bold + EscapeSequence. Center + docAmount);

            posPrinter.printNormal(2, EscapeSequence.Bold + EscapeSequence.Right_justify);
            posPrinter.printNormal(2,"\n" +mContext.getString( R.string.Cp_Receip_Collecter) + " : "  );
            posPrinter.printNormal(2,"\n\n" + EscapeSequence.Bold + EscapeSequence. Center + collector);

            posPrinter.printNormal(2, EscapeSequence.Bold + EscapeSequence.Right_justify);
            posPrinter.printNormal(2,"\n" +mContext.getString( R.string.textview_casher_acc2) + " : " );
            posPrinter.printNormal(2,"\n\n" + EscapeSequence.Bold + EscapeSequence. Center + casher);

            posPrinter.printNormal(2, EscapeSequence.Bold + EscapeSequence.Right_justify);
            posPrinter.printNormal(2,"\n" +mContext.getString( R.string.Cp_Receip_Notes) + " : ");
            // When notes are given, they print between the Notes label and the fixed notes text.
            // Empty or null notes skip that line.
            if (!TextUtils.isEmpty(notes)) {posPrinter.printNormal(2,"\n\n" +" * "+notes);}
            posPrinter.printNormal(2,"\n\n" +mContext.getString( R.string.Cp_Receip_thurmal_notes) + EscapeSequence.Bold + EscapeSequence.Right_justify);

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss a");
            sdf.format(cal.getTime());

            posPrinter.printNormal(2, EscapeSequence.Bold + EscapeSequence.Right_justify);

            posPrinter.printNormal(2,"\n---------------------");
            posPrinter.printNormal(2, "\n" +  mContext.getString( R.string.msg_print_time) + " : " );
            // The print time gets the same centred, own-line treatment as the other values.
            posPrinter.printNormal(2,"\n\n" + EscapeSequence.Bold + EscapeSequence. Center + getDateTime());



            // Four line feeds move the last line clear of the print head.
            posPrinter.printNormal(2,"\n\n\n\n");

        } catch (JposException e)
        {
            Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Locale.ENGLISH keeps the digits and the AM/PM marker in Latin form whatever the device
     * locale is. "h" is a 12-hour hour with no leading zero, so 14:05:09 prints as "2:05:09 PM".
     */
    private String getDateTime() {
        // Get the current date and time.
        Date today = new Date();
        // Using DateFormat format method we can create a string
        // representation of a date with the defined format.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd h:mm:ss a", Locale.ENGLISH);
        String reportDate = df.format(today);

        return reportDate;
    }

    /**
     * The argument is not read; the state always comes from the printer. 2000, 2001, 2003 and
     * 2004 are the JavaPOS power-state codes named by the returned strings. Any other code falls
     * back to "Unknown".
     */
    public String getPowerStateString(int state) {
        int stat = 0;
        try {
            stat = this.posPrinter.getPowerState();
        } catch (JposException e) {
            e.printStackTrace();

            // A failed read counts as OFFLINE, which tells connect not to call close.
            return "OFFLINE";
        }
        switch (stat) {
            case 2000:
                return "Unknown";
            case 2003:
            case 2004:
                return "OFFLINE";
            case 2001:
                return "ONLINE";
        }
        return "Unknown";
    }


    /**
     * The argument is not read. getState returns the JavaPOS state codes, 1 to 4 for closed, idle,
     * busy and error. Unlike getPowerState, it is not wrapped in a try block. connect compares the
     * result with "JPOS_S_CLOSED", so changing these strings changes how connect behaves.
     */
    public String getStatusString(int state) {
        switch (this.posPrinter.getState()) {
            case 1:
                return "JPOS_S_CLOSED";
            case 2:
                return "JPOS_S_IDLE";
            case 3:
                return "JPOS_S_BUSY";
            case 4:
                return "JPOS_S_ERROR";
        }
        return "Unknown State";
    }


}
