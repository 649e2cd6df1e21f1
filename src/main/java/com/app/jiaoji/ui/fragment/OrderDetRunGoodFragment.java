/*
 * Reads the order held by its OrderDetActivity host and fills the run-order layout once, on first
 * show. It reuses showRow and price from the takeout fragment, so optional rows hide themselves
 * when their value is null.
 */
package com.app.jiaoji.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jiaoji.R;
import com.app.jiaoji.bean.order.OrderDataEntity;
import com.app.jiaoji.ui.activity.OrderDetActivity;
import com.app.jiaoji.ui.fragment.base.LazyFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import static com.app.jiaoji.ui.fragment.OrderDetTakeoutFragment.price;
import static com.app.jiaoji.ui.fragment.OrderDetTakeoutFragment.showRow;

/**
 * A run order's detail: what and where to fetch, where to deliver, and its prices. Rows whose
 * data the order lacks are hidden, the photo row too when it has no photos.
 */
@NBSInstrumented
public class OrderDetRunGoodFragment extends LazyFragment {
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_status_des)
    TextView tvOrderStatusDes;
    @BindView(R.id.tv_goods_own_info_title)
    TextView tvGoodsOwnInfoTitle;
    @BindView(R.id.tv_goods_own_info)
    TextView tvGoodsOwnInfo;
    @BindView(R.id.tv_to_info)
    TextView tvToInfo;
    @BindView(R.id.iv_send_pic_1)
    ImageView ivSendPic1;
    @BindView(R.id.iv_send_pic_2)
    ImageView ivSendPic2;
    @BindView(R.id.ll_address_run_send_photo)
    LinearLayout llAddressRunSendPhoto;
    @BindView(R.id.tv_order_distance)
    TextView tvOrderDistance;
    @BindView(R.id.tv_order_pay_method)
    TextView tvOrderPayMethod;
    @BindView(R.id.tv_price_coupon)
    TextView tvPriceCoupon;
    @BindView(R.id.tv_price_send)
    TextView tvPriceSend;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_price_tip)
    TextView tvPriceTip;
    @BindView(R.id.btn_add_price)
    TextView btnAddPrice;
    @BindView(R.id.rl_distance)
    RelativeLayout rlDistance;
    @BindView(R.id.rl_price_tip)
    RelativeLayout rlPriceTip;
    @BindView(R.id.tv_price_pace)
    TextView tvPricePace;

    @Override
    public int getLayout() {
        return R.layout.fragment_order_det_run_good;
    }

    @Override
    public void loadData() {
        // The cast needs the host to be OrderDetActivity with its order already set when this
        // fragment first shows. Any other host throws ClassCastException.
        OrderDataEntity order = ((OrderDetActivity) getActivity()).order;
        tvOrderStatus.setText(order.statusName);
        showRow(tvOrderStatusDes, order.statusDes);
        // These three fields are set without showRow, so their rows stay visible even when the
        // value is null.
        tvGoodsOwnInfoTitle.setText(order.runContent);
        tvGoodsOwnInfo.setText(order.fromAddress);
        tvToInfo.setText(order.address);
        // A null photo list counts as zero. Example: one photo shows the row and the first image
        // and hides the second; two or more show both images.
        int photos = order.photos == null ? 0 : order.photos.size();
        llAddressRunSendPhoto.setVisibility(photos == 0 ? View.GONE : View.VISIBLE);
        ivSendPic1.setVisibility(photos > 0 ? View.VISIBLE : View.GONE);
        ivSendPic2.setVisibility(photos > 1 ? View.VISIBLE : View.GONE);
        showRow(tvOrderDistance, order.distance);
        showRow(tvOrderPayMethod, order.payMethod);
        // price adds the yuan sign and keeps null as null, so a missing price hides its row
        // instead of showing a lone sign.
        showRow(tvPriceCoupon, price(order.priceCoupon));
        showRow(tvPriceSend, price(order.priceSend));
        showRow(tvRemark, order.remark);
        showRow(tvPriceTip, price(order.priceTip));
        showRow(tvPricePace, price(order.priceActual));
    }

    @OnClick({R.id.rl_order_status})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ((OrderDetActivity) getActivity()).loadOrder();
        NBSEventTraceEngine.onClickEventExit();
    }
}
