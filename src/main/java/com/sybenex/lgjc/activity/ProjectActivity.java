/*
 * Shows a paged list of bid projects with a side drawer of filters, and reloads it on pull,
 * scroll-to-end, confirm, or a refresh broadcast. Filter values picked from popups and the date
 * picker are kept in fields and only sent when initData builds the next request, so a new choice
 * has no effect until the list reloads. page is shared by onRefresh, onLoadMore, the confirm
 * button and both response callbacks, and each request captures its own page so a response that no
 * longer matches is discarded. Two filter dictionaries load once at start, while goods categories
 * are fetched on every tap.
 */
package com.sybenex.lgjc.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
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
import com.sybenex.lgjc.adapter.ProjectAdapter;
import com.sybenex.lgjc.appinterface.DictApi;
import com.sybenex.lgjc.appinterface.DictCallBack;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.DictBean;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.CategoryEntity;
import com.sybenex.lgjc.entity.DictEntity;
import com.sybenex.lgjc.entity.ProjectEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyPopupWindowUtils;
import com.sybenex.lgjc.util.MyToastUtils;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 类名称：ProjectActivity
 * 类描述：投标报名
 */
public class ProjectActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.xrvProject)
    XRecyclerView xrvProject;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.clearStart)
    ImageView clearStart;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.clearEnd)
    ImageView clearEnd;
    @Bind(R.id.tv_bid_type)
    TextView tvBidType;
    @Bind(R.id.tvGoodsType)
    TextView tvGoodsType;
    @Bind(R.id.tvBuyType)
    TextView tvBuyType;
    @Bind(R.id.resetButton)
    TextView resetButton;
    @Bind(R.id.confirmButton)
    TextView confirmButton;
    @Bind(R.id.menu_right)
    LinearLayout menuRight;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.ivTop)
    ImageView ivTop;
    @Bind(R.id.topView)
    LinearLayout topView;
    /**
     * Registered in onCreate and unregistered in onDestroy. Any "refreshNotice" or "refreshProject"
     * broadcast reloads the list from page 1.
     */
    private RefreshReceiver receiver;
    /**
     * Built by the first successful response, then only notified or rebuilt by ivTop; it stays
     * null until then, which the ivTop case checks.
     */
    private ProjectAdapter projectAdapter;
    /**
     * This single list instance is shared with the adapter: page 1 clears it and later pages
     * append to it, so the adapter sees changes without being replaced.
     */
    private List<ProjectBean> projectBeanList;
    /**
     * Null until selectDict's callback runs; the popups for these filters don't open before then.
     */
    private List<DictBean> proj_type_list;  //买标/卖标
    private List<DictBean> auction_type_list;  //投标方式

    /**
     * Null before any choice and "" after resetData; either value goes into the request map as is.
     */
    private String projTypeCode; //买标/卖标
    private String category_cd;  //货物类型
    private String auction_type;  //投标方式

    /**
     * Set just before pvTime.show so the shared picker's callbacks know which text view to fill;
     * it is never set back to 0.
     */
    private int clickFlag = 0;  //0：无点击,1:点击开始时间,2:点击结束时间
    private TimePickerView pvTime;
    /**
     * Page of the latest request, starting at 1, sent as "current" with a page size of 10.
     */
    private int page = 1;
    /**
     * Server time from the last successful response, handed to the adapter; it is "0" until a
     * response arrives.
     */
    String current_time = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        // Binding has to happen before initView and initTimePicker use the fields.
        ButterKnife.bind(this);
        projectBeanList = new ArrayList<>();
        receiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshNotice");
        filter.addAction("refreshProject");//报名截止倒计时结束（ProjectAdapter）
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, filter);
        initView();
        initTimePicker();
        // initView has already set the loading listener, so the list shows its refresh state for
        // the first load.
        xrvProject.refresh();
        initData();
        selectDict();
    }

    /**
     * 查询买标/卖标、投标方式数据字典
     */
    private void selectDict() {
        // One request fetches both dictionaries; the string names the two keys.
        DictApi.sendResqus(this, "proj_type_ongoing,auction_type", new DictCallBack() {
            @Override
            public void callBack(DictEntity entity) {
                proj_type_list = entity.getData().getProj_type_ongoing();
                auction_type_list = entity.getData().getAuction_type();
            }
        });
    }

    private void initData() {
        if (!CommonUtil.getNetworkRequest(this)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // For example, page 3 sends current "3" and limits "10".
        map.put("current", page + "");
        map.put("limits", "10");
        map.put("proj_type", projTypeCode);
        map.put("category_cd", category_cd);
        map.put("auction_type", auction_type);
        // Empty text adds no date bound; the picker writes the yyyy-MM-dd HH:mm:ss form.
        map.put("startTime", tvStartTime.getText().toString().trim());
        map.put("endTime", tvEndTime.getText().toString().trim());
        // Captured so the callbacks can tell whether page changed while the call was in flight.
        final int requestPage = page;
        HttpUtils.selectProject(map, new Consumer<ProjectEntity>() {
            @Override
            public void accept(ProjectEntity projectEntity) throws Exception {
                // Stale response: if page 2 was requested and a pull then reset page to 1, the
                // page-2 reply only stops the load-more footer and its items are dropped.
                if (requestPage != page) {
                    if (requestPage > 1) {
                        xrvProject.loadMoreComplete();
                    }
                    return;
                }
                if ("0".equals(projectEntity.getCode())) {
                    // A page-1 reply replaces the list and hides ivTop; a later page shows ivTop
                    // only when it brought at least one item.
                    if (page == 1) {
                        projectBeanList.clear();
                        ivTop.setVisibility(View.GONE);
                    } else if (page > 1) {
                        if (projectEntity.getResult().getData() != null && projectEntity.getResult().getData().size() > 0) {
                            ivTop.setVisibility(View.VISIBLE);
                        }
                    }
                    // Device time when the reply is handled, passed to the adapter together with
                    // the server's time from the same reply.
                    long now = System.currentTimeMillis();
                    current_time = projectEntity.getResult().getCurrent_time();
                    if (projectEntity.getResult().getData() != null) {
                        projectBeanList.addAll(projectEntity.getResult().getData());
                    }
                    // The first success builds the adapter. Later ones only notify it, since it
                    // already holds projectBeanList.
                    if (projectAdapter == null) {
                        setAdapter(current_time);
                    } else {
                        projectAdapter.notifyDataSetChanged();
                        projectAdapter.setInitTime(now, projectEntity.getResult().getCurrent_time());
                    }
                    // Ends whichever indicator this page started: the refresh header for page 1,
                    // the footer otherwise.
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
                // A failed page 1 only stops the header and leaves the old list in place.
                if (requestPage == 1) {
                    xrvProject.refreshComplete();
                } else {
                    // Rolls back onLoadMore's increment so the next scroll retries the same page.
                    // For example, page 3 fails, page drops to 2, and the next load-more asks for
                    // 3 again. If page has moved on in the meantime, it is left alone.
                    if (requestPage == page) {
                        page--;
                    }
                    xrvProject.loadMoreComplete();
                }
            }
        });
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("投标报名");
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("筛选");
        AppUtils.initListView(this, xrvProject, true, true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_sample);
        xrvProject.addItemDecoration(xrvProject.new DividerItemDecoration(drawable));
        // From here on, a pull calls onRefresh and reaching the end calls onLoadMore.
        xrvProject.setLoadingListener(this);
        tvStartTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().equals("")) {
                    clearStart.setVisibility(View.VISIBLE);
                } else {
                    clearStart.setVisibility(View.GONE);
                }
            }
        });

        tvEndTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().equals("")) {
                    clearEnd.setVisibility(View.VISIBLE);
                } else {
                    clearEnd.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.clearStart, R.id.ivTop, R.id.tvGoodsType, R.id.resetButton,
            R.id.confirmButton, R.id.onclick_layout_left, R.id.clearEnd, R.id.tv_bid_type,
            R.id.onclick_layout_right, R.id.tvStartTime, R.id.tvEndTime, R.id.tvBuyType, R.id.menu_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTop:
                // There is nothing to rebuild before the first successful load or while the list
                // is empty.
                if (projectAdapter == null || projectBeanList == null || projectBeanList.size() <= 0) {
                    return;
                }
                // Rebuilds the adapter over the same list and current_time. Unlike the listener in
                // setAdapter, this one shows a toast and does not navigate for projects whose
                // proj_status is "1".
                projectAdapter = new ProjectAdapter(this, current_time, projectBeanList, new ProjectAdapter.ProjectItemOnClickListener() {
                    @Override
                    public void itemOnClick(int position) {
                        if ("1".equals(projectBeanList.get(position).getProj_status())) {
                            MyToastUtils.showToast("项目已结束", ProjectActivity.this);
                            return;
                        }
                        Intent intent = new Intent(ProjectActivity.this, ProjectNoticeActivity.class);
                        intent.putExtra("data", projectBeanList.get(position));
                        intent.putExtra("url", projectBeanList.get(position).getNews_url());
                        intent.putExtra("from", "sign");
                        startActivity(intent);
                    }
                });
                xrvProject.setAdapter(projectAdapter);
                break;
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                // The filter drawer opens from the button on the right of the action bar.
                drawerLayout.openDrawer(menuRight);
                break;
            case R.id.tvGoodsType: //物品类型
                getCategory();
                break;
            case R.id.tv_bid_type:  //选择投标方式
                // Does nothing until selectDict has filled the list.
                if (auction_type_list != null && auction_type_list.size() > 0) {
                    MyPopupWindowUtils.showDictWindow(this, auction_type_list, new MyPopupWindowUtils.OnItemClick() {
                        @Override
                        public void itemClick(int i) {
                            // Shows code_key but keeps code_value for the request; the list does
                            // not reload until confirm.
                            tvBidType.setText(auction_type_list.get(i).getCode_key());
                            auction_type = auction_type_list.get(i).getCode_value();
                        }
                    });
                }
                break;
            case R.id.tvBuyType:  //买标/卖标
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
            case R.id.tvStartTime:
                // The flag has to be set before show, because the picker's callbacks read it to
                // pick the target field.
                clickFlag = 1;
                pvTime.show();
                break;
            case R.id.clearStart:
                // Only clears the text. The watcher hides the icon, and the next request sends an
                // empty startTime.
                tvStartTime.setText("");
                break;
            case R.id.tvEndTime:
                clickFlag = 2;
                pvTime.show();
                break;
            case R.id.clearEnd:
                tvEndTime.setText("");
                break;
            case R.id.resetButton:
                // Clears the filters without reloading; confirm is needed to apply the cleared
                // state.
                resetData();
                break;
            case R.id.confirmButton://确定
                drawerLayout.closeDrawer(menuRight);
                // Starts again from page 1 so the results for the new filters replace the current
                // list instead of being appended.
                page = 1;
                initData();
                break;
        }
    }

    private void resetData() {
        // Sets the codes to "" rather than null. Clearing both dates also hides their clear icons
        // through the watchers.
        category_cd = "";
        projTypeCode = "";
        auction_type = "";
        tvBidType.setText("");
        tvBuyType.setText("");
        tvGoodsType.setText("");
        tvEndTime.setText("");
        tvStartTime.setText("");
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // One picker serves both date fields; clickFlag decides which field each callback writes
        // to.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (clickFlag == 1) { //开始时间
                    tvStartTime.setText(getTime(date));
                } else if (clickFlag == 2) { //结束时间
                    tvEndTime.setText(getTime(date));
                }
            }

            @Override
            public void onTimeempty(View v) {
                if (clickFlag == 1) { //开始时间
                    tvStartTime.setText("");
                } else if (clickFlag == 2) { //结束时间
                    tvEndTime.setText("");
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, true, true, true})// 年月日时分秒全部显示
                .isDialog(true)//是否显示为对话框样式
                .build();

        // The dialog exists only in dialog mode; when it is null the library's default layout is
        // kept.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // A full-width container pinned to the bottom of the dialog, with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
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

    private String getTime(Date date) {
        // Uses the device's default locale and time zone with a 24-hour clock, so 2:05:09 PM ends
        // in "14:05:09".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    public void onRefresh() {
        // Shared by a pull and RefreshReceiver: the list restarts from page 1 with the current
        // filters.
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the error callback steps it back if this page fails.
        page++;
        initData();
    }

    private void setAdapter(String current_time) {
        // Tapping an item opens the notice screen with the tapped bean, its news URL and "from"
        // set to "sign". This listener checks no status.
        projectAdapter = new ProjectAdapter(this, current_time, projectBeanList, new ProjectAdapter.ProjectItemOnClickListener() {
            @Override
            public void itemOnClick(int position) {
                Intent intent = new Intent(ProjectActivity.this, ProjectNoticeActivity.class);
                intent.putExtra("data", projectBeanList.get(position));
                intent.putExtra("url", projectBeanList.get(position).getNews_url());
                intent.putExtra("from", "sign");
                startActivity(intent);
            }
        });
        xrvProject.setAdapter(projectAdapter);
    }

    /**
     * 获取物品类型
     */
    private void getCategory() {
        // With no network, neither the loading dialog nor the popup appears.
        if (!CommonUtil.getNetworkRequest(this)) {
            return;
        }
        // The dialog is dismissed in both the success and the error callback.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HttpUtils.getCategory("3", new Consumer<CategoryEntity>() {
            @Override
            public void accept(final CategoryEntity categoryEntity) throws Exception {
                loadingDialog.dismiss();
                // A code other than "0" just closes the dialog and shows no popup.
                if ("0".equals(categoryEntity.getCode())) {
                    MyPopupWindowUtils.showDictWindow(ProjectActivity.this, categoryEntity.getData(), new MyPopupWindowUtils.OnItemClick() {
                        @Override
                        public void itemClick(int i) {
                            // categoryEntity is final so this callback reads the same data the
                            // popup listed.
                            tvGoodsType.setText(categoryEntity.getData().get(i).getCode_key());
                            category_cd = categoryEntity.getData().get(i).getCode_value();
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadingDialog.dismiss();
            }
        });
    }

    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered without a handler runs on the main thread, so it can reset
            // page and reload just as a pull does.
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. A receiver left registered keeps this activity
        // reachable after it is destroyed.
        unregisterReceiver(receiver);
    }
}
