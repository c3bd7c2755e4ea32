/*
 * Shows the live ranking screen of one project, a ProjectBean passed under the data extra, as two
 * fragment tabs over a pager. A Timer ticks every 5 seconds and, through a main-thread Handler,
 * broadcasts refreshRanking. Updates posted to the LiveDataBus key refresh_pricescene_title fill
 * in the header and restart a countdown to the project's end time. Leaving by the left action-bar
 * view or the back key broadcasts refreshProject before finishing, and onDestroy stops both
 * timers.
 */
package com.sybenex.lgjc.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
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
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.RankingEntity;
import com.sybenex.lgjc.fragment.PriceOneFragment;
import com.sybenex.lgjc.fragment.PriceTwoFragment;
import com.sybenex.lgjc.util.LiveDataBus;
import com.sybenex.lgjc.util.TimeUtils;
import com.sybenex.lgjc.view.NoScrollViewPager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class PriceSceneActivity extends BaseActivity {

    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.tv_proj_name)
    TextView tvProjName;
    @Bind(R.id.tv_proj_no)
    TextView tvProjNo;
    @Bind(R.id.ll_proj_no)
    LinearLayout llProjNo;
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.vPager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.tv_msg)
    TextView tv_msg;

    private ArrayList<Fragment> fragmentArrayList;
    /**
     * initView schedules on this Timer and onDestroy cancels it; its thread keeps firing until
     * cancelled.
     */
    public Timer mTimer;
    public static final int HANDLER_LOGIN_SUCCESS = 1;
    private List<String> listTitles = new ArrayList<>();
    private ProjectBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricescene);
        ButterKnife.bind(this);
        // data must be read first, because the fragments, the click targets and the LiveData
        // observer all read it.
        data = (ProjectBean) getIntent().getSerializableExtra("data");

        initView();
        // The fragment list must exist before intViewPager builds the adapter.
        // setTabLayoutDatasFirst runs afterwards, so its titled tabs replace the untitled ones
        // setTabsFromPagerAdapter made from an adapter with no page titles.
        intFragment();
        intViewPager();
        addListener();
        setTabLayoutDatasFirst();
        intLiveDatas();
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("排名");
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("查看/修改");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 每5秒自动刷新一次数据
        if (mTimer == null) {
            mTimer = new Timer();
            Log.e("mp_mediaPlayer", "mTimer新建了");
        }
        // The task first runs after 5000 ms and then every 5000 ms on the Timer's own background
        // thread, so it only sends a message and leaves the UI alone.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(HANDLER_LOGIN_SUCCESS);
            }
        }, 5000, 5000);
    }

    /**
     * 定时刷新数据
     */
    private Handler handler = new Handler() {
        // The Handler is built in a field initializer on the main thread before onCreate. It is
        // ready when the timer first fires, and handleMessage runs on the main thread, where it
        // sends the refreshRanking broadcast.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case HANDLER_LOGIN_SUCCESS:
                    Intent intent = new Intent();
                    intent.setAction("refreshRanking");
                    sendBroadcast(intent);
                    break;
            }
        }
    };

    private void intLiveDatas() {
        // observe(this, ...) ties the observer to the activity's lifecycle, so updates arrive only
        // while it is active.
        LiveDataBus.get().with("refresh_pricescene_title", RankingEntity.class).observe(this, new Observer<RankingEntity>() {
            @Override
            public void onChanged(@Nullable final RankingEntity entity) {

                // The number and notice come from the update, while the project name comes from
                // the data extra.
                tvProjNo.setText(entity.getProj_number() == null ? "" : entity.getProj_number());
                tvProjName.setText(data.getProj_name() == null ? "" : data.getProj_name());
                tvNotice.setText(entity.getAuction_type());
                tv_msg.setText("总共有" + entity.getNumb() + "供应商参与报价");
                try {
                    // Cancels the previous countdown so that each update leaves only one timer
                    // writing to tvTime.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    SimpleDateFormat fST = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    fST.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    // parse reads only as far as the pattern. An end time with minutes only gets
                    // its seconds from the appended digits, and one that already has seconds
                    // leaves the suffix unread. The time is read as GMT+8.
                    Date entTime = fST.parse(data.getEnd_time() + ":000");
                    // current_time is a count of seconds, and appending three zeros turns it into
                    // milliseconds, e.g. 123 becomes 123000.
                    Date currentTime = new Date(Long.parseLong(entity.getCurrent_time() + "000"));
                    long countDownTime = entTime.getTime() - currentTime.getTime();
                    // If the end time has already passed, no timer starts and tvTime shows 已结束.
                    if (countDownTime > 0) {
                        countDownTimer = new CountDownTimer(countDownTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Entries 0 to 3 are shown as days, hours, minutes and seconds,
                                // each padded to two digits, so 5 becomes 05 and 12 stays 12.
                                long[] day = TimeUtils.longToString(millisUntilFinished);
                                String dateStr = String.valueOf(day[0]).length() == 1 ? "0" + String.valueOf(day[0]) : String.valueOf(day[0]);
                                String hoursStr = String.valueOf(day[1]).length() == 1 ? "0" + String.valueOf(day[1]) : String.valueOf(day[1]);
                                String minutesStr = String.valueOf(day[2]).length() == 1 ? "0" + String.valueOf(day[2]) : String.valueOf(day[2]);
                                String secondsStr = String.valueOf(day[3]).length() == 1 ? "0" + String.valueOf(day[3]) : String.valueOf(day[3]);
                                tvTime.setTextColor(getResources().getColor(R.color.red));
                                tvTime.setText(dateStr + "天" + hoursStr + "时" + minutesStr + "分" + secondsStr + "秒");

                            }

                            @Override
                            public void onFinish() {
                                tvTime.setText("已结束");
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                            }
                        };
                        countDownTimer.start();
                    } else {
                        tvTime.setText("已结束");
                    }

                } catch (ParseException e) {
                    // On an unparsable end time the old countdown is already cancelled, so tvTime
                    // keeps its last text and no new timer starts.
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * The observer replaces this timer on each update and onDestroy cancels it.
     */
    CountDownTimer countDownTimer = null;
    String current_time = "";

    /**
     * Both fragments get the same ProjectBean, and the list order fixes the page order to match
     * the two tab titles.
     */
    private void intFragment() {
        fragmentArrayList = new ArrayList<>();
        PriceOneFragment priceOneFragment = PriceOneFragment.newInstance(data);
        fragmentArrayList.add(priceOneFragment);
        PriceTwoFragment priceTwoFragment = PriceTwoFragment.newInstance(data);
        fragmentArrayList.add(priceTwoFragment);
    }

    private void intViewPager() {
        // This listener moves the tab indicator when the page changes, and addListener's tab
        // listener moves the page when a tab is picked, so the two stay in step.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        MFragmentPagerAdapter adapter = new MFragmentPagerAdapter(getSupportFragmentManager(), fragmentArrayList);
        tabLayout.setTabsFromPagerAdapter(adapter);
        mViewPager.setAdapter(adapter);
        // With two pages and a limit of 1, the page next to the current one is kept, so both
        // fragments stay created.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0, false);
        mViewPager.setNoScroll(true);

    }

    private void addListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Clears and rebuilds the tabs, so calling it again adds no duplicates; the two titles give
     * one tab per page.
     */
    private void setTabLayoutDatasFirst() {
        listTitles.clear();
        listTitles.add("最新排名");
        listTitles.add("单价排名");
        tabLayout.removeAllTabs();
        for (int i = 0; i < listTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(i)));
        }
    }

    /**
     * getItem returns the prebuilt instances by position, and FragmentPagerAdapter calls it only
     * for a page whose fragment the fragment manager does not already hold.
     */
    public class MFragmentPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragmentsList;

        public MFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
            super(fm);
            this.fragmentsList = fragmentsList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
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


    @OnClick({R.id.onclick_layout_left, R.id.onclick_layout_right, R.id.tv_proj_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Broadcasts refreshProject before finishing, the same as the back key in onKeyDown.
            case R.id.onclick_layout_left:
                Intent it = new Intent();
                it.setAction("refreshProject");
                sendBroadcast(it);
                finish();
                break;
            case R.id.tv_proj_no:
                startActivity(new Intent().setClass(PriceSceneActivity.this, WebViewActivity.class).putExtra("url", data.getProj_url()).putExtra("from", "price"));
                break;
            case R.id.onclick_layout_right:
                Intent intent = new Intent();
                // The project type name picks the target screen, which receives the ProjectBean as
                // data; a type matching none of the three opens nothing.
                if ("租赁".equals(data.getProj_type_name())) {
                    intent.setClass(this, LeasePriceActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                } else if ("竞价".equals(data.getProj_type_name())) {
                    intent.setClass(this, BiddingPriceActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                } else if ("专业分包".equals(data.getProj_type_name())) {
                    intent.setClass(this, ProfessionalSubcontractorActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                }
                break;


        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the Timer ends the 5-second broadcasts, whose thread would otherwise outlive
        // the activity, and the countdown stops writing to tvTime.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent it = new Intent();
            it.setAction("refreshProject");
            sendBroadcast(it);
            finish();
            // The back key is fully handled here: the broadcast is sent, the activity finishes,
            // and the default key handling is skipped.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
