/*
 * Shows one supplier's sign-up details from a ProjectBean passed in the intent under "bean".
 * onCreate sets the layout, binds views through ButterKnife and then fills them in initView.
 * Clicks on the back area and on the phone text both arrive at onViewClicked. The bean is read
 * once and kept in a field so that the phone click can dial the contact number later.
 */
package com.sybenex.lgjc.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.util.CommonUtil;

/**
 * 供应商报名信息详情
 */
public class ShowDetailActivity extends BaseActivity {
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;

    @Bind(R.id.tvCompanyName)
    TextView tvCompanyName;
    @Bind(R.id.tvCompanyDec)
    TextView tvCompanyDec;
    @Bind(R.id.tvCompanyStartTime)
    TextView tvCompanyStartTime;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPersonPhone)
    TextView tvPersonPhone;
    @Bind(R.id.tvPhone)
    TextView tvPhone;

    /**
     * Set once in initView and read again by the phone click handler.
     */
    private ProjectBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // initView requires the "bean" extra, since every line below reads from it.
        bean= (ProjectBean) getIntent().getSerializableExtra("bean");
        setTopView(topView);
        actionbarText.setText("供应商详情");
        // The right title-bar button is hidden because this screen offers no action besides going
        // back and calling.
        onclickLayoutRight.setVisibility(View.GONE);
        // Each of these four texts falls back to "/" when its value is null or empty, since
        // TextUtils.isEmpty covers both cases. For example, a bean with person_name "" shows "/"
        // in tvName.
        if(!TextUtils.isEmpty(bean.getGrouping_name())){
            tvCompanyName.setText(bean.getGrouping_name());
        }else{
            tvCompanyName.setText("/");
        }
        if(!TextUtils.isEmpty(bean.getCompany_dec())){
            tvCompanyDec.setText(bean.getCompany_dec());
        }else{
            tvCompanyDec.setText("/");
        }
        if(!TextUtils.isEmpty(bean.getPerson_name())){
            tvName.setText(bean.getPerson_name());
        }else{
            tvName.setText("/");
        }
        if(!TextUtils.isEmpty(bean.getPerson_phone())){
            tvPersonPhone.setText(bean.getPerson_phone());
        }else{
            tvPersonPhone.setText("/");
        }
        // The start time is set as it comes, with no "/" fallback, unlike the four fields above.
        tvCompanyStartTime.setText(bean.getShowTime());
    }

    @OnClick({R.id.onclick_layout_left, R.id.tvPhone})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Only these two ids have listeners, and the binder
        // attaches both.
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tvPhone:
                // Passes the bean's person phone rather than tvPersonPhone's text, so the "/"
                // placeholder is never dialled.
                CommonUtil.callPhone(bean.getPerson_phone(), ShowDetailActivity.this);
                break;
        }
    }
}
