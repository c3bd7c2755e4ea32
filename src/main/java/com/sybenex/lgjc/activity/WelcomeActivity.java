/*
 * Decides where the app goes at launch. On a first launch, when the isOpen flag in "loginInfo" is
 * unset, it shows the GuideCustomViews pager, records the flag, and tapping the last page goes to
 * MainActivity. On later launches it fades in a splash image. If a stored user_cd and password
 * both exist, it schedules a delayed automatic login that ends in MainActivity or LoginActivity;
 * otherwise it goes straight to MainActivity. The delayed Runnable is kept in a field so onDestroy
 * can cancel it, and a storage permission check runs in both branches.
 */
package com.sybenex.lgjc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.appinterface.UpdateImpl;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.base.MyApplication;
import com.sybenex.lgjc.constant.NetURL;
import com.sybenex.lgjc.entity.LoginEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LogUtils;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.util.PermissionsUtils;
import com.sybenex.lgjc.util.PreforenceUtils;
import com.sybenex.lgjc.view.guide.GuideCustomViews;
import com.sybenex.lgjc.view.guide.interfaces.CallBack;

import java.util.HashMap;

/**
 * Serves as its own listener for the splash fade and as the guide view's CallBack, which receives
 * swipe and last-page events.
 */
public class WelcomeActivity extends BaseActivity implements Animation.AnimationListener, CallBack {

    private ImageView iv_start;
    private GuideCustomViews gcv;
    /*引导页图片资源*/
    private final int[] mPageImages = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
    /**
     * Read once in onCreate; true means the guide was shown on an earlier launch. onDestroy also
     * uses it to decide whether the guide needs clearing.
     */
    private boolean isOpen;
    /**
     * Read in onCreate. Both this and password must be non-empty for the automatic login path, and
     * both are sent in the login request.
     */
    private String userId;
    private String password;
    /**
     * Holds the pending delayed login so onDestroy can remove it from the shared handler; it stays
     * null when no login was scheduled.
     */
    private Runnable startRunnable;


    /**
     * Callbacks for the storage permission request made at the end of onCreate. A grant does
     * nothing and a refusal only shows a toast, so startup carries on either way.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(WelcomeActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        MyApplication.currentActivity = this;
        UpdateImpl.isUpdateApk(this);//获取服务器版本，进入主界面时检查更新

        iv_start = (ImageView) findViewById(R.id.iv_start);
        gcv = (GuideCustomViews) findViewById(R.id.gcv);
        //判断是否是第一次开启应用
        isOpen = PreforenceUtils.getBooleanData("loginInfo", "isOpen");

        userId = PreforenceUtils.getStringData("loginInfo", "user_cd");
        password = PreforenceUtils.getStringData("loginInfo", "password");






        /*如果不是第一次启动app，则正常显示启动屏*/

        if (isOpen) {
            ImmersionBar.with(this)
                    .init();


            iv_start.setVisibility(View.VISIBLE);
            gcv.setVisibility(View.GONE);


            startAnim();

            // With both credentials present, the login is deferred by 2500 ms. Otherwise
            // MainActivity opens at once and this activity finishes without waiting for the
            // splash.
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(password)) {
                startNextActivity();

            } else {
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            /*如果是第一次启动，则先进入功能引导页*/

        } else {
            iv_start.setVisibility(View.GONE);
            gcv.setVisibility(View.VISIBLE);

            // Records isOpen so later launches, which read it from "loginInfo", take the splash
            // branch. It is written as soon as the guide appears, not when the guide is completed.
            PreforenceUtils.getSharedPreferences("loginInfo");

            PreforenceUtils.setData("isOpen", true);


            // Feeds the three guide images to the pager and registers this activity for its swipe
            // and last-page events.
            gcv.setData(mPageImages, null, this);
        }

