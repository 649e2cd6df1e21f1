/*
 * Wires AgentsApplyActivity's inputs, address text and buttons into its fields, and routes clicks
 * on the verify-code button, the submit button and the agency policy text to the activity's
 * onClick. The constructor looks up each view by id in the source view and throws if one is
 * missing or of the wrong type. unbind clears every field and detaches the three listeners, and it
 * may run only once.
 */
package com.app.jiaoji.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jiaoji.R;

public class AgentsApplyActivity_ViewBinding implements Unbinder {
  private AgentsApplyActivity target;

  private View viewBtnGetVerifyCodeMes;
  private View viewBtnSubmit;
  private View viewTvAgencyPolicy;

  @UiThread
  public AgentsApplyActivity_ViewBinding(AgentsApplyActivity target) {
    // The one-argument form searches the whole window, so it must run after the activity's content
    // view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentsApplyActivity_ViewBinding(final AgentsApplyActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
    target.tilName = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'tilName'", TextInputLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextInputEditText.class);
    target.tilPhone = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'tilPhone'", TextInputLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", TextInputEditText.class);
    target.tilCode = Utils.findRequiredViewAsType(source, R.id.til_code, "field 'tilCode'", TextInputLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The view is found once as a plain View, kept for unbind, cast for the activity's field, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code_mes, "field 'btnGetVerifyCodeMes' and method 'onClick'");
    target.btnGetVerifyCodeMes = Utils.castView(view, R.id.btn_get_verify_code_mes, "field 'btnGetVerifyCodeMes'", Button.class);
    viewBtnGetVerifyCodeMes = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first has been
    // handled, so a double tap reaches onClick once.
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
    // The policy text has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_agency_policy, "method 'onClick'");
    viewTvAgencyPolicy = view;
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
    AgentsApplyActivity target = this.target;
    // target is cleared first, so a second unbind throws here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tilName = null;
    target.etPhone = null;
    target.tilPhone = null;
    target.etCode = null;
    target.tilCode = null;
    target.tvAddress = null;
    target.btnGetVerifyCodeMes = null;
    target.btnSubmit = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners after unbind.
    viewBtnGetVerifyCodeMes.setOnClickListener(null);
    viewBtnGetVerifyCodeMes = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvAgencyPolicy.setOnClickListener(null);
    viewTvAgencyPolicy = null;
  }
}
