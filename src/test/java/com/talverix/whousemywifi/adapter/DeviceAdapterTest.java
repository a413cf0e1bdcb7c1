package com.talverix.whousemywifi.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talverix.whousemywifi.R;
import com.talverix.whousemywifi.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import lib.net.discover.model.ScanResult;

@RunWith(RobolectricTestRunner.class)
public class DeviceAdapterTest {

    private final List<ScanResult> devices = new ArrayList<>();

    /**
     * vendor and mac may be null here, and the tests rely on that.
     */
    private void add(String ip, String mac, String vendor) {
        ScanResult result = new ScanResult();
        result.ipAddress = ip;
        result.macAddress = mac;
        result.vendor = vendor;
        devices.add(result);
    }

    /** Each row as "name|ip|mac|icon resource|divider visibility". */
    private List<String> rows() throws Exception {
        // The adapter compares rows against the WifiManager that connect returns, which is how it
        // tells which row is the phone.
        DeviceAdapter adapter = new DeviceAdapter(RuntimeEnvironment.getApplication(), devices,
                TestHost.connect("127.0.0.5", 24));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // createViewHolder and bindViewHolder are the public RecyclerView.Adapter wrappers
            // around onCreateViewHolder and onBindViewHolder.
            RecyclerView.ViewHolder holder =
                    adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            // getCreatedFromResId gives the drawable's resource id, so icons can be compared by
            // resource.
            rows.add(text(row, R.id.txt_name_device) + "|" + text(row, R.id.txt_ip_address) + "|"
                    + text(row, R.id.txt_mac_address) + "|"
                    + shadowOf(((ImageView) row.findViewById(R.id.img_logo)).getDrawable())
                    .getCreatedFromResId() + "|" + row.findViewById(R.id.view).getVisibility());
        }
        return rows;
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    @Test
    public void rowsNameThePhoneTheRouterAndTheOtherHosts() throws Exception {
        // The phone's row has no vendor but is named "Your device", shows PHONE_MAC instead of its
        // own MAC, and uses the Android icon.
        add("127.0.0.5", "00:11:22:33:44:55", null);
        add("127.0.0.1", "00:11:22:33:44:01", "Netgear");
        // The three router rows show that a real vendor is kept as the name, while "UNKNOWN" or
        // null falls back to "Your router".
        add("127.0.0.1", "00:11:22:33:44:01", "UNKNOWN");
        add("127.0.0.1", "00:11:22:33:44:01", null);
        // Vendor text picks the icon: Apple gives the iOS icon, Samsung the Android icon, and
        // anything else the generic icon.
        add("127.0.0.7", "00:11:22:33:44:07", "Apple, Inc.");
        add("127.0.0.8", "00:11:22:33:44:08", "Samsung Electronics");
        add("127.0.0.9", "00:11:22:33:44:09", "Acme");
        // With no vendor, the MAC becomes the name. As the last row, its divider is INVISIBLE.
        add("127.0.0.10", "00:11:22:33:44:10", null);
        int visible = View.VISIBLE;
        List<String> rows = rows();

        assertEquals("Your device|127.0.0.5|" + TestHost.PHONE_MAC + "|" + R.drawable.ic_android
                + "|" + visible, rows.get(0));
        assertEquals("Netgear|127.0.0.1|00:11:22:33:44:01|" + R.drawable.ic_modem + "|" + visible,
                rows.get(1));
        assertEquals("Your router", rows.get(2).split("\\|")[0]);
        assertEquals("Your router", rows.get(3).split("\\|")[0]);
        assertEquals("Apple, Inc.|127.0.0.7|00:11:22:33:44:07|" + R.drawable.ic_device_ios + "|"
                + visible, rows.get(4));
        assertEquals("Samsung Electronics|127.0.0.8|00:11:22:33:44:08|" + R.drawable.ic_android
                + "|" + visible, rows.get(5));
        assertEquals("Acme|127.0.0.9|00:11:22:33:44:09|" + R.drawable.ic_deivce_other2 + "|"
                + visible, rows.get(6));
        assertEquals("00:11:22:33:44:10|127.0.0.10|00:11:22:33:44:10|"
                + R.drawable.ic_deivce_other2 + "|" + View.INVISIBLE, rows.get(7));
    }

    @Test
    public void blankMacRowsFallBackToTheUnknownName() throws Exception {
        // Blank and null MACs are checked here, with the router, a vendor row and the phone.
        add("127.0.0.1", "", null);
        add("127.0.0.7", null, "Apple");
        add("127.0.0.5", " ", null);
        List<String> rows = rows();

        assertEquals("Your router|127.0.0.1||" + R.drawable.ic_modem + "|" + View.VISIBLE,
                rows.get(0));
        // With a null MAC, the Apple vendor is not used: the name is "Unknown", the MAC text is
        // empty and the icon is generic.
        assertEquals("Unknown|127.0.0.7||" + R.drawable.ic_deivce_other2 + "|" + View.VISIBLE,
                rows.get(1));
        // The phone's row still shows PHONE_MAC despite a blank MAC, and as the last row its
        // divider is INVISIBLE.
        assertEquals("Your device|127.0.0.5|" + TestHost.PHONE_MAC + "|" + R.drawable.ic_android
                + "|" + View.INVISIBLE, rows.get(2));
    }
}