        // Runs in both branches with request code 1; the answer comes back through
        // onRequestPermissionsResult.
        PermissionsUtils.getInstance().chekPermissions(this, NetURL.permissionsWriteAndRead, permissionsResult, 1);

    }

    /**
     * 启动app
     */
    private void startNextActivity() {


        // Captured now and written back on success. It comes from the same key as the userId
        // field, which is the value the request sends.
        final String user_cd = PreforenceUtils.getStringData("loginInfo", "user_cd");

        // Posted on the application's shared handler after 2500 ms, which is 500 ms after the 2000
        // ms fade ends, so the splash is fully opaque before any navigation.
        MyApplication.handler.postDelayed(startRunnable = new Runnable() {
            @Override
            public void run() {
                // Automatic login needs the isLogin flag from an earlier successful sign-in as
                // well as both credentials; if any piece is missing, the user goes to
                // LoginActivity.
                boolean isLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");
                if (isLogin) {
                    if (userId == null || userId.equals("")) {
                        CommonUtil.launchActivity(WelcomeActivity.this, LoginActivity.class);
                        WelcomeActivity.this.finish();

                    } else if (password == null || password.equals("")) {
                        CommonUtil.launchActivity(WelcomeActivity.this, LoginActivity.class);
                        WelcomeActivity.this.finish();
                    } else {


                        // Without a network the request is skipped and the user goes to
                        // LoginActivity instead of waiting on the splash.
                        if (CommonUtil.getNetworkRequest(WelcomeActivity.this)) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("user_cd", userId);
                            map.put("password", password);
                            HttpUtils.login(map, new HttpUtils.LoginCallBack() {
                                @Override
                                public void successBack(LoginEntity entity) {

                                    // Code "0" means success: the credentials and the returned
                                    // profile fields are stored, isLogin is set to true, and
                                    // MainActivity replaces this screen.
                                    if ("0".equals(entity.getCode())) { //登录成功

                                        PreforenceUtils.getSharedPreferences("loginInfo");

                                        PreforenceUtils.setData("user_cd", user_cd);
                                        PreforenceUtils.setData("password", password);
                                        PreforenceUtils.setData("check_status", entity.getCheck_status());

                                        PreforenceUtils.setData("flag", entity.getFlag());


                                        PreforenceUtils.setData("memberGrade", entity.getMemberGrade());

                                        PreforenceUtils.setData("grouping_name", entity.getGrouping_name());
                                        PreforenceUtils.setData("grouping_type", entity.getGrouping_type());
                                        PreforenceUtils.setData("isLogin", true);
                                        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        WelcomeActivity.this.finish();



                                    } else  {
                                        // Any other code leaves stored data as it was, opens
                                        // LoginActivity and shows the server's message as a toast.
                                        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        WelcomeActivity.this.finish();
                                        MyToastUtils.showToast(entity.getMsg(), WelcomeActivity.this);


                                    }

                                }

                                @Override
                                public void failBack(Throwable error) {
                                    // A failed request also falls back to LoginActivity, without a
                                    // message.
                                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    WelcomeActivity.this.finish();
                                }

                                @Override
                                public void finish() {

                                }
                            });

                        } else {
                            CommonUtil.launchActivity(WelcomeActivity.this, LoginActivity.class);
                            WelcomeActivity.this.finish();
                        }
                    }

                } else {
                    CommonUtil.launchActivity(WelcomeActivity.this, LoginActivity.class);
                    WelcomeActivity.this.finish();
                }
            }
        }, 2500);
    }

    /**
     * 开启动画
     */
    private void startAnim() {
        // Fades the splash from transparent to opaque over 2000 ms. fillAfter keeps the final
        // opaque state instead of snapping back when the animation ends.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(2000);
        animation.setFillAfter(true);
        animation.setAnimationListener(this);
        iv_start.startAnimation(animation);
    }

    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

    }

    /**
     * Notifies the repetition of the animation.
     *
     * @param animation The animation which was repeated.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void callSlidingPosition(int position) {
        LogUtils.e("callSlidingPosition", "滑动位置 callSlidingPosition " + position);
    }

    @Override
    public void callSlidingLast() {
        LogUtils.e("callSlidingLast", "滑动到最后一个callSlidingLast");
    }

    @Override
    public void onClickLastListener() {
        LogUtils.e("callSlidingLast", "点击最后一个view");
        // Tapping the last guide page leaves the guide for MainActivity directly, skipping the
        // login check used in the splash branch.
        startActivity(new Intent(WelcomeActivity.this, com.sybenex.lgjc.activity.MainActivity.class));
        finish();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending login so it cannot start activities after this one is destroyed, for
        // example when the user leaves during the 2500 ms wait.
        if (startRunnable != null) {
            MyApplication.handler.removeCallbacks(startRunnable);
        }
        //释放内存   显示过引导页时才需回收
        if (!isOpen) {
            gcv.clear();
        }
    }


}
