package com.billing.yemensoft.ysutilitymobilepayment.Printer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.billing.yemensoft.ysutilitymobilepayment.R;

import java.util.Set;

/**
 * Lists the paired Bluetooth devices as "name\naddress" rows. A tap returns RESULT_OK with the
 * row's address in EXTRA_DEVICE_ADDRESS; leaving without a tap returns RESULT_CANCELED.
 */
public class DeviceListActivity extends AppCompatActivity {

    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    /**
     * A Bluetooth address such as 00:11:22:33:44:55 is 17 characters, the end of every row.
     */
    private static final int ADDRESS_LENGTH = 17;

    private BluetoothAdapter mBtAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);

        setResult(Activity.RESULT_CANCELED);

        ArrayAdapter<String> pairedDevicesArrayAdapter = new ArrayAdapter<>(this, R.layout.device_name);
        ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
        pairedListView.setAdapter(pairedDevicesArrayAdapter);
        pairedListView.setOnItemClickListener(mDeviceClickListener);

        // No adapter (a device without Bluetooth) leaves the list empty.
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter != null) {
            Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
            for (BluetoothDevice device : pairedDevices) {
                pairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
            }
        }

        TextView titlePairedDevices = (TextView) findViewById(R.id.title_paired_devices);
        titlePairedDevices.setVisibility(pairedDevicesArrayAdapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            // Discovery slows a new connection down, so it is stopped before returning.
            if (mBtAdapter != null && mBtAdapter.isDiscovering()) {
                mBtAdapter.cancelDiscovery();
            }

            String info = (String) av.getItemAtPosition(position);
            String address = info.substring(info.length() - ADDRESS_LENGTH);

            Intent intent = new Intent();
            intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };
}
