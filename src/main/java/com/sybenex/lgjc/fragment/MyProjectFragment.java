/*
 * Shows one tab of the user's projects as a paged list and sends each tapped row to a screen
 * chosen from the project's fields. Pages of 10 are requested through HttpUtils.selectMyProject,
 * using the shared page counter, the tab index and five filter strings. Pull to refresh, the
 * "refreshProject" broadcast and a filter map posted on EventBus all reset page to 1 and reload.
 * Load more increments page first and a failed request steps it back. Page 1 responses rebuild the
 * adapter over projectBeanList, while later pages append to the same list and notify the existing
 * adapter.
 */
package com.sybenex.lgjc.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.activity.MyProjectActivity;
import com.sybenex.lgjc.activity.OfferActivity;
import com.sybenex.lgjc.activity.PriceSceneActivity;
import com.sybenex.lgjc.activity.ProjectSureActivity;
import com.sybenex.lgjc.activity.WebViewActivity;
import com.sybenex.lgjc.activity.XJReportPriceActivity;
import com.sybenex.lgjc.adapter.MyProjectAdapter;
import com.sybenex.lgjc.appinterface.DialogClickInterface;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.ProjectEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.MyToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Object 我的项目fragment
 */
public class MyProjectFragment extends Fragment implements XRecyclerView.LoadingListener {
    /**
     * ButterKnife sets this field in onCreateView and clears it to null in onDestroyView, so the
     * response callbacks test it to tell whether the view still exists.
     */
    @Bind(R.id.xrvProject)
    XRecyclerView xrvProject;
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place and never
     * replaced after onCreateView. The positions passed to item clicks index into it.
     */
    public List<ProjectBean> projectBeanList;
    private View view;
    /**
     * Starts as the "position" argument and is overwritten by receiveData. It is sent as the
     * request's "type", and the values 0 and 1 pick the two click behaviours.
     */
    private int tabPosition;    // 进入Tab标识
    private RefreshReceiver refreshReceiver;

    private MyProjectAdapter projectAdapter;
    /**
     * Holds the local time of the last successful response and is handed to the adapter together
     * with the server's current_time.
     */
    private long initTime = 0;
    /**
     * One-based page number of the newest request: set to 1 by every refresh path, incremented by
     * load more, and decremented when a load-more request fails.
     */
    private int page = 1;

