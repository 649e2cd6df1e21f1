/*
 * Shows the order list and the profile page in one container, switching between them by hiding one
 * and showing the other rather than replacing, so each fragment keeps its state.
 */
package com.app.jiaoji.ui.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.app.jiaoji.R;
import com.app.jiaoji.event.HomeTabEvent;
import com.app.jiaoji.ui.activity.base.BaseActivity;
import com.app.jiaoji.ui.fragment.MeFragment;
import com.app.jiaoji.ui.fragment.OrderManageFragment;
import com.app.jiaoji.utils.BusUtils;

/**
 * The start: tabs 订单 (all orders, home position 3) and 我的 (home position 4). Selecting a tab
 * posts its HomeTabEvent.
 */
public class MainActivity extends BaseActivity {
    private Fragment orderFragment;
    private Fragment meFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        orderFragment = OrderManageFragment.newInstance(0);
        meFragment = new MeFragment();
        // Both fragments are added once, with the profile hidden, so the order list shows first;
        // no HomeTabEvent is posted for this starting state.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, orderFragment)
                .add(R.id.fl_content, meFragment)
                .hide(meFragment)
                .commit();
        findViewById(R.id.tv_tab_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(orderFragment, meFragment, 3);
            }
        });
        findViewById(R.id.tv_tab_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(meFragment, orderFragment, 4);
            }
        });
    }

    /**
     * Show and hide go in one transaction so both pages never appear together. commit only queues
     * the transaction, so listeners may get the event before the switch has run.
     */
    private void selectTab(Fragment show, Fragment hide, int position) {
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
        BusUtils.post(new HomeTabEvent(position));
    }
}
