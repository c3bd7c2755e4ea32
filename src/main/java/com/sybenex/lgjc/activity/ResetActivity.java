/*
 * Lets a user change their password and then signs them in again with the new one. resetMethod
 * validates the three inputs and sends the old and new passwords through HttpUtils.reset. On a
 * result code of "0" it calls loginMethod, which reuses the same request map with the stored
 * user_cd added. A successful login rewrites the saved login data through PreforenceUtils and
 * opens MainActivity. The password and hashMap fields carry state from the reset request into the
 * login step, so loginMethod only works after resetMethod has filled them.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.entity.LoginEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.util.PreforenceUtils;

import java.util.HashMap;

public class ResetActivity extends BaseActivity {

    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclick_layout_right;
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.etNumber)
    EditText etNumber;
    @Bind(R.id.etPwd)
    EditText etPwd;
    @Bind(R.id.etPwd_confirm)
    EditText etPwd_confirm;
    @Bind(R.id.restBtn)
    TextView restBtn;
    /**
     * Built in resetMethod and extended in loginMethod, so the login request carries password_old,
     * password and user_cd.
     */
    private HashMap<String, String> hashMap;
    /**
     * Holds the new password after validation so the login success callback can save it.
     */
    private String password;
    /**
     * Created once per reset attempt; the finish callbacks of both requests dismiss this same
     * instance.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up
        // inside it.
        setContentView(R.layout.activity_reset);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        actionbarText.setText("修改密码");
        setTopView(topView);
        // Makes the back area visible; onViewClicked maps a click on it to finish.
        onclickLayoutLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Also reached through the ViewBinder's debounced listeners; the id switch chooses the action.
     */
    @OnClick({R.id.onclick_layout_left, R.id.restBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.restBtn:
                resetMethod();
                break;
        }
    }

    private void resetMethod() {
        // The text of etNumber is used as the old password and is sent under password_old.
        String oldPassword = etNumber.getText().toString().trim();
        password = etPwd.getText().toString().trim();
        String confirmPassword = etPwd_confirm.getText().toString().trim();
        // The checks run in order: old, new, confirm, then equality. The first failure shows one
        // toast and returns before any dialog or request is created. Input made only of spaces
        // trims to empty and counts as empty.
        if (TextUtils.isEmpty(oldPassword)) {
            MyToastUtils.showToast("旧密码不能为空", this);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MyToastUtils.showToast("新密码不能为空", this);
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            MyToastUtils.showToast("确认密码不能为空", this);
            return;
        }

        // Both values are compared after trimming, so "abc " and "abc" match.
        if (!password.equals(confirmPassword)) {
            MyToastUtils.showToast("新密码和确认密码不一致", this);
            return;
        }
        hashMap = new HashMap<>();
        hashMap.put("password_old", oldPassword);
        hashMap.put("password", password);
        // The dialog appears only after every check has passed.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HttpUtils.reset(hashMap, new HttpUtils.LoginCallBack() {
            @Override
            public void successBack(LoginEntity optimalEntity) {
                MyToastUtils.showToast(optimalEntity.getMsg(), ResetActivity.this);
                // Only code "0" goes on to the login step. For any other code, the user sees only
                // the server message from the toast above.
                if ("0".equals(optimalEntity.getCode())) {
                    loginMethod();
                } else if ("1".equals(optimalEntity.getCode())) {

                } else if ("2".equals(optimalEntity.getCode())) {

                }
            }

            @Override
            public void failBack(Throwable t) {
                // On failure the user sees the err_msg string resource instead of a server
                // message.
                MyToastUtils.showToast(getResources().getString(R.string.err_msg), ResetActivity.this);
            }

            @Override
            public void finish() {
                // This is the callback's own finish method, not Activity.finish; it only dismisses
                // the dialog.
                loadingDialog.dismiss();
            }
        });

    }

    private void loginMethod() {
        // Reads the user id saved under the loginInfo preferences and adds it to the map, which
        // still holds the new password.
        final String user_cd = PreforenceUtils.getStringData("loginInfo", "user_cd");
        hashMap.put("user_cd", user_cd);
        HttpUtils.login(hashMap, new HttpUtils.LoginCallBack() {
            @Override
            public void successBack(LoginEntity entity) {
                MyToastUtils.showToast(entity.getMsg(), ResetActivity.this);
                if ("0".equals(entity.getCode())) {
                    // Called with loginInfo before the setData calls, none of which names a
                    // preference file.
                    PreforenceUtils.getSharedPreferences("loginInfo");
                    PreforenceUtils.setData("user_cd", user_cd);
                    PreforenceUtils.setData("password", password);
                    PreforenceUtils.setData("check_status", entity.getCheck_status());
                    PreforenceUtils.setData("flag", entity.getFlag());
                    PreforenceUtils.setData("memberGrade", entity.getMemberGrade());
                    PreforenceUtils.setData("grouping_name", entity.getGrouping_name());
                    PreforenceUtils.setData("grouping_type", entity.getGrouping_type());
                    // Sets isLogin, the flag ResourceCircleActivity reads from loginInfo.
                    PreforenceUtils.setData("isLogin", true);

                    Intent intent = new Intent();
                    intent.setClass(ResetActivity.this, MainActivity.class);
                    startActivity(intent);
                    // The qualified call is needed: a bare finish() here would resolve to the
                    // callback's own finish method and leave the activity open.
                    ResetActivity.this.finish();
                } else if ("1".equals(entity.getCode())) {

                } else if ("2".equals(entity.getCode())) {

                }
            }

            @Override
            public void failBack(Throwable t) {
                MyToastUtils.showToast(getResources().getString(R.string.err_msg), ResetActivity.this);
            }

            @Override
            public void finish() {
                // Dismisses the same dialog instance that the reset callback's finish also
                // dismisses.
                loadingDialog.dismiss();
            }
        });
    }
}
