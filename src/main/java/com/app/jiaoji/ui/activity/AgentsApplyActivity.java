/*
 * Shows the agent application screen. It takes the user's address, a map string and coordinates
 * from the launching intent and displays the address. A tap on one of three views is checked
 * against the name, phone and code fields. It can then request an SMS verification code and start
 * a 60-second countdown on the button, submit the application along with the location, or fetch
 * the policy link and open it in WebActivity. Every path through the click handler closes the
 * tracing call that it opened on entry.
 */
package com.app.jiaoji.ui.activity;

import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jiaoji.App;
import com.app.jiaoji.R;
import com.app.jiaoji.bean.BaseData;
import com.app.jiaoji.bean.agency.AgencyPolicyData;
import com.app.jiaoji.net.JRequest;
import com.app.jiaoji.net.RetrofitCallback;
import com.app.jiaoji.ui.activity.base.BaseActivity;
import com.app.jiaoji.utils.PhoneNumUtils;
import com.app.jiaoji.utils.StringUtils;
import com.app.jiaoji.utils.TimeBtnHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import retrofit2.Response;

@NBSInstrumented
public class AgentsApplyActivity extends BaseActivity {


    @BindView(R.id.et_name)
    TextInputEditText etName;
    @BindView(R.id.til_name)
    TextInputLayout tilName;
    @BindView(R.id.et_phone)
    TextInputEditText etPhone;
    @BindView(R.id.til_phone)
    TextInputLayout tilPhone;
    @BindView(R.id.et_code)
    TextInputEditText etCode;
    @BindView(R.id.til_code)
    TextInputLayout tilCode;
    @BindView(R.id.btn_get_verify_code_mes)
    Button btnGetVerifyCodeMes;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * The address, localMap, lat and lng values are read once from the intent and sent unchanged
     * with the application.
     */
    private String address;
    private TimeBtnHelper time;
    private String localMap;
    private double lat;
    private double lng;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agents_apply;
    }

    @Override
    protected void initView() {
        // Has to run before the address text is set, because address is read in initData; a
        // missing extra shows as "null" in the formatted text.
        initData();
        setTitle("代理商申请");
        tvAddress.setText(String.format("当前位置: %s", address));

    }

    private void initData() {
        // getMesVerify starts this timer and onDestroy cancels it, so both rely on initView having
        // run first.
        time = new TimeBtnHelper(btnGetVerifyCodeMes, 60000, 1000);/** 注册60秒为倒计时，间隔为1秒 */


        Intent intent = getIntent();
        address = intent.getStringExtra("address");
        localMap = intent.getStringExtra("localMap");
        // A missing coordinate defaults to 0 and is submitted as 0.
        lat = intent.getDoubleExtra("lat",0);
        lng = intent.getDoubleExtra("lng",0);
    }

    @OnClick({R.id.btn_get_verify_code_mes, R.id.btn_submit, R.id.tv_agency_policy})
    public void onClick(View view) {
        // Tracing is opened here, so each early return below calls onClickEventExit before it
        // leaves, keeping the enter and exit calls paired.
        NBSEventTraceEngine.onClickEventEnter(view, this);

        // All three fields are read on every click, including a tap on the policy link.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();

        switch (view.getId()) {
            case R.id.btn_get_verify_code_mes:
                // An empty phone number gets the empty-field error. A number that PhoneNumUtils
                // rejects gets the format error. Only a valid number clears the error, moves focus
                // to the code field and sends the request.
                if (!phone.isEmpty()) {
                    if (PhoneNumUtils.isMobile(phone)) {
                        etPhone.setError(null);
                        etCode.requestFocus();
                        getMesVerify(phone);
                    } else {
                        etPhone.requestFocus();
                        etPhone.setError("请填写正确的手机号码");
                    }
                } else {
                    etPhone.requestFocus();
                    etPhone.setError("手机号码不能为空");
                }
                break;
            case R.id.btn_submit:
                // The fields are checked in the order name, phone, code, and the first empty one
                // takes focus and shows its error. The phone format is not checked on this path.
                if (StringUtils.checkStrIsNull(name)) {
                    etName.requestFocus();
                    etName.setError("请填写姓名");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                if (StringUtils.checkStrIsNull(phone)) {
                    etPhone.requestFocus();
                    etPhone.setError("请填写电话号码");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                if (StringUtils.checkStrIsNull(code)) {
                    etCode.requestFocus();
                    etCode.setError("请输入验证码");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                applyAgency(name, phone, code);
                break;
            case R.id.tv_agency_policy:
                openAgencyPolicy();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void openAgencyPolicy() {
        // When data is present, the policy URL and title become the url and title extras for
        // WebActivity. A response with no data, or an error, does nothing.
        JRequest.getJiaojiApi().agencyPolicy().enqueue(new RetrofitCallback<BaseData<AgencyPolicyData>>() {

            @Override
            public void onSuccess(Response<BaseData<AgencyPolicyData>> response) {
                if (response.body().data != null) {
                    String agencyPolicy = response.body().data.agencyPolicy;
                    String agencyPolicyTitle = response.body().data.agencyPolicyTitle;
                    Intent intent = new Intent(AgentsApplyActivity.this, WebActivity.class);
                    intent.putExtra("url",agencyPolicy);
                    intent.putExtra("title",agencyPolicyTitle);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void applyAgency(String name, String phone, String code) {
        // The progress dialog opens before the request, and each of the three callbacks dismisses
        // it.
        showPdialog();
        // The "agent" type matches the one sent with the verification-code request.
        JRequest.getJiaojiApi().saveShopApproval(name, phone, code, "agent", localMap, address, lat,lng).enqueue(new RetrofitCallback<BaseData>() {
            @Override
            public void onSuccess(Response<BaseData> response) {
                dismissPdialog();
                Toast.makeText(App.getContext(), "您的申请已提交，我们将在1-3个工作日内与您取得联系，请您耐心等待！", Toast.LENGTH_SHORT).show();
                // After a successful submission, the screen closes.
                onBackPressed();
            }

            @Override
            public void onSysBusy(Response<BaseData> response) {
                dismissPdialog();
            }

            @Override
            public void onError(String msg) {
                dismissPdialog();
                Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取短信验证码
     *
     * @param phone 电话号码
     */
    private void getMesVerify(String phone) {
        JRequest.getJiaojiApi().getPhoneValidateCode(phone, "agent", "PHONE_CODE_KEY_PLACEHOLDER").enqueue(new RetrofitCallback<BaseData>() {
            @Override
            public void onSuccess(Response<BaseData> response) {
                // The countdown starts only after the server accepts the request, and the server's
                // description is shown as a toast.
                time.start();/** 开始计时  */
                Toast.makeText(App.getContext(), response.body().description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops countdown ticks from reaching the button after the activity has been
        // destroyed.
        time.cancel();/** 停止计时*/
    }
}