    //筛选的参数
    private String proj_type = "";      // 类型
    /**
     * All five filters start empty, so early requests send empty strings. Only receiveData changes
     * them, and a key missing from the posted map leaves null in its field.
     */
    private String category_cd = "";    // 类别
    private String auction_type = "";
    private String start_time = "";      // 时间范围选择的开始日期
    private String end_time = "";        // 时间范围选择的结束日期

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_my_project, null);
        // The isRegistered check is needed because EventBus throws when the same subscriber
        // registers twice, which would happen here if the view were created again while the
        // fragment lives on.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        // Each new view gets a new list, and the first page-1 response builds an adapter over it.
        projectBeanList = new ArrayList<>();
        // Arguments must be set. A missing "position" key yields 0, which selects the tab-0 click
        // behaviour.
        tabPosition = getArguments().getInt("position");
        initView();
        initData();
        // When the view is created again, the previous receiver is unregistered before the new one
        // takes its place, so registrations do not pile up.
        if (refreshReceiver != null)
            getActivity().unregisterReceiver(refreshReceiver);
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshProject");
        getActivity().registerReceiver(refreshReceiver, intentFilter);
        return view;
    }

    /**
     * Reloads from page 1 for the current tab and keeps the current filters.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            selectProject(tabPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(refreshReceiver);
    }

    private void initView() {
        AppUtils.initListView(getActivity(), xrvProject, true, true);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider_sample);
        xrvProject.addItemDecoration(xrvProject.new DividerItemDecoration(drawable));
        // Pull-down and scroll-to-end gestures come back to this fragment as onRefresh and
        // onLoadMore.
        xrvProject.setLoadingListener(this);
    }

    public void initData() {
        // 重新加载数据
        selectProject(tabPosition);
    }

    /**
     * Asks for page `page` in blocks of 10, using the current filters. Nothing is sent when
     * getNetworkRequest is false. Only code "0" changes the list, and failures end the indicator
     * and step the page counter back.
     */
    private void selectProject(final int type) {
        if (CommonUtil.getNetworkRequest(getActivity())) {
            // For example, page 3 on tab 1 sends current "3", limits "10" and type "1", plus the
            // five filter strings exactly as stored, even when they are empty.
            HashMap<String, String> objectMap = new HashMap<>();
            objectMap.put("current", page + "");
            objectMap.put("limits", "10");
            objectMap.put("type", type + "");
            objectMap.put("start_time", start_time);
            objectMap.put("end_time", end_time);
            objectMap.put("proj_type", proj_type);
            objectMap.put("category_cd", category_cd);
            objectMap.put("auction_type", auction_type);
            // Captures the page number at send time, because page can change before the response
            // arrives.
            final int requestPage = page;
            HttpUtils.selectMyProject(objectMap, new Consumer<ProjectEntity>() {
                @Override
                public void accept(ProjectEntity projectEntity) throws Exception {
                    // After onDestroyView the bound view is null, so a late response is dropped
                    // instead of touching a view that is gone.
                    if (xrvProject == null)
                        return;
                    // A stale load-more is discarded. For example, page 2 is requested, the user
                    // then refreshes and page becomes 1, and when the page-2 response arrives, 2
                    // != 1, so only the loading indicator is ended. Page-1 responses are never
                    // discarded this way.
                    if (requestPage > 1 && requestPage != page) {
                        xrvProject.loadMoreComplete();
                        return;
                    }
                    if ("0".equals(projectEntity.getCode())) {
                        if (requestPage == 1) {
                            projectBeanList.clear();
                        }
                        // The time is stamped before the adapter is built or updated, so
                        // setAdapter and setInitTime receive the same value.
                        initTime = System.currentTimeMillis();
                        projectBeanList.addAll(projectEntity.getResult().getData());
                        if (requestPage == 1) {
                            // 第一页重新创建适配器
                            setAdapter(projectEntity.getResult().getCurrent_time());
                        } else {
                            // Later pages assume that an earlier page-1 response has already
                            // created projectAdapter.
                            projectAdapter.notifyDataSetChanged();
                            projectAdapter.setInitTime(initTime, projectEntity.getResult().getCurrent_time());
                        }
                        // Ends whichever indicator matches the kind of request: refresh for page 1
                        // and load more for any other page.
                        if (requestPage == 1)
                            xrvProject.refreshComplete();
                        else
                            xrvProject.loadMoreComplete();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (xrvProject == null)
                        return;
                    // The list is left as it was. On a failed load more, page goes back one step
                    // only if no newer request has changed it. For example, page goes from 2 to 3
                    // and the request fails, so page returns to 2 and the next load more asks for
                    // 3 again.
                    if (requestPage == 1) {
                        xrvProject.refreshComplete();
                    } else {
                        xrvProject.loadMoreComplete();
                        if (page == requestPage)
                            page--;
                    }
                }
            });
        }

    }

    /**
     * Replaces any previous adapter with a new one over the shared list, built from the server
     * time string and initTime.
     */
    private void setAdapter(final String currentTime) {
        projectAdapter = new MyProjectAdapter(getActivity(), currentTime, initTime, projectBeanList, new MyProjectAdapter.ProjectItemOnClickListener() {
            @Override
            public void itemOnClick(int position) {
                // The checks run in this order: status "2", status "30", privilege "0" (inquiries,
                // proj_type "2", need none), status "0", then routing by proj_type. A project that
                // is ended or paused shows its toast even when privilege is "0".
                if (tabPosition == 0) {
                    if ("2".equals(projectBeanList.get(position).getProj_status())) {
                        MyToastUtils.showToast("\u8be5\u9879\u76ee\u5df2\u7ed3\u675f", getActivity());
                    } else if ("30".equals(projectBeanList.get(position).getProj_status())) {
                        MyToastUtils.showToast("\u8be5\u9879\u76ee\u5df2\u88ab\u6682\u505c\u62a5\u4ef7\uff0c\u65e0\u6cd5\u62a5\u4ef7", getActivity());
                    } else if (!"2".equals(projectBeanList.get(position).getProj_type())
                            && "0".equals(projectBeanList.get(position).getPrivilege())) {
                        // Of the dialog's callbacks only the confirm action does anything, and it
                        // places a phone call.
                        AppUtils.showSignDialog(getActivity(), "2", "\u63d0\u793a",
                                "\u6295\u6807\u6743\u9650\u672a\u5f00\u901a\uff0c\u8bf7\u81f4\u7535\uff1a010-55550123", new DialogClickInterface() {
                                    @Override
                                    public void onClick() {
                                        AppUtils.callPhone(getActivity(), "010-55550123");
                                    }

                                    @Override
                                    public void onClickStr(String type) {

                                    }

                                    @Override
                                    public void nagtiveOnClick() {

                                    }
                                });
                    } else if ("0".equals(projectBeanList.get(position).getProj_status())) {
                        MyToastUtils.showToast("\u8be5\u9879\u76ee\u672a\u5f00\u59cb", getActivity());
                    } else {
                        // 投标权限未开通时提示致电
                        if (!"2".equals(projectBeanList.get(position).getProj_type())
                                && "0".equals(projectBeanList.get(position).getPrivilege())) {
                            AppUtils.showSignDialog(getActivity(), "2", "\u63d0\u793a",
                                    "\u6295\u6807\u6743\u9650\u672a\u5f00\u901a\uff0c\u8bf7\u81f4\u7535\uff1a010-55550123", new DialogClickInterface() {
                                        @Override
                                        public void onClick() {
                                            AppUtils.callPhone(getActivity(), "010-55550123");
                                        }

                                        @Override
                                        public void onClickStr(String type) {

                                        }

                                        @Override
                                        public void nagtiveOnClick() {

                                        }
                                    });

                        } else {
                            Intent intent = new Intent();
                            // Project types other than "1", "2" and "4" fall through the switch,
                            // so the tap opens nothing.
                            switch (projectBeanList.get(position).getProj_type()) {
                                case "1":
                                    intent.setClass(getActivity(), OfferActivity.class);
                                    // The bean is passed as the "data" extra, which the receiving
                                    // screens read back.
                                    intent.putExtra("data", projectBeanList.get(position));
                                    startActivity(intent);
                                    break;
                                case "2":
                                    intent.setClass(getActivity(), XJReportPriceActivity.class);
                                    intent.putExtra("data", projectBeanList.get(position));
                                    startActivity(intent);
                                    break;
                                case "4":
                                    // For type "4", auction "1" opens ProjectSureActivity and any
                                    // other value opens PriceSceneActivity.
                                    if ("1".equals(projectBeanList.get(position).getAuction())) {
                                        intent.setClass(getActivity(), ProjectSureActivity.class);
                                        intent.putExtra("data", projectBeanList.get(position));
                                        startActivity(intent);
                                    } else {
                                        intent.setClass(getActivity(), PriceSceneActivity.class);
                                        intent.putExtra("data", projectBeanList.get(position));
                                        startActivity(intent);
                                    }
                                    break;
                            }
                        }
                    }
                } else if (tabPosition == 1) {
                    Intent intent = new Intent();
                    switch (projectBeanList.get(position).getProj_type()) {
                        case "2":
                            intent.setClass(getActivity(), XJReportPriceActivity.class);
                            intent.putExtra("data", projectBeanList.get(position));
                            intent.putExtra("tabPosition", tabPosition);
                            startActivity(intent);
                            break;
                        default:
                            startActivity(new Intent().setClass(getActivity(), WebViewActivity.class)
                                    .putExtra("url", projectBeanList.get(position).getResult_url())
                                    .putExtra("from", "record"));
                            break;
                    }
                }
            }
        });
        xrvProject.setAdapter(projectAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets xrvProject to null, which the request callbacks rely on to skip work.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        selectProject(tabPosition);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request is sent. The failure path in selectProject
        // undoes the increment.
        page++;
        selectProject(tabPosition);
    }

    // 接受事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(Map<String, String> map) {
        // A "position" value that is missing or not numeric makes parseInt throw, and the filters
        // are then not updated.
        tabPosition = Integer.parseInt(map.get("position"));

        proj_type = map.get("proj_type");
        category_cd = map.get("category_cd");
        auction_type = map.get("auction_type");
        start_time = map.get("start_time");
        end_time = map.get("end_time");
        page = 1;
        // The request's type comes from MyProjectActivity.tabPosition, while the tabPosition just
        // stored here governs item clicks and later refreshes.
        selectProject(MyProjectActivity.tabPosition);
    }
}
