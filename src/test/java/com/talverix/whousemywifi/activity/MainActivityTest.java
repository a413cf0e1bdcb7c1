package com.talverix.whousemywifi.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talverix.whousemywifi.TestHost;
import com.talverix.whousemywifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheHostsOfTheLoopbackRange() throws Exception {
        TestHost.connect("127.0.0.5", 29);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_devices);

        TestHost.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 1000, 2000);
                return list.getAdapter().getItemCount() == 6 && list.getChildCount() == 6;
            }
        });

        String[] names = new String[6];
        for (int i = 0; i < 6; i++) {
            names[i] = ((TextView) list.getChildAt(i).findViewById(R.id.txt_ip_address)).getText()
                    + " " + ((TextView) list.getChildAt(i).findViewById(R.id.txt_name_device)).getText();
        }
        assertEquals("127.0.0.1 Your router", names[0]);
        assertEquals("127.0.0.5 Your device", names[4]);
    }
}
