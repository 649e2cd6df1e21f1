/*
 * Fills the takeout order layout from the order held by its OrderDetActivity host, on first show
 * only. It also provides the package-level helpers price and showRow, which the run-order fragment
 * reuses.
 */
package com.app.jiaoji.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jiaoji.R;
import com.app.jiaoji.bean.order.GoodsEntity;
import com.app.jiaoji.bean.order.OrderDataEntity;
import com.app.jiaoji.ui.activity.OrderDetActivity;
import com.app.jiaoji.ui.fragment.base.LazyFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A takeout order's detail. Rows whose data the order lacks are hidden.
 */
@NBSInstrumented
public class OrderDetTakeoutFragment extends LazyFragment {
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_status_des)
    TextView tvOrderStatusDes;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_price_package)
    TextView tvPricePackage;
    @BindView(R.id.tv_price_send)
    TextView tvPriceSend;
    @BindView(R.id.tv_price_coupon)
    TextView tvPriceCoupon;
    @BindView(R.id.tv_price_favor)
    TextView tvPriceFavor;
    @BindView(R.id.tv_price_actual)
    TextView tvPriceActual;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.tv_order_pay_method)
    TextView tvOrderPayMethod;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_order_invoice)
    TextView tvOrderInvoice;
    @BindView(R.id.tv_dining_count)
    TextView tvDiningCount;
    @BindView(R.id.btn_add_price)
    TextView btnAddPrice;
    @BindView(R.id.tv_price_pace)
    TextView tvPricePace;
    @BindView(R.id.tv_send_method)
    TextView tvSendMethod;
    @BindView(R.id.ll_send_method)
    LinearLayout llSendMethod;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.ll_send_time)
    LinearLayout llSendTime;

    @Override
    public int getLayout() {
        return R.layout.fragment_order_det_takeout;
    }

    @Override
    public void loadData() {
        // The host must be an OrderDetActivity whose order is set before this fragment is first
        // shown, or the cast or the field reads throw.
        OrderDataEntity order = ((OrderDetActivity) getActivity()).order;
        tvOrderStatus.setText(order.statusName);
        showRow(tvOrderStatusDes, order.statusDes);
        tvShopName.setText(order.goodOwnName);
        // Cleared first so that a repeated call does not append a second copy of the goods rows.
        llGoods.removeAllViews();
        if (order.goods != null) {
            for (GoodsEntity good : order.goods) {
                TextView row = new TextView(getContext());
                // Example: name 米饭, count 2 and price 3 give the row 米饭  x2  ¥3. goodPrice is
                // shown as given, not multiplied by the count.
                row.setText(good.goodName + "  x" + good.goodCount + "  ¥" + good.goodPrice);
                llGoods.addView(row);
            }
        }
        showRow(tvPricePackage, price(order.pricePackage));
        showRow(tvPriceSend, price(order.priceSend));
        showRow(tvPriceCoupon, price(order.priceCoupon));
        showRow(tvPriceFavor, price(order.priceFavor));
        showRow(tvPriceActual, price(order.priceActual));
        // The same actual price fills both the actual-price row and the pace row.
        showRow(tvPricePace, price(order.priceActual));
        showRow(tvOrderAddress, order.address);
        showRow(tvOrderPayMethod, order.payMethod);
        showRow(tvOrderNum, order.orderNum);
        showRow(tvOrderRemark, order.remark);
        showRow(tvOrderInvoice, order.invoice);
        showRow(tvDiningCount, order.diningCount);
        showRow(tvSendMethod, order.sendMethod);
        showRow(tvSendTime, order.sendTime);
    }

    /**
     * Adds the yuan sign and keeps null as null, so that showRow hides the row. Example: 12.5
     * becomes ¥12.5.
     */
    static String price(String price) {
        return price == null ? null : "¥" + price;
    }

    /** Shows the value, or hides the row that holds it when there is none. */
    static void showRow(TextView view, String value) {
        // The row hidden or shown is the text view's direct parent. Each view passed in must sit
        // inside its own row container, or a whole section would vanish. The text is set even when
        // null, which clears stale text.
        view.setText(value);
        ((View) view.getParent()).setVisibility(value == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Bound without a View parameter, so null goes to the tracing enter call. A tap asks the host
     * to reload the order.
     */
    @OnClick({R.id.rl_order_status})
    public void onClick() {
        NBSEventTraceEngine.onClickEventEnter(null, this);
        ((OrderDetActivity) getActivity()).loadOrder();
        NBSEventTraceEngine.onClickEventExit();
    }
}
