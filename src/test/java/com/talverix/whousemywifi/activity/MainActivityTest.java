package com.talverix.whousemywifi.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talverix.whousemywifi.R;
import com.talverix.whousemywifi.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheHostsOfTheLoopbackRange() throws Exception {
        RecyclerView list = TestHost.startApp();

        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.txt_ip_address)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.txt_name_device)).getText())
                    .append('\n');
        }
        // The /29 mask spans .0 to .7, which leaves .1 to .6 as hosts. The row for .1 is named the
        // router and .5, the connected address, is named this device.
        assertEquals("127.0.0.1 Your router\n127.0.0.2 Unknown\n127.0.0.3 Unknown\n"
                + "127.0.0.4 Unknown\n127.0.0.5 Your device\n127.0.0.6 Unknown\n", rows.toString());
    }
}
