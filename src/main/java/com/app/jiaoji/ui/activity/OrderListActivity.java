/*
 * Sets the title and fills the shared activity_container layout with the order list; replace swaps
 * out whatever fl_content held rather than stacking on it.
 */
package com.app.jiaoji.ui.activity;

import com.app.jiaoji.R;
import com.app.jiaoji.ui.activity.base.BaseActivity;
import com.app.jiaoji.ui.fragment.OrderManageFragment;

/**
 * Hosts the group-buying order list (OrderManageFragment of type 5).
 */
public class OrderListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initView() {
        setTitle("团购订单");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, OrderManageFragment.newInstance(5))
                .commit();
    }
}
