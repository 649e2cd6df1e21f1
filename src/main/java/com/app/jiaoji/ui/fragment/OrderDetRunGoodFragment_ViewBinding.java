/*
 * Looks up the views of an OrderDetRunGoodFragment layout, storing eighteen of them in the
 * fragment's fields, and routes taps on the rl_order_status view to the fragment's onClick(View).
 * All lookups happen in the constructor under the given root. unbind reverses them once by nulling
 * the fragment's fields and removing the one listener, and it throws if called again.
 */
package com.app.jiaoji.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jiaoji.R;

public class OrderDetRunGoodFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. It becomes null after unbind, which marks the bindings as
   * cleared.
   */
  private OrderDetRunGoodFragment target;

  /**
   * The only clickable view. It is kept so that unbind can detach its listener, and it is not
   * exposed on the fragment.
   */
  private View rlOrderStatusView;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException naming the quoted field
   * if the id is missing from source or the view is not of the requested class.
   */
  @UiThread
  public OrderDetRunGoodFragment_ViewBinding(final OrderDetRunGoodFragment target, View source) {
    this.target = target;

    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_order_status_des, "field 'tvOrderStatusDes'", TextView.class);
    target.tvGoodsOwnInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_own_info_title, "field 'tvGoodsOwnInfoTitle'", TextView.class);
    target.tvGoodsOwnInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_own_info, "field 'tvGoodsOwnInfo'", TextView.class);
    target.tvToInfo = Utils.findRequiredViewAsType(source, R.id.tv_to_info, "field 'tvToInfo'", TextView.class);
    target.ivSendPic1 = Utils.findRequiredViewAsType(source, R.id.iv_send_pic_1, "field 'ivSendPic1'", ImageView.class);
    target.ivSendPic2 = Utils.findRequiredViewAsType(source, R.id.iv_send_pic_2, "field 'ivSendPic2'", ImageView.class);
    target.llAddressRunSendPhoto = Utils.findRequiredViewAsType(source, R.id.ll_address_run_send_photo, "field 'llAddressRunSendPhoto'", LinearLayout.class);
    target.tvOrderDistance = Utils.findRequiredViewAsType(source, R.id.tv_order_distance, "field 'tvOrderDistance'", TextView.class);
    target.tvOrderPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_method, "field 'tvOrderPayMethod'", TextView.class);
    target.tvPriceCoupon = Utils.findRequiredViewAsType(source, R.id.tv_price_coupon, "field 'tvPriceCoupon'", TextView.class);
    target.tvPriceSend = Utils.findRequiredViewAsType(source, R.id.tv_price_send, "field 'tvPriceSend'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    // Bound as TextView, and the cast accepts any subclass. The view with this id may therefore be
    // a Button or another TextView subclass without failing the lookup.
    target.btnAddPrice = Utils.findRequiredViewAsType(source, R.id.btn_add_price, "field 'btnAddPrice'", TextView.class);
    target.rlDistance = Utils.findRequiredViewAsType(source, R.id.rl_distance, "field 'rlDistance'", RelativeLayout.class);
    target.rlPriceTip = Utils.findRequiredViewAsType(source, R.id.rl_price_tip, "field 'rlPriceTip'", RelativeLayout.class);
    target.tvPricePace = Utils.findRequiredViewAsType(source, R.id.tv_price_pace, "field 'tvPricePace'", TextView.class);
    // This lookup asks for a plain View because only its click is wired and no type is needed.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_order_status, "method 'onClick'");
    rlOrderStatusView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled.
    // The view passed on is always the rl_order_status view, since it is the only view given this
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetRunGoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderStatus = null;
    target.tvOrderStatusDes = null;
    target.tvGoodsOwnInfoTitle = null;
    target.tvGoodsOwnInfo = null;
    target.tvToInfo = null;
    target.ivSendPic1 = null;
    target.ivSendPic2 = null;
    target.llAddressRunSendPhoto = null;
    target.tvOrderDistance = null;
    target.tvOrderPayMethod = null;
    target.tvPriceCoupon = null;
    target.tvPriceSend = null;
    target.tvRemark = null;
    target.tvPriceTip = null;
    target.btnAddPrice = null;
    target.rlDistance = null;
    target.rlPriceTip = null;
    target.tvPricePace = null;

    // Removing the listener drops the view's hold on the anonymous listener and, through it, on
    // the fragment.
    rlOrderStatusView.setOnClickListener(null);
    rlOrderStatusView = null;
  }
}
