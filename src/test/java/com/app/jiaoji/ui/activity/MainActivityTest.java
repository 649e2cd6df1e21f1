/*
 * Starts MainActivity against the test server and checks that the order tab lists the first server
 * order with its shop name above its creation time and its status name.
 */
package com.app.jiaoji.ui.activity;

import static com.app.jiaoji.TestSupport.text;
import static com.app.jiaoji.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.app.jiaoji.R;
import com.app.jiaoji.TestSupport;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheOrderTabWithOrdersFromTheServer() {
        Map<String, Object> newest = TestSupport.server().orders.get(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_order);
        // Both conditions are needed: the adapter must hold data and at least one row must exist
        // as a view before its text is read.
        waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 0);
        String shown = text(list);
        // The shown text is the assertion message, so a failure prints what the list held.
        assertTrue(shown, shown.contains(newest.get("goodOwnName") + "\n" + newest.get("createTime")));
        assertTrue(shown, shown.contains((String) newest.get("statusName")));
    }
}
