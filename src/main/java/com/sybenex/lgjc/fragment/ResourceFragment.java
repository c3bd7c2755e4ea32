/*
 * Shows a paged list of purchase entries for one tab in a pull-to-refresh list, with the tab index
 * taken from the "position" argument. Only tab 0 loads data: it fetches page 1 when the view is
 * created, and refresh and load-more are ignored on other tabs. Each request asks for ten entries
 * of type 2 at the current page. Replies for page 1 replace the shared list and later pages append
 * to it, while one adapter, built on the first success, is afterwards only notified. Failures end
 * the spinner and undo a load-more page step.
 */
package com.sybenex.lgjc.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.sybenex.lgjc.adapter.PurchaseAdapter;
import com.sybenex.lgjc.base.MyApplication;
import com.sybenex.lgjc.bean.PurchaseBean;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResourceFragment extends Fragment implements XRecyclerView.LoadingListener {
    @Bind(R.id.xrvProject)
    XRecyclerView xrvProject;
    private View view;
    private int tabPosition;
    private int page = 1;
    private List<PurchaseBean.PurchaseDetailBean> list;
    private PurchaseAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_my_project, null);
        ButterKnife.bind(this, view);
        list = new ArrayList<>();
        // getArguments() is null when the fragment was created without a bundle, and this call
        // then throws.
        tabPosition = getArguments().getInt("position");
        initView();
        if (tabPosition == 0) {//如果是展示的第一个界面就initData（）数据请求
            initData();
        }
        return view;
    }

    private void initView() {
        AppUtils.initListView(getActivity(), xrvProject, true, true);
        Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.divider_sample);
        xrvProject.addItemDecoration(xrvProject.new DividerItemDecoration(divider));
        xrvProject.setLoadingListener(this);
    }

    public void initData() {
        if (CommonUtil.getNetworkRequest(MyApplication.getInstance())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "2");
            map.put("current", "" + page);
            map.put("limits", "10");
            HttpUtils.getPurchaseList(map, new Consumer<PurchaseBean>() {
                @Override
                public void accept(PurchaseBean bean) throws Exception {
                    if ("0".equals(bean.getCode())) {
                        // xrvProject is null once onDestroyView has unbound the view, so a reply
                        // that arrives after that is dropped.
                        if (xrvProject == null) {
                            return;
                        }
                        if (page == 1) {
                            list.clear();
                        }
                        if (bean.getData() != null) {
                            list.addAll(bean.getData());
                        }
                        // The adapter is created once, on the first successful reply, and is only
                        // notified after that; onDestroyView clears it so a recreated view gets
                        // its own adapter.
                        if (adapter == null) {
                            setAdapter(list);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        if (page == 1) {
                            xrvProject.refreshComplete();//刷新完毕
                        } else {
                            xrvProject.loadMoreComplete();
                        }
                    } else {
                        onRequestFailed();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    onRequestFailed();
                }
            });
        } else {
            onRequestFailed();
        }
    }

    /**
     * Undoes the page step of a failed load-more: if page 3 fails, page goes back to 2 and the
     * next load-more requests 3 again, while page 1 is never lowered. The rollback runs before the
     * null check, so it still applies after the view is gone.
     */
    private void onRequestFailed() {
        boolean firstPage = page == 1;
        if (!firstPage) {
            page--;
        }
        if (xrvProject == null) {
            return;
        }
        if (firstPage) {
            xrvProject.refreshComplete();
        } else {
            xrvProject.loadMoreComplete();
        }
    }

    private void setAdapter(List<PurchaseBean.PurchaseDetailBean> list) {
        adapter = new PurchaseAdapter(getActivity(), list);
        xrvProject.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        if (tabPosition == 0) {
            page = 1;
            initData();
        }
    }

    @Override
    public void onLoadMore() {
        if (tabPosition == 0) {
            // Advances before the request; onRequestFailed moves it back if that page fails.
            page++;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        adapter = null;
    }
}
