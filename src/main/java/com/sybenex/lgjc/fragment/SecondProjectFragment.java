/*
 * Lists projects for MainActivity in a pull-to-refresh list, filtered by criteria that arrive on
 * the "send_checked_data_second" bus channel. Creating the view sets up the list, registers the
 * filter observer and loads page 1. Each filter change, refresh or load-more adjusts page and
 * calls initData again. Replies for page 1 replace projectBeanList and later pages append to it,
 * and the adapter is created on the first success and only notified afterwards. Tapping an entry
 * opens a read-only detail screen for that project.
 */
package com.sybenex.lgjc.fragment;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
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
import com.sybenex.lgjc.activity.ReleaseCirculatingMaterialsActivity;
import com.sybenex.lgjc.adapter.SecondProjectAdapter;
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

public class SecondProjectFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @Bind(R.id.xrvProject)
    XRecyclerView xrvProject;
    private View view;
    private MainActivity mActivity;
    private SecondProjectAdapter secondProjectAdapter;
    private int page = 1;
    public List<ProjectBean> projectBeanList;
    private String grouping_name;
    private String goods_type;
    private String start_time;
    private String end_time;

    @Override
    protected void onAttachToContext(Context context) {
        // The host must be MainActivity or this cast throws; initData later reads its
        // right_menu_name.
        mActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(mActivity).inflate(R.layout.second_project_fragment, null);
        ButterKnife.bind(this, view);
        initView();
        intLiveData();
        initData();
        return view;
    }

    private void intLiveData() {
        // The observer is registered with this fragment as lifecycle owner. Each event restarts at
        // page 1 and reloads, and a null map keeps the previous filter values.
        LiveDataBus.get().with("send_checked_data_second", HashMap.class).observe(this, new Observer<HashMap>() {
            @Override
            public void onChanged(@Nullable HashMap map) {
                page = 1;
                if (map != null){
                    grouping_name = (String) map.get("grouping_name");
                    goods_type = (String) map.get("goods_type");
                    start_time = (String) map.get("start_time");
                    end_time = (String) map.get("end_time");
                }
                initData();
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }
    /*初始化*/
    private void initView() {
        AppUtils.initListView(getActivity(), xrvProject, true, true);
        Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.divider_sample);
        xrvProject.addItemDecoration(xrvProject.new DividerItemDecoration(divider));
        xrvProject.setLoadingListener(this);
        projectBeanList = new ArrayList<ProjectBean>();
        // The list and the adapter both start fresh here, so the first successful reply after a
        // new view builds an adapter for it.
        secondProjectAdapter = null;
    }
    /*获取数据*/
    private void initData() {
        // Without a network the method returns without making a request.
        if (CommonUtil.getNetworkRequest(getActivity())) {
            HashMap<String, String> map = new HashMap<>();
            // Type is "0" only when the activity's right_menu_name equals "发布"; any other value,
            // null included, gives "2".
            map.put("type",  ("发布".equals(mActivity.right_menu_name) ? "0" : "2"));
            map.put("current",page+"");
            map.put("limits","10");
            // Unset filters are sent as empty strings rather than left out, so all seven keys are
            // always in the request.
            map.put("grouping_name", TextUtils.isEmpty(grouping_name) ? "" : grouping_name);
            map.put("goods_type", TextUtils.isEmpty(goods_type) ? "" : goods_type);
            map.put("start_time", TextUtils.isEmpty(start_time) ? "" : start_time);
            map.put("end_time", TextUtils.isEmpty(end_time) ? "" : end_time);
            HttpUtils.publishList(map, new Consumer<ProjectEntity>() {
                @Override
                public void accept(ProjectEntity projectEntity) throws Exception {
                    // A reply with any other code changes nothing here.
                    if ("0".equals(projectEntity.getCode())){
                        if (page == 1) {
                            projectBeanList.clear();
                        }
                        projectBeanList.addAll(projectEntity.getData());
                        if (secondProjectAdapter == null) {
                            setAdapter();
                        } else {
                            secondProjectAdapter.notifyDataSetChanged();
                        }
                        if (page == 1) {
                            xrvProject.refreshComplete();//刷新完毕
                        } else {
                            xrvProject.loadMoreComplete();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed load-more moves page back, so if page 4 fails the next load-more
                    // asks for 4 again; a failed first page only ends the refresh.
                    if (page == 1) {
                        xrvProject.refreshComplete();
                    } else {
                        page--;
                        xrvProject.loadMoreComplete();
                    }
                }
            });
        }
    }
    /*设置适配器*/
    private void setAdapter() {
        secondProjectAdapter = new SecondProjectAdapter(getActivity(), projectBeanList, new SecondProjectAdapter.ProjectItemOnClickListener() {
            @Override
            public void itemOnClick(int position) {
                Intent intent = new Intent(mActivity,ReleaseCirculatingMaterialsActivity.class);
                intent.putExtra("come_from","detail_watch_only");
                // position indexes projectBeanList, the same list handed to the adapter, to pick
                // the tapped project's id and data.
                intent.putExtra("detail_id",projectBeanList.get(position).getProj_cd());
                intent.putExtra("projectBean",projectBeanList.get(position));/*传递项目数据*/
                mActivity.startActivity(intent);
            }
        });
        xrvProject.setAdapter(secondProjectAdapter);
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }
    @Override
    public void onLoadMore() {
        // Advances before the request; the error handler moves it back if the fetch fails.
        page++;
        initData();
    }

}
