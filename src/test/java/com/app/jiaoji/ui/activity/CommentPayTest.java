/*
 * Follows the comment, pay and shop buttons of order rows in MainActivity and OrderListActivity
 * into the activities they start. host() builds the list screen and waits for its orders. row()
 * brings a position on screen, and tap() clicks a child view in that row and checks which activity
 * was launched. PayService.setPaid switches the pay outcome; the pay test sets it back to unpaid
 * in a finally block so later tests start unpaid.
 */
package com.app.jiaoji.ui.activity;

import static com.app.jiaoji.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.app.jiaoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pay.PayService;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CommentPayTest {
    ApiServer s = server();
    Activity host;
    RecyclerView rv;

    void host(Class<? extends Activity> c) {
        host = Robolectric.buildActivity(c).setup().get();
        rv = host.findViewById(R.id.rv_order);
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
    }

    View row(int p) {
        // A view holder exists only for laid-out positions, so the list is scrolled first and the
        // method then waits until the holder appears.
        rv.scrollToPosition(p);
        waitFor(() -> rv.findViewHolderForAdapterPosition(p) != null);
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    Intent tap(int p, int id, Class<?> c) {
        row(p).findViewById(id).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each launch is seen
        // once.
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void commentReachesServerAndReloadsList() {
        host(MainActivity.class);
        Intent i = tap(0, R.id.btn_comment, CommentEditActivity.class);
        assertEquals(1, i.getIntExtra("commentType", 0));
        CommentEditActivity c = Robolectric.buildActivity(CommentEditActivity.class, i).setup().get();
        c.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((RatingBar) c.findViewById(R.id.rb_rating)).setRating(4);
        ((EditText) c.findViewById(R.id.et_content)).setText("很好吃");
        c.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> c.isFinishing() && text(row(0)).contains("已完成"));
        assertEquals("{commentType=1, rating=4, content=很好吃}", s.orders.get(0).get("comment").toString());
    }

    @Test
    public void groupBuyListUsesCommentType2AndPayType302() {
        host(OrderListActivity.class);
        row(0).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        Intent i = tap(4, R.id.btn_comment, CommentEditActivity.class);
        assertEquals("o36", i.getStringExtra("orderId"));
        assertEquals(2, i.getIntExtra("commentType", 0));
        i = tap(1, R.id.btn_pay, PayActivity.class);
        assertEquals("o33", i.getStringExtra("data"));
        assertEquals(302, i.getIntExtra("type", 0));
        assertEquals("s5", tap(0, R.id.tv_shop, ShopActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void payAnswersUnpaidUntilPaid() {
        host(MainActivity.class);
        Intent i = tap(8, R.id.btn_pay, PayActivity.class);
        assertEquals(301, i.getIntExtra("type", 0));
        assertFalse(i.getBooleanExtra("isRunOrder", true));
        PayActivity p = Robolectric.buildActivity(PayActivity.class, i).setup().get();
        // Waits until the pay screen shows the shop name over the order's priceActual with a ¥
        // sign, taken from the same server order.
        waitFor(() -> text(p.findViewById(R.id.tv_price).getRootView()).contains("鲜香麻辣烫\n¥" + s.orders.get(8).get("priceActual")));
        p.findViewById(R.id.btn_pay).performClick();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        PayService.setPaid(true);
        // The paid flag is static, so it is reset even if the click throws, keeping other tests on
        // the unpaid path.
        try {
            p.findViewById(R.id.btn_pay).performClick();
        } finally {
            PayService.setPaid(false);
        }
        assertTrue(p.isFinishing());
        // After a paid order the host list is left refreshing, which shows the pay result reached
        // the list screen.
        assertTrue(((SwipeRefreshLayout) host.findViewById(R.id.refresh_layout)).isRefreshing());
    }
}
