/*
 * Hosts the five-tab main screen, where each tab's position in tabViews is also its slot in
 * fragments. selectTab is the single path through which taps, the start index and myClick change
 * the visible fragment. Fragments are created on first selection and added under their index as
 * tag. After that they are only hidden or shown, so each keeps its state, and after recreation
 * they are found again by those tags. The public publish fields are set before the publish tab is
 * selected, and selectTab asks ProjectFragment to reread them once its view exists.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.appinterface.UpdateImpl;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.base.MyApplication;
import com.sybenex.lgjc.constant.Constant;
import com.sybenex.lgjc.fragment.BiddingManageFragment;
import com.sybenex.lgjc.fragment.HomeFragment;
import com.sybenex.lgjc.fragment.MineFragment;
import com.sybenex.lgjc.fragment.NewsFragment;
import com.sybenex.lgjc.fragment.ProjectFragment;

/**
 * 主界面：底部五个标签 首页、工作台、发布、消息、我的（下标见 Constant.*_FRAGMENT_INDEX）。
 * 启动参数 index：要选中的标签；index 为 5 时（公告详情里登录）回到公告详情，
 * 参数 bean、intentType、intentFrom 原样交给 ProjectNoticeActivity。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    //发布页（ProjectFragment）读取的参数
    public int checkedPublishOrCircle;//0 发布询价单，1 发布循环物资
    public String publick_type;//"1" 从底部“发布”标签进入
    public String right_menu_name = "发布";//标题栏右边按钮文字

    private TextView[] tabViews;
    /**
     * A null slot means that tab's fragment has not been created yet; onClick passes the tab
     * position straight in, so the slots line up with tabViews.
     */
    private Fragment[] fragments = new Fragment[5];
    /**
     * -1 matches no tab, so the first selectTab call always runs the fragment transaction.
     */
    private int currentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a restore, the FragmentManager has already re-added the old fragments. They are
        // picked up by their index tags, because creating new ones would stack duplicates in the
        // container.
        if (savedInstanceState != null) {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            }
        }
        tabViews = new TextView[]{
                (TextView) findViewById(R.id.tv_tab_home),
                (TextView) findViewById(R.id.tv_tab_manage),
                (TextView) findViewById(R.id.tv_tab_project),
                (TextView) findViewById(R.id.tv_tab_news),
                (TextView) findViewById(R.id.tv_tab_mine)};
        for (TextView tabView : tabViews) {
            tabView.setOnClickListener(this);
        }

        Intent intent = getIntent();
        // A missing extra selects the home tab.
        int index = intent.getIntExtra("index", Constant.HOME_FRAGMENT_INDEX);
        // 5 is one past the last tab and acts as a signal. Home is selected underneath, the notice
        // detail opens on top, and the extras are renamed from bean/intentType/intentFrom to
        // data/type/from.
        if (index == 5) {
            selectTab(Constant.HOME_FRAGMENT_INDEX);
            Intent noticeIntent = new Intent(this, ProjectNoticeActivity.class);
            noticeIntent.putExtra("data", intent.getSerializableExtra("bean"));
            noticeIntent.putExtra("type", intent.getStringExtra("intentType"));
            noticeIntent.putExtra("from", intent.getStringExtra("intentFrom"));
            startActivity(noticeIntent);
        } else {
            selectTab(index);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //启动页已获取服务器版本（UpdateImpl.isUpdateApk），回到主界面时检查更新，直到用户取消或已是最新
        if (MyApplication.getInstance().upDate) {
            UpdateImpl.checkVersion(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabViews.length; i++) {
            // Matches the tapped view by identity; the position found is used directly as the
            // fragment index.
            if (tabViews[i] == v) {
                // A direct tap on the publish tab restores the default mode (type "1", title "发布",
                // option 0), so values set earlier through myClick do not carry over.
                if (i == Constant.PROJECT_FRAGMENT_INDEX) {
                    publick_type = "1";
                    right_menu_name = "发布";
                    checkedPublishOrCircle = 0;
                }
                selectTab(i);
            }
        }
    }

    /**
     * 碎片里跳转到第 index 个标签（工作台“我的发布”：先设置 right_menu_name、checkedPublishOrCircle）
     */
    public void myClick(int index) {
        // "0" marks entry from code rather than from the bottom tab; unlike onClick, the other two
        // publish fields are kept as the caller set them.
        publick_type = "0";
        selectTab(index);
    }

    private void selectTab(int index) {
        // Reselecting the current tab skips the transaction, but the colours and the publish-page
        // refresh below still run.
        if (index != currentIndex) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                // Hides every other existing fragment, not just the previous one, so only the
                // selected one stays visible, even after a restore.
                if (i != index && fragments[i] != null) {
                    transaction.hide(fragments[i]);
                }
            }
            // The first visit creates the fragment and tags it with its index, which is the tag
            // onCreate looks up after recreation.
            if (fragments[index] == null) {
                fragments[index] = createFragment(index);
                transaction.add(R.id.fl_main_content, fragments[index], String.valueOf(index));
            } else {
                transaction.show(fragments[index]);
            }
            // commit() runs later, so a fragment added just now has no view yet and the
            // publish-page refresh below skips it.
            transaction.commit();
            currentIndex = index;
        }
        // Runs on every call, so the highlight follows index even when the fragment was already
        // current.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(getResources().getColor(i == index ? R.color.app_main_color : R.color.grey_text_color_normal));
        }
        //发布页已创建：按新参数刷新右边按钮和选中的 tab
        if (index == Constant.PROJECT_FRAGMENT_INDEX && fragments[index].getView() != null) {
            ((ProjectFragment) fragments[index]).checkeIndexAndRightTitle();
        }
    }

    /**
     * Any index without its own case, including the home index, gets a HomeFragment.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case Constant.GOODS_FRAGMENT_INDEX:
                return new BiddingManageFragment();
            case Constant.PROJECT_FRAGMENT_INDEX:
                return new ProjectFragment();
            case Constant.NEWS_FRAGMENT_INDEX:
                return new NewsFragment();
            case Constant.MINE_FRAGMENT_INDEX:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }
}
