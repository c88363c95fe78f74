/*
 * Prints payment receipts and a logo image on a Bluetooth receipt printer through the static
 * BluetoothPrintDriver. The constructor checks the device's Bluetooth adapter, IsPrinterConnect
 * opens the printer whose address is stored in shared preferences, and PrintReceipt then sends the
 * receipt as a series of blocks, each built between Begin and excute and then cleared with
 * ClearData. Right-to-left text goes through PrintArabicText, which reverses word order, and then
 * PrintArabicText2, which turns one word into printer codes and reverses them. print_image first
 * calls convertBitmap to mark the dark pixels of a drawable in the shared dots bit set, then sends
 * them as bit-image bands 24 dots high.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Printer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.Toast;

import com.RT_Printer.BluetoothPrinter.BLUETOOTH.BluetoothPrintDriver;
import com.billing.yemensoft.ysutilitymobilepayment.R;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Date;
import java.util.Locale;

public class PrinterUtil {
    /**
     * Static, so every PrinterUtil instance shares the adapter last looked up by a constructor.
     */
    public static BluetoothAdapter myBluetoothAdapter;
    /**
     * Converts text into the code arrays that PrintArabicText2 reads back through getLtk.
     */
    PrinterFont PrinterText;

    /**
     * Address passed to OpenPrinter when no printer address has been saved in preferences.
     */
    private final String PrinterDefualtNo = "";

    /**
     * Splits on each single whitespace character, so two spaces in a row give an empty entry and
     * trailing empties are dropped; null gives an empty array.
     */
    public String[] getWords(String text) {

        return text != null ? text.split("\\s") : new String[0];

    }

    /**
     * Supplies string and drawable resources, toasts and preferences, and receives the result of
     * the Bluetooth enable request.
     */
    Activity context;

    /**
     * Looks up the adapter before anything prints; if Bluetooth is off it only asks the user to
     * turn it on and does not wait for the answer.
     */
    public PrinterUtil(Activity context) {
        this.context = context;
        PrinterText = new PrinterFont(context);
        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // On a device without Bluetooth, only a toast is shown and the object is still built, so
        // later calls must not rely on the adapter.
        if (myBluetoothAdapter == null) {
            Toast.makeText(context.getApplicationContext(), "Did not find the Bluetooth adapter", Toast.LENGTH_LONG).show();
            return;
        }

        if (!myBluetoothAdapter.isEnabled()) {
            Intent enableBlueTooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 2 is what the activity's result handler receives for this enable
            // request.
            context.startActivityForResult(enableBlueTooth, 2);
        }
    }


    /**
     * Prints a phrase word by word from last to first, each word followed by a space, so that a
     * left-to-right print head lays it out in right-to-left reading order.
     */
    private void PrintArabicText(String PString) {
        if (TextUtils.isEmpty(PString))
            return;

        String[] PWords = getWords(PString);
        int PPosition = -1;
        PPosition = PWords.length - 1;
        int StrLength = -1;
        StrLength = PString.length();
        // long texts are cut after the sixth word
        if (PWords.length >= 5 && StrLength > 30) {
            for (int i = 0; i < PWords.length; i++) {
                // Example: 8 words over 30 characters blank indices 6 and 7 and print the first
                // six; a 5-word text is never cut because only index 6 and above are cleared.
                if (i > 5) {
                    PWords[i] = "";
                }
            }
        }
        // words are sent in reverse order for right-to-left printing
        for (int counter = 0; counter < PWords.length; counter++) {
            // PPosition is the last index, so counter 0 picks the last word; "a b c" is sent as "c
            // ", "b ", "a ".
            String PItem = PWords[PPosition - counter].toString();
            // Skips empty entries left by repeated spaces or by the cut above.
            if (!PItem.equals("")) {
                PrintArabicText2(PItem + " ");
            }
        }
    }

    /**
     * Prints a single word: the text goes to PrinterText.Arabize, the codes come back from getLtk
     * and are sent last to first, one byte each.
     */
    private void PrintArabicText2(String PString) {

        if (TextUtils.isEmpty(PString))
            return;

        boolean PUhsup = false;
        PrinterText.Arabize(PString, PUhsup);
        glyphCodes = PrinterText.getLtk();

        // Reversing the codes of the word has the same purpose as reversing the word order in
        // PrintArabicText.
        reversedGlyphCodes = new int[glyphCodes.length];
        int destCurrentIndex = glyphCodes.length - 1;
        for (int i = 0; i < glyphCodes.length; i++) {

            reversedGlyphCodes[i] = glyphCodes[destCurrentIndex - i];
        }

        for (int i = 0; i < reversedGlyphCodes.length; i++) {
            // Only indices 0 to 30 are sent, so a word yields at most 31 codes; each code is
            // narrowed to its low 8 bits.
            if (i <= 30)
                BluetoothPrintDriver.ImportData(new byte[]{(byte) reversedGlyphCodes[i]}, 1);
        }

    }

    /**
     * Scratch arrays overwritten by every PrintArabicText2 call; nothing else reads them.
     */
    int[] glyphCodes;
    int[] reversedGlyphCodes;

    /**
     * Returns false if the printer cannot be opened or the driver reports no connection; otherwise
     * sends every section in fixed order and returns true.
     */
    public boolean PrintReceipt(String Company,
                                String JobName,
                                String DocNo,
                                String AccNo,
                                String AccName,
                                String DocDate,
                                String DocAmount,
                                String junit,
                                String CasherAccName,
                                String PrinterContent) {

        // This reopens the connection on each receipt, so a receipt never reuses a connection left
        // from an earlier call.
        if (IsPrinterConnect()) {
            // When this returns early nothing has been sent, and the open connection is left as it
            // is.
            if (BluetoothPrintDriver.IsNoConnection()) {
                return false;
            } else {
                BluetoothPrintDriver.Begin();
                BluetoothPrintDriver.SetZoom((byte) 0x01);
                BluetoothPrintDriver.AddBold((byte) 0x01);
                BluetoothPrintDriver.AddAlignMode((byte) 0x31);
                // Company name
                PrintArabicText2(Company);
                BluetoothPrintDriver.LF();
                BluetoothPrintDriver.LF();
                BluetoothPrintDriver.excute();
                BluetoothPrintDriver.ClearData();
            }

            //JobName
            if (JobName.toString().trim().length() > 0) {
                BluetoothPrintDriver.Begin();
                BluetoothPrintDriver.SetZoom((byte) 0x01);
                BluetoothPrintDriver.AddBold((byte) 0x01);
                BluetoothPrintDriver.AddInverse((byte) 0x01);
                BluetoothPrintDriver.AddAlignMode((byte) 0x31);
                // Ten spaces of padding on each side widen the highlighted band; the name is sent
                // as plain text, not through the right-to-left path.
                BluetoothPrintDriver.ImportData("          " + JobName + "          ");
                BluetoothPrintDriver.LF();
                BluetoothPrintDriver.LF();
                BluetoothPrintDriver.excute();
                BluetoothPrintDriver.ClearData();
            }

            // Title
            BluetoothPrintDriver.Begin();
            BluetoothPrintDriver.SetZoom((byte) 0x01);
            BluetoothPrintDriver.AddBold((byte) 0x01);
            BluetoothPrintDriver.AddInverse((byte) 0x01);
            BluetoothPrintDriver.AddAlignMode((byte) 0x31);
            BluetoothPrintDriver.SetUnderline((byte) 0x31);
            PrintArabicText(context.getString(R.string.Cp_Receipt_tilte));
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.excute();
            BluetoothPrintDriver.ClearData();

            // Separator
            BluetoothPrintDriver.Begin();
            BluetoothPrintDriver.AddBold((byte) 0x01);
            BluetoothPrintDriver.AddAlignMode((byte) 0x31);
            BluetoothPrintDriver.ImportData("================================");
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.excute();
            BluetoothPrintDriver.ClearData();

            // Document number
            BluetoothPrintDriver.Begin();
            BluetoothPrintDriver.AddBold((byte) 0x01);
            // Label rows send " : " and the right-to-left label in one alignment, then the value
            // on its own line in another alignment.
            BluetoothPrintDriver.AddAlignMode((byte) 0x32);

            BluetoothPrintDriver.ImportData(" : ");
            PrintArabicText(context.getString(R.string.Cp_Receipt_DocNo));
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.AddAlignMode((byte) 0x31);
            // Numbers and dates are sent as plain text, while names below go through
            // PrintArabicText and can be cut to six words.
            BluetoothPrintDriver.ImportData(DocNo);
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.LF();

            BluetoothPrintDriver.excute();
            BluetoothPrintDriver.ClearData();

            // Date
            BluetoothPrintDriver.Begin();
            BluetoothPrintDriver.AddBold((byte) 0x01);
            BluetoothPrintDriver.AddAlignMode((byte) 0x32);
            BluetoothPrintDriver.ImportData(" : ");
            PrintArabicText(context.getString(R.string.Cp_Receipt_DocDate));
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.AddAlignMode((byte) 0x31);
            BluetoothPrintDriver.ImportData(DocDate);
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.excute();
            BluetoothPrintDriver.ClearData();


            // Customer code
            BluetoothPrintDriver.Begin();
            BluetoothPrintDriver.AddBold((byte) 0x01);
            BluetoothPrintDriver.AddAlignMode((byte) 0x32);
            BluetoothPrintDriver.ImportData(" : ");
            PrintArabicText(context.getString(R.string.Cp_Receip_C_Code));
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.AddAlignMode((byte) 0x31);
            BluetoothPrintDriver.ImportData(AccNo);
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.excute();
            BluetoothPrintDriver.ClearData();


            // Customer name
            BluetoothPrintDriver.Begin();
            BluetoothPrintDriver.AddBold((byte) 0x01);
            BluetoothPrintDriver.AddAlignMode((byte) 0x32);
            BluetoothPrintDriver.ImportData(" : ");
            PrintArabicText(context.getString(R.string.Cp_Receip_C_Name));
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.AddAlignMode((byte) 0x31);
            PrintArabicText(AccName);
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.excute();
            BluetoothPrintDriver.ClearData();


            // Document amount
            BluetoothPrintDriver.Begin();
            BluetoothPrintDriver.AddBold((byte) 0x01);
            BluetoothPrintDriver.AddAlignMode((byte) 0x32);
            BluetoothPrintDriver.ImportData(" : ");
            PrintArabicText(context.getString(R.string.Cp_Receip_DocAmt));
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.AddAlignMode((byte) 0x31);
            BluetoothPrintDriver.ImportData(DocAmount);
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.excute();
            BluetoothPrintDriver.ClearData();


            // Collector
            BluetoothPrintDriver.Begin();
            BluetoothPrintDriver.AddBold((byte) 0x01);
            BluetoothPrintDriver.AddAlignMode((byte) 0x32);
            BluetoothPrintDriver.ImportData(" : ");
            PrintArabicText(context.getString(R.string.Cp_Receip_Collecter));
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.AddAlignMode((byte) 0x31);
            PrintArabicText(junit);
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.excute();
            BluetoothPrintDriver.ClearData();


            // Cashier account
            BluetoothPrintDriver.Begin();
            BluetoothPrintDriver.AddBold((byte) 0x01);
            BluetoothPrintDriver.AddAlignMode((byte) 0x32);
            BluetoothPrintDriver.ImportData(" : ");
            PrintArabicText(context.getString(R.string.textview_casher_acc2));
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.AddAlignMode((byte) 0x31);
            // An empty cashier name leaves just the label and blank lines.
            if (!TextUtils.isEmpty(CasherAccName))
                PrintArabicText(CasherAccName);

            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.excute();
            BluetoothPrintDriver.ClearData();


            // Notes
            BluetoothPrintDriver.Begin();
            BluetoothPrintDriver.AddBold((byte) 0x01);
            BluetoothPrintDriver.AddAlignMode((byte) 0x32);
            BluetoothPrintDriver.ImportData(" : ");
            PrintArabicText(context.getString(R.string.Cp_Receip_Notes));
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.excute();
            BluetoothPrintDriver.ClearData();


            // Free-form notes are printed only when given, and like any text passed to
            // PrintArabicText they can be cut to six words.
            if (!TextUtils.isEmpty(PrinterContent)) {
                BluetoothPrintDriver.Begin();
                BluetoothPrintDriver.AddBold((byte) 0x01);
                BluetoothPrintDriver.AddAlignMode((byte) 0x32);
                PrintArabicText(PrinterContent);
                BluetoothPrintDriver.LF();
                BluetoothPrintDriver.excute();
                BluetoothPrintDriver.ClearData();
            }


            BluetoothPrintDriver.Begin();
            BluetoothPrintDriver.AddBold((byte) 0x01);
            BluetoothPrintDriver.AddAlignMode((byte) 0x32);

            PrintArabicText(context.getString(R.string.Cp_Receip_thurmal_notes));
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.excute();
            BluetoothPrintDriver.ClearData();

            BluetoothPrintDriver.Begin();
            BluetoothPrintDriver.AddAlignMode((byte) 0x32);
            BluetoothPrintDriver.ImportData("--------------------------------");
            BluetoothPrintDriver.ImportData(":");

            PrintArabicText(context.getString(R.string.Cp_Receip_time_print));
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.AddAlignMode((byte) 0x31);
            // This is when the receipt was printed, which can differ from DocDate.
            BluetoothPrintDriver.ImportData(getDateTime());
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.excute();
            BluetoothPrintDriver.ClearData();

            // Footer

            BluetoothPrintDriver.Begin();
            BluetoothPrintDriver.AddAlignMode((byte) 0x31);
            PrintArabicText("شركة المثال");
            BluetoothPrintDriver.ImportData(" ExampleCo ");
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.LF();
            BluetoothPrintDriver.excute();
            BluetoothPrintDriver.ClearData();

            // True means every block was handed to the driver; the result of excute is not
            // checked.
            return true;
        } else {
            return false;
        }
    }


    /**
     * Locale.ENGLISH keeps Western digits whatever the device language, giving a 19-character
     * stamp.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Opens the saved printer and reports the outcome in a toast; each call closes any current
     * connection first, so calling it before PrintReceipt opens the printer twice.
     */
    public boolean IsPrinterConnect() {
        String PAddress = SharedPreferenceHelper.getSharedPreferenceString(context, SharedPreferenceHelper.PRINTER_ADDRESS, PrinterDefualtNo);
        boolean openResult = false;
        // Closing first lets a stale connection from an earlier receipt be replaced.
        BluetoothPrintDriver.close();
        openResult = BluetoothPrintDriver.OpenPrinter(PAddress);
        if (openResult == false) {
            // Closing again after a failed open leaves the driver with no half-open state.
            BluetoothPrintDriver.close();
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.bluetooth_connect_fail), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.bluetooth_connect_sucess), Toast.LENGTH_SHORT).show();
            return true;
        }
    }


    /**
     * One bit per pixel in row-major order, set for dark pixels; filled by convertArgbToGrayscale
     * and read by print_image, so conversion must run before printing.
     */
    BitSet dots;

    /**
     * Rebuilds dots from the given bitmap; the returned string does not depend on the bitmap.
     */
    public String convertBitmap(Bitmap inputBitmap) {

        int mWidth = inputBitmap.getWidth();
        int mHeight = inputBitmap.getHeight();

        convertArgbToGrayscale(inputBitmap, mWidth, mHeight);

        return "ok";
    }

    private void convertArgbToGrayscale(Bitmap bmpOriginal, int width, int height) {
        int pixel;
        int k = 0;
        int B = 0, G = 0, R = 0;
        dots = new BitSet();
        try {

            // Despite the names, x walks rows and y walks columns, so bit k is row x times width
            // plus column y.
            for (int x = 0; x < height; x++) {
                for (int y = 0; y < width; y++) {
                    // get one pixel color
                    pixel = bmpOriginal.getPixel(y, x);

                    // retrieve color of all channels
                    R = Color.red(pixel);
                    G = Color.green(pixel);
                    B = Color.blue(pixel);
                    // take conversion up to one single value by calculating
                    // pixel intensity.
                    R = G = B = (int) (0.299 * R + 0.587 * G + 0.114 * B);
                    // set bit into bitset, by calculating the pixel's luma
                    if (R < 55) {
                        // Example: grey (50,50,50) gives 50 and is marked dark; pure red (255,0,0)
                        // gives 76 and stays white.
                        dots.set(k);//this is the bitset that i'm printing
                    }
                    // k grows for every pixel, dark or not, so positions line up with row * width
                    // + column in print_image.
                    k++;
                }
            }


        } catch (Exception e) {
            // stop converting at the first pixel that cannot be read
        }

    }

    /**
     * Converts the drawable logo and prints it in bands of 24 dot rows, each column of a band sent
     * as three bytes.
     */
    public void print_image() {

        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.powerlogo);
        Bitmap mBitmap = drawable.getBitmap();

        convertBitmap(mBitmap);


        int mWidth = mBitmap.getWidth();
        int mHeight = mBitmap.getHeight();


        BluetoothPrintDriver.Begin();

        // 24-dot line spacing makes each band's line feed move exactly one band height.
        BluetoothPrintDriver.ImportData(PrinterCommands.SET_LINE_SPACING_24, PrinterCommands.SET_LINE_SPACING_24.length);

        /*
        print bitmap in bands of 24 dot rows
         */
        for (int i = 0; i < mHeight; i += 24) {


            // Select bit-image mode
            BluetoothPrintDriver.ImportData(PrinterCommands.SELECT_BIT_IMAGE_MODE, PrinterCommands.SELECT_BIT_IMAGE_MODE.length);

            int row;
            // Bytes go out column by column, three per column, top 8 rows first.
            for (int m = 0; m < mWidth; ++m) {

                for (int x = 0; x < 3; ++x) {
                    byte k = 0;

                    for (int b = 0; b < 8; ++b) {

                        // For a band starting at i = 24, x = 1 and b = 0 give row 40, which is 24
                        // + 8 * 1 + 0; the band covers rows i to i + 23.
                        row = (i / 8 + x) * 8 + b;

                        int location = row * mWidth + m;

                        // BitSet.length is one past the highest set bit, so positions past it,
                        // including rows below the image's bottom edge, count as white.
                        boolean white = location < dots.length() ? !dots.get(location) : true;

                        // Bit 7 holds the top row of the 8-row group, so a dark pixel at b = 0
                        // sets 0x80.
                        k = (byte) (k | (white ? 0 : 1 << 7 - b));
                    }
                    BluetoothPrintDriver.ImportData(new byte[]{k}, 1);
                }


            }

            // One feed per band: at 24-dot line spacing it moves the paper to the next band.
            BluetoothPrintDriver.LF();
        }

        // Reset to default line spacing
        BluetoothPrintDriver.ImportData(PrinterCommands.SET_LINE_SPACING_30, PrinterCommands.SET_LINE_SPACING_30.length);
        // The whole image, with the spacing reset, is sent in a single excute.
        BluetoothPrintDriver.excute();
        BluetoothPrintDriver.ClearData();
    }
}
