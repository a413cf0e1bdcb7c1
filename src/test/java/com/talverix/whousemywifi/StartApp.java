package com.talverix.whousemywifi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, on this phone's Wi-Fi at 127.0.0.5/29, and prints the
 * device list. Not a test: run it by name, `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Returns only once six rows are laid out, or fails after 30 s.
        RecyclerView list = TestHost.startApp();
        // Only rows that are laid out are children; TestHost's layout is tall enough for all six.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(text(row, R.id.txt_name_device) + " | "
                    + text(row, R.id.txt_ip_address) + " | " + text(row, R.id.txt_mac_address));
        }
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
