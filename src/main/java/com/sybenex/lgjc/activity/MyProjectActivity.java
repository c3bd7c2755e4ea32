/*
 * Runs the "my bids" screen: a two-tab TabLayout above one MyProjectFragment, plus a right-side
 * drawer of filters. The drawer holds start and end time, bid method, project type and goods type.
 * The three code fields hold the chosen values, while the TextViews hold the shown labels and the
 * times. postFilter packs the static tabPosition and all filters into a string map and posts it on
 * the default EventBus. It does so on every tab change and on the drawer's confirm button; reset
 * only clears. The dictionary lists arrive asynchronously from DictApi, and goods categories are
 * fetched on each tap, so the pickers open only once data is there.
 */
package com.sybenex.lgjc.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.appinterface.DictApi;
import com.sybenex.lgjc.appinterface.DictCallBack;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.DictBean;
import com.sybenex.lgjc.entity.CategoryEntity;
import com.sybenex.lgjc.entity.DictEntity;
import com.sybenex.lgjc.fragment.MyProjectFragment;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.MyPopupWindowUtils;
import com.sybenex.lgjc.util.MyToastUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的投标：两个 tab 共用一个 MyProjectFragment（参数 position 为进入时的 tab）。
 * 切换 tab 或在右侧筛选栏点确定时，用 EventBus 把 tab 和筛选条件发给 MyProjectFragment.receiveData。
 */
public class MyProjectActivity extends BaseActivity implements View.OnClickListener {

    //当前选中的 tab
    public static int tabPosition;

    /**
     * Array order gives the tab positions, 0 for ongoing and 1 for ended; postFilter sends the
     * position, not the title.
     */
    private final String[] titles = {"进行中", "已结束"};

