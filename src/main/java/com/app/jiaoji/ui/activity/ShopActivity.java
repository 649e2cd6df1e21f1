/*
 * Reads the stored cart rows for one shop and lists each as a text row. It sums their counts into
 * a bar that toggles the list. The list's visibility is the only state the click listener changes.
 */
package com.app.jiaoji.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jiaoji.R;
import com.app.jiaoji.bean.cart.CartGoodsEntity;
import com.app.jiaoji.greendao.gen.CartGoodsEntityDao;
import com.app.jiaoji.ui.activity.base.BaseActivity;
import com.app.jiaoji.utils.GreenDaoUtils;

import java.util.List;

/**
 * A shop (extra shopId) with its cart from the local database; the cart is open when extra
 * expand is set, and its bar opens or closes it.
 */
public class ShopActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initView() {
        // An empty result leaves the list empty and the total at 0.
        List<CartGoodsEntity> cart = GreenDaoUtils.getInstance().getmDaoSession().getCartGoodsEntityDao().queryBuilder()
                .where(CartGoodsEntityDao.Properties.GoodOwnId.eq(getIntent().getStringExtra("shopId"))).list();
        final LinearLayout llCart = (LinearLayout) findViewById(R.id.ll_cart);
        int count = 0;
        for (CartGoodsEntity good : cart) {
            TextView row = new TextView(this);
            row.setText(good.getGoodName() + "  x" + good.getGoodCount() + "  ¥" + good.getDiscountPrice());
            llCart.addView(row);
            // Example: two rows with counts 2 and 1 give a bar reading 购物车: 3 件.
            count += good.getGoodCount();
            // The title is reset on every row, so it ends as the last row's shop name. With an
            // empty cart the title stays as it was.
            setTitle(good.getGoodOwnName());
        }
        TextView tvCart = (TextView) findViewById(R.id.tv_cart);
        tvCart.setText("购物车: " + count + " 件");
        llCart.setVisibility(getIntent().getBooleanExtra("expand", false) ? View.VISIBLE : View.GONE);
        tvCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llCart.setVisibility(llCart.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }
}
