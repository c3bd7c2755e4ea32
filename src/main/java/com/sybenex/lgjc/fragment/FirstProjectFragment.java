/*
 * Shows a paged list of projects fetched from the server 10 at a time, with pull-to-refresh and
 * load-more through XRecyclerView. onCreateView sets up the list, subscribes to filter values
 * posted on the send_checked_data_first channel, and loads page 1. Every load goes through
 * initData, which sends the current page and filters. Page 1 replaces projectBeanList, later pages
 * append to it, and the adapter is created on the first successful response. The page counter is
 * shared state: refresh and filter changes reset it to 1, load-more advances it, and finishLoading
 * steps it back when a later page fails.
 */
package com.sybenex.lgjc.fragment;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.adapter.FirstProjectAdapter;
import com.sybenex.lgjc.base.BaseFragment;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.ProjectEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LiveDataBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通用的项目
 */
public class FirstProjectFragment extends BaseFragment implements XRecyclerView.LoadingListener{

    @Bind(R.id.xrvProject)
    XRecyclerView xrvProject;
    private MainActivity mActivity;
    private View view;
    /**
     * A 1-based page index, sent as the current parameter.
     */
    private int page = 1;
    public List<ProjectBean> projectBeanList;
    private FirstProjectAdapter firstProjectAdapter;
    //sendValue
    private String grouping_name;
    /**
     * These fields and grouping_name are filled only by the live-data observer; while they are
     * unset they are sent as empty strings.
     */
    private String goods_type;
    private String start_time;
    private String end_time;
    /**
     * Does nothing; loading starts in onCreateView instead.
     */
    @Override protected void lazyLoad() {

    }

    @Override protected void onAttachToContext(Context context) {
        mActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = LayoutInflater.from(mActivity).inflate(R.layout.first_project_fragment, null);
        ButterKnife.bind(this, view);
        // Order matters here: initView creates projectBeanList and sets the loading listener
        // before initData or any observer callback can use them.
        initView();
        intLiveData();
        initData();
        return view;
    }

    //接收主页值
    private void intLiveData() {
        // Observed with this fragment as the lifecycle owner. Each value restarts from page 1 and
        // reloads. A null value keeps the previous filters but still reloads page 1.
        LiveDataBus.get().with("send_checked_data_first", HashMap.class).observe(this, new Observer<HashMap>() {
            @Override public void onChanged(@Nullable HashMap value) {
                page = 1;
                if (value != null) {
                    grouping_name = (String) value.get("grouping_name");
                    goods_type = (String) value.get("goods_type");
                    start_time = (String) value.get("start_time");
                    end_time = (String) value.get("end_time");
                }
                initData();
            }
        });
    }

    private void initView() {
        AppUtils.initListView(getActivity(), xrvProject, true, true);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider_sample);
        xrvProject.addItemDecoration(xrvProject.new DividerItemDecoration(drawable));
        xrvProject.setLoadingListener(this);
        projectBeanList = new ArrayList<>();
        // Reset so that the first successful response after view creation builds a new adapter
        // over the new list.
        firstProjectAdapter = null;
    }

    private void initData() {
        // With no network, no request is sent and the refresh or load-more indicator is ended.
        if (CommonUtil.getNetworkRequest(getActivity())) {
            //请求接口
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "1");
            // For example, after a refresh followed by two load-more calls, current is sent as
            // "3".
            params.put("current", "" + page);
            params.put("limits", "" + 10);
            params.put("grouping_name", TextUtils.isEmpty(grouping_name) ? "" : grouping_name);
            params.put("goods_type", TextUtils.isEmpty(goods_type) ? "" : goods_type);
            params.put("start_time", TextUtils.isEmpty(start_time) ? "" : start_time);
            params.put("end_time", TextUtils.isEmpty(end_time) ? "" : end_time);
            HttpUtils.publishList(params, new Consumer<ProjectEntity>() {
                @Override public void accept(ProjectEntity projectEntity) throws Exception {
                    // Any code other than "0" leaves the list unchanged and ends the loading
                    // indicator.
                    if ("0".equals(projectEntity.getCode())) {
                        // Clearing only on page 1 makes a refresh replace the list, while later
                        // pages append to it.
                        if (page == 1) projectBeanList.clear();
                        projectBeanList.addAll(projectEntity.getData());
                        // The adapter is built lazily over projectBeanList. After that,
                        // notifyDataSetChanged is enough because the list object is never
                        // replaced.
                        if (firstProjectAdapter == null) {
                            setAdapter();
                        } else {
                            firstProjectAdapter.notifyDataSetChanged();
                        }
                        if (page == 1) {
                            xrvProject.refreshComplete();
                        } else {
                            xrvProject.loadMoreComplete();
                        }
                    } else {
                        finishLoading();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable throwable) throws Exception {
                    finishLoading();
                }
            });
        } else {
            finishLoading();
        }
    }

    /**
     * Ends whichever indicator is active. For a failed load-more on page 3, page drops back to 2,
     * so the next load-more asks for 3 again.
     */
    private void finishLoading() {
        if (page == 1) {
            xrvProject.refreshComplete();
        } else {
            page--;
            xrvProject.loadMoreComplete();
        }
    }

    private void setAdapter() {
        // Item clicks are ignored; the listener body is empty.
        firstProjectAdapter = new FirstProjectAdapter(getActivity(), projectBeanList,
            new FirstProjectAdapter.ProjectItemOnClickListener() {
                @Override public void itemOnClick(int position) {
                    //listview不需要
                }
            });
        xrvProject.setAdapter(firstProjectAdapter);
    }

    /**
     * Restarting from page 1 makes initData clear the list before adding the new results.
     */
    @Override public void onRefresh() {
        page = 1;
        initData();
    }

    @Override public void onLoadMore() {
        // The page counter is advanced before the request; a failed load steps it back.
        page++;
        initData();
    }
}
