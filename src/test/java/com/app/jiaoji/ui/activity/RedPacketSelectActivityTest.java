/*
 * Opens RedPacketSelectActivity with an empty CalOrderData and an optional current coupon id, and
 * checks the list and the result it returns. Position 0 is a header meaning "no packet", position
 * i + 1 shows server packet i, and a trailing loading row fetches the next page. Choosing finishes
 * with result code 120, with the chosen RedPacketData extra or, for the header, with no extra.
 */
package com.app.jiaoji.ui.activity;

import static com.app.jiaoji.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.app.jiaoji.R;
import com.app.jiaoji.bean.order.CalOrderData;
import com.app.jiaoji.bean.redPacket.RedPacketData;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedPacketSelectActivityTest {
    List<Map<String, Object>> packets = server().redPackets;
    RedPacketSelectActivity a;
    RecyclerView rv;

    void open(String couponId) {
        a = Robolectric.buildActivity(RedPacketSelectActivity.class,
                new Intent().putExtra("calOrderData", new CalOrderData()).putExtra("couponId", couponId)).setup().get();
        rv = (RecyclerView) a.findViewById(R.id.rv_list);
        // More than 20 items means the first page is in: the header, 20 packets and the loading
        // row make 22.
        waitFor(() -> rv.getAdapter().getItemCount() > 20);
    }

    View row(int pos) {
        rv.scrollToPosition(pos);
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * The first row's checkbox, asserted true when no couponId is passed, stands for "no packet
     * selected".
     */
    boolean checked(int pos) {
        return ((CheckBox) row(pos).findViewById(R.id.cb_select)).isChecked();
    }

    @Test
    public void showsPagesOfPacketsAndReturnsTheOneTapped() {
        open(null);
        assertTrue(checked(0));
        assertEquals(22, rv.getAdapter().getItemCount());
        for (int i = 0; i < 20; i++) {
            Map<String, Object> p = packets.get(i);
            assertTrue(text(row(i + 1)).startsWith("¥" + p.get("price") + "\n满" + p.get("limitPrice") + "元可用\n有效期至 " + p.get("expireTime")));
        }
        // Showing position 21, the loading row, asks for the second page. The count of 26 is the
        // header plus 25 packets with no loading row left.
        row(21);
        waitFor(() -> rv.getAdapter().getItemCount() == 26);
        assertTrue(text(row(25)).contains("满" + packets.get(24).get("limitPrice")));
        row(1).performClick();
        assertEquals(120, shadowOf(a).getResultCode());
        assertEquals("rp1", ((RedPacketData) shadowOf(a).getResultIntent().getSerializableExtra("redPacketData")).id);
        assertTrue(a.isFinishing());
    }

    @Test
    public void checksTheCurrentPacketIgnoresUnusableOnesAndTheHeaderMeansNone() {
        // With rp2 current, its row at position 2 is checked and both the header and rp1 are not.
        open("rp2");
        assertTrue(checked(2));
        assertFalse(checked(0) || checked(1));
        // Packet 4 (row 5) has useStatus 0; tapping it leaves the screen open, so such packets
        // cannot be chosen.
        assertEquals(0, packets.get(4).get("useStatus"));
        row(5).performClick();
        assertFalse(a.isFinishing());
        row(0).performClick();
        assertEquals(120, shadowOf(a).getResultCode());
        assertFalse(shadowOf(a).getResultIntent().hasExtra("redPacketData"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFailedLoadEmptiesTheList() {
        // A non-numeric useStatus on packet 20, the first one of page two, makes that page fail.
        // The list then drops to the header plus the empty row with the "no red packets" text, 2
        // items.
        packets.get(20).put("useStatus", "bad");
        open(null);
        rv.scrollToPosition(21);
        waitFor(() -> text(rv).contains("暂无红包"));
        assertEquals(2, rv.getAdapter().getItemCount());
    }
}
