/*
 * Binds PwdForgetActivity's input fields, root layout and logo to its fields, and routes clicks on
 * the verify-code and submit buttons to its onClick. Each lookup is by id in the source view and
 * fails at once if a view is missing or not of the declared type. unbind nulls every field,
 * removes both listeners, and throws if it is called a second time.
 */
package com.app.jiaoji.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jiaoji.R;

public class PwdForgetActivity_ViewBinding implements Unbinder {
  private PwdForgetActivity target;

  private View viewBtnGetVerifyCodeMes;
  private View viewBtnSubmit;

  @UiThread
  public PwdForgetActivity_ViewBinding(PwdForgetActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdForgetActivity_ViewBinding(final PwdForgetActivity target, View source) {
    this.target = target;

    View view;
    target.etVerifyCodeMes = Utils.findRequiredViewAsType(source, R.id.et_verify_code_mes, "field 'etVerifyCodeMes'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // The same View object is kept for unbind, stored in the activity's field as a Button, and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code_mes, "field 'btnGetVerifyCodeMes' and method 'onClick'");
    target.btnGetVerifyCodeMes = Utils.castView(view, R.id.btn_get_verify_code_mes, "field 'btnGetVerifyCodeMes'", Button.class);
    viewBtnGetVerifyCodeMes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PwdForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a second unbind throws instead of repeating the
    // cleanup.
    this.target = null;

    target.etVerifyCodeMes = null;
    target.etPwd = null;
    target.etUser = null;
    target.llRoot = null;
    target.ivLogo = null;
    target.btnGetVerifyCodeMes = null;
    target.btnSubmit = null;

    // Removing the listeners breaks the link from each view back to the activity.
    viewBtnGetVerifyCodeMes.setOnClickListener(null);
    viewBtnGetVerifyCodeMes = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
