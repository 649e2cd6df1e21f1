/*
 * Runs a password-reset screen: the user enters a phone number, requests an SMS code, then submits
 * that code with a new password. onClick reads and trims all three fields, validates them in a
 * fixed order and passes them to getMesVerify or findBackPwd. Those two methods enqueue
 * asynchronous API calls and report the outcome by toast. The countdown helper time is created in
 * initView, started only after a code request succeeds and cancelled in onDestroy. A layout
 * listener hides the logo while the root view is shorter than when it was first measured.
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
import com.app.jiaoji.net.JRequest;
import com.app.jiaoji.net.RetrofitCallback;
import com.app.jiaoji.ui.activity.base.BaseActivity;
import com.app.jiaoji.utils.PhoneNumUtils;
import com.app.jiaoji.utils.TimeBtnHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import retrofit2.Response;

@NBSInstrumented
public class PwdForgetActivity extends BaseActivity {

    @BindView(R.id.btn_get_verify_code_mes)
    Button btnGetVerifyCodeMes;
    @BindView(R.id.et_verify_code_mes)
    EditText etVerifyCodeMes;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Created in initView with a 60,000 ms span and a 1,000 ms step; onDestroy calls cancel on it,
     * so initView must have run first.
     */
    private TimeBtnHelper time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_forget;
    }

    @Override
    protected void initView() {
        time = new TimeBtnHelper(btnGetVerifyCodeMes, 60 * 1000L, 1000L);
        setTitle("忘记密码");
        // The first layout pass only records the baseline bottom edge; every later pass compares
        // against that baseline.
        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                llRoot.getGlobalVisibleRect(rect);
                if (rootBottom == Integer.MIN_VALUE) {
                    rootBottom = rect.bottom;
                    return;
                }
                // Any later bottom above the baseline means the root shrank, so the logo is
                // removed from layout. For example, with a baseline of 1800 and a current bottom
                // of 1100 the logo goes; at 1800 or more it shows again.
                if (rect.bottom < rootBottom) {
                    ivLogo.setVisibility(View.GONE);
                } else {
                    ivLogo.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        time.cancel();
    }

    /**
     * Integer.MIN_VALUE marks the root as not yet measured; the listener replaces it with the
     * first real bottom edge and never resets it.
     */
    private int rootBottom = Integer.MIN_VALUE;

    private void getMesVerify(String phone) {
        JRequest.getJiaojiApi().getPhoneValidateCode(phone, "YOUR_APP_ID", "YOUR_APP_SECRET").enqueue(new RetrofitCallback<BaseData>() {
            @Override
            public void onSuccess(Response<BaseData> response) {
                // The countdown starts only on success; an error just shows the message without
                // starting it.
                time.start();
                Toast.makeText(App.getContext(), response.body().description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void findBackPwd(String verifyCode, final String phone, final String pwd) {
        // The progress dialog is dismissed on both the success and the error path, so neither path
        // leaves it showing.
        showPdialog();
        JRequest.getJiaojiApi().findBackPwd(phone, "YOUR_APP_ID", pwd, verifyCode).enqueue(new RetrofitCallback<BaseData>() {
            @Override
            public void onSuccess(Response<BaseData> response) {
                dismissPdialog();
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                intent.putExtra("pwd", pwd);
                // The caller receives result code 138 with the phone number and new password as
                // extras.
                setResult(138, intent);
                finish();
                // The toast uses App.getContext rather than the activity and is shown after finish
                // has been called.
                Toast.makeText(App.getContext(), response.body().description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String message) {
                dismissPdialog();
                Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.btn_get_verify_code_mes, R.id.btn_submit})
    public void onClick(View view) {
        // The enter and exit trace calls bracket the whole handler, so they must stay at its first
        // and last lines.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // All three fields are read and trimmed on every click, even though the code button needs
        // only the phone.
        String user = etUser.getText().toString().trim();
        String verifyCode = etVerifyCodeMes.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        switch (view.getId()) {
            // Only the phone is checked here, empty first and then format; focus moves to the code
            // field before the request is sent.
            case R.id.btn_get_verify_code_mes://获取短信验证码
                if (!user.isEmpty()) {
                    if (PhoneNumUtils.isMobile(user)) {
                        etVerifyCodeMes.requestFocus();
                        getMesVerify(user);
                    } else {
                        Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_submit:
                // Checks run in this order: phone empty, phone format, code empty, password empty,
                // password length. The first failure shows its toast and nothing is sent.
                if (!user.isEmpty()) {
                    if (PhoneNumUtils.isMobile(user)) {
                        if (!verifyCode.isEmpty()) {
                            if (!pwd.isEmpty()) {
                                // Length counts trimmed characters, so "abc12" (5) is rejected,
                                // while 6 through 16 characters pass.
                                if (pwd.length() >= 6 && pwd.length() <= 16) {
                                    findBackPwd(verifyCode, user, pwd);
                                } else {
                                    Toast.makeText(this, "请输入6-16位密码", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "短信验证码不能为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
