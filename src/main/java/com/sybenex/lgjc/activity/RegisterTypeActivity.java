/*
 * First registration step, where the user picks a role. Tapping tvPurchase or tvSupplier records
 * "1" or "2" in onclickFlag and swaps the two views' highlight. btnNext then opens
 * RegisterActivity with that flag, or shows a toast if no role was chosen, and tvData opens
 * RegistFileActivity. A receiver registered in onCreate and unregistered in onDestroy finishes
 * this screen when a "registTypeFinish" broadcast arrives.
 */
package com.sybenex.lgjc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.util.MyToastUtils;

public class RegisterTypeActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.tvPurchase)
    TextView tvPurchase;
    @Bind(R.id.tvSupplier)
    TextView tvSupplier;
    @Bind(R.id.tvData)
    TextView tvData;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.topView)
    LinearLayout topView;

    /**
     * Empty means no role has been picked yet, which is the check btnNext makes before moving on.
     */
    private String onclickFlag="";

    /**
     * Created and registered in onCreate; onDestroy unregisters this same instance, so the two
     * calls have to stay paired.
     */
    private MyReceiver myReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registertype);
        ButterKnife.bind(this);
        initView();
        // Once registered, a matching broadcast can finish this screen at any point until
        // onDestroy.
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("registTypeFinish");
        registerReceiver(myReceiver, intentFilter);
    }

    private void initView() {
        actionbarText.setText("注册");
        onclickLayoutLeft.setOnClickListener(this);
        tvPurchase.setOnClickListener(this);
        tvSupplier.setOnClickListener(this);
        tvData.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        setTopView(topView);
    }

    /**
     * The API level annotation follows onclickText, which calls setBackground, a method added in
     * API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tvPurchase:
                // Tapping the chosen role again reapplies the same styles, and tapping the other
                // role swaps them.
                onclickFlag="1";
                onclickText(tvPurchase, tvSupplier);
                break;
            case R.id.tvSupplier:
                onclickFlag="2";
                onclickText(tvSupplier, tvPurchase);
                break;
            case R.id.tvData:
                startActivity(new Intent(RegisterTypeActivity.this, RegistFileActivity.class));
                break;
            case R.id.btnNext:
                // With no role chosen, a toast is shown and the screen stays put.
                if ("".equals(onclickFlag)){
                    MyToastUtils.showToast("请先选择注册角色",RegisterTypeActivity.this);
                    return;
                }
                Intent intent = new Intent(RegisterTypeActivity.this, RegisterActivity.class);
                intent.putExtra("onclickFlag",onclickFlag);
                startActivity(intent);
                break;

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void onclickText(TextView firstTv, TextView defaultTv) {
        firstTv.setBackground(getResources().getDrawable(R.drawable.green_zhijiao_bg));
        firstTv.setTextColor(getResources().getColor(R.color.white));
        defaultTv.setBackground(getResources().getDrawable(R.drawable.input_zhijiao_bg));
        defaultTv.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields before the receiver is released.
        ButterKnife.unbind(this);

        //注销接收器
        unregisterReceiver(myReceiver);
    }

    /**
     * Any intent matching the registered filter closes the activity; its extras are ignored.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
