/*
 * Registers an account with a phone number, a code sent by SMS or by voice call, and a password,
 * then returns to the caller. onClick validates the form and either requests an SMS code or
 * submits. Submitting takes the third-party bind path when the launching intent carries a nonzero
 * thirdAccountType, and plain registration otherwise. Plain registration returns result 138 with
 * the phone and password. The bind path stores login data and returns 134. A global layout
 * listener hides the logo while the visible root shrinks, and the countdown helper starts after a
 * successful SMS request and is cancelled in onDestroy.
 */
package com.app.jiaoji.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jiaoji.App;
import com.app.jiaoji.R;
import com.app.jiaoji.bean.BaseData;
import com.app.jiaoji.bean.user.UserInfoData;
import com.app.jiaoji.net.JRequest;
import com.app.jiaoji.net.RetrofitCallback;
import com.app.jiaoji.ui.activity.base.BaseActivity;
import com.app.jiaoji.utils.PhoneNumUtils;
import com.app.jiaoji.utils.SpUtils;
import com.app.jiaoji.utils.TimeBtnHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import retrofit2.Response;

@NBSInstrumented
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_verify_code_mes)
    EditText etVerifyCodeMes;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.btn_get_verify_code_mes)
    Button btnGetVerifyCodeMes;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_get_phone_code)
    LinearLayout llGetPhoneCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.et_phone_invite)
    EditText etPhoneInvite;
    /**
     * Countdown shared with the two code controls: 60 000 ms in total with a 1 000 ms tick.
     */
    private TimeBtnHelper time;
    /**
     * Re-read from its field on every click and left empty when blank. Only plain registration
     * sends it.
     */
    private String invitePhone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        setTitle("注册");
        time = new TimeBtnHelper(llGetPhoneCode, btnGetVerifyCodeMes, 60 * 1000, 1000);
