/*
 * Redraws the profile header and counters from preferences whenever the tab becomes visible, and
 * routes a few of its click targets. Being logged in means the stored login flag plus the user
 * bean saved as JSON under userData.
 */
package com.app.jiaoji.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jiaoji.R;
import com.app.jiaoji.bean.user.UserInfoData;
import com.app.jiaoji.ui.activity.OrderListActivity;
import com.app.jiaoji.ui.activity.RegisterActivity;
import com.app.jiaoji.ui.fragment.base.LazyFragment;
import com.app.jiaoji.utils.SpUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.shareboard.listener.ShareBoard;

/**
 * The 我的 tab: the stored user and their figures, or a logged-out state.
 */
@NBSInstrumented
public class MeFragment extends LazyFragment {
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_bonus_point)
    TextView tvBonusPoint;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    @Override
    public int getLayout() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView(View layout) {
        toolbar.setTitle("我的");
    }

    @Override
    public void loadData() {
        // onResume and onHiddenChanged show the user on every showing, the first one included.
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the shown transition refreshes; hiding leaves the views as they are.
        if (!hidden) {
            showUser();
        }
    }

    private boolean isLogin() {
        return SpUtils.getBoolean("login");
    }

    private void showUser() {
        // Even when the flag says logged in, a missing bean reads as null, and the logged-out
        // defaults below are shown.
        UserInfoData user = isLogin() ? SpUtils.getBean("userData", UserInfoData.class) : null;
        if (user == null) {
            tvUserName.setText("登录/注册");
            tvBonusPoint.setText("0");
            tvBalance.setText("0.00");
            tvCoupon.setText("0");
            tvComment.setText("0");
        } else {
            // A null nickname shows the mobile number instead.
            tvUserName.setText(user.nickName != null ? user.nickName : user.mobile);
            tvBonusPoint.setText(String.valueOf(user.bonusPoint));
            tvBalance.setText(user.balance);
            tvCoupon.setText(String.valueOf(user.couponCount));
            tvComment.setText(String.valueOf(user.commentCount));
        }
    }

    /**
     * Only three of the bound ids act here. User info opens registration when logged out, groupon
     * opens the order list, and invitation opens a share board. The other ids fall through the
     * switch and do nothing.
     */
    @OnClick({R.id.tv_upload, R.id.rl_user_info, R.id.ll_balance, R.id.tv_groupon, R.id.tv_address,
            R.id.ll_comment, R.id.tv_invitation, R.id.ll_coupon, R.id.tv_about, R.id.tv_cooperation,
            R.id.fl_bonus_point, R.id.tv_favorite, R.id.tv_footprint})
    public void onClick(View view) {
        // The enter and exit calls bracket the handler for the tracing agent. Any new case must
        // stay between them and must not return early.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.rl_user_info:
                // A tap on the header while logged in does nothing.
                if (!isLogin()) {
                    startActivity(new Intent(getContext(), RegisterActivity.class));
                }
                break;
            case R.id.tv_groupon:
                startActivity(new Intent(getContext(), OrderListActivity.class));
                break;
            case R.id.tv_invitation:
                new ShareBoard(getActivity(), "邀请你一起来用" + getString(R.string.app_name)).show();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
