package com.talverix.whousemywifi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talverix.whousemywifi.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Starts the app in its host, Robolectric, on this phone's Wi-Fi at 127.0.0.5/29, and prints the
 * device list. Not a test: run it by name, `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestHost.connect("127.0.0.5", 29);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_devices);
        TestHost.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 4000);
                return list.getChildCount() == 6;
            }
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(text(row, R.id.txt_name_device) + " | " + text(row, R.id.txt_ip_address)
                    + " | " + text(row, R.id.txt_mac_address));
        }
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
