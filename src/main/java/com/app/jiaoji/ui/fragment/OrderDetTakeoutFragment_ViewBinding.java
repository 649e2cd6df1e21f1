/*
 * Looks up the views of an OrderDetTakeoutFragment layout, storing twenty-one of them in the
 * fragment's fields, and forwards taps on the rl_order_status view to the fragment's no-argument
 * onClick(). The constructor performs every lookup under the given root and keeps only the
 * clickable view for itself. unbind then nulls the fragment's fields and detaches that view's
 * listener. A second unbind throws because the stored target is already null.
 */
package com.app.jiaoji.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jiaoji.R;

public class OrderDetTakeoutFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. It is set to null by unbind, and that null is what makes a
   * repeated unbind throw.
   */
  private OrderDetTakeoutFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View rlOrderStatusView;

  /**
   * Must run on the main thread. A missing id, or a view that is not of the requested class, makes
   * the lookup throw IllegalStateException naming the quoted field, so the layout must contain
   * every id below.
   */
  @UiThread
  public OrderDetTakeoutFragment_ViewBinding(final OrderDetTakeoutFragment target, View source) {
    this.target = target;

    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_order_status_des, "field 'tvOrderStatusDes'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // Bound as LinearLayout, so the view with this id must be a LinearLayout or a subclass of it.
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvPricePackage = Utils.findRequiredViewAsType(source, R.id.tv_price_package, "field 'tvPricePackage'", TextView.class);
    target.tvPriceSend = Utils.findRequiredViewAsType(source, R.id.tv_price_send, "field 'tvPriceSend'", TextView.class);
    target.tvPriceCoupon = Utils.findRequiredViewAsType(source, R.id.tv_price_coupon, "field 'tvPriceCoupon'", TextView.class);
    target.tvPriceFavor = Utils.findRequiredViewAsType(source, R.id.tv_price_favor, "field 'tvPriceFavor'", TextView.class);
    target.tvPriceActual = Utils.findRequiredViewAsType(source, R.id.tv_price_actual, "field 'tvPriceActual'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.tvOrderPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_method, "field 'tvOrderPayMethod'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvOrderInvoice = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice, "field 'tvOrderInvoice'", TextView.class);
    target.tvDiningCount = Utils.findRequiredViewAsType(source, R.id.tv_dining_count, "field 'tvDiningCount'", TextView.class);
    // btnAddPrice is typed as TextView, so any TextView subclass in the layout, such as a Button,
    // passes the cast.
    target.btnAddPrice = Utils.findRequiredViewAsType(source, R.id.btn_add_price, "field 'btnAddPrice'", TextView.class);
    target.tvPricePace = Utils.findRequiredViewAsType(source, R.id.tv_price_pace, "field 'tvPricePace'", TextView.class);
    target.tvSendMethod = Utils.findRequiredViewAsType(source, R.id.tv_send_method, "field 'tvSendMethod'", TextView.class);
    target.llSendMethod = Utils.findRequiredViewAsType(source, R.id.ll_send_method, "field 'llSendMethod'", LinearLayout.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.llSendTime = Utils.findRequiredViewAsType(source, R.id.ll_send_time, "field 'llSendTime'", LinearLayout.class);
    // The clickable view is looked up as a plain View because only its listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_order_status, "method 'onClick'");
    rlOrderStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls onClick with no argument, so the fragment receives nothing that says which view
        // was tapped. This works because rl_order_status is the only view given this listener
        // here. Any extra clickable id sent to the same method could not be told apart.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetTakeoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderStatus = null;
    target.tvOrderStatusDes = null;
    target.tvShopName = null;
    target.llGoods = null;
    target.tvPricePackage = null;
    target.tvPriceSend = null;
    target.tvPriceCoupon = null;
    target.tvPriceFavor = null;
    target.tvPriceActual = null;
    target.tvOrderAddress = null;
    target.tvOrderPayMethod = null;
    target.tvOrderNum = null;
    target.tvOrderRemark = null;
    target.tvOrderInvoice = null;
    target.tvDiningCount = null;
    target.btnAddPrice = null;
    target.tvPricePace = null;
    target.tvSendMethod = null;
    target.llSendMethod = null;
    target.tvSendTime = null;
    target.llSendTime = null;

    // Detaching the listener removes the view's reference to the anonymous listener, which holds
    // the fragment. The field is then nulled.
    rlOrderStatusView.setOnClickListener(null);
    rlOrderStatusView = null;
  }
}