    private DrawerLayout drawerLayout;
    private View menuRight;
    private TextView tvStartTime, tvEndTime, tvBidType, tvGoodsType, tvBuyType;
    private TimePickerView pvTime;
    /**
     * Set by the two time fields just before the shared picker opens, so its callbacks know which
     * TextView to fill; any value other than 1 writes the end time.
     */
    private int clickFlag = 0;//1:开始时间,2:结束时间
    private List<DictBean> proj_type_list;  //项目类型
    private List<DictBean> auction_type_list;  //投标方式
    /**
     * "" means no filter and is sent as is; each field holds the code_value of the chosen item,
     * while its TextView shows the code_key.
     */
    private String projTypeCode = "", category_cd = "", auction_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_project);
        setTopView((LinearLayout) findViewById(R.id.topView));
        ((TextView) findViewById(R.id.actionbar_text)).setText("我的投标");
        Button right = (Button) findViewById(R.id.onclick_layout_right);
        right.setVisibility(View.VISIBLE);
        right.setText("筛选");
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        menuRight = findViewById(R.id.menu_right);
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        tvBidType = (TextView) findViewById(R.id.tv_bid_type);
        tvGoodsType = (TextView) findViewById(R.id.tvGoodsType);
        tvBuyType = (TextView) findViewById(R.id.tvBuyType);
        for (int id : new int[]{R.id.onclick_layout_left, R.id.onclick_layout_right, R.id.tvStartTime, R.id.tvEndTime,
                R.id.tv_bid_type, R.id.tvGoodsType, R.id.tvBuyType, R.id.resetButton, R.id.confirmButton}) {
            findViewById(id).setOnClickListener(this);
        }

        // tabPosition is static and outlives this screen; resetting it here makes each new entry
        // start on the first tab.
        tabPosition = 0;
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The tabs are added before this listener is registered, so the automatic selection of the
        // first tab posts no event.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                // Every tab switch resends the current filters as well, so the fragment never gets
                // a tab without them.
                postFilter();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The fragment is added only on a fresh start, or when a restore lacks it, so a restored
        // "project" fragment is not doubled. Its position argument is 0 here because tabPosition
        // was just reset.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentByTag("project") == null) {
            MyProjectFragment fragment = new MyProjectFragment();
            Bundle args = new Bundle();
            args.putInt("position", tabPosition);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_project, fragment, "project").commit();
        }

        // One picker serves both time fields; clickFlag decides the target at the moment a value
        // is chosen.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // The formatted text stays in the TextView, and postFilter later sends it unchanged as
            // start_time or end_time.
            @Override
            public void onTimeSelect(Date date, View v) {
                (clickFlag == 1 ? tvStartTime : tvEndTime).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
            }

            // Clearing the field makes postFilter send "" for that bound.
            @Override
            public void onTimeempty(View v) {
                (clickFlag == 1 ? tvStartTime : tvEndTime).setText("");
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).isDialog(true).build();
        // Both dictionaries are requested in one call with a comma-separated key list. Until the
        // callback runs, taps on bid method and project type do nothing.
        DictApi.sendResqus(this, "proj_type_ongoing,auction_type", new DictCallBack() {
            @Override
            public void callBack(DictEntity entity) {
                // Each callback replaces both lists, and the click handlers check them for null
                // and empty before use.
                proj_type_list = entity.getData().getProj_type_ongoing();
                auction_type_list = entity.getData().getAuction_type();
            }
        });
    }

    /**
     * 发给 MyProjectFragment.receiveData：当前 tab 和筛选条件（未选为 ""）
     */
    private void postFilter() {
        // A new map is built for each post, and all values are strings: the ended tab, for
        // example, is sent as position "1".
        Map<String, String> map = new HashMap<>();
        map.put("position", tabPosition + "");
        map.put("proj_type", projTypeCode);
        map.put("category_cd", category_cd);
        map.put("auction_type", auction_type);
        // Times are read from the TextViews, so whatever the picker wrote or reset cleared is what
        // gets sent, trimmed.
        map.put("start_time", tvStartTime.getText().toString().trim());
        map.put("end_time", tvEndTime.getText().toString().trim());
        // A plain EventBus post reaches only subscribers registered at this moment; a subscriber
        // registering later does not get it.
        EventBus.getDefault().post(map);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                // Only opens the drawer; the filter choices take effect through the confirm
                // button.
                drawerLayout.openDrawer(menuRight);
                break;
            case R.id.tvStartTime:
                clickFlag = 1;
                pvTime.show();
                break;
            case R.id.tvEndTime:
                clickFlag = 2;
                pvTime.show();
                break;
            case R.id.tv_bid_type:  //投标方式
                // Silently ignored while the dictionary has not arrived or came back empty.
                if (auction_type_list != null && auction_type_list.size() > 0) {
                    MyPopupWindowUtils.showDictWindow(this, auction_type_list, new MyPopupWindowUtils.OnItemClick() {
                        @Override
                        public void itemClick(int i) {
                            // i is the index picked in the popup: its label is shown and its value
                            // is stored for the next post.
                            tvBidType.setText(auction_type_list.get(i).getCode_key());
                            auction_type = auction_type_list.get(i).getCode_value();
                        }
                    });
                }
                break;
            case R.id.tvBuyType:  //项目类型
                if (proj_type_list != null && proj_type_list.size() > 0) {
                    MyPopupWindowUtils.showDictWindow(this, proj_type_list, new MyPopupWindowUtils.OnItemClick() {
                        @Override
                        public void itemClick(int i) {
                            tvBuyType.setText(proj_type_list.get(i).getCode_key());
                            projTypeCode = proj_type_list.get(i).getCode_value();
                        }
                    });
                }
                break;
            case R.id.tvGoodsType:  //物品类型
                // Categories are fetched again on every tap. The popup opens only for code "0";
                // other codes show nothing, and only a request error shows a toast.
                HttpUtils.getCategory("3", new Consumer<CategoryEntity>() {
                    @Override
                    public void accept(final CategoryEntity categoryEntity) throws Exception {
                        if ("0".equals(categoryEntity.getCode())) {
                            MyPopupWindowUtils.showDictWindow(MyProjectActivity.this, categoryEntity.getData(), new MyPopupWindowUtils.OnItemClick() {
                                @Override
                                public void itemClick(int i) {
                                    // categoryEntity is final, so the item callback reads the same
                                    // list the popup showed.
                                    tvGoodsType.setText(categoryEntity.getData().get(i).getCode_key());
                                    category_cd = categoryEntity.getData().get(i).getCode_value();
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MyToastUtils.showToast("获取物品类型失败", MyProjectActivity.this);
                    }
                });
                break;
            case R.id.resetButton:  //重置只清空条件，点确定后才重新查询
                projTypeCode = "";
                category_cd = "";
                auction_type = "";
                // Blanking the time fields matters because postFilter reads the times from these
                // views.
                for (TextView tv : new TextView[]{tvStartTime, tvEndTime, tvBidType, tvGoodsType, tvBuyType}) {
                    tv.setText("");
                }
                break;
            case R.id.confirmButton:
                // Closes the drawer, then sends the tab and filters so the fragment can query
                // again.
                drawerLayout.closeDrawer(menuRight);
                postFilter();
                break;
        }
    }
}
