/*
 * Shows two list pages in a ViewPager under two tabs, with a right-hand drawer for filtering them.
 * The filter has a start and end time taken from a time picker, plus company and goods-type text.
 * Tab changes and the drawer's confirm button fill one shared map and post it on LiveDataBus under
 * a key chosen from the current tab. The host MainActivity supplies the title mode, the
 * right-button label and the tab to select. onCreateView must run its setup steps in order: views,
 * picker, pages, pager, tabs, listeners, and then the tab selection, which sends the first
 * refresh.
 */
package com.sybenex.lgjc.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.activity.IssueInquirySheetActivity;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.ReleaseCirculatingMaterialsActivity;
import com.sybenex.lgjc.base.BaseFragment;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.LiveDataBus;
import com.sybenex.lgjc.util.PreforenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 项目
 */
public class ProjectFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclick_layout_right;
    @Bind(R.id.mainTabLayout)
    TabLayout tabLayout;
    @Bind(R.id.vpProject)
    ViewPager mViewPager;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.menu_right)
    LinearLayout menuRight;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.clearStart)
    ImageView clearStart;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.clearEnd)
    ImageView clearEnd;
    @Bind(R.id.et_sourcing_company)
    EditText et_sourcing_company;
    @Bind(R.id.et_type_of_goods)
    EditText et_type_of_goods;
    /**
     * Set in onAttachToContext before onCreateView reads publick_type, right_menu_name and
     * checkedPublishOrCircle from it.
     */
    private MainActivity mActivity;
    private ArrayList<Fragment> fragmentArrayList;
    private List<String> listTitles = new ArrayList<>();
    //现在在第几个tab
    private int currentPosition;

    private String grouping_type;
    private boolean isLogin;

    //筛选条件
    private HashMap<String, String> hashMap;
    /**
     * Set to 1 or 2 when a time field is tapped, so the picker callback knows which field to fill.
     * 0 means neither field.
     */
    private int clickFlag;
    private TimePickerView pvTime;//开始时间和结束时间选择控件

    private FirstProjectFragment firstProjectFragment;
    private SecondProjectFragment secondProjectFragment;

    //得到当前控件的view
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root gets default layout params rather
        // than the container's.
        view = View.inflate(getActivity(), R.layout.fragment_project, null);
        ButterKnife.bind(this, view);

        //注册广播接收者
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("initView");
        // A later "initView" broadcast makes MyReceiver rerun initView. onDestroyView unregisters
        // the receiver.
        getActivity().registerReceiver(myReceiver, filter);

        grouping_type = PreforenceUtils.getStringData("loginInfo", "grouping_type");
        isLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");
        // isLogin is read here, and checkeIndexAndRightTitle reads it again before use.
        if (!isLogin) {
            //弹出登录提示框
            AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 2);
        } else {
            // The cast in onAttachToContext makes mActivity a MainActivity, so a different host
            // fails there before reaching this line.
            if ("1".equals(mActivity.publick_type)) {
                AppUtils.showSingleDialog("温馨提示", "正在开发中，敬请期待", getActivity(), "1", 0);
            }
        }

        // initTimePicker must run before a time field can be tapped. intFragment must run before
        // intViewPager, which builds its adapter from fragmentArrayList.
        initView();
        initTimePicker();
        intFragment();
        intViewPager();
        // Replaces the tabs that setTabsFromPagerAdapter created with two titled tabs. The first
        // tab added becomes selected.
        setTabLayoutDatasFirst();
        addListener();
        // addListener has already run, so this selection reaches the tab listener. Tab 0 fires
        // onTabReselected and tab 1 fires onTabSelected, and both call refreshDatas, which posts a
        // cleared filter.
        changeTabLayoutSelected();

        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //publick_type为"1"时，标题显示“发布”
        if ("1".equals(mActivity.publick_type)) {
            actionbarText.setText("发布");
        }

        // The button text also decides what addListener's click does: "发布" starts a publish screen
        // and "筛选" opens the drawer.
        onclick_layout_right.setText(mActivity.right_menu_name);

        //设置标题栏隐藏的控件
        onclickLayoutLeft.setVisibility(View.GONE);

        //grouping_type为"P"或为空时，不显示tabLayout
        if ("P".equals(grouping_type) || "".equals(grouping_type)) {
            // For "P" and "", this runs before the inner branch, so the pager ends visible unless
            // the inner branch hides it, and the tab strip hidden. A null grouping_type matches
            // neither literal and leaves both as they are.
            mViewPager.setVisibility(View.VISIBLE);
            // For "P" with publick_type "1", the inner branch then hides the pager as well,
            // leaving neither pager nor tabs on screen.
            tabLayout.setVisibility(View.GONE);
            if ("1".equals(mActivity.publick_type)) {
                onclick_layout_right.setVisibility(View.GONE);

                if ("P".equals(grouping_type)) {
                    mViewPager.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                }

            }
        }
        //筛选条件
        hashMap = new HashMap<>();

        // The clear icon tracks the field's text. Any setText here, including the reset calls,
        // shows or hides it with no extra code.
        tvStartTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    clearStart.setVisibility(View.VISIBLE);
                } else {
                    clearStart.setVisibility(View.GONE);
                }
            }
        });
        tvEndTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    clearEnd.setVisibility(View.VISIBLE);
                } else {
                    clearEnd.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化fragment
     */
    private void intFragment() {
        fragmentArrayList = new ArrayList<>();

        firstProjectFragment = new FirstProjectFragment();
        secondProjectFragment = new SecondProjectFragment();

        fragmentArrayList.add(firstProjectFragment);
        fragmentArrayList.add(secondProjectFragment);
    }

    /**
     * 设置viewpager
     */
    private void intViewPager() {
        // Keeps the tab indicator in step when the user swipes between pages.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        MFragmentPagerAdapter adapter = new MFragmentPagerAdapter(getChildFragmentManager(), fragmentArrayList);
        tabLayout.setTabsFromPagerAdapter(adapter);
        mViewPager.setAdapter(adapter);

        // There are only two pages, so a limit of 7 keeps both pages alive and neither is
        // recreated when switching tabs.
        mViewPager.setOffscreenPageLimit(7);
        //默认显示第一页
        mViewPager.setCurrentItem(0);
    }

    /**
     * 设置右边按钮的文字，并选中对应的tab
     */
    public void checkeIndexAndRightTitle() {

        onclick_layout_right.setText(mActivity.right_menu_name);

        //与viewpager联动
        changeTabLayoutSelected();
        isLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");
        if (!isLogin) {
            //弹出登录提示框
            AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 2);
        } else {
            if ("1".equals(mActivity.publick_type)) {
                AppUtils.showSingleDialog("温馨提示", "正在开发中，敬请期待", getActivity(), "1", 0);
            }
        }
    }

    /**
     * 根据checkedPublishOrCircle选中tab和viewpager页
     */
    public void changeTabLayoutSelected() {
        // getTabAt returns null for an index outside 0..1, so checkedPublishOrCircle must be 0 or
        // 1.
        tabLayout.getTabAt(mActivity.checkedPublishOrCircle).select();
        mViewPager.setCurrentItem(mActivity.checkedPublishOrCircle, true);
    }

    private void addListener() {
        onclick_layout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = onclick_layout_right.getText().toString();
                // currentPosition 0 opens the inquiry-sheet screen and 1 opens the
                // circulating-materials screen. Any other label does nothing.
                if ("发布".equals(text)) {
                    if (currentPosition == 0) {
                        //去发布询价单
                        Intent intent = new Intent(mActivity, IssueInquirySheetActivity.class);
                        startActivity(intent);
                    } else if (currentPosition == 1) {
                        //去发布循环物资
                        Intent intent = new Intent(mActivity, ReleaseCirculatingMaterialsActivity.class);
                        startActivity(intent);
                    }
                } else if ("筛选".equals(text)) {
                    drawerLayout.openDrawer(menuRight);
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager is moved to match the tab, and the filter is then reset for the new
                // page.
                currentPosition = tab.getPosition();
                mViewPager.setCurrentItem(currentPosition, true);
                refreshDatas();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //开启刷新
                refreshDatas();
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshDatas() {
        // Clearing the two time fields also hides their clear icons through the text watchers.
        tvStartTime.setText("");
        tvEndTime.setText("");
        et_sourcing_company.setText("");
        et_type_of_goods.setText("");
        // Position 0 becomes type "1" and goes to "send_checked_data_first". Position 1 becomes
        // "0" and goes to "send_checked_data_second".
        String type = currentPosition + "";
        if (type.equals("0")) {
            type = "1";
        } else {
            type = "0";
        }
        // The other four keys are sent as empty strings, which leaves the refreshed page with no
        // filter applied.
        hashMap.put("type", type);
        hashMap.put("grouping_name", "");
        hashMap.put("goods_type", "");
        hashMap.put("start_time", "");
        hashMap.put("end_time", "");

        //通知fragment刷新数据
        if ("1".equals(type)) {
            // setValue delivers synchronously, so this must run on the main thread, which is true
            // of every tab and click callback here.
            LiveDataBus.get().with("send_checked_data_first").setValue(hashMap);
        } else if ("0".equals(type)) {
            LiveDataBus.get().with("send_checked_data_second").setValue(hashMap);
        }
    }

    /**
     * 设置tablayout标题
     */
    private void setTabLayoutDatasFirst() {

        listTitles.clear();
        listTitles.add("发布询价单");
        listTitles.add("发布循环物资");

        tabLayout.removeAllTabs();
        for (int i = 0; i < listTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(i)));
        }
    }

    @OnClick({R.id.tvStartTime, R.id.clearStart, R.id.tvEndTime, R.id.clearEnd, R.id.resetButton, R.id.confirmButton, R.id.menu_right, R.id.onclick_layout_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_right:
                //打开筛选菜单
                drawerLayout.openDrawer(menuRight);
                break;
            case R.id.tvStartTime:
                // The picker is shared by both time fields. clickFlag records which field opened
                // it.
                clickFlag = 1;
                pvTime.show();
                break;
            case R.id.clearStart:
                tvStartTime.setText("");
                break;
            case R.id.tvEndTime:
                clickFlag = 2;
                pvTime.show();
                break;
            case R.id.clearEnd:
                tvEndTime.setText("");
                break;
            // Only the on-screen fields are cleared. No message is sent until confirm is pressed.
            case R.id.resetButton:
                tvStartTime.setText("");
                tvEndTime.setText("");
                et_sourcing_company.setText("");
                et_type_of_goods.setText("");
                break;
            case R.id.confirmButton:
                //点击确定，发送消息
                drawerLayout.closeDrawer(menuRight);

                // Uses the same position-to-type mapping as refreshDatas, so each page receives
                // only its own filter.
                String type = currentPosition + "";
                if (type.equals("0")) {
                    type = "1";
                } else {
                    type = "0";
                }

                //刷新列表
                hashMap.put("type", type);
                // The text inputs are trimmed. The times are sent as shown, in the "yyyy-MM-dd
                // HH:mm:ss" form written by getTime, or as "" when cleared.
                hashMap.put("grouping_name", et_sourcing_company.getText().toString().trim());
                hashMap.put("goods_type", et_type_of_goods.getText().toString().trim());
                hashMap.put("start_time", tvStartTime.getText().toString());
                hashMap.put("end_time", tvEndTime.getText().toString());

                //通知fragment刷新数据
                if ("1".equals(type)) {
                    LiveDataBus.get().with("send_checked_data_first").setValue(hashMap);
                } else if ("0".equals(type)) {
                    LiveDataBus.get().with("send_checked_data_second").setValue(hashMap);
                }
                break;
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new SimpleDateFormat is made on each call and uses the device's default locale and
        // time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // With clickFlag 0 the selection changes neither field.
                if (clickFlag == 1) {
                    tvStartTime.setText(getTime(date));
                } else if (clickFlag == 2) {
                    tvEndTime.setText(getTime(date));
                }
            }

            @Override
            public void onTimeempty(View v) {
                // The picker's empty action clears whichever field opened it.
                if (clickFlag == 1) {
                    tvStartTime.setText("");
                } else if (clickFlag == 2) {
                    tvEndTime.setText("");
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .isDialog(true)//是否显示为对话框样式
                .build();

        Dialog mDialog = pvTime.getDialog();
        // The dialog is present only in dialog mode. The null check skips the restyling when it is
        // absent.
        if (mDialog != null) {

            // The picker's content is made full width with no side margins and pinned to the
            // bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null. The receiver is unregistered here so that it is
        // not registered a second time when the view is recreated.
        ButterKnife.unbind(this);
        //解除注册,避免内存泄漏
        getActivity().unregisterReceiver(myReceiver);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 继承FragmentPagerAdapter，重写getCount（），getItem（）方法
     */
    public class MFragmentPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragmentsList;

        public MFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentArrayList) {
            super(fm);
            this.fragmentsList = fragmentArrayList;
        }

        /**
         * 设置要滑动的布局
         *
         * @param position
         * @return
         */
        @Override
        public Fragment getItem(int position) {
            // Returns the instances made in intFragment. FragmentPagerAdapter asks for an item
            // only when the child manager does not already hold that page.
            return fragmentsList.get(position);
        }

        /**
         * 设置viewpager总共的选项卡数量
         *
         * @return
         */
        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only delegates. FragmentPagerAdapter detaches the page here rather than destroying
            // it, so the instance in fragmentsList is reused later.
            super.destroyItem(container, position, object);
        }
    }

    @Override
    protected void onAttachToContext(Context context) {
        // Throws ClassCastException if the host is not a MainActivity.
        mActivity = (MainActivity) context;
    }

    /**
     * 刷新执行回调
     */
    @Override
    public void onRefresh() {
    }

    /**
     * 加载更多执行回调
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * 定义一个广播接收者，收到"initView"广播后刷新界面
     */
    private MyReceiver myReceiver;

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reruns only initView. This resets the title, button and visibility from current
            // preferences and MainActivity fields, and replaces the filter map.
            initView();
        }
    }
}
