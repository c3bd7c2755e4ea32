/*
 * Shows two ShowFragment pages, built with indexes 0 and 1, under a fixed TabLayout, and opens on
 * the tab given by the "come_from" extra. The order in onCreate matters. Views and lists come
 * first, then fragments, then the pager and adapter, then the tab titles, then the tab listener.
 * The intent extra is handled last, and selecting its tab fires the listener. Each tab selection
 * stores currentPosition, moves the pager and posts the index on LiveDataBus under "refresh_show".
 * onNewIntent repeats the extra handling so that an instance that is reused can switch tabs.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.fragment.ShowFragment;
import com.sybenex.lgjc.util.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

public class ShowActivity extends BaseActivity {

    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.mainTabLayout)
    TabLayout mainTabLayout;
    @Bind(R.id.vpProject)
    ViewPager vpProject;
    @Bind(R.id.topView)
    LinearLayout topView;

    private int currentPosition = 0;
    private ArrayList<Fragment> fragmentList;
    private List<String> mTitleList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        ButterKnife.bind(this);
        initView();
        intFragment();
        intViewPager();
        setTabLayoutDatasFirst();
        addListener();
        // Runs after addListener, so selecting the requested tab also posts on LiveDataBus. If
        // that tab is already selected, TabLayout reports a reselection and onTabSelected does not
        // fire.
        getIntentExtra();
    }

    private void addListener() {
        mainTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentPosition = tab.getPosition();
                vpProject.setCurrentItem(tab.getPosition(), true);
                // Posts the index under "refresh_show". LiveData's setValue must be called on the
                // main thread, which is where tab callbacks run.
                LiveDataBus.get().with("refresh_show").setValue(currentPosition);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets getIntentExtra read the new extra instead of the one
        // the activity started with.
        setIntent(intent);
        getIntentExtra();
    }


    private void getIntentExtra() {
        // Falls back to 0 when the extra is absent. The value must be 0 or 1, the two tab indexes,
        // because getTabAt returns null for any other index.
        currentPosition = getIntent().getIntExtra("come_from", 0);
        mainTabLayout.getTabAt(currentPosition).select();
        vpProject.setCurrentItem(currentPosition, true);

    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("企业风采");
        onclickLayoutRight.setVisibility(View.GONE);
        fragmentList = new ArrayList<>();
        // This is the list that setTabLayoutDatasFirst clears and fills with the tab titles.
        mTitleList = new ArrayList<>();
    }

    private void intFragment() {
        fragmentList = new ArrayList<>();
        // Builds exactly two fragments, matching the two titles added in setTabLayoutDatasFirst.
        for (int i = 0; i < 2; i++) {
            fragmentList.add(ShowFragment.newInstance(i));
        }
    }

    private void setTabLayoutDatasFirst() {
        mainTabLayout.setTabMode(TabLayout.MODE_FIXED);

        mTitleList.clear();
        mTitleList.add("优质采购方");
        mTitleList.add("诚信投标商");


        // Removes the untitled tabs that setTabsFromPagerAdapter created from the adapter, which
        // has no page titles, before the titled tabs are added.
        mainTabLayout.removeAllTabs();
        for (int i = 0; i < mTitleList.size(); i++) {
            mainTabLayout.addTab(mainTabLayout.newTab().setText(mTitleList.get(i)));
        }

    }

    private void intViewPager() {
        // Keeps the tab strip in step with swipes; tab taps move the pager the other way, through
        // addListener.
        vpProject.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mainTabLayout));
        MFragmentPagerAdapter homeFragmentPagerAdapter = new MFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mainTabLayout.setTabsFromPagerAdapter(homeFragmentPagerAdapter);
        vpProject.setAdapter(homeFragmentPagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive.
        vpProject.setOffscreenPageLimit(2);
        vpProject.setCurrentItem(0);
    }

    @OnClick(R.id.onclick_layout_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
        }
    }

    /**
     * Serves pages straight from the list passed to its constructor. It keeps that list by
     * reference, so later changes to fragmentList change what it returns.
     */
    public class MFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragmentsList;

        public MFragmentPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
            super(fragmentManager);
            this.fragmentsList = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentsList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

    }


}
