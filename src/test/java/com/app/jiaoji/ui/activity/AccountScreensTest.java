/*
 * Drives the register, third-party bind, password-reset and agent-application screens under
 * Robolectric against the ApiServer from TestSupport. Each test starts an activity, fills its
 * phone, code and password fields, submits, and checks the activity's result and what the server
 * recorded. The verify code comes from the server's codes map, read after the screen has asked for
 * one. Assertions read the server's codes, users and applications maps through s.
 */
package com.app.jiaoji.ui.activity;

import static com.app.jiaoji.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.jiaoji.R;
import com.app.jiaoji.TestSupport;
import com.app.jiaoji.bean.user.UserInfoData;
import com.app.jiaoji.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * An 11-digit number used by every test; the validation test drops its last digit to reach the
     * wrong-format message.
     */
    static final String P = "13800138000";
    final ApiServer s = TestSupport.server();

    /**
     * setup() runs the activity through create, start and resume and makes it visible, so its
     * views exist and its first requests have been made.
     */
    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void set(Activity a, int id, String t) {
        ((TextView) a.findViewById(id)).setText(t);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the main-thread tasks the click posted, so toasts and view changes exist before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The phone argument is a view id, not a number, because the phone field's id differs by
     * screen (et_user on register and reset, et_phone on agent apply). The method types P into
     * that field and taps the send-code button. It then waits until the button turns disabled,
     * taken as the sign the request went out, and returns the code the server stored for P.
     */
    String code(Activity a, int phone) {
        set(a, phone, P);
        tap(a, R.id.btn_get_verify_code_mes);
        waitFor(() -> !a.findViewById(R.id.btn_get_verify_code_mes).isEnabled());
        return s.codes.get(P);
    }

    static void fill(Activity a, String phone, String code, String pwd) {
        set(a, R.id.et_user, phone);
        set(a, R.id.et_verify_code_mes, code);
        set(a, R.id.et_pwd, pwd);
    }

    /**
     * A null pwd skips the extras check; the bind test uses that, since it checks only the result
     * code 134.
     */
    static void finished(Activity a, int result, String pwd) {
        waitFor(a::isFinishing);
        assertEquals(result, shadowOf(a).getResultCode());
        if (pwd == null) return;
        Intent r = shadowOf(a).getResultIntent();
        assertEquals(P, r.getStringExtra("phone"));
        assertEquals(pwd, r.getStringExtra("pwd"));
    }

    @Test
    public void registersWithTheCodeTheServerSent() {
        RegisterActivity a = start(RegisterActivity.class, new Intent());
        fill(a, P, code(a, R.id.et_user), "secret1");
        tap(a, R.id.btn_register);
        finished(a, 138, "secret1");
        assertEquals("secret1", s.users.get(P).get("pwd"));

        RegisterActivity b = start(RegisterActivity.class, new Intent());
        fill(b, P, code(b, R.id.et_user), "secret2");
        tap(b, R.id.btn_register);
        waitFor(() -> "该手机号已注册".equals(getTextOfLatestToast()));
        assertFalse(b.isFinishing());
        assertEquals("secret1", s.users.get(P).get("pwd"));
    }

    @Test
    public void registerChecksInOrderAndSendsNothingUntilAllPass() {
        RegisterActivity a = start(RegisterActivity.class, new Intent());
        // The code is placed in the server directly, so no send-code request is made in this test.
        s.codes.put(P, "123456");
        String[][] cases = {{"", "123456", "secret1", "手机号码不能为空"},
                {"1380013800", "123456", "secret1", "请填写正确的手机号码"},
                {P, "", "secret1", "短信验证码不能为空"}, {P, "123456", "", "密码不能为空"},
                {P, "123456", "12345", "请输入6-16位密码"}};
        for (String[] c : cases) {
            fill(a, c[0], c[1], c[2]);
            tap(a, R.id.btn_register);
            assertEquals(c[3], getTextOfLatestToast());
        }
        // All fields now pass: the 16-character password is the upper bound. The code 654321
        // differs from the stored 123456, so the server rejects it. The empty users map shows that
        // none of the attempts registered anyone.
        fill(a, P, "654321", "1234567890123456");
        tap(a, R.id.btn_register);
        waitFor(() -> "验证码错误".equals(getTextOfLatestToast()));
        assertTrue(s.users.isEmpty());
    }

    @Test
    public void bindStoresTheLoginAndReturns134() {
        // These extras switch RegisterActivity to binding a third-party account to the phone
        // instead of a plain registration.
        RegisterActivity a = start(RegisterActivity.class, new Intent()
                .putExtra("thirdAccountType", 1).putExtra("userName", "小王").putExtra("openId", "oid1"));
        fill(a, P, code(a, R.id.et_user), "secret1");
        tap(a, R.id.btn_register);
        finished(a, 134, null);
        // The bind also logs the user in: the login flag and the user bean saved in SpUtils carry
        // the phone and the nickname from the userName extra.
        assertTrue(SpUtils.getBoolean("login"));
        UserInfoData u = SpUtils.getBean("userData", UserInfoData.class);
        assertEquals(P, u.mobile);
        assertEquals("小王", u.nickName);
        assertEquals("oid1", s.users.get(P).get("openid"));
    }

    @Test
    public void resetsThePasswordTheServerHolds() {
        // The test keeps its own reference to the user map it puts on the server, so the last
        // assertion shows the reset changed that same map.
        Map<String, Object> user = new HashMap<>();
        user.put("pwd", "old123");
        s.users.put(P, user);
        PwdForgetActivity a = start(PwdForgetActivity.class, new Intent());
        fill(a, P, code(a, R.id.et_user), "new1234");
        tap(a, R.id.btn_submit);
        finished(a, 138, "new1234");
        assertEquals("new1234", user.get("pwd"));
    }

    @Test
    public void appliesAsAgentAndOpensThePolicy() {
        AgentsApplyActivity a = start(AgentsApplyActivity.class, new Intent().putExtra("address", "北京市朝阳区")
                .putExtra("localMap", "116.4,39.9").putExtra("lat", 39.9).putExtra("lng", 116.4));
        assertEquals("当前位置: 北京市朝阳区", a.tvAddress.getText().toString());

        tap(a, R.id.tv_agency_policy);
        // A one-element array lets the lambda store the intent it found, because a lambda cannot
        // assign a local variable.
        Intent[] web = new Intent[1];
        waitFor(() -> (web[0] = shadowOf(a).getNextStartedActivity()) != null);
        String url = s.base + "agency/policy.html";
        assertEquals(url, web[0].getStringExtra("url"));
        WebActivity w = Robolectric.buildActivity(WebActivity.class, web[0]).setup().get();
        assertEquals("代理商政策", w.getTitle().toString());
        assertEquals(url, shadowOf((WebView) w.findViewById(R.id.wv_web)).getLastLoadedUrl());

        tap(a, R.id.btn_submit);
        assertEquals("请填写姓名", a.etName.getError().toString());
        set(a, R.id.et_name, "张三");
        set(a, R.id.et_code, code(a, R.id.et_phone));
        tap(a, R.id.btn_submit);
        waitFor(a::isFinishing);
        assertTrue(getTextOfLatestToast().startsWith("您的申请已提交"));
        Map<String, Object> app = s.applications.get(0);
        // The five fields are joined into one string, so a single failing assertion shows all of
        // them.
        assertEquals("张三 " + P + " 北京市朝阳区 39.9 116.4", app.get("name") + " " + app.get("mobile") + " "
                + app.get("address") + " " + app.get("lat") + " " + app.get("lng"));
    }
}
