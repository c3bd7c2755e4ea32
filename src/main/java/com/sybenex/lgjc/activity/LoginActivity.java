/*
 * Runs the username and password login screen. Both trimmed fields must be non-empty before
 * HttpUtils.login is called, and a loading dialog is shown while the request is in flight. When
 * the response code is "0", the credentials and the returned account attributes are saved under
 * "loginInfo" and MainActivity is started with the received index, after which this screen
 * finishes. With index 5, the incoming project bean and intent strings are forwarded to
 * MainActivity unchanged. A receiver registered in onCreate for "loginAction" broadcasts fills in
 * the username, and onDestroy unregisters it and unbinds the views.
 */
package com.sybenex.lgjc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.sybenex.lgjc.base.MyApplication;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.LoginEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.util.PreforenceUtils;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclick_layout_right;
    @Bind(R.id.etNumber)
    EditText etNumber;
    @Bind(R.id.etPwd)
    EditText etPwd;
    @Bind(R.id.subBtn)
    TextView subBtn;
    @Bind(R.id.btnPhoneLogin)
    TextView btnPhoneLogin;
    @Bind(R.id.findTextView)
    TextView findTextView;
    @Bind(R.id.btnGDLogin)
    TextView btnGDLogin;
    @Bind(R.id.topView)
    LinearLayout topView;

    /**
     * bean, intentType and intentFrom are read only when index is 5. In every other case they stay
     * null and are never forwarded.
     */
    private ProjectBean bean;
    private String intentType;
    private String intentFrom;
    /**
     * Defaults to 0 when the starting intent carries no "index" extra.
     */
    private int index;
    private MyReceiver myReceiver;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView so the ids resolve in the inflated layout, and it
        // has to precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        MyApplication.currentActivity = this;

        index = getIntent().getIntExtra("index", 0);

        if (index == 5) {
            bean = (ProjectBean) getIntent().getSerializableExtra("bean");
            intentType = getIntent().getStringExtra("intentType");
            intentFrom = getIntent().getStringExtra("intentFrom");
        }
        initView();

        //注册广播
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts whose action string is exactly "loginAction" reach MyReceiver.
        intentFilter.addAction("loginAction");
        registerReceiver(myReceiver, intentFilter);
    }

    private void initView() {
        actionbarText.setText("登录");
        onclick_layout_right.setText("注册");
        onclick_layout_right.setVisibility(View.VISIBLE);
        // Pre-fills the username with the user_cd that getToken saved after the last successful
        // login, while the password field always starts empty.
        etNumber.setText(PreforenceUtils.getStringData("loginInfo", "user_cd"));
        etPwd.setText("");
        setTopView(topView);
        onclickLayoutLeft.setVisibility(View.VISIBLE);
    }


    /**
     * Both inputs are trimmed first. For example, a password of "   " becomes "" and is rejected
     * with a toast, so no request is sent and no dialog is shown.
     */
    public void getToken() {
        final String loginName = etNumber.getText().toString().trim();
        final String password = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(loginName)) {
            MyToastUtils.showToast("用户名不能为空", this);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MyToastUtils.showToast("密码不能为空", this);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("user_cd", loginName);
        map.put("password", password);
        // A new dialog is created on every attempt, and the callback's finish method dismisses it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HttpUtils.login(map, new HttpUtils.LoginCallBack() {
            @Override
            public void successBack(LoginEntity entity) {
                MyToastUtils.showToast(entity.getMsg(), LoginActivity.this);

                // Only code "0" stores data and navigates. Any other code leaves the user on this
                // screen with only the message toast shown above.
                if ("0".equals(entity.getCode())) {
                    // This uses the same "loginInfo" name that initView reads user_cd from, and it
                    // is called before the setData calls.
                    PreforenceUtils.getSharedPreferences("loginInfo");
                    PreforenceUtils.setData("user_cd", loginName);
                    PreforenceUtils.setData("password", password);
                    PreforenceUtils.setData("check_status", entity.getCheck_status());
                    PreforenceUtils.setData("flag", entity.getFlag());
                    PreforenceUtils.setData("memberGrade", entity.getMemberGrade());
                    PreforenceUtils.setData("grouping_name", entity.getGrouping_name());
                    PreforenceUtils.setData("grouping_type", entity.getGrouping_type());
                    PreforenceUtils.setData("material_pic", entity.getMaterial_pic());
                    PreforenceUtils.setData("equipment_pic", entity.getEquipment_pic());
                    PreforenceUtils.setData("isLogin", true);
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, MainActivity.class);
                    // The index is always passed on. For example, index 5 also carries intentType,
                    // intentFrom and the serialized bean.
                    intent.putExtra("index", index);
                    if (index == 5) {
                        intent.putExtra("intentType", intentType);
                        intent.putExtra("intentFrom", intentFrom);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", bean);
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                    // Finishing here removes the login screen, so pressing back in MainActivity
                    // does not return to it.
                    LoginActivity.this.finish();
                } else if ("1".equals(entity.getCode())) {
                } else if ("2".equals(entity.getCode())) {
                }
            }

            @Override
            public void failBack(Throwable e) {
                // Any request failure shows the generic err_msg string instead of a server
                // message.
                MyToastUtils.showToast(getResources().getString(R.string.err_msg), LoginActivity.this);
            }

            @Override
            public void finish() {
                loadingDialog.dismiss();
            }
        });

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with ButterKnife.bind and registerReceiver in onCreate. Leaving the receiver
        // registered after destruction would leak it.
        ButterKnife.unbind(this);
        unregisterReceiver(myReceiver);
    }

    @OnClick({R.id.onclick_layout_left, R.id.onclick_layout_right, R.id.subBtn, R.id.btnPhoneLogin, R.id.btnGDLogin, R.id.findTextView})
    public void onViewClicked(View view) {
        // The case ids are the same six that the view binder attaches listeners to.
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                startActivity(new Intent(this, RegisterTypeActivity.class));
                break;
            case R.id.subBtn:
                // The login request is made only when CommonUtil.getNetworkRequest returns true,
                // and otherwise the click does nothing here.
                if (CommonUtil.getNetworkRequest(this))
                    getToken();
                break;
            case R.id.btnPhoneLogin:
                startActivity(new Intent(this, PhoneLoginActivity.class));
                break;
            case R.id.btnGDLogin:
                Intent intent = new Intent(this, GDLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.findTextView:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
        }
    }

    /**
     * It is an inner, non-static class so onReceive can write directly into this activity's
     * etNumber. If the broadcast has no "loginName" extra, getStringExtra returns null.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String loginName = intent.getStringExtra("loginName");
            etNumber.setText(loginName);
        }
    }
}