//        根布局可见区域变小时（软键盘弹出）隐藏logo
        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        llRoot.getGlobalVisibleRect(r);
                        // The first layout pass records the root's bottom edge as the baseline. A
                        // later pass with a smaller bottom means the visible area shrank: with a
                        // baseline of 1800 and a bottom of 1100 the logo is hidden, and it shows
                        // again once the bottom returns to 1800.
                        if (rootBottom == Integer.MIN_VALUE) {
                            rootBottom = r.bottom;
                        } else if (r.bottom < rootBottom) {
                            ivLogo.setVisibility(View.GONE);
                        } else {
                            ivLogo.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * MIN_VALUE marks that no baseline has been taken yet. This initializer runs when the object
     * is built, before initView registers the listener.
     */
    private int rootBottom = Integer.MIN_VALUE;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the screen is gone.
        time.cancel();
    }

    //请求手机验证码
    private void getMesVerify(String phone) {
        JRequest.getJiaojiApi()
                .getPhoneValidateCode(phone, "YOUR_APP_ID", "YOUR_APP_SECRET")
                .enqueue(new RetrofitCallback<BaseData>() {

                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        // The countdown starts only on success, so a failed request does not start
                        // it and a retry stays possible. The toast shows the server's description.
                        time.start();
                        Toast.makeText(App.getContext(), response.body().description, Toast.LENGTH_SHORT).show();


                    }

                    @Override
                    public void onError(String message) {
                        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void register(String verifyCode, final String phone, final String pwd) {
        // The progress dialog is dismissed on both the success path and the error path.
        showPdialog();
        JRequest.getJiaojiApi()
                .register(phone, "YOUR_APP_ID", pwd, verifyCode, invitePhone)
                .enqueue(new RetrofitCallback<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        dismissPdialog();
                        Intent data = new Intent();
                        data.putExtra("phone", phone);
                        data.putExtra("pwd", pwd);
                        // The phone and password go back with 138, so the caller receives the
                        // credentials that were just registered.
                        setResult(138, data);
                        finish();
                        // The toast comes after finish and uses App.getContext() rather than this
                        // activity.
                        Toast.makeText(App.getContext(), response.body().description, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String message) {
                        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
                        dismissPdialog();
                    }
                });
    }

    /**
     * On success this stores the login flag and user data in preferences and returns 134. On
     * failure it dismisses the dialog and shows the message.
     */
    private void thirdAccountLoginAndRegisterAndBind(String verifyCode, String mobileOrAuthority, final String pwd, final int thirdAccountType, final String openid, String nickname) {
        showPdialog();
        JRequest.getJiaojiApi()
                .thirdAccountLoginAndRegisterAndBind(mobileOrAuthority, pwd, "YOUR_APP_ID", verifyCode, thirdAccountType, openid, nickname)
                .enqueue(new RetrofitCallback<BaseData<UserInfoData>>() {

                    @Override
                    public void onSuccess(Response<BaseData<UserInfoData>> response) {
                        dismissPdialog();

                        // The user bean and the login flag are written before finishing, so they
                        // are already stored when the caller handles 134.
                        UserInfoData userData = response.body().data;
                        SpUtils.putBoolean("login", true);
                        SpUtils.putBean("userData", userData);

                        setResult(134);
                        finish();
                    }
                    @Override
                    public void onError(String message) {
                        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
                        dismissPdialog();
                    }
                });
    }

    /**
     * Requests the code by voice call. Unlike the SMS path, success does not start the countdown.
     */
    private void getPhoneVoiceCode(String phone) {
        JRequest.getJiaojiApi()
                .getPhoneVoiceCode(phone, "YOUR_APP_SECRET", "YOUR_APP_ID")
                .enqueue(new RetrofitCallback<BaseData>() {


                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        Toast.makeText(App.getContext(), response.body().description, Toast.LENGTH_SHORT).show();


                    }

                    @Override
                    public void onError(String message) {
                        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick({R.id.btn_get_verify_code_mes, R.id.btn_register})
    public void onClick(View view) {
        // Every path out of this method calls onClickEventExit exactly once. The early returns
        // call it themselves, and the breaks reach the call at the end.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // All fields are read before the switch, so both buttons work with the same trimmed
        // values.
        String phone = etUser.getText().toString().trim();
        String verifyCode = etVerifyCodeMes.getText().toString().trim();
        final String pwd = etPwd.getText().toString().trim();
        invitePhone = etPhoneInvite.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_get_verify_code_mes:
                if (!phone.isEmpty()) {
                    if (PhoneNumUtils.isMobile(phone)) {
                        //进入输入框
                        etVerifyCodeMes.requestFocus();
                        getMesVerify(phone);
                    } else {
                        Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_register:
                //检测手机号码是否为空
                if (phone.isEmpty()) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                //检测手机号码正确性
                if (!PhoneNumUtils.isMobile(phone)) {
                    Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (verifyCode.isEmpty()) {
                    Toast.makeText(this, "短信验证码不能为空", Toast.LENGTH_SHORT).show();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (pwd.isEmpty()) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Both limits are inclusive: 6 and 16 pass, while 5 and 17 fail. This check uses
                // break instead of return, which still reaches the exit call at the end.
                if (pwd.length() < 6 || pwd.length() > 16) {
                    Toast.makeText(this, "请输入6-16位密码", Toast.LENGTH_SHORT).show();
                    break;
                }

                //第三方方式注册
                int thirdAccountType = getIntent().getIntExtra("thirdAccountType", 0);
                // A missing extra defaults to 0, which means plain registration. Any nonzero type
                // sends the code, phone, password, the open id and the user name from the intent
                // to the bind call.
                if (thirdAccountType != 0) {
                    String nickname = getIntent().getStringExtra("userName");
                    String openid = getIntent().getStringExtra("openId");

                    thirdAccountLoginAndRegisterAndBind(verifyCode, phone, pwd, thirdAccountType, openid, nickname);
                } else {
                    //正常方式注册
                    register(verifyCode, phone, pwd);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();

    }

    /**
     * Entry point for the voice code. It runs the same phone checks as the SMS button but has no
     * trace calls.
     */
    @OnClick(R.id.ll_get_phone_code)
    public void onClick() {
        String phone = etUser.getText().toString().trim();
        if (!phone.isEmpty()) {
            if (PhoneNumUtils.isMobile(phone)) {
                //进入输入框
                etVerifyCodeMes.requestFocus();
                getPhoneVoiceCode(phone);
            } else {
                Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        }
    }
}
