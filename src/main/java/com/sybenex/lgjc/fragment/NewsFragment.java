/*
 * Sets up the message tab's action bar, giving it a title and hiding the left button, then shows
 * one of two single-button dialogs chosen by the stored login flag. The flag is read from
 * preferences in onCreateView only, and initData shows the same dialog again using that cached
 * value. The lazyLoad and onAttachToContext hooks are left empty.
 */
package com.sybenex.lgjc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseFragment;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.PreforenceUtils;

/**
 * @Object 消息界面fragment
 */
public class NewsFragment extends BaseFragment {
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;

    private View view;
    /**
     * Stays false until onCreateView reads the preference, so an initData call before then takes
     * the not-logged-in branch.
     */
    private boolean isLogin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_news, null);
        ButterKnife.bind(this, view);
        // The bound views must exist before initView sets them, so this call has to follow
        // ButterKnife.bind.
        initView();
        // 获取我是否登录
        isLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");

        // The two dialogs differ in their text and in the last two arguments, whose effect is
        // decided inside AppUtils.showSingleDialog.
        if (!isLogin) {
            AppUtils.showSingleDialog("\u6e29\u99a8\u63d0\u793a", "\u8bf7\u767b\u5f55\u540e\u518d\u6267\u884c\u6b64\u64cd\u4f5c", getActivity(),
                    "2", 3);
        } else {
            // 提示开发中
            AppUtils.showSingleDialog("\u6e29\u99a8\u63d0\u793a", "\u6b63\u5728\u5f00\u53d1\u4e2d\uff0c\u656c\u8bf7\u671f\u5f85", getActivity(),
                "1", 0);
        }
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onAttachToContext(Context context) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        actionbarText.setText("\u6d88\u606f");
       onclickLayoutLeft.setVisibility(View.GONE);
    }

    /**
     * The cached isLogin is used without reading preferences again, so a login that happens after
     * the view was created is not seen until the next onCreateView.
     */
    public void initData() {
        // 判断登没登陆
        if (!isLogin) {
            AppUtils.showSingleDialog("\u6e29\u99a8\u63d0\u793a", "\u8bf7\u767b\u5f55\u540e\u518d\u6267\u884c\u6b64\u64cd\u4f5c", getActivity(),
                    "2", 3);
        } else {
            // 提示开发中
            AppUtils.showSingleDialog("\u6e29\u99a8\u63d0\u793a", "\u6b63\u5728\u5f00\u53d1\u4e2d\uff0c\u656c\u8bf7\u671f\u5f85", getActivity(),
                    "1", 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears both bound view fields to null.
        ButterKnife.unbind(this);
    }
}
