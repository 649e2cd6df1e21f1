/*
 * Fills each order row from its entity: text fields, buttons chosen by the numeric status code,
 * and a goods list rebuilt on every bind. Taps on the shop, the time and every button are reported
 * through the adapter's child-click callback.
 */
package com.app.jiaoji.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jiaoji.R;
import com.app.jiaoji.bean.order.GoodsEntity;
import com.app.jiaoji.bean.order.OrderDataEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Order rows: shop, time, state, goods, price, and the buttons the order's state allows.
 */
public class OrderAdapter extends BaseQuickAdapter<OrderDataEntity> {

    public OrderAdapter(List<OrderDataEntity> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDataEntity item) {
        int status = item.status;
        // Status mapping as coded: 1 shows pay and cancel, 2 shows refund, 3 shows refund and
        // confirm, and 4 shows comment. Order again needs status 4 to 6 and owner type 2. Delete
        // needs 4 or more, except 7.
        helper.setText(R.id.tv_shop, item.goodOwnName)
                .setText(R.id.tv_order_time, item.createTime)
                .setText(R.id.tv_order_status, item.statusName)
                .setText(R.id.tv_price, "¥" + item.priceActual)
                .setVisible(R.id.btn_pay, status == 1)
                .setVisible(R.id.btn_cancel, status == 1)
                .setVisible(R.id.btn_refund, status == 2 || status == 3)
                .setVisible(R.id.btn_confirm, status == 3)
                .setVisible(R.id.btn_comment, status == 4)
                .setVisible(R.id.btn_order_again, status >= 4 && status <= 6 && item.goodOwnType == 2)
                .setVisible(R.id.iv_delete, status >= 4 && status != 7)
                .addOnClickListener(R.id.tv_order_time)
                .addOnClickListener(R.id.iv_shop)
                .addOnClickListener(R.id.tv_shop)
                .addOnClickListener(R.id.btn_refund)
                .addOnClickListener(R.id.btn_confirm)
                .addOnClickListener(R.id.btn_cancel)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.btn_comment)
                .addOnClickListener(R.id.btn_order_again)
                .addOnClickListener(R.id.btn_pay);
        LinearLayout goods = helper.getView(R.id.ll_goods);
        // Rows are recycled, so the old goods views are cleared first. Without this, a reused row
        // would keep the goods of the order it showed before.
        goods.removeAllViews();
        if (item.goods != null) {
            for (GoodsEntity good : item.goods) {
                TextView row = new TextView(goods.getContext());
                row.setText(good.goodName + " x" + good.goodCount);
                goods.addView(row);
            }
        } else if (item.runContent != null) {
            TextView row = new TextView(goods.getContext());
            row.setText(item.runContent);
            goods.addView(row);
        }
    }
}
