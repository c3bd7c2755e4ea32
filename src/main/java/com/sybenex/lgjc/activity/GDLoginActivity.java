/*
 * Handles the acceptance login screen, binding views by hand with findViewById and hiding the
 * checkbox and the right-hand button. On submit it checks that the account name and password are
 * not empty, then calls LoginManager.GDLogin. The response body is parsed twice: as a JSONObject
 * to read msg, and with Gson into UserBeanGD. When CommonUtil.IsForNetGD accepts the response, the
 * account code and user name are stored under the GDloginInfo preferences and
 * GDReceiptManageActivityNormal replaces this screen. Otherwise the server message is shown and
 * the user stays here.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.UserBeanGD;
import com.sybenex.lgjc.gdnet.LoginManager;
import com.sybenex.lgjc.http.AsyncHttpResponseHandler;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.util.PreforenceUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GDLoginActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout topView;
    private RelativeLayout rlCheckBox, onclick_layout_left;
    private TextView actionbar_text, tvLogoText;
    private Button onclick_layout_right, subBtn;
    private EditText etNumber, etPwd;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gd_activity_login);
        initView();
    }

    private void initView() {

        tvLogoText = (TextView) findViewById(R.id.tvLogoText);
        actionbar_text = (TextView) findViewById(R.id.actionbar_text);
        rlCheckBox = (RelativeLayout) findViewById(R.id.rlCheckBox);
        onclick_layout_left = (RelativeLayout) findViewById(R.id.onclick_layout_left);
        onclick_layout_right = (Button) findViewById(R.id.onclick_layout_right);

        tvLogoText.setVisibility(View.VISIBLE);//logo文字
        rlCheckBox.setVisibility(View.GONE);//复选框
        onclick_layout_right.setVisibility(View.GONE);//右侧图标
        actionbar_text.setText("验收登录");//标题

        etNumber = (EditText) findViewById(R.id.etNumber);
        etPwd = (EditText) findViewById(R.id.etPwd);
        subBtn = (Button) findViewById(R.id.subBtn);
        subBtn.setOnClickListener(this);
        onclick_layout_left.setOnClickListener(this);
        // setTopView needs topView, so the lookup has to come before the call.
        topView=(LinearLayout)findViewById(R.id.topView);
        setTopView(topView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subBtn:
                String userName = etNumber.getText().toString().trim();
                String password = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    MyToastUtils.showToast("登录名不能为空", this);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    MyToastUtils.showToast("密码不能为空", this);
                    return;
                }
                loginSubmit(userName, password);
                break;
            case R.id.onclick_layout_left:
                finish();
                break;
        }
    }

    /**
     * userName is final because the success callback stores it as userCode after the request
     * returns.
     */
    public void loginSubmit(final String userName, final String passWord) {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
        LoginManager.getLoginManager().
                GDLogin(userName, passWord, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                        // new String(byte[]) decodes with the platform default charset.
                        String response = new String(binaryData);
                        try {
                            // Text that is not a JSON object throws JSONException here and ends in
                            // the generic failure toast below.
                            JSONObject jsonObject = new JSONObject(response);
                            UserBeanGD userBean = new Gson().fromJson(response, UserBeanGD.class);
                            String msg = CommonUtil.getStringNodeValue(jsonObject, "msg");
                            if (CommonUtil.IsForNetGD(response)){
                                MyToastUtils.showToast(msg, GDLoginActivity.this);
                                //如果是正常登录
                                PreforenceUtils.getSharedPreferences("GDloginInfo");
                                // The name typed by the user is stored as userCode; the display
                                // name comes from the parsed response.
                                PreforenceUtils.setData("userCode", userName);
                                PreforenceUtils.setData("userNameGD", userBean.getResult().getUser().getUserName());//用户名

                                Intent intent = new Intent(GDLoginActivity.this, GDReceiptManageActivityNormal.class);
                                GDLoginActivity.this.startActivity(intent);
                                // Finishing after startActivity takes the login screen off the
                                // back stack, so back does not return to it.
                                GDLoginActivity.this.finish();
                            }else {
                                MyToastUtils.showToast(msg, GDLoginActivity.this);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyToastUtils.showToast("登录失败，请稍后重试", GDLoginActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] binaryData, Throwable error) {
                        // Only the base handler's behaviour applies on failure; this screen shows
                        // no message of its own.
                        super.onFailure(statusCode, headers, binaryData, error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The dialog created in loginSubmit is closed here.
                        mLoadingDialog.dismiss();
                    }
                });
    }
}
