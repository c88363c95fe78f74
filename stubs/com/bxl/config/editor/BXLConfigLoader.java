// Stand-in for the Bixolon JavaPOS configuration loader (part of a device SDK, not served here):
// keeps the JavaPOS device entries (logical name, device category, product name, device bus,
// address) in memory and in the file jpos_entries.txt of the app's files folder, one entry a line,
// its five fields separated by tabs. jpos.POSPrinter.open reads the entries from the same file.
package com.bxl.config.editor;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import jpos.config.JposEntry;

public class BXLConfigLoader {

    public static final String FILE_NAME = "jpos_entries.txt";

    // Property names of an entry besides its logical name (JposEntry.getPropertyValue).
    public static final String PROP_DEVICE_CATEGORY = "deviceCategory";
    public static final String PROP_PRODUCT_NAME = "productName";
    public static final String PROP_DEVICE_BUS = "deviceBus";
    public static final String PROP_ADDRESS = "address";

    private final File file;
    private final List<JposEntry> entries = new ArrayList<JposEntry>();

    public BXLConfigLoader(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
    }

    /** Loads the entries from the file; fails (FileNotFoundException) when there is no file yet. */
    public void openFile() throws IOException {
        List<JposEntry> loaded = new ArrayList<JposEntry>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                String[] fields = line.split("\t", -1);
                loaded.add(new Entry(fields[0], Integer.parseInt(fields[1]), fields[2],
                        Integer.parseInt(fields[3]), fields[4]));
            }
        } finally {
            reader.close();
        }
        entries.clear();
        entries.addAll(loaded);
    }

    /** Starts an empty configuration; saveFile writes it. */
    public void newFile() {
        entries.clear();
    }

    /** A copy of the entries, so a caller may remove entries while going through it. */
    public List<JposEntry> getEntries() {
        return new ArrayList<JposEntry>(entries);
    }

    /** Returns false when no entry has that logical name. */
    public boolean removeEntry(String logicalName) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getLogicalName().equals(logicalName)) {
                entries.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Returns false (and adds nothing) when an entry already has that logical name. */
    public boolean addEntry(String logicalName, int deviceCategory, String productName, int deviceBus, String address) {
        for (JposEntry entry : entries) {
            if (entry.getLogicalName().equals(logicalName)) {
                return false;
            }
        }
        entries.add(new Entry(logicalName, deviceCategory, productName, deviceBus, address));
        return true;
    }

    public void saveFile() throws IOException {
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            for (JposEntry entry : entries) {
                Entry e = (Entry) entry;
                writer.write(e.logicalName + "\t" + e.deviceCategory + "\t" + e.productName + "\t"
                        + e.deviceBus + "\t" + e.address + "\n");
            }
        } finally {
            writer.close();
        }
    }

    private static final class Entry implements JposEntry {
        final String logicalName;
        final int deviceCategory;
        final String productName;
        final int deviceBus;
        final String address;

        Entry(String logicalName, int deviceCategory, String productName, int deviceBus, String address) {
            this.logicalName = logicalName;
            this.deviceCategory = deviceCategory;
            this.productName = productName;
            this.deviceBus = deviceBus;
            this.address = address;
        }

        @Override
        public String getLogicalName() {
            return logicalName;
        }

        @Override
        public Object getPropertyValue(String name) {
            if (PROP_DEVICE_CATEGORY.equals(name)) {
                return deviceCategory;
            } else if (PROP_PRODUCT_NAME.equals(name)) {
                return productName;
            } else if (PROP_DEVICE_BUS.equals(name)) {
                return deviceBus;
            } else if (PROP_ADDRESS.equals(name)) {
                return address;
            }
            return null;
        }
    }
}
