/*
 * Connects RegisterActivity's view fields and click handlers to the views of its layout, and
 * undoes the link in unbind. The constructor finds each required view by id, casts it and stores
 * it in the matching activity field, then wraps clicks in a debouncing listener. The two buttons
 * route to onClick(View), and the voice-code row routes to onClick(). The three clickable views
 * are also kept here, so unbind can remove their listeners after nulling the activity fields.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept so that unbind can detach listeners without reading the activity fields it has just
   * cleared.
   */
  private View viewBtnGetVerifyCodeMes;
  private View viewLlGetPhoneCode;
  private View viewBtnRegister;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time.
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etVerifyCodeMes = Utils.findRequiredViewAsType(source, R.id.et_verify_code_mes, "field 'etVerifyCodeMes'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPhoneInvite = Utils.findRequiredViewAsType(source, R.id.et_phone_invite, "field 'etPhoneInvite'", EditText.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // The message names both the field and the method, so a missing view reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code_mes, "field 'btnGetVerifyCodeMes' and method 'onClick'");
    target.btnGetVerifyCodeMes = Utils.castView(view, R.id.btn_get_verify_code_mes, "field 'btnGetVerifyCodeMes'", Button.class);
    viewBtnGetVerifyCodeMes = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before they
    // reach onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_phone_code, "field 'llGetPhoneCode' and method 'onClick'");
    target.llGetPhoneCode = Utils.castView(view, R.id.ll_get_phone_code, "field 'llGetPhoneCode'", LinearLayout.class);
    viewLlGetPhoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This row calls the no-argument overload, which requests the voice code.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    viewBtnRegister = view;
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
    RegisterActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUser = null;
    target.etVerifyCodeMes = null;
    target.etPwd = null;
    target.etPhoneInvite = null;
    target.ivLogo = null;
    target.llRoot = null;
    target.btnGetVerifyCodeMes = null;
    target.llGetPhoneCode = null;
    target.btnRegister = null;

    viewBtnGetVerifyCodeMes.setOnClickListener(null);
    viewBtnGetVerifyCodeMes = null;
    viewLlGetPhoneCode.setOnClickListener(null);
    viewLlGetPhoneCode = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
