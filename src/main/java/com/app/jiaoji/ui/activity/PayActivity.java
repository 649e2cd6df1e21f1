/*
 * Shows the order's shop name and actual price, loaded through queryOrderDetail, and starts
 * payment when the pay button is pressed. The order id, payment type and run-order flag come from
 * the intent and go straight to PayService.pay, whose callback decides the outcome. A completed
 * payment posts RefreshOrderListEvent and closes the screen; otherwise a toast says payment is
 * unfinished and the user can press again.
 */
package com.app.jiaoji.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jiaoji.App;
import com.app.jiaoji.R;
import com.app.jiaoji.bean.BaseData;
import com.app.jiaoji.bean.order.OrderDataEntity;
import com.app.jiaoji.event.RefreshOrderListEvent;
import com.app.jiaoji.net.JRequest;
import com.app.jiaoji.net.RetrofitCallback;
import com.app.jiaoji.ui.activity.base.BaseActivity;
import com.app.jiaoji.utils.BusUtils;

import pay.PayService;
import retrofit2.Response;

/**
 * Pays an order (extras data = order id, type 301 or 302, isRunOrder) through the payment service.
 */
public class PayActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        setTitle("支付");
        // Declared final so both the detail callback and the click listener can use it; the same
        // id feeds the display and the payment.
        final String orderId = getIntent().getStringExtra("data");
        JRequest.getJiaojiApi().queryOrderDetail(orderId).enqueue(new RetrofitCallback<BaseData<OrderDataEntity>>() {
            @Override
            public void onSuccess(Response<BaseData<OrderDataEntity>> response) {
                OrderDataEntity order = response.body().data;
                ((TextView) findViewById(R.id.tv_order)).setText(order.goodOwnName);
                ((TextView) findViewById(R.id.tv_price)).setText("¥" + order.priceActual);
            }

            @Override
            public void onError(String message) {
                Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
        // The pay button works as soon as the view is set up, even if the details never load,
        // since payment uses only the intent extras.
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayService.pay(orderId, getIntent().getIntExtra("type", 301),
                        getIntent().getBooleanExtra("isRunOrder", false), new PayService.Callback() {
                            @Override
                            public void onResult(boolean paid) {
                                if (paid) {
                                    BusUtils.post(new RefreshOrderListEvent());
                                    finish();
                                } else {
                                    Toast.makeText(App.getContext(), "支付未完成", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }
}
