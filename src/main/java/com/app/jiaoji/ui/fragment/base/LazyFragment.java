/*
 * Gates loadData behind five conditions, checked on each resume, hide change and visibility-hint
 * change. It therefore runs once per created view, after whichever of those events comes last.
 * Destroying the view resets the gate.
 */
package com.app.jiaoji.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.jiaoji.ui.activity.base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates and binds the layout, then loads its data once, when the fragment is first shown.
 */
public abstract class LazyFragment extends Fragment {
    private Unbinder unbinder;
    private boolean viewCreated;
    private boolean loaded;

    public abstract int getLayout();

    public void initView(View layout) {
    }

    public abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, layout);
        initView(layout);
        // Set last, so a visibility-hint callback that arrives before the view exists cannot load
        // into unbound fields.
        viewCreated = true;
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (viewCreated && !loaded && isResumed() && !isHidden() && getUserVisibleHint()) {
            loaded = true;
            loadData();
        }
    }

    public void dismissPdialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissPdialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags reset so that a recreated view, for example one returning from the back
        // stack, loads its data again.
        viewCreated = false;
        loaded = false;
        unbinder.unbind();
    }
}
