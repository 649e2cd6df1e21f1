package com.app.jiaoji.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.jiaoji.R;
import com.app.jiaoji.bean.order.OrderDataEntity;
import com.app.jiaoji.ui.activity.OrderDetActivity;
import com.app.jiaoji.ui.fragment.base.LazyFragment;

import static com.app.jiaoji.ui.fragment.OrderDetTakeoutFragment.price;
import static com.app.jiaoji.ui.fragment.OrderDetTakeoutFragment.showRow;

/**
 * A run order's detail: what and where to fetch, where to deliver, and its prices. Rows whose
 * data the order lacks are hidden, the photo row too when it has no photos.
 */
public class OrderDetRunGoodFragment extends LazyFragment {
    TextView tvOrderStatus;
    TextView tvOrderStatusDes;
    TextView tvGoodsOwnInfoTitle;
    TextView tvGoodsOwnInfo;
    TextView tvToInfo;
    ImageView ivSendPic1;
    ImageView ivSendPic2;
    LinearLayout llAddressRunSendPhoto;
    TextView tvOrderDistance;
    TextView tvOrderPayMethod;
    TextView tvPriceCoupon;
    TextView tvPriceSend;
    TextView tvRemark;
    TextView tvPriceTip;
    TextView btnAddPrice;
    RelativeLayout rlDistance;
    RelativeLayout rlPriceTip;
    TextView tvPricePace;

    @Override
    public int getLayout() {
        return R.layout.fragment_order_det_run_good;
    }

    @Override
    public void loadData() {
        OrderDataEntity order = ((OrderDetActivity) getActivity()).order;
        tvOrderStatus.setText(order.statusName);
        showRow(tvOrderStatusDes, order.statusDes);
        tvGoodsOwnInfoTitle.setText(order.runContent);
        tvGoodsOwnInfo.setText(order.fromAddress);
        tvToInfo.setText(order.address);
        int photos = order.photos == null ? 0 : order.photos.size();
        llAddressRunSendPhoto.setVisibility(photos == 0 ? View.GONE : View.VISIBLE);
        ivSendPic1.setVisibility(photos > 0 ? View.VISIBLE : View.GONE);
        ivSendPic2.setVisibility(photos > 1 ? View.VISIBLE : View.GONE);
        showRow(tvOrderDistance, order.distance);
        showRow(tvOrderPayMethod, order.payMethod);
        showRow(tvPriceCoupon, price(order.priceCoupon));
        showRow(tvPriceSend, price(order.priceSend));
        showRow(tvRemark, order.remark);
        showRow(tvPriceTip, price(order.priceTip));
        showRow(tvPricePace, price(order.priceActual));
    }

    public void onClick(View view) {
        ((OrderDetActivity) getActivity()).loadOrder();
    }
}
