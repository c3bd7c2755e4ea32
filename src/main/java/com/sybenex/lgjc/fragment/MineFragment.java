/*
 * Shows the user's account page. It inflates the layout, binds its views, reads the saved login
 * state and member details from the loginInfo preferences, and routes row clicks to activities or
 * notice dialogs. onCreateView loads that state into fields, and initView fills the header and
 * registers this fragment as the one click listener. onClick checks the cached isLogin flag before
 * each action, so a logged-out user gets the login prompt instead of the action. Logging out
 * overwrites the stored flag and password, and onDestroyView releases the bound views.
 */
package com.sybenex.lgjc.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.activity.BasicInformationActivity;
import com.sybenex.lgjc.activity.CustomerServiceTelephone;
import com.sybenex.lgjc.activity.LoginActivity;
import com.sybenex.lgjc.activity.PersonInformationActivity;
import com.sybenex.lgjc.activity.ResetActivity;
import com.sybenex.lgjc.activity.ShowPhotosActivity;
import com.sybenex.lgjc.base.BaseFragment;
import com.sybenex.lgjc.base.MyApplication;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.PreforenceUtils;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.actionbar_text)
    TextView actionbarText;

    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tvLgoin)
    TextView tvLgoin;
    @Bind(R.id.tvLevel)
    TextView tvLevel;

    @Bind(R.id.llMineInfo)
    LinearLayout llMineInfo;//基本信息
    @Bind(R.id.llMyBrowse)
    LinearLayout llMyBrowse;//我的浏览
    @Bind(R.id.llMyInvoice)
    LinearLayout llMyInvoice;//我的发票
    @Bind(R.id.llMyHisAchievement)
    LinearLayout llMyHisAchievement;//历史成就
    @Bind(R.id.llMyDevice)
    LinearLayout llMyDevice;//个人检测仪
    @Bind(R.id.llResetPassword)
    LinearLayout llResetPassword;//重置密码
    @Bind(R.id.llCustomerService)
    LinearLayout llCustomerService;//客服电话
    @Bind(R.id.llFeedback)
    LinearLayout llFeedback;//意见反馈
    @Bind(R.id.llQRcode)
    LinearLayout llQRcode;//二维码
    @Bind(R.id.llClearCache)
    LinearLayout llClearCache;//清空缓存
    @Bind(R.id.butExit)
    TextView butExit;

    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.linear_grouping_type)
    LinearLayout linear_grouping_type;

    /**
     * Root view inflated in onCreateView and returned to the framework; every bound field points
     * into it.
     */
    private View view;
    /**
     * Account type from loginInfo. P selects the personal info screen, while C and O select the
     * company screen and hide linear_grouping_type. Any other value, null included, leaves the
     * group visible and makes the info row do nothing.
     */
    private String grouping_type;
    private String user_name;
    private String memberGrade;
    /**
     * Read once per view creation. onClick uses this cached copy, so it does not change when
     * butExit clears the stored flag.
     */
    private boolean isLogin;

    @Override
    protected void onAttachToContext(Context context) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's parameters are not applied until the
        // framework attaches the returned view.
        view = View.inflate(getActivity(), R.layout.fragment_mine, null);
        // Binding must come before initView, which dereferences every bound field.
        ButterKnife.bind(this, view);

        // All four values are read before initView, because it uses them to fill the header and to
        // decide what to hide.
        grouping_type = PreforenceUtils.getStringData("loginInfo", "grouping_type");
        user_name = PreforenceUtils.getStringData("loginInfo", "user_cd");
        memberGrade = PreforenceUtils.getStringData("loginInfo", "memberGrade");
        isLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");

        initView();
        // Prompts as soon as the page opens logged out. The same title, message and arguments
        // recur in every logged-out branch of onClick and in initData.
        if (!isLogin) {
            AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 4);
        }
        return view;
    }

    private void initView() {
        actionbarText.setText("我的");
        onclickLayoutLeft.setVisibility(View.GONE);

        tvLgoin.setOnClickListener(this);
        llMineInfo.setOnClickListener(this);
        llMyBrowse.setOnClickListener(this);
        llMyInvoice.setOnClickListener(this);
        llMyHisAchievement.setOnClickListener(this);
        llMyDevice.setOnClickListener(this);
        llResetPassword.setOnClickListener(this);
        llCustomerService.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        llQRcode.setOnClickListener(this);
        llClearCache.setOnClickListener(this);
        butExit.setOnClickListener(this);

        // When logged out, the name and level views keep whatever text the layout gives them.
        if (isLogin) {
            // The displayed ID is the user_cd preference value, prefixed with ID and a full-width
            // colon.
            tvUsername.setText("ID：" + user_name);
            tvLevel.setText(memberGrade);
        }
        if ("O".equals(grouping_type) || "C".equals(grouping_type)) {//供应商/企业
            linear_grouping_type.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case first tests isLogin, and the logged-out branch is the same in every case. The
        // logged-in branch either starts an activity or shows a notice dialog, passing 1 and 0
        // where the login prompt passes 2 and 4.
        switch (v.getId()) {
            case R.id.tvLgoin:
                if (isLogin) {
                    showPhotoDialog();
                }else {
                    AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 4);
                }

                break;
            case R.id.llMineInfo://基本信息
                if (isLogin) {
                    // Example: grouping_type P opens PersonInformationActivity, and C or O opens
                    // BasicInformationActivity. Any other value, null included, starts nothing and
                    // shows no dialog.
                    if ("P".equals(grouping_type)) {//个人
                        Intent intentPerson = new Intent(getActivity(), PersonInformationActivity.class);
                        getActivity().startActivity(intentPerson);
                    } else if ("C".equals(grouping_type) || "O".equals(grouping_type)) {//供应商/企业
                        Intent intent = new Intent(getActivity(), BasicInformationActivity.class);
                        getActivity().startActivity(intent);
                    }
                }else {
                    AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 4);
                }

                break;
            case R.id.llMyBrowse://我的浏览
                if (isLogin) {
                    AppUtils.showSingleDialog("温馨提示", "正在开发中，敬请期待", getActivity(), "1", 0);
                }else {
                    AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 4);
                }

                break;
            case R.id.llMyInvoice://我的发票
                if (isLogin) {
                    AppUtils.showSingleDialog("温馨提示", "正在开发中，敬请期待", getActivity(), "1", 0);
                }else {
                    AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 4);
                }

                break;
            case R.id.llMyHisAchievement://历史成就
                if (isLogin) {
                    AppUtils.showSingleDialog("温馨提示", "正在开发中，敬请期待", getActivity(), "1", 0);
                }else {
                    AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 4);
                }

                break;
            case R.id.llMyDevice://个人检测仪
                if (isLogin) {
                    AppUtils.showSingleDialog("温馨提示", "正在开发中，敬请期待", getActivity(), "1", 0);
                }else {
                    AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 4);
                }
                break;
            case R.id.llResetPassword://重置密码
                if (isLogin) {
                    startActivity(new Intent(getActivity(), ResetActivity.class));
                }else {
                    AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 4);
                }

                break;
            case R.id.llCustomerService://客服电话
                if (isLogin) {
                    startActivity(new Intent(getActivity(), CustomerServiceTelephone.class));
                }else {
                    AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 4);
                }

                break;
            case R.id.llFeedback://意见反馈
                if (isLogin) {
                    AppUtils.showSingleDialog("温馨提示", "正在开发中，敬请期待", getActivity(), "1", 0);
                }else {
                    AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 4);
                }

                break;
            case R.id.llQRcode://二维码
                if (isLogin) {
                    AppUtils.showSingleDialog("温馨提示", "正在开发中，敬请期待", getActivity(), "1", 0);
                }else {
                    AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 4);
                }

                break;
            case R.id.butExit:
                if (isLogin) {
                    // LoginActivity is started before MyApplication's exit() is called, and the
                    // stored values are cleared only after both calls.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                    MyApplication.getInstance().exit();

                    // Its return value is not kept, and setData receives only a key and a value.
                    // The false written to isLogin here is what onCreateView reads back on the
                    // next view creation.
                    PreforenceUtils.getSharedPreferences("loginInfo");
                    PreforenceUtils.setData("password", "");
                    PreforenceUtils.setData("isLogin", false);
                }else {
                    AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 4);
                }

                break;
        }
    }

    /**
     * Reached only when tvLgoin is tapped while logged in; it opens ShowPhotosActivity.
     */
    private void showPhotoDialog() {
        startActivity(new Intent(getActivity(), ShowPhotosActivity.class));
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Repeats the logged-out prompt from onCreateView using the cached flag. It does not reread
     * preferences, so it reflects the state as of the last onCreateView.
     */
    public void initData() {
        if (!isLogin) {
            AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 4);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind calls the binder's unbind, which nulls every field bound in
        // onCreateView now that the view is gone.
        ButterKnife.unbind(this);
    }
}
