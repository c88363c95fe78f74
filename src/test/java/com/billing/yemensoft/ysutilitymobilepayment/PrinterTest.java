/*
 * Drives the app under Robolectric through printer setup and printing. pair() fakes an enabled
 * adapter with bonded devices, and signIn() starts the seeded service and opens MainActivity.
 * settings(model) opens the printer screen from the floating menu, picks a model radio button and
 * connects through DeviceListActivity, and payAndPrint() runs a payment up to its print dialog.
 * Output is read back from ShadowLog entries under the RT, POS and TERMINAL tags, or from the
 * output sink of Robolectric's Bluetooth socket for MySPPR200Printer. MainActivity holds the
 * printer objects in static fields, so resetPrinters clears them before each test, and the last
 * tests drive a connected MySPPR200Printer directly.
 */
package com.billing.yemensoft.ysutilitymobilepayment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.RT_Printer.BluetoothPrinter.BLUETOOTH.BluetoothPrintDriver;
import com.billing.yemensoft.ysutilitymobilepayment.Application.App;
import com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.SPPR200.MySPPR200Printer;
import com.billing.yemensoft.ysutilitymobilepayment.Printer.DeviceListActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Printer.PrinterFont;
import com.billing.yemensoft.ysutilitymobilepayment.Printer.PrinterSeting;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;
import com.github.clans.fab.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Printer settings, Test print and the receipt after a payment on each printer type, read back
 * from the stand-ins' log tags and, for the SPP-R200, from Robolectric's Bluetooth socket.
 */
@Config(shadows = PrinterTest.SleepingClock.class)
public class PrinterTest extends AppTestBase {

    /**
     * Address of the one paired device; sppR200() and socket() both build on it, and the socket
     * tests expect the socket from socket() to carry the same bytes as the driver's own
     * connection.
     */
    static final String PRINTER = "00:19:01:AA:BB:CC";
    /**
     * Test print text: the POS and TERMINAL logs hold it unchanged, while RT and the socket
     * printer receive it shaped, so those checks compare against shaped(TEST_LINE).
     */
    static final String TEST_LINE = "شركة نموذجية";
    /**
     * Log tags that printed() reads; each driver logs one entry per printed line under its tag.
     */
    static final String RT = "BluetoothPrintDriver", POS = "POSPrinter", TERMINAL = "WeiposPrinter";

