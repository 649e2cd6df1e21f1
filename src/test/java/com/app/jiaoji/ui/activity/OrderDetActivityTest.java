/*
 * Opens OrderDetActivity for server orders chosen by predicate and checks that the detail page
 * shows each listed field and hides optional rows whose data is missing. shows() reads the text
 * under fl_content and asserts each key's value appears in it. shown() tests the visibility of a
 * view's parent, since the whole row is hidden rather than the text view.
 */
package com.app.jiaoji.ui.activity;

import static com.app.jiaoji.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.jiaoji.R;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetActivityTest {
    List<Map<String, Object>> orders = server().orders;

    Map<String, Object> find(Predicate<Map<String, Object>> p) {
        // get() throws NoSuchElementException if no order matches, so each test needs the server
        // data to contain a fitting order.
        return orders.stream().filter(p).findFirst().get();
    }

    static OrderDetActivity open(Map<String, Object> o) {
        OrderDetActivity a = Robolectric.buildActivity(OrderDetActivity.class, new Intent().putExtra("orderId", (String) o.get("id"))).setup().get();
        // The status view appears only once the detail has loaded, so its presence is what the
        // test waits on.
        waitFor(() -> a.findViewById(R.id.tv_order_status) != null);
        return a;
    }

    static String shows(OrderDetActivity a, Map<String, Object> o, String... keys) {
        String s = text(a.findViewById(R.id.fl_content));
        // Keys starting with "price" are looked for with a ¥ prefix: a priceSend of 3 must appear
        // as "¥3". Other keys are matched by their plain value, and a null value is matched as
        // "null".
        for (String k : keys) assertTrue(k + "\n" + s, s.contains((k.startsWith("price") ? "¥" : "") + o.get(k)));
        return s;
    }

    static boolean shown(OrderDetActivity a, int id) {
        return ((View) a.findViewById(id).getParent()).getVisibility() == View.VISIBLE;
    }

    @Test
    public void takeoutOrderShowsItsRowsAndReloadsItsState() {
        Map<String, Object> o = find(m -> m.get("goodOwnType").equals(2) && m.get("remark") != null && m.get("invoice") != null);
        OrderDetActivity a = open(o);
        shows(a, o, "statusName", "statusDes", "goodOwnName", "pricePackage", "priceSend", "priceCoupon", "priceFavor",
                "priceActual", "address", "payMethod", "orderNum", "remark", "invoice", "diningCount", "sendMethod", "sendTime");
        TextView status = (TextView) a.findViewById(R.id.tv_order_status);
        String goods = text(a.findViewById(R.id.ll_goods));
        // Each line of goods is shown as the name, two spaces, "x" and the count.
        for (Map<?, ?> g : (List<Map<?, ?>>) o.get("goods")) assertTrue(goods, goods.contains(g.get("goodName") + "  x" + g.get("goodCount")));
        // The server order is changed after the page loaded. Tapping the status row must fetch it
        // again for the new status name to appear.
        o.put("status", 6);
        o.put("statusName", "已取消");
        a.findViewById(R.id.rl_order_status).performClick();
        waitFor(() -> status.getText().toString().equals("已取消"));

        // An order with neither remark nor invoice hides both rows, while the order-number row
        // stays visible.
        OrderDetActivity b = open(find(m -> m.get("goodOwnType").equals(2) && m.get("remark") == null && m.get("invoice") == null));
        assertFalse(shown(b, R.id.tv_order_remark) || shown(b, R.id.tv_order_invoice));
        assertTrue(shown(b, R.id.tv_order_num));
    }

    @Test
    public void runOrderShowsItsRowsAndPhotosOnlyWhenItHasSome() {
        // Run orders (goodOwnType 3) show their own fields. The photo block shows only for an
        // order that has photos; isShown also accounts for hidden parents.
        Map<String, Object> o = find(m -> m.get("goodOwnType").equals(3) && m.get("photos") != null && m.get("remark") != null && m.get("priceTip") != null);
        OrderDetActivity a = open(o);
        shows(a, o, "statusName", "runContent", "fromAddress", "address", "distance", "payMethod", "priceCoupon", "priceSend", "priceTip", "remark");
        assertTrue(a.findViewById(R.id.ll_address_run_send_photo).isShown());
        OrderDetActivity b = open(find(m -> m.get("goodOwnType").equals(3) && m.get("photos") == null));
        assertFalse(b.findViewById(R.id.ll_address_run_send_photo).isShown());
    }
}
