/*
 * Logs in with a phone number and an SMS code. Tapping the get-code text reads and checks the
 * number, stores it, disables the text and requests a code; on success a Handler-driven runnable
 * counts down before enabling it again. Submit uses the stored number, not the current input,
 * checks the code field and the network, posts both values, and on code "0" saves the returned
 * login fields to preferences and opens MainActivity. onDestroy removes any pending countdown
 * step.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
import com.sybenex.lgjc.entity.LoginEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.util.PreforenceUtils;
import com.sybenex.lgjc.util.SystemUtil;

import java.util.HashMap;

public class PhoneLoginActivity extends BaseActivity {

    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.etNumber)
    EditText etNumber;
    @Bind(R.id.etPwd)
    EditText etPwd;
    @Bind(R.id.tvGainmessage)
    TextView tvGainmessage;
    @Bind(R.id.subBtn)
    TextView subBtn;
    @Bind(R.id.topView)
    LinearLayout topView;
    /**
     * Shared by both requests; each request creates a new dialog, and its finish callback
     * dismisses whatever the field holds then.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set only when the get-code text is tapped, so a number edited afterwards is not what submit
     * sends; before the first tap it is null and submit asks for a number.
     */
    private String phone;
    private boolean boo1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Removing the runnable stops the countdown from touching views after the activity is
        // gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void initView() {
        actionbarText.setText("登录");
        setTopView(topView);
    }

    @OnClick({R.id.onclick_layout_left, R.id.subBtn, R.id.tvGainmessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.subBtn:
                // Checks run in order: number present, number valid, code entered, network
                // available; each failed check ends the click.
                if (!TextUtils.isEmpty(phone)) {
                    if (CommonUtil.isPhoneNumberValid(phone)) {
                        if (!TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                            if (CommonUtil.getNetworkRequest(this)) {
                                loadingDialog = new LoadingDialog(this);
                                loadingDialog.show();
                                HashMap<String, String> map2 = new HashMap<>();
                                map2.put("phone", phone);
                                map2.put("validCode", etPwd.getText().toString().trim());
                                HttpUtils.loginActionCode(map2, new HttpUtils.LoginCallBack() {
                                    @Override
                                    public void successBack(LoginEntity o) {
                                        // The server message is shown for every response, before
                                        // the code is examined.
                                        MyToastUtils.showToast(o.getMsg(), PhoneLoginActivity.this);
                                        // Only code "0" stores data and moves on; codes "1" and
                                        // "2" leave the user on this screen.
                                        if ("0".equals(o.getCode())) {
                                            PreforenceUtils.getSharedPreferences("loginInfo");
                                            PreforenceUtils.setData("check_status", o.getCheck_status());
                                            PreforenceUtils.setData("flag", o.getFlag());
                                            PreforenceUtils.setData("memberGrade", o.getMemberGrade());
                                            PreforenceUtils.setData("grouping_name", o.getGrouping_name());
                                            PreforenceUtils.setData("grouping_type", o.getGrouping_type());
                                            PreforenceUtils.setData("material_pic", o.getMaterial_pic());
                                            PreforenceUtils.setData("equipment_pic", o.getEquipment_pic());
                                            Intent intent = new Intent();
                                            intent.setClass(PhoneLoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            // The login screen is finished so Back from
                                            // MainActivity does not return here.
                                            PhoneLoginActivity.this.finish();
                                        } else if ("1".equals(o.getCode())) {

                                        } else if ("2".equals(o.getCode())) {

                                        }
                                    }

                                    @Override
                                    public void failBack(Throwable throwable) {

                                    }

                                    @Override
                                    public void finish() {
                                        loadingDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            MyToastUtils.showToast("请输入验证码", this);
                        }
                    } else {
                        MyToastUtils.showToast("请输入正确的手机号", this);
                    }
                } else {
                    MyToastUtils.showToast("请输入手机号", this);
                }
                break;
            case R.id.tvGainmessage:
                phone = etNumber.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (CommonUtil.isPhoneNumberValid(phone)) {
                        // Disabled before the request so repeated taps cannot send several codes;
                        // it is enabled again on an error response, on failure, or when the
                        // countdown ends.
                        tvGainmessage.setEnabled(false);
                        validCode(phone);
                    } else {
                        MyToastUtils.showToast("请输入正确的手机号", this);
                    }
                } else {
                    MyToastUtils.showToast("请输入手机号", this);
                }
                break;
        }
    }

    Handler handler = new Handler();
    /**
     * Seconds left; it is decremented before display, so the first run shows 59.
     */
    private int recLen = 60;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the first run turns 60 into 59 and shows it, then runs each second down to 1;
            // when 1 becomes 0 the else branch resets the text and enables the button, about 59
            // seconds after the send.
            recLen--;
            if (recLen >= 1) {
                tvGainmessage.setText(recLen + "秒后重新发送");
                handler.postDelayed(this, 1000);
                tvGainmessage.setEnabled(false);
            } else {
                tvGainmessage.setVisibility(View.VISIBLE);
                tvGainmessage.setText("获取验证码");
                // Reset so the next countdown starts again from 60.
                recLen = 60;
                tvGainmessage.setEnabled(true);
                boo1 = false;
            }
        }
    };

    /**
     * 发送验证码
     */
    private void validCode(String phone) {
        // The request carries the device id and the phone number.
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceId", SystemUtil.getDeviceId());
        map.put("phone", phone);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HttpUtils.validCode(map, new HttpUtils.CallingBack() {
            @Override
            public void successBack(BaseResultEntity entity) {
                // A non-"0" code shows the server message and enables the text again for a retry,
                // with no countdown.
                if (!"0".equals(entity.getCode())) {
                    MyToastUtils.showToast(entity.getMsg(), PhoneLoginActivity.this);
                    tvGainmessage.setEnabled(true);
                    return;
                }
                tvGainmessage.setVisibility(View.VISIBLE);
                // This label is replaced almost at once by the runnable's first count.
                tvGainmessage.setText(60 + "秒后重新发送");
                // post, not postDelayed, so the first countdown step runs on the next pass of the
                // main loop.
                handler.post(runnable);
            }

            @Override
            public void failBack(Throwable throwable) {
                tvGainmessage.setEnabled(true);
            }

            @Override
            public void finish() {
                loadingDialog.dismiss();
            }
        });
    }
}
