/*
 * Checks the order tab of MainActivity: paging, reloads driven by EventBus events, the refund,
 * confirm, cancel and delete actions, and "order again" filling the greenDAO cart. Before each
 * test a fresh activity is built and the test waits until the first page gives 21 items. Row
 * actions go through tap(), which clicks a child of a scrolled-in row and runs the main looper.
 * Dialog steps go through dlg() and ok(), and results are checked both on the row text and on the
 * server's order maps.
 */
package com.app.jiaoji.ui.fragment;

import static android.content.DialogInterface.*;
import static com.app.jiaoji.TestSupport.*;
import static java.util.stream.Collectors.joining;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.jiaoji.R;
import com.app.jiaoji.event.*;
import com.app.jiaoji.greendao.gen.CartGoodsEntityDao;
import com.app.jiaoji.ui.activity.*;
import com.app.jiaoji.utils.GreenDaoUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OrderManageFragmentTest {
    ApiServer s;
    MainActivity a;
    RecyclerView rv;

    @Before
    public void start() {
        s = server();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        rv = (RecyclerView) a.findViewById(R.id.rv_order);
        waitFor(() -> n() == 21);
    }

    int n() { return rv.getAdapter().getItemCount(); }
    Map<String, Object> o(int i) { return s.orders.get(i); }
    /**
     * Runs pending main-looper tasks, so dialogs opened or closed by a click exist or are gone
     * before the next step.
     */
    void idle() { shadowOf(Looper.getMainLooper()).idle(); }
    AlertDialog dlg() { return (AlertDialog) ShadowDialog.getLatestDialog(); }
    /**
     * Clicks the positive button of the newest dialog and lets the resulting work run.
     */
    void ok() { dlg().getButton(BUTTON_POSITIVE).performClick(); idle(); }
    Intent next() { return shadowOf(a).getNextStartedActivity(); }

    View row(int p) {
        rv.scrollToPosition(p);
        waitFor(() -> rv.findViewHolderForAdapterPosition(p) != null);
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    void tap(int p, int id) { row(p).findViewById(id).performClick(); idle(); }

    @Test
    public void pagesAndReloads() {
        assertTrue(text(row(19)).contains((String) o(19).get("createTime")));
        // Binding position 20, the end of the first page, loads the next page, which raises the
        // count to 37.
        row(20);
        waitFor(() -> n() == 37);
        assertEquals(View.GONE, row(27).findViewById(R.id.btn_order_again).getVisibility());
        o(0).put("goodOwnName", "新店");
        // Tab event 4 does not start a refresh. RefreshOrderListEvent reloads from the first page
        // (back to 21 items, with the renamed shop), and tab event 3 reloads again.
        EventBus.getDefault().post(new HomeTabEvent(4));
        assertFalse(((SwipeRefreshLayout) a.findViewById(R.id.refresh_layout)).isRefreshing());
        EventBus.getDefault().post(new RefreshOrderListEvent());
        waitFor(() -> n() == 21 && text(row(0)).contains("新店"));
        o(0).put("goodOwnName", "老店");
        EventBus.getDefault().post(new HomeTabEvent(3));
        waitFor(() -> text(row(0)).contains("老店"));
    }

    @Test
    public void refundConfirmCancelAndDelete() {
        // The refund flow picks reason item 1 and confirms two dialogs in a row. The row then
        // shows refund in progress, and the server stores reason 3 for that pick.
        tap(1, R.id.btn_refund);
        dlg().getListView().performItemClick(null, 1, 1);
        ok();
        ok();
        waitFor(() -> text(row(1)).contains("退款中"));
        assertEquals(3, o(1).get("refundReason"));
        tap(2, R.id.btn_confirm);
        waitFor(() -> text(row(2)).contains("待评价"));
        // Cancel reason item 2 reaches the server as the text "卖家缺货", so cancel sends the reason's
        // label where refund sends a number.
        tap(8, R.id.btn_cancel);
        dlg().getListView().performItemClick(null, 2, 2);
        ok();
        waitFor(() -> text(row(8)).contains("已取消"));
        assertEquals("卖家缺货", o(8).get("cancelReason"));
        tap(0, R.id.iv_delete);
        // The negative button must leave the order in place; only the second, confirmed delete
        // removes it, after which o2 is first.
        dlg().getButton(BUTTON_NEGATIVE).performClick();
        idle();
        tap(0, R.id.iv_delete);
        ok();
        waitFor(() -> n() == 19);
        assertEquals("o2", o(0).get("id"));
    }

    @Test
    public void orderAgainAndRowLinks() {
        CartGoodsEntityDao dao = GreenDaoUtils.getInstance().getmDaoSession().getCartGoodsEntityDao();
        // The cart is emptied first so cart() reflects only what "order again" adds.
        dao.deleteAll();
        tap(0, R.id.btn_order_again);
        // Each cart entry is shop id, good id, "x" and count: good g1 of shop s1 with count 2
        // reads "s1g1x2".
        waitFor(() -> cart(dao).equals("s1g1x2,s1g2x1"));
        Intent i = next();
        assertEquals(ShopActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("s1", i.getStringExtra("shopId"));
        // The expand extra opens ShopActivity with the cart panel showing; the same intent without
        // it leaves the panel gone.
        assertTrue(i.getBooleanExtra("expand", false));
        View c = Robolectric.buildActivity(ShopActivity.class, i).setup().get().findViewById(R.id.ll_cart);
        assertTrue(text(c).contains("招牌麻辣烫  x2"));
        i.removeExtra("expand");
        c = Robolectric.buildActivity(ShopActivity.class, i).setup().get().findViewById(R.id.ll_cart);
        assertEquals(View.GONE, c.getVisibility());

        // Order 4 has one deleted and one delisted good. A dialog lists them, and after confirming
        // only the remaining good is in the cart and the shop opens.
        tap(4, R.id.btn_order_again);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("您还可以购买其他商品\n\n冒菜拼盘 - 商品已删除\n香辣鸡翅 - 商品已下架\n",
                ((TextView) dlg().findViewById(android.R.id.message)).getText().toString());
        ok();
        assertEquals("s1g1x1", cart(dao));
        assertEquals("s1", next().getStringExtra("shopId"));

        // Order 2 cannot be reordered and only gets a toast. A row click opens the order detail,
        // and the shop link opens the shop.
        tap(2, R.id.btn_order_again);
        assertEquals("该订单不支持再来一单", ShadowToast.getTextOfLatestToast());
        row(0).performClick();
        assertEquals("o1", next().getStringExtra("orderId"));
        tap(0, R.id.tv_shop);
        assertEquals("s1", next().getStringExtra("shopId"));
    }

    String cart(CartGoodsEntityDao dao) {
        return dao.loadAll().stream().map(e -> e.getGoodOwnId() + e.getGoodId() + "x" + e.getGoodCount()).collect(joining(","));
    }
}
