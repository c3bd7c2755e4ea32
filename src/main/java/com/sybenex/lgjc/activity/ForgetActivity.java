/*
 * Runs the forgot-password screen: the user enters a phone number, requests a verification code,
 * then submits that code with a new password typed twice. Clicks arrive in onViewClicked, which
 * checks inputs in a fixed order, shows a toast and stops at the first failure. Valid input goes
 * to validCode or submitDate, each of which shows a LoadingDialog and sends a HashMap of
 * parameters through HttpUtils. A successful code request starts a once-a-second countdown on
 * tvGainmessage, driven by mHandler and runnable, which onDestroy cancels. A server code of "0"
 * counts as success for both requests.
 */
package com.sybenex.lgjc.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.entity.BaseResultEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.util.SystemUtil;

import java.util.HashMap;

public class ForgetActivity extends BaseActivity {

    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etMessage)
    EditText etMessage;
    @Bind(R.id.tvGainmessage)
    TextView tvGainmessage;
    @Bind(R.id.etNewPassWord)
    EditText etNewPassWord;
    @Bind(R.id.etSurePassWord)
    EditText etSurePassWord;
    @Bind(R.id.subBtn)
    Button subBtn;


    /**
     * Filled by the submit branch just before submitDate runs; submitDate reads these fields
     * rather than the views.
     */
    private String phone, message, newpass, surepass;
    /**
     * Bound to the Looper of the thread that builds the activity, so runnable's label updates run
     * on that thread.
     */
    Handler mHandler = new Handler();
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Must follow setContentView, because the views are looked up in the inflated layout;
        // initView then uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("忘记密码");

    }

    @OnClick({R.id.onclick_layout_left, R.id.subBtn, R.id.tvGainmessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tvGainmessage:
                // This branch reads only the phone field, into a local, so the fields used by
                // submitDate are not touched.
                String phonel = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phonel)) {
                    MyToastUtils.showToast("请输入手机号", this);
                    return;
                }
                //判断手机号是否正确
                if (!CommonUtil.isPhoneNumberValid(phonel)) {
                    MyToastUtils.showToast("请输入正确的手机号", this);
                    return;
                }

                validCode(phonel);
                break;
            case R.id.subBtn:
                phone = etPhone.getText().toString().trim();
                message = etMessage.getText().toString().trim();
                newpass = etNewPassWord.getText().toString().trim();
                surepass = etSurePassWord.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MyToastUtils.showToast("请输入手机号", this);
                    return;
                }
                //判断手机号是否正确
                if (!CommonUtil.isPhoneNumberValid(phone)) {
                    MyToastUtils.showToast("请输入正确的手机号", this);
                    return;
                }
                if (TextUtils.isEmpty(message)) {
                    MyToastUtils.showToast("请输入验证码", this);
                    return;
                }
                if (TextUtils.isEmpty(newpass)) {
                    MyToastUtils.showToast("请输入新密码", this);
                    return;
                }
                // The length is measured after trimming: 7 characters are rejected and 8 or more
                // pass.
                if (newpass.length() < 8) {
                    MyToastUtils.showToast("新密码长度必须大于8位", this);
                    return;
                }
                if (TextUtils.isEmpty(surepass)) {
                    MyToastUtils.showToast("请输入确认密码", this);
                    return;
                }
                if (surepass.length() < 8) {
                    MyToastUtils.showToast("确认密码长度必须大于8位", this);
                    return;
                }
                // Compared only after both entries have passed the empty and length checks, so the
                // mismatch toast appears only for two otherwise acceptable passwords.
                if (!surepass.equals(newpass)) {
                    MyToastUtils.showToast("两次密码输入的不一致", this);
                    return;
                }

                submitDate();
                break;
        }
    }

    /**
     * 提交验证码接口
     */

    private void validCode(String phonel) {
        HashMap<String, String> map = new HashMap<>();
        // The device id is sent along with the phone number in the code request.
        map.put("deviceId", SystemUtil.getDeviceId());
        map.put("phone", phonel);

        // A new dialog is created for each request and the field points to the latest one, which
        // the finish callback dismisses.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HttpUtils.validCode(map, new HttpUtils.CallingBack() {
            @Override
            public void successBack(BaseResultEntity result) {
                // Any code other than "0" shows the server's message and leaves the countdown
                // unstarted.
                if (!"0".equals(result.getCode())) {
                    MyToastUtils.showToast(result.getMsg(), ForgetActivity.this);
                    return;
                }
                tvGainmessage.setVisibility(View.VISIBLE);
                tvGainmessage.setText("60秒后重新发送");
                // post runs runnable without delay, and it decrements first: recLen goes from 60
                // to 59, so the label set just above changes at once to "59秒后重新发送".
                mHandler.post(runnable);
            }

            @Override
            public void failBack(Throwable e) {
                // After a failed request the label is enabled again so the user can retry; no
                // toast is shown here.
                tvGainmessage.setEnabled(true);
            }

            @Override
            public void finish() {
                loadingDialog.dismiss();
            }
        });


    }

    /**
     * 提交忘记密码接口
     */
    private void submitDate() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("validCode", message);
        map.put("password", newpass);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HttpUtils.getForgetPass(map, new HttpUtils.CallingBack() {
            @Override
            public void successBack(BaseResultEntity result) {
                MyToastUtils.showToast(result.getMsg(), ForgetActivity.this);
                // The server message is shown whatever the result; only code "0" closes the
                // screen.
                if ("0".equals(result.getCode())) {
                    ForgetActivity.this.finish();
                }
            }

            @Override
            public void failBack(Throwable e) {
                MyToastUtils.showToast(getResources().getString(R.string.err_msg), ForgetActivity.this);
            }

            @Override
            public void finish() {
                loadingDialog.dismiss();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Removes the pending countdown tick so runnable does not touch views after the activity
        // is destroyed.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Reset to 60 when a countdown ends, so the next successful request counts down from the start
     * again.
     */
    private int recLen = 60;//重新发送验证码的倒计时秒数
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // handler自带方法实现定时器
            recLen--;
            // Each run decrements and then reschedules itself 1000 ms later while recLen is at
            // least 1. Traced from 60, the label shows 59 down to 1. The run that takes recLen
            // from 1 to 0 falls to the else branch, about 59 seconds after the first tick.
            if (recLen >= 1) {
                tvGainmessage.setText(recLen + "秒后重新发送");
                mHandler.postDelayed(this, 1000);
                // Keeping the label disabled during the countdown means taps on it no longer reach
                // onViewClicked.
                tvGainmessage.setEnabled(false);
            } else {
                tvGainmessage.setVisibility(View.VISIBLE);
                tvGainmessage.setText("获取验证码");
                recLen = 60;
                tvGainmessage.setEnabled(true);
            }
        }
    };
}
