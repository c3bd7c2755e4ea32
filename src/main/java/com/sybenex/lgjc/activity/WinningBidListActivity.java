/*
 * Shows a paged list of winning-bid announcements with a filter drawer. Each request in initData
 * sends the current page number, a page size of 10 and the three filter texts. A successful reply
 * replaces the list on page 1 or appends to it otherwise; the adapter is created on the first
 * reply and notified after that. Pull-to-refresh resets the page to 1, load-more increments it,
 * and a failed load-more steps it back. The drawer's confirm button queries again with the typed
 * filters, and tapping a row opens its announcement URL in WebViewActivity.
 */
package com.sybenex.lgjc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.sybenex.lgjc.adapter.WinningListAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.WinningPublicBean;
import com.sybenex.lgjc.entity.WinningPublicEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.MyToastUtils;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 中标公示
 */
public class WinningBidListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    /**
     * Package-private so the generated view binder can assign these fields during
     * ButterKnife.bind.
     */
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.xrvProject)
    XRecyclerView xrvProject;
    @Bind(R.id.et_sourcing_company)
    EditText etSourcingCompany;
    @Bind(R.id.et_winning_company)
    EditText etWinningCompany;
    @Bind(R.id.et_proj_name)
    EditText etProjName;
    @Bind(R.id.resetButton)
    TextView resetButton;
    @Bind(R.id.confirmButton)
    TextView confirmButton;
    @Bind(R.id.menu_right)
    LinearLayout menuRight;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @Bind(R.id.topView)
    LinearLayout topView;

    //日期选择器
    private TimePickerView pvTime;


    /**
     * Sent as "current". Page 1 clears the list and ends a refresh, while higher pages append and
     * end a load-more.
     */
    private int page = 1;
    private int clickFlag;


    /**
     * The adapter is built over this same list, so clearing or appending here and then calling
     * notifyDataSetChanged updates the rows.
     */
    private List<WinningPublicBean> winningPublicBeanList;
    /**
     * Null until the first successful reply; initData uses that to choose between creating the
     * adapter and notifying it.
     */
    private WinningListAdapter winningListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winning_bid);
        ButterKnife.bind(this);
        initView();
        initTimePicker();
        // Created before any request goes out, because the response callback clears and appends to
        // it.
        winningPublicBeanList = new ArrayList<>();
        xrvProject.refresh();
        initData();   //获取中标公告list数据





    }

    /**
     * 获取中标公告的数据
     */
    private void initData() {
        if (CommonUtil.getNetworkRequest(WinningBidListActivity.this)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("current", "" + page);
            map.put("limits", "10");
            map.put("news_title", etProjName.getText().toString().trim());
            map.put("keywords", etSourcingCompany.getText().toString().trim());
            map.put("bidding", etWinningCompany.getText().toString().trim());


            HttpUtils.queryPublicBidd(map, new Consumer<WinningPublicEntity>() {
                @Override
                public void accept(WinningPublicEntity winningPublicEntity) throws Exception {
                    // Only code "0" updates the list. The page number picks which indicator to
                    // end: page 1 ends the pull-to-refresh, while page 3, for example, ends a
                    // load-more.
                    if ("0".equals(winningPublicEntity.getCode())) {
                        if (page == 1) {
                            winningPublicBeanList.clear();
                        }
                        winningPublicBeanList.addAll(winningPublicEntity.getData());

                        if (winningListAdapter == null) {
                            setAdapter();
                        } else {
                            winningListAdapter.notifyDataSetChanged();
                        }
                        if (page == 1) {
                            xrvProject.refreshComplete();
                        } else {
                            xrvProject.loadMoreComplete();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastUtils.showToast("获取失败", WinningBidListActivity.this);
                    if (page == 1) {
                        xrvProject.refreshComplete();
                    } else {
                        // A failed load-more rolls the page back. For example, a failed fetch of
                        // page 3 leaves page at 2, so the next load-more asks for page 3 again.
                        page -= 1;
                        xrvProject.loadMoreComplete();
                    }
                }
            });
        }

    }

    private void initView() {

        setTopView(topView);



        actionbarText.setText("中标公示");
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("筛选");

        AppUtils.initListView(WinningBidListActivity.this, xrvProject, true, true);
        Drawable drawable = ContextCompat.getDrawable(WinningBidListActivity.this, R.drawable.divider_sample);
        xrvProject.addItemDecoration(xrvProject.new DividerItemDecoration(drawable));
        xrvProject.setLoadingListener(this);
        // Sets XRecyclerView's threshold for triggering load-more to 2 items.
        xrvProject.setLimitNumberToCallLoadMore(2);

    }

    public void setAdapter() {
        winningListAdapter = new WinningListAdapter(this, winningPublicBeanList);
        xrvProject.setAdapter(winningListAdapter);
        winningListAdapter.setOnItemClickListener(new WinningListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(WinningBidListActivity.this, WebViewActivity.class);
                intent.putExtra("from", "winning");
                // The position indexes the same list the adapter shows, so it picks the tapped
                // announcement's URL.
                intent.putExtra("url", winningPublicBeanList.get(position).getNews_url());
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.onclick_layout_left, R.id.onclick_layout_right, R.id.confirmButton, R.id.resetButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                drawerLayout.openDrawer(menuRight);
                break;
            // Applies the filters. initData reads the three EditTexts when it is called, so
            // closing the drawer and requesting again uses whatever was typed.
            case R.id.confirmButton:
                // 确定
                drawerLayout.closeDrawer(menuRight);
                xrvProject.refresh();
                initData();
                break;
            // Clears the filters without a new request; the empty values take effect on the next
            // confirm, refresh or load-more.
            case R.id.resetButton:
                // 重置
                etSourcingCompany.setText("");
                etProjName.setText("");
                etWinningCompany.setText("");
                break;
        }

    }


    /**
     * 转化时间
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats as yyyy-MM-dd (four-digit year, two-digit month and day) in the device's default
        // locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // Builds the picker as a dialog. setType shows the year, month and day columns and hides
        // hour, minute and second.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
            }

            @Override
            public void onTimeempty(View v) {
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {


                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Stretches the picker container across the full width and anchors it to the bottom
            // with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            // Slides the dialog in with picker_view_slide_anim and pins its window to the bottom
            // of the screen; both steps are skipped when the dialog or its window is null.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {


                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示

            }
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1, so the reply replaces the list instead of being
        // appended.
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page; if the request fails, initData's error handler undoes this
        // increment.
        page++;
        initData();
    }
}
