/*
 * Shows two tabs linked to a ViewPager, each page a ResourceFragment that learns its index from a
 * "position" argument. initData must run before initView, because initView builds the tabs and
 * pages from mTitleList. The login flag is read once in onCreate and decides which notice dialog
 * appears when the second page is selected. The selected page index is kept in a public static
 * field.
 */
package com.sybenex.lgjc.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.sybenex.lgjc.fragment.ResourceFragment;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.PreforenceUtils;

import java.util.ArrayList;
import java.util.List;

public class ResourceCircleActivity extends BaseActivity {

    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.mainTabLayout)
    TabLayout mainTabLayout;
    @Bind(R.id.vpage)
    ViewPager vpage;
    /**
     * Because it is static, it keeps the last selected page index across instances of this
     * activity. It starts at 0 and changes only in onPageSelected.
     */
    public static int tabPosition = 0;
    private boolean isLogin;
    private List<String> mTitleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_circe);
        ButterKnife.bind(this);
        // Read only here, so a login made while this screen is open takes effect only when the
        // activity is created again.
        isLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");
        initData();
        initView();
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("资源圈");
        onclickLayoutRight.setVisibility(View.GONE);

        mainTabLayout.setTabMode(TabLayout.MODE_FIXED);
        final List<Fragment> fragmentList = new ArrayList<>();
        // Creates one tab and one fragment per title; with two titles, the fragments get positions
        // 0 and 1.
        for (int i = 0; i < mTitleList.size(); i++) {
            mainTabLayout.addTab(mainTabLayout.newTab().setText(mTitleList.get(i)));
            ResourceFragment resourceFragment = new ResourceFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            resourceFragment.setArguments(bundle);
            fragmentList.add(resourceFragment);
        }
        // The limit equals the page count, which is 2, so both fragments stay alive while the user
        // swipes.
        vpage.setOffscreenPageLimit(fragmentList.size());
        vpage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the fragment built above; FragmentPagerAdapter calls getItem only when
                // its manager holds no fragment for that position yet.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the same list as the tabs, which setupWithViewPager below
                // relies on for tab text.
                return mTitleList.get(position);
            }
        });
        vpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
                // Only index 1 brings up a dialog. The message and the "1" or "2" argument depend
                // on the login state, and the page changes in either case.
                if (1 == position) {
                    if (isLogin) {
                        AppUtils.showSingleDialog("温馨提示", "正在开发中，敬请期待", ResourceCircleActivity.this, "1", 0);
                    } else {
                        AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", ResourceCircleActivity.this, "2", 0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager removes the tabs added in the loop and builds new ones from the
        // adapter's page titles, so the tab text on screen comes from getPageTitle.
        mainTabLayout.setupWithViewPager(vpage);
    }

    /**
     * The order of these titles sets the tab order: index 0 is the first tab, and index 1 is the
     * tab that brings up the dialog.
     */
    private void initData() {
        mTitleList = new ArrayList<>();
        mTitleList.add("求购大厅");
        mTitleList.add("资源交易");

    }

    @OnClick(R.id.onclick_layout_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
        }
    }
}
