/*
 * Fetches the order named by the orderId extra and keeps it in the public order field, where the
 * detail fragments can read it. The first successful load creates the fragment by type. A later
 * call to the public loadOrder finds that fragment already in the container and asks it to reload
 * instead of replacing it.
 */
package com.app.jiaoji.ui.activity;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.app.jiaoji.App;
import com.app.jiaoji.R;
import com.app.jiaoji.bean.BaseData;
import com.app.jiaoji.bean.order.OrderDataEntity;
import com.app.jiaoji.net.JRequest;
import com.app.jiaoji.net.RetrofitCallback;
import com.app.jiaoji.ui.activity.base.BaseActivity;
import com.app.jiaoji.ui.fragment.OrderDetRunGoodFragment;
import com.app.jiaoji.ui.fragment.OrderDetTakeoutFragment;
import com.app.jiaoji.ui.fragment.base.LazyFragment;

import retrofit2.Response;

/**
 * Loads one order (extra orderId) and shows it: a run order (goodOwnType 3) in
 * OrderDetRunGoodFragment, any other in OrderDetTakeoutFragment.
 */
public class OrderDetActivity extends BaseActivity {
    public OrderDataEntity order;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
        loadOrder();
    }

    public void loadOrder() {
        JRequest.getJiaojiApi().queryOrderDetail(getIntent().getStringExtra("orderId"))
                .enqueue(new RetrofitCallback<BaseData<OrderDataEntity>>() {
                    @Override
                    public void onSuccess(Response<BaseData<OrderDataEntity>> response) {
                        // order is replaced before the fragment is told, so its loadData sees the
                        // new data.
                        order = response.body().data;
                        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fl_content);
                        // The fragment already in fl_content is cast to LazyFragment and reloaded,
                        // so the type picked on the first load stays even if goodOwnType changes.
                        if (shown != null) {
                            ((LazyFragment) shown).loadData();
                        } else {
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.fl_content, order.goodOwnType == 3 ? new OrderDetRunGoodFragment() : new OrderDetTakeoutFragment())
                                    .commit();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
