package com.app.jiaoji.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jiaoji.R;
import com.app.jiaoji.bean.order.GoodsEntity;
import com.app.jiaoji.bean.order.OrderDataEntity;
import com.app.jiaoji.ui.activity.OrderDetActivity;
import com.app.jiaoji.ui.fragment.base.LazyFragment;

/**
 * A takeout order's detail. Rows whose data the order lacks are hidden.
 */
public class OrderDetTakeoutFragment extends LazyFragment {
    TextView tvOrderStatus;
    TextView tvOrderStatusDes;
    TextView tvShopName;
    LinearLayout llGoods;
    TextView tvPricePackage;
    TextView tvPriceSend;
    TextView tvPriceCoupon;
    TextView tvPriceFavor;
    TextView tvPriceActual;
    TextView tvOrderAddress;
    TextView tvOrderPayMethod;
    TextView tvOrderNum;
    TextView tvOrderRemark;
    TextView tvOrderInvoice;
    TextView tvDiningCount;
    TextView btnAddPrice;
    TextView tvPricePace;
    TextView tvSendMethod;
    LinearLayout llSendMethod;
    TextView tvSendTime;
    LinearLayout llSendTime;

    @Override
    public int getLayout() {
        return R.layout.fragment_order_det_takeout;
    }

    @Override
    public void loadData() {
        OrderDataEntity order = ((OrderDetActivity) getActivity()).order;
        tvOrderStatus.setText(order.statusName);
        showRow(tvOrderStatusDes, order.statusDes);
        tvShopName.setText(order.goodOwnName);
        llGoods.removeAllViews();
        if (order.goods != null) {
            for (GoodsEntity good : order.goods) {
                TextView row = new TextView(getContext());
                row.setText(good.goodName + "  x" + good.goodCount + "  ¥" + good.goodPrice);
                llGoods.addView(row);
            }
        }
        showRow(tvPricePackage, price(order.pricePackage));
        showRow(tvPriceSend, price(order.priceSend));
        showRow(tvPriceCoupon, price(order.priceCoupon));
        showRow(tvPriceFavor, price(order.priceFavor));
        showRow(tvPriceActual, price(order.priceActual));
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

    static String price(String price) {
        return price == null ? null : "¥" + price;
    }

    /** Shows the value, or hides the row that holds it when there is none. */
    static void showRow(TextView view, String value) {
        view.setText(value);
        ((View) view.getParent()).setVisibility(value == null ? View.GONE : View.VISIBLE);
    }

    public void onClick() {
        ((OrderDetActivity) getActivity()).loadOrder();
    }
}
