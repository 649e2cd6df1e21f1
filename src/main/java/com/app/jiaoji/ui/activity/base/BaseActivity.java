/*
 * Base screen that runs layout, view binding and initView in that order during onCreate. It shares
 * one lazily built progress dialog that subclasses show and dismiss around their work.
 */
package com.app.jiaoji.ui.activity.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the screen's layout, binds its views, then calls initView.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    private Unbinder unbinder;
    private ProgressDialog pDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is set. It must precede initView, which uses them.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    public void showPdialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("加载中, 请稍后...");
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    public void dismissPdialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissPdialog();
        super.onDestroy();
        unbinder.unbind();
    }
}