    /**
     * MySPPR200Printer polls its connect thread with SystemClock.sleep, which Robolectric only
     * counts; here each sleep also lets up to 10 ms really pass, as on a device.
     */
    @Implements(SystemClock.class)
    public static class SleepingClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            try {
                // Caps the real wait, so sleep(500) blocks for 10 ms, which is enough for the
                // connect thread to run without slowing the suite.
                Thread.sleep(Math.min(millis, 10));
            } catch (InterruptedException e) {
                // Restores the interrupt flag that Thread.sleep cleared, so the calling loop can
                // still see the interruption.
                Thread.currentThread().interrupt();
            }
            // Still advances Robolectric's clock by the full amount, so polling loops that count
            // elapsed time end as they would on a device.
            ShadowPausedSystemClock.sleep(millis);
        }
    }

    /**
     * Set by signIn(); menu, settings, leave and payAndPrint all act on it, so signIn must run
     * first.
     */
    MainActivity main;

    /**
     * MainActivity's printer fields are static and outlive each test, so whatever the previous
     * test connected is disconnected and dropped here before the next one runs.
     */
    @Before
    public void resetPrinters() {
        // Disconnects before the field is nulled; otherwise the old socket would stay open under
        // the new test.
        if (MainActivity.mySPPR200Printer != null) MainActivity.mySPPR200Printer.Disconnect(0);
        MainActivity.bixlionPrint = null;
        MainActivity.mySPPR200Printer = null;
        MainActivity.AoxPrinter = null;
        BluetoothPrintDriver.close();
    }

    /** Bluetooth on, with these devices paired. */
    static void pair(String... addresses) {
        // Called with no addresses it leaves Bluetooth on with an empty bonded set, which
        // unreachablePrinterGivesTheNotConnectedMessage uses to take the printer away.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Set<BluetoothDevice> bonded = new HashSet<>();
        for (String address : addresses) {
            // Every device is named "Printer", so DeviceListActivity lists it as "Printer\n"
            // followed by the address, which settingsStoreTheModelLogoAndPrinter asserts.
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
            shadowOf(device).setName("Printer");
            bonded.add(device);
        }
        shadowOf(adapter).setBondedDevices(bonded);
    }

    /**
     * Returns the messages in log order; callers run ShadowLog.reset() between steps, so earlier
     * output does not leak into a later comparison.
     */
    static List<String> printed(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
        return lines;
    }

    /** What a printer in code page 864 prints for text the app shapes with PrinterFont and sends reversed. */
    static String shaped(String text) {
        // Shapes with the app's own PrinterFont and takes the code array from getLtk, so expected
        // lines follow the app's shaping.
        PrinterFont font = new PrinterFont(null);
        font.Arabize(text, false);
        int[] codes = font.getLtk();
        byte[] bytes = new byte[codes.length];
        // Writes the codes back to front and keeps each code's low 8 bits, so codes [a, b, c]
        // become bytes [c, b, a] before decoding.
        for (int i = 0; i < codes.length; i++) bytes[codes.length - 1 - i] = (byte) codes[i];
        return new String(bytes, Charset.forName("IBM864"));
    }

    static String today() {
        // English locale keeps the digits ASCII, matching the date the receipt prints for a
        // payment made now.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    }

    static String pref(String key) {
        // Empty default, so an unstored key reads as "", which the connect-failure check relies
        // on.
        return SharedPreferenceHelper.getSharedPreferenceString(RuntimeEnvironment.getApplication(), key, "");
    }

    /**
     * The service must be running with the seed data before sign-in, since sign-in and later
     * lookups are answered by it.
     */
    void signIn() throws Exception {
        startService(seedData());
        main = signIn(MainActivity.class);
    }

    /**
     * Clicks the first floating button whose label text equals the string resource; the menu holds
     * other child views, hence the type check.
     */
    void menu(int label) {
        ViewGroup menu = main.findViewById(R.id.mFloatingActionMenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && main.getString(label).equals(((FloatingActionButton) child).getLabelText())) {
                child.performClick();
                return;
            }
        }
        // A missing entry fails the test with the label text as the message.
        throw new AssertionError(main.getString(label));
    }

    PrinterSeting settings() throws Exception {
        // next() returns the PrinterSeting screen this click started.
        menu(R.string.cp_printer_setting);
        return next(main, PrinterSeting.class);
    }

    /** Connect: picks the first paired device from DeviceListActivity and returns what it listed. */
    static String connect(PrinterSeting settings) {
        // Connect starts DeviceListActivity for a result; the test builds that activity from the
        // same intent, reads and clicks row 0 so the list sets its result, then hands that result
        // back to the settings screen as the system would.
        settings.findViewById(R.id.btPrinterConnect).performClick();
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, request).setup().get();
        ListView devices = list.findViewById(R.id.paired_devices);
        String row = (String) devices.getItemAtPosition(0);
        shadowOf(devices).performItemClick(0);
        shadowOf(settings).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        return row;
    }

    /** Picks the model and connects the paired printer from the settings screen. */
    PrinterSeting settings(int model) throws Exception {
        PrinterSeting settings = settings();
        // The model is chosen before connecting; the click alone stores its type and name, as
        // settingsStoreTheModelLogoAndPrinter shows.
        settings.findViewById(model).performClick();
        connect(settings);
        return settings;
    }

    /** Leaves the settings screen by Save (or Back) and hands the main screen its result. */
    void leave(PrinterSeting settings, int button) {
        // A button of 0 means Back; any other value is the id of the button to click.
        if (button == 0) settings.onBackPressed();
        else settings.findViewById(button).performClick();
        assertTrue(settings.isFinishing());
        // Robolectric does not deliver the result to the caller, so it is given to MainActivity by
        // hand with RESULT_OK, running its result handling as after a real return.
        shadowOf(main).receiveResult(new Intent(main, PrinterSeting.class), Activity.RESULT_OK, null);
    }

    /** Looks contract 1001 up, pays 500 and presses Print, then types a note and presses OK on the print dialog. */
    void payAndPrint() throws Exception {
        menu(R.string.btn_transfer);
        PayBillServiceActivity pay = next(main, PayBillServiceActivity.class);
        EditText code = pay.findViewById(R.id.edCutomer_Code);
        code.setText("1001");
        // setText alone starts no lookup; calling the focus listener with false acts as leaving
        // the field, which sends the contract code.
        code.getOnFocusChangeListener().onFocusChange(code, false);
        // The name field fills only after the service answers, so the payment waits for it.
        await(() -> text(pay, R.id.edCustomer_name).length() > 0);
        ((EditText) pay.findViewById(R.id.edCustomer_paymet_amt)).setText("500");
        pay.findViewById(R.id.btn_transfer).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Positive button of the confirmation dialog sends the payment.
        confirm.getButton(BUTTON_POSITIVE).performClick();
        // Waits for a dialog newer than the confirmation that is not the progress dialog: the
        // result dialog whose positive button prints.
        await(() -> ShadowDialog.getLatestDialog() != confirm && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        // Runs the posted work so the note dialog is showing before its fields are used.
        ShadowLooper.idleMainLooper();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edNote)).setText("Paid in cash");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    /** Signs in, sets the model up and connects it, prints the test line, goes back and pays. */
    PrinterSeting testPrintAndReceipt(int model, String tag, List<String> testPrint) throws Exception {
        pair(PRINTER);
        signIn();
        PrinterSeting settings = settings(model);
        settings.findViewById(R.id.btPrinterTest).performClick();
        // A null tag skips the test-print check, for the socket printer whose output is not
        // logged.
        if (tag != null) assertEquals(testPrint, printed(tag));
        // Clears the test-print output, so the receipt checks that follow see only the payment's
        // lines.
        ShadowLog.reset();
        leave(settings, R.id.btSavePrinterSeting);
        payAndPrint();
        return settings;
    }

    @Test
    public void rpp02PrintsOverTheRtDriverToTheStoredAddress() throws Exception {
        // Model rdbtnNo1 prints through the RT driver, and text there goes through the shaper.
        testPrintAndReceipt(R.id.rdbtnNo1, RT, Arrays.asList(shaped(TEST_LINE)));
        List<String> receipt = printed(RT);
        // labels and names go through the Arabic shaper word by word, so English ones come out reversed
        assertEquals(Arrays.asList(shaped("Demo Water and Power Com"), " tpiecer tnemyaP", "================================",
                " :  on tpieceR", "100021", " :  etaD", today(), " :  on tcartnoC", "1001", " :  remotsuC", " helaS demhA",
                " :  tnuomA", "500.0", " :  rotcelloC", " reihsaC omeD", " :  tnuocca hsaC", " xoB hsaC niaM"), receipt.subList(0, 17));
        // The note typed in payAndPrint is printed further down, reversed like the other English
        // text.
        assertTrue(receipt.toString(), receipt.contains(" hsac ni diaP"));
    }

    @Test
    public void sppR200PrintsOverItsOwnBluetoothSocket() throws Exception {
        // Drains the socket's output into sent on a background thread while the app prints; the
        // loop ends when read returns -1 or the socket closing throws.
        InputStream sink = shadowOf(socket()).getOutputStreamSink();
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[4096];
            try {
                for (int n; (n = sink.read(buffer)) > 0; ) sent.write(buffer, 0, n);
            } catch (IOException e) {
                // the socket is closed
            }
        });
        // Daemon, so a socket that never closes cannot keep the test JVM alive.
        reader.setDaemon(true);
        reader.start();

        testPrintAndReceipt(R.id.rdbtnNo2, null, null);
        String[] receipt = {shaped(TEST_LINE), shaped("Demo Water and Power Com"), " 100021", " " + today(), " 1001",
                shaped("Ahmed Saleh"), " 500.0", shaped("Demo Cashier")};
        // Printing happens on the driver's own thread, so the check waits until the last expected
        // segment has arrived.
        await(() -> new String(sent.toByteArray(), "IBM864").contains(receipt[receipt.length - 1]));
        String paper = new String(sent.toByteArray(), "IBM864");
        // Each search starts where the previous match began, so the segments must arrive in this
        // order, though other bytes such as commands may sit between them.
        int at = 0;
        for (String line : receipt) {
            at = paper.indexOf(line, at);
            assertTrue(line, at >= 0);
        }
    }

    @Test
    public void sppR300PrintsThroughJavaPosWithTheLogo() throws Exception {
        pair(PRINTER);
        signIn();
        PrinterSeting settings = settings(R.id.rdbtnNo3);
        // The logo checkbox makes the receipt start with a logged bitmap entry before its text.
        settings.findViewById(R.id.checkboxLogo).performClick();
        settings.findViewById(R.id.btPrinterTest).performClick();
        // Test print logs the line unshaped on this model.
        assertEquals(Arrays.asList(TEST_LINE), printed(POS));
        ShadowLog.reset();
        leave(settings, R.id.btSavePrinterSeting);
        payAndPrint();
        assertEquals(Arrays.asList("[bitmap 200x80]", "Demo Water and Power Com", "Payment receipt", "===============================",
                "Receipt no : 100021", "Date : " + today(), "Contract no : 1001", "Customer : Ahmed Saleh", "Amount : 500.0",
                "Collector : Demo Cashier", "Cash account : Main Cash Box"), printed(POS).subList(0, 11));
    }

    @Test
    public void sppR200IIIPrintsItsOwnLayoutThroughJavaPos() throws Exception {
        testPrintAndReceipt(R.id.rdbtnNo4, POS, Arrays.asList(TEST_LINE));
        // On model rdbtnNo4 each label and its value are logged as separate entries, where the
        // rdbtnNo3 layout joins them on one line.
        assertEquals(Arrays.asList("Demo Water and Power Com", "Payment receipt", "===============================",
                "Receipt no : ", "100021", "Date : ", today(), "Contract no : ", "1001", "Customer : ", "Ahmed Saleh",
                "Amount : ", "500.0", "Collector : ", "Demo Cashier", "Cash account : ", "Main Cash Box"), printed(POS).subList(0, 17));
    }

    @Test
    public void settingsStoreTheModelLogoAndPrinter() throws Exception {
        pair(PRINTER);
        signIn();
        int[] models = {R.id.rdbtnNo1, R.id.rdbtnNo2, R.id.rdbtnNo3, R.id.rdbtnNo4};
        String[] names = {"Mobile printer RPP-02", "SPP-R200", "SPP-R300", "SPP-R200III"};
        // Printer types stored for rdbtnNo1 to rdbtnNo4, in the same order as models and names.
        int[] types = {1, 2, 3, 4};
        PrinterSeting settings = settings();
        // rdbtnNo5 to rdbtnNo7 stay hidden for this sign-in.
        for (int id : new int[]{R.id.rdbtnNo5, R.id.rdbtnNo6, R.id.rdbtnNo7})
            assertEquals(View.GONE, settings.findViewById(id).getVisibility());
        for (int i = 0; i < models.length; i++) {
            settings.findViewById(models[i]).performClick();
            assertEquals(types[i], SharedPreferenceHelper.getSharedPreferenceInt(settings, SharedPreferenceHelper.PRINTER_TYPE, 0));
            assertEquals(names[i], pref(SharedPreferenceHelper.PRINTER_NAME));
            // Reopens the screen each time, so the checked state must come back from the stored
            // preferences.
            settings = settings();
            assertTrue(((RadioButton) settings.findViewById(models[i])).isChecked());
        }
        settings.findViewById(R.id.checkboxLogo).performClick();
        settings = settings();
        assertTrue(((CheckBox) settings.findViewById(R.id.checkboxLogo)).isChecked());

        // no printer stored: Save and Back ask before leaving
        settings.findViewById(R.id.btSavePrinterSeting).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(settings.getString(R.string.msg_printer_not_setting), message.getText().toString());
        settings.onBackPressed();
        // Back is held back the same way and the screen stays open.
        assertFalse(settings.isFinishing());

        // With the adapter off the device is still listed, but the title reports a failed
        // connection and no address is stored.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertEquals("Printer\n" + PRINTER, connect(settings));
        assertEquals(settings.getString(R.string.bluetooth_connect_fail), settings.getSupportActionBar().getTitle());
        assertEquals("", pref(SharedPreferenceHelper.PRINTER_ADDRESS));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        connect(settings);
        assertEquals(settings.getString(R.string.bluetooth_connect_sucess) + " " + PRINTER, settings.getSupportActionBar().getTitle());
        assertEquals(PRINTER, pref(SharedPreferenceHelper.PRINTER_ADDRESS));
        // Leaves by Back, which is allowed now that an address is stored.
        leave(settings, 0);

        // SPP-R310 shares type 3; its Test print goes the SPP-R300 way
        SharedPreferenceHelper.setSharedPreferenceInt(main, SharedPreferenceHelper.PRINTER_TYPE, 3);
        SharedPreferenceHelper.setSharedPreferenceString(main, SharedPreferenceHelper.PRINTER_NAME, "SPP-R310");
        settings = settings();
        assertTrue(((RadioButton) settings.findViewById(R.id.rdbtnNo6)).isChecked());
        settings.findViewById(R.id.btPrinterTest).performClick();
        assertEquals(Arrays.asList(TEST_LINE), printed(POS));
    }

    @Test
    public void unreachablePrinterGivesTheNotConnectedMessage() throws Exception {
        pair(PRINTER);
        signIn();
        // Stores rdbtnNo1 with a connected address while the device is paired, so later model
        // changes keep an address to try.
        leave(settings(R.id.rdbtnNo1), R.id.btSavePrinterSeting);
        pair(); // switched off: no paired device answers
        int[] models = {R.id.rdbtnNo1, R.id.rdbtnNo2, R.id.rdbtnNo3, R.id.rdbtnNo4};
        for (int model : models) {
            PrinterSeting settings = settings();
            settings.findViewById(model).performClick();
            leave(settings, 0);
            ShadowToast.reset();
            payAndPrint();
            // rdbtnNo1 reports the connection failure; the other three report that no printer is
            // connected.
            String message = main.getString(model == R.id.rdbtnNo1 ? R.string.bluetooth_connect_fail : R.string.msg_printer_not_connected);
            assertTrue(message, ShadowToast.showedToast(message));
        }
        // No model logged any output under RT or POS.
        assertEquals(0, printed(RT).size() + printed(POS).size());
    }

    @Test
    public void terminalPrinterOpensAtSignInAndPrints() throws Exception {
        // Type 5 together with App.isAOWXPrinter set to 1 makes sign-in create
        // MainActivity.AoxPrinter.
        SharedPreferenceHelper.setSharedPreferenceInt(RuntimeEnvironment.getApplication(), SharedPreferenceHelper.PRINTER_TYPE, 5);
        App.isAOWXPrinter = 1;
        try {
            signIn();
            assertNotNull(MainActivity.AoxPrinter);
            PrinterSeting settings = settings();
            assertTrue(((RadioButton) settings.findViewById(R.id.rdbtnNo5)).isChecked());
            settings.findViewById(R.id.btPrinterTest).performClick();
            assertEquals(Arrays.asList(TEST_LINE), printed(TERMINAL));
            ShadowLog.reset();
            payAndPrint();
            assertEquals(Arrays.asList("Demo Water and Power Com", "Payment receipt", "---------------------------",
                    "Receipt no", "100021", "Date", today(), "Contract no", "1001", "Customer", "Ahmed Saleh", "Amount", "500.0",
                    "Collector", "Demo Cashier", "Cash account", "Main Cash Box"), printed(TERMINAL).subList(0, 17));
        } finally {
            // The flag is static and would carry into later tests, hence the reset in finally.
            App.isAOWXPrinter = 0;
        }
    }

    /** The SPP-R200 driver connected on its own to the paired printer over Robolectric's socket. */
    static MySPPR200Printer sppR200() throws Exception {
        pair(PRINTER);
        // Stored in MainActivity's static field, so resetPrinters disconnects it before the next
        // test.
        MySPPR200Printer printer = MainActivity.mySPPR200Printer = new MySPPR200Printer(RuntimeEnvironment.getApplication());
        assertEquals(MySPPR200Printer.BXL_SUCCESS, printer.Connect());
        return printer;
    }

    static BluetoothSocket socket() throws IOException {
        // A random UUID is used because the tests reach the connection through the device address.
        return ShadowBluetoothDevice.newInstance(PRINTER).createRfcommSocketToServiceRecord(UUID.randomUUID());
    }

    @Test
    public void wifiConnectLeavesTheOpenBluetoothLinkAlone() throws Exception {
        MySPPR200Printer printer = sppR200();
        // Connect by TCP address fails with BXL_ERR_OPEN; printing still succeeding afterwards
        // shows the Bluetooth link stayed open.
        assertEquals(MySPPR200Printer.BXL_ERR_OPEN, printer.Connect("127.0.0.1", 9100));
        assertEquals(MySPPR200Printer.BXL_SUCCESS, printer.PrintText("after", 0, 0, 0));
    }

    @Test
    public void powerStateByteGivesItsOwnCode() throws Exception {
        MySPPR200Printer printer = sppR200();
        // Feeds these bytes into the socket's input as the printer's reply, which GetPowerStatus
        // reads and maps to BXL_PWR_LOW.
        shadowOf(socket()).getInputStreamFeeder().write(new byte[]{'7', 'E', '2', 0});
        assertEquals(MySPPR200Printer.BXL_PWR_LOW, printer.GetPowerStatus());
    }

    @Test
    public void textInAnotherCharsetIsSentAsItsBytes() throws Exception {
        MySPPR200Printer printer = sppR200();
        InputStream sink = shadowOf(socket()).getOutputStreamSink();
        // Text is encoded in the named charset, so each of the three characters goes out as one
        // byte; the assertion checks the last four bytes sent, the three characters and then a
        // zero byte.
        assertEquals(MySPPR200Printer.BXL_SUCCESS, printer.PrintText("ğüş", 0, 0, 0, "ISO-8859-9"));
        // available() covers what the driver wrote before PrintText returned.
        byte[] sent = new byte[sink.available()];
        sink.read(sent);
        assertArrayEquals(new byte[]{(byte) 0xF0, (byte) 0xFC, (byte) 0xFE, 0}, Arrays.copyOfRange(sent, sent.length - 4, sent.length));
    }

    @Test
    public void feedCodeWithoutItsLetterPrintsAsText() throws Exception {
        // The bytes end in an escape sequence of ESC, '|', '3' and 'F'; PrintEscText must still
        // return success for them.
        assertEquals(MySPPR200Printer.BXL_SUCCESS, sppR200().PrintEscText("Total\u001b|3F".getBytes("US-ASCII")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageWithTransparencyPrints() throws Exception {
        MySPPR200Printer printer = sppR200();
        Bitmap logo = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        // Every pixel is fully transparent, so the image is made only of transparent pixels.
        logo.eraseColor(Color.TRANSPARENT);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(MySPPR200Printer.BXL_SUCCESS, printer.PrintImage(file.getPath(), 8, 1, 50));
    }
}
