/*
 * Binds the activity's list view from its layout and clears it on unbind. The one-argument
 * constructor binds against the window's decor view, and each binding can be unbound only once.
 */
package com.app.jiaoji.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jiaoji.R;

public class RedPacketSelectActivity_ViewBinding implements Unbinder {
  private RedPacketSelectActivity target;

  @UiThread
  public RedPacketSelectActivity_ViewBinding(RedPacketSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketSelectActivity_ViewBinding(RedPacketSelectActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RedPacketSelectActivity target = this.target;
    // A second unbind finds target already null and throws, so a binding is never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
