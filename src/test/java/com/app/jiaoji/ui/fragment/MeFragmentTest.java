/*
 * Drives the "me" tab of MainActivity before and after a login is stored in SpUtils, and the share
 * board behind the invitation entry. me() builds the activity once per test, switches to the order
 * tab and back so the tab shows what is currently stored, and returns the text of the user area.
 * tap() clicks a view and returns the intent it started, or null. share() opens the board, clicks
 * a platform by its label and expects the board to close.
 */
package com.app.jiaoji.ui.fragment;

import static com.app.jiaoji.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Dialog;
import android.content.*;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.jiaoji.R;
import com.app.jiaoji.bean.user.UserInfoData;
import com.app.jiaoji.ui.activity.*;
import com.app.jiaoji.utils.SpUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    MainActivity a;

    String me() {
        // Called for its effect of preparing the test server before the activity starts or the tab
        // reloads.
        server();
        if (a == null) a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.tv_tab_order).performClick();
        a.findViewById(R.id.tv_tab_me).performClick();
        idleMainLooper();
        return text((View) a.findViewById(R.id.rl_user_info).getParent());
    }

    Intent tap(int id) {
        a.findViewById(id).performClick();
        idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsUserAndOpensEntries() {
        String s = me();
        // Logged out, the header offers login/register with 0 points and a 0.00 balance, and
        // tapping it opens RegisterActivity.
        assertTrue(s, s.startsWith("我的\n登录/注册\n0\n积分\n0.00\n余额"));
        assertEquals(RegisterActivity.class.getName(), tap(R.id.rl_user_info).getComponent().getClassName());
        UserInfoData u = new UserInfoData();
        u.nickName = "小明";
        u.bonusPoint = 12;
        u.balance = "8.50";
        u.couponCount = 3;
        u.commentCount = 4;
        SpUtils.putBoolean("login", true);
        SpUtils.putBean("userData", u);
        s = me();
        // Once the login flag and user bean are stored, the tab shows the name, points, balance
        // and the coupon and comment counts in that order, and the header tap starts nothing.
        assertTrue(s, s.startsWith("我的\n小明\n12\n积分\n8.50\n余额\n3\n红包\n4\n评价"));
        assertNull(tap(R.id.rl_user_info));
        // The group-buy entry opens OrderListActivity showing only the group-buy shop, with none
        // of the takeout shops or run orders.
        Intent i = tap(R.id.tv_groupon);
        RecyclerView rv = (RecyclerView) Robolectric.buildActivity(OrderListActivity.class, i).setup().get().findViewById(R.id.rv_order);
        waitFor(() -> rv.getChildCount() > 0);
        s = text(rv);
        assertTrue(s, s.contains("欢乐团购") && !s.contains("麻辣烫") && !s.contains("炸酱面") && !s.contains("跑腿"));
    }

    Dialog board() {
        tap(R.id.tv_invitation);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    Intent share(String platform) {
        Dialog d = board();
        ArrayList<View> v = new ArrayList<>();
        // Finds the board's item by its visible label, so the test does not depend on item ids or
        // order.
        d.getWindow().getDecorView().findViewsWithText(v, platform, View.FIND_VIEWS_WITH_TEXT);
        v.get(0).performClick();
        assertFalse(d.isShowing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void sharesThroughTheBoard() {
        me();
        String s = text(board().getWindow().getDecorView());
        assertTrue(s, s.contains("分享到\n微信\n朋友圈\nQQ\n短信"));
        Intent i = share("短信");
        // SMS sharing uses ACTION_SENDTO with an smsto: URI; action and data are compared as one
        // string.
        assertEquals(Intent.ACTION_SENDTO + "smsto:", i.getAction() + i.getDataString());
        i = share("QQ");
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // With no active network, the WeChat choice starts nothing and shows the network toast,
        // while SMS still opens because it does not need the network.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(share("微信"));
        assertEquals("您的网络不可用,请检查网络连接...", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_SENDTO, share("短信").getAction());
    }
}
