/*
 * Collects a purchase request (goods, buying unit, phone and SMS code) and posts it to the server
 * through HttpUtils. The get-code text checks the phone, disables itself and asks
 * HttpUtils.validCode to send a code. On a success reply it starts a once-per-second countdown run
 * by the shared handler and runnable, which keep recLen and re-enable the text at zero. Submitting
 * checks that all four fields are non-empty, sends them, and on code "0" broadcasts "refreshDate"
 * and closes. onDestroy removes the pending countdown so the runnable does not touch views after
 * the screen is gone.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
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

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布求购界面
 */
public class CreatPurchaseActivity extends BaseActivity {


    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.etGoodsdec)
    EditText etGoodsdec;
    @Bind(R.id.etCompany)
    EditText etCompany;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etValidCode)
    EditText etValidCode;
    @Bind(R.id.tvGainmessage)
    TextView tvGainmessage;
    @Bind(R.id.subBtn)
    Button subBtn;

    private String goodsdec;
    private String company;
    private String phone;
    private String validCode;//验证码
    private LoadingDialog loadingDialog;

    /**
     * Created on the main thread, so the posted countdown steps run there and may change views.
     */
    Handler handler = new Handler();
    /**
     * Seconds left in the countdown; the runnable decrements it before showing it and resets it to
     * 60 when the countdown ends.
     */
    private int recLen = 60;//倒计时   
    private boolean boo1;//标志位


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_purchase);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Removing the callbacks before super.onDestroy stops a countdown step that was posted up
        // to a second earlier.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("发布求购");
        onclickLayoutRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.onclick_layout_left, R.id.tvGainmessage, R.id.subBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tvGainmessage:
                // Only an empty or invalid phone blocks the request. The text is disabled before
                // the call so it cannot be tapped again while the request is in flight, and the
                // callbacks re-enable it on failure.
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MyToastUtils.showToast("请输入手机号", CreatPurchaseActivity.this);
                    return;
                }
                if (!CommonUtil.isPhoneNumberValid(phone)) {
                    MyToastUtils.showToast("请输入正确的手机号", CreatPurchaseActivity.this);
                    return;
                }
                tvGainmessage.setEnabled(false);
                validCode(phone);
                break;
            case R.id.subBtn:
                goodsdec = etGoodsdec.getText().toString().trim();
                company = etCompany.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                validCode = etValidCode.getText().toString().trim();

                // Checks run in form order and stop at the first empty field, so only one message
                // shows per tap.
                if (TextUtils.isEmpty(goodsdec)) {
                    MyToastUtils.showToast("求购物资不能为空", CreatPurchaseActivity.this);
                    return;
                }
                if (TextUtils.isEmpty(company)) {
                    MyToastUtils.showToast("求购单位不能为空", CreatPurchaseActivity.this);
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    MyToastUtils.showToast("手机号码不能为空", CreatPurchaseActivity.this);
                    return;
                }
                if (TextUtils.isEmpty(validCode)) {
                    MyToastUtils.showToast("验证码不能为空", CreatPurchaseActivity.this);
                    return;
                }
                submitDate();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void validCode(String phone) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("deviceId", SystemUtil.getDeviceId());
        params.put("phone", phone);
        // A new dialog is created for each request and dismissed in the finish callback.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HttpUtils.validCode(params, new HttpUtils.CallingBack() {
            @Override
            public void successBack(BaseResultEntity json) {
                // Server code "0" means the code was sent; any other code shows the server message
                // and lets the user try again.
                if (!"0".equals(json.getCode())) {
                    MyToastUtils.showToast(json.getMsg(), CreatPurchaseActivity.this);
                    tvGainmessage.setEnabled(true);
                    return;
                }
                tvGainmessage.setVisibility(View.VISIBLE);
                tvGainmessage.setText("60秒后重新发送");
                // post runs the first step at once, so the text changes to 59 seconds right after
                // the 60-second label set above.
                handler.post(runnable);
            }

            @Override
            public void failBack(Throwable e) {
                tvGainmessage.setEnabled(true);
            }

            @Override
            public void finish() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 验证码重发倒计时
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each step decrements first, so starting from 60 the steps show 59 down to 1. The
            // step that takes recLen to 0 restores the label, resets recLen to 60 and re-enables
            // the text without posting again, which ends the loop.
            recLen--;
            if (recLen < 1) {
                tvGainmessage.setVisibility(View.VISIBLE);
                tvGainmessage.setText("获取验证码");
                recLen = 60;//重置
                boo1 = false;
                tvGainmessage.setEnabled(true);
            } else {
                tvGainmessage.setText(recLen + "秒后重新发送");
                // Reposting itself one second later keeps the countdown going; this pending post
                // is what onDestroy removes.
                handler.postDelayed(this, 1000);
                tvGainmessage.setEnabled(false);
            }
        }
    };

    private void submitDate() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The fields are read again here so the request sends what is in the inputs at submit
        // time.
        goodsdec = etGoodsdec.getText().toString().trim();
        company = etCompany.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        validCode = etValidCode.getText().toString().trim();
        params.put("seeking_shopping_name", goodsdec);
        params.put("seeking_unit", company);
        params.put("cellphone_number", phone);
        params.put("validCode", validCode);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        HttpUtils.setCreatPurchase(params, new Consumer<BaseResultEntity>() {
            @Override
            public void accept(BaseResultEntity baseResultEntity) throws Exception {
                loadingDialog.dismiss();
                MyToastUtils.showToast(baseResultEntity.getMsg(), CreatPurchaseActivity.this);
                // Only code "0" is success: a "refreshDate" broadcast lets listening screens
                // reload, then this screen closes. Other codes leave the form filled so the user
                // can correct it.
                if ("0".equals(baseResultEntity.getCode())) {
                    MyToastUtils.showToast(baseResultEntity.getMsg(), CreatPurchaseActivity.this);
                    Intent intent = new Intent();
                    intent.setAction("refreshDate");
                    sendBroadcast(intent);
                    finish();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a network error the dialog is closed and the form is left as it was.
                loadingDialog.dismiss();
            }
        });
    }
}
