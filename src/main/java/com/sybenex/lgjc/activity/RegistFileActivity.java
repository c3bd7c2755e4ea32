/*
 * Registration help screen with a title bar and a close button on its right. The back area, the
 * right button and btnClose all finish the activity, and tapping tvImageFile opens PhotoActivity
 * on a fixed image address with a "regist" type tag. Fields and clicks are wired by the generated
 * binder when ButterKnife.bind runs in onCreate.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseActivity;

public class RegistFileActivity extends BaseActivity {
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.btnClose)
    Button btnClose;
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.tvImageFile)
    TextView tvImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_file);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("注册");
        // The right button is made visible here and relabeled so it works as a close button.
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("关闭");
    }

    @OnClick({R.id.onclick_layout_left, R.id.onclick_layout_right, R.id.btnClose,R.id.tvImageFile})
    public void onViewClicked(View view) {
        // Three ids fall through to the same finish(), and any other id does nothing.
        switch (view.getId()) {
            case R.id.onclick_layout_left:
            case R.id.onclick_layout_right:
            case R.id.btnClose:
                finish();
                break;
            case R.id.tvImageFile:
                Intent intent = new Intent(RegistFileActivity.this,PhotoActivity.class);
                // PhotoActivity gets a fixed image address rather than one the user picked.
                intent.putExtra("path", "http://portal.example//indexnew/images/bid.jpg");
                intent.putExtra("type", "regist");
                startActivity(intent);
                break;
        }
    }
}
