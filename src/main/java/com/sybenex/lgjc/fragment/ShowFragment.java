/*
 * Shows the projects of one type tab in a list that loads when its view is created; the tab is
 * fixed at creation through newInstance's "currentType" argument. The request sends only the type,
 * computed as currentType + 2. Because of this, page decides only whether a reply replaces the
 * list (page 1) or is appended to it. A "refresh_show" bus event naming this tab's type reloads
 * from page 1, as a pull refresh does. The adapter is built on the first successful reply, and
 * tapping an entry opens a detail screen for that project.
 */
package com.sybenex.lgjc.fragment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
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
import com.sybenex.lgjc.activity.ShowDetailActivity;
import com.sybenex.lgjc.adapter.ShowAdapter;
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

public class ShowFragment extends Fragment implements XRecyclerView.LoadingListener{
    @Bind(R.id.xrvProject)
    XRecyclerView xrvProject;
    public List<ProjectBean> projectBeanList;
    private View view;
    private int currentPosition;
    private int page = 1;
    private ShowAdapter showAdapter;
    /**
     * Use this to create the fragment, since onCreateView reads "currentType" from the arguments
     * and would throw without them.
     */
    public static ShowFragment newInstance(int currentType) {
        ShowFragment fragment = new ShowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentType",currentType);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_my_project, null);
        ButterKnife.bind(this, view);
        projectBeanList = new ArrayList<ProjectBean>();
        // currentPosition is both this tab's index for refresh_show events and the base of the
        // request type.
        currentPosition=getArguments().getInt("currentType");
        initView();
        selectProject();
        intLiveDatas();
        return view;
    }

    private void intLiveDatas() {
        //展示刷新界面
        LiveDataBus.get().with("refresh_show", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer aInteger) {
                // Each tab has its own ShowFragment, so only the one whose type was selected
                // reloads its first page. Unboxing a null value throws here.
                if (aInteger == currentPosition) {
                    page = 1;
                    selectProject();
                }
            }
        });
    }

    /*初始化*/
    private void initView() {
        AppUtils.initListView(getActivity(), xrvProject, true, false);
        Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.divider_sample);
        xrvProject.addItemDecoration(xrvProject.new DividerItemDecoration(divider));
        xrvProject.setLoadingListener(this);
    }
    /*专场展示*/
    private void selectProject() {
        if (CommonUtil.getNetworkRequest(getActivity())) {
            HashMap<String, String> map = new HashMap<>();
            // Addition runs left to right, so the two ints are summed before the string is joined:
            // currentType 1 gives "3".
            map.put("type",currentPosition+2+"");
            HttpUtils.show(map, new Consumer<ProjectEntity>() {
                @Override
                public void accept(ProjectEntity projectEntity) throws Exception {
                    // xrvProject is null after onDestroyView unbinds the view, so a late reply is
                    // dropped; the error handler makes the same check.
                    if (xrvProject == null) {
                        return;
                    }
                    if ("0".equals(projectEntity.getCode())) {
                        if (page == 1) {
                            projectBeanList.clear();
                        }
                        projectBeanList.addAll(projectEntity.getData());
                        if (showAdapter == null) {
                            setAdapter();
                        } else {
                            showAdapter.notifyDataSetChanged();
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
                    if (xrvProject == null) {
                        return;
                    }
                    if (page == 1) {
                        xrvProject.refreshComplete();
                    } else {
                        xrvProject.loadMoreComplete();
                    }
                }
            });

        }
    }
    /*设置适配器*/
    private void setAdapter() {
        // The adapter receives the same type string as the request.
        showAdapter = new ShowAdapter(getActivity(),currentPosition + 2 +"", projectBeanList, new ShowAdapter.ItemOnClickListener() {
            @Override
            public void itemOnClick(int position) {
                Intent intent = new Intent(getActivity(),ShowDetailActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable requires ProjectBean to be Serializable; the tapped row's
                // position indexes projectBeanList.
                bundle.putSerializable("bean",projectBeanList.get(position));
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        xrvProject.setAdapter(showAdapter);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing the adapter makes the next view build its own on its first successful reply.
        showAdapter = null;
    }

    @Override
    public void onRefresh() {
        page = 1;
        selectProject();
    }

    @Override
    public void onLoadMore() {
        // page only grows here, and the request does not send it, so the next reply is appended to
        // the list.
        page++;
        selectProject();
    }

}
