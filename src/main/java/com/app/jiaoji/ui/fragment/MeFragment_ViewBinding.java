/*
 * Looks up the views of a MeFragment layout, stores seven of them in the fragment's own fields and
 * routes taps on thirteen others to the fragment's single onClick(View) handler. The constructor
 * does every lookup under the given root. It keeps the thirteen clickable views in private fields
 * of this binding so that unbind can later remove their listeners. unbind is meant to be called
 * once, after construction. It nulls the fragment's fields, detaches every listener, and a second
 * call throws.
 */
package com.app.jiaoji.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jiaoji.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets this to null, and that null is how a repeated unbind
   * is detected.
   */
  private MeFragment target;

  /**
   * The clickable views are kept here rather than on the fragment because unbind needs them to
   * remove the listeners. The fragment itself never receives these references.
   */
  private View tvUploadView;
  private View rlUserInfoView;
  private View llBalanceView;
  private View tvGrouponView;
  private View tvAddressView;
  private View llCommentView;
  private View tvInvitationView;
  private View llCouponView;
  private View tvAboutView;
  private View tvCooperationView;
  private View flBonusPointView;
  private View tvFavoriteView;
  private View tvFootprintView;

  /**
   * Touches views, so it must run on the main thread. If any id is absent under source, or a view
   * is not of the requested class, the Utils lookup throws IllegalStateException naming the quoted
   * field or method. A layout missing one of these ids therefore fails here rather than later with
   * a null field.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // The quoted string is used only in the error message if the lookup fails. The class argument
    // makes the lookup check the view and cast it to ImageView.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBonusPoint = Utils.findRequiredViewAsType(source, R.id.tv_bonus_point, "field 'tvBonusPoint'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // One local is reused for every clickable view. Each result is copied into its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onClick'");
    tvUploadView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // finished being handled, then calls doClick. All thirteen listeners forward the tapped view
    // to the same handler, so onClick must tell the views apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_groupon, "method 'onClick'");
    tvGrouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onClick'");
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation, "method 'onClick'");
    tvInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cooperation, "method 'onClick'");
    tvCooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bonus_point, "method 'onClick'");
    flBonusPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favorite, "method 'onClick'");
    tvFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footprint, "method 'onClick'");
    tvFootprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reads target into a local and clears the field first. Because of this, a second call finds
   * null and throws IllegalStateException instead of nulling everything again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, so fragment code that runs
    // after unbind and touches them would hit a NullPointerException.
    target.ivUser = null;
    target.tvUserName = null;
    target.toolbar = null;
    target.tvBonusPoint = null;
    target.tvBalance = null;
    target.tvCoupon = null;
    target.tvComment = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // fragment. Nulling the field then drops this binding's reference to the view.
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    tvGrouponView.setOnClickListener(null);
    tvGrouponView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    tvInvitationView.setOnClickListener(null);
    tvInvitationView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvCooperationView.setOnClickListener(null);
    tvCooperationView = null;
    flBonusPointView.setOnClickListener(null);
    flBonusPointView = null;
    tvFavoriteView.setOnClickListener(null);
    tvFavoriteView = null;
    tvFootprintView.setOnClickListener(null);
    tvFootprintView = null;
  }
}
