/*
 * Shows the ranking list for one project, which is passed in through newInstance. The host must be
 * a PriceSceneActivity. Each load calls HttpUtils.neworder with the project's code. A successful
 * response publishes the whole entity on the "refresh_pricescene_title" LiveDataBus channel and
 * then refills the list in place. Pull to refresh, the "refreshRanking" broadcast and the
 * "refresh_pricescene" channel all run the same load. Load more does nothing.
 */
package com.sybenex.lgjc.fragment;

import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.activity.PriceSceneActivity;
import com.sybenex.lgjc.adapter.RankingAdapter;
import com.sybenex.lgjc.base.BaseFragment;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.bean.RankingBean;
import com.sybenex.lgjc.entity.RankingEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LiveDataBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Object 最新排名列表
 */
public class PriceOneFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @Bind(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    /**
     * Set by onAttachToContext. A host of any other type makes the cast throw, and onCreateView
     * needs this field set because it inflates with it.
     */
    private PriceSceneActivity mActivity;

    private View view;
    private List<RankingBean> rankingBeans;
    private ProjectBean data;
    private RefreshReceiver refreshReceiver;
    private RankingAdapter rankingAdapter;

    private boolean istime;

    /**
     * Stores the project under "data". onCreateView reads it back with a cast, so the fragment
     * needs arguments created this way.
     */
    public static PriceOneFragment newInstance(ProjectBean data) {
        PriceOneFragment fragment = new PriceOneFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onAttachToContext(Context context) {
        mActivity = (PriceSceneActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         view = LayoutInflater.from(mActivity).inflate(R.layout.activity_latest_ranking, null);
        ButterKnife.bind(this, view);
        data = (ProjectBean) getArguments().getSerializable("data");

        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshRanking");
        getActivity().registerReceiver(refreshReceiver, filter);
        rankingBeans = new ArrayList<>();
        initView();
        initData();
        intLiveDatas();
        return view;
    }

    private void initView() {
        AppUtils.initListView(mActivity, xRecyclerView, true, false);
        Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.divider_sample);
        xRecyclerView.addItemDecoration(xRecyclerView.new DividerItemDecoration(drawable));
        xRecyclerView.refreshComplete();
        xRecyclerView.setLoadingListener(this);
    }

    /**
     * 初始化liveData
     */
    private void intLiveDatas() {
        // Removing this fragment's observers first keeps repeated view creation from stacking
        // observers, each of which would reload on every event.
        LiveDataBus.get().with("refresh_pricescene", String.class).removeObservers(this);
        LiveDataBus.get().with("refresh_pricescene", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                initData();
            }
        });
    }

    private void initData() {
        if (CommonUtil.getNetworkRequest(mActivity)) {
            HttpUtils.neworder(data.getProj_cd(), new Consumer<RankingEntity>() {
                @Override
                public void accept(RankingEntity entity) throws Exception {
                    if ("0".equals(entity.getCode())) {
                        // 通知标题刷新
                        LiveDataBus.get().with("refresh_pricescene_title").setValue(entity);
                        // The list is cleared instead of replaced, because the adapter keeps a
                        // reference to this same instance.
                        if (rankingBeans == null)
                            rankingBeans = new ArrayList<>();
                        else
                            rankingBeans.clear();
                        rankingBeans.addAll(entity.getData());
                        xRecyclerView.refreshComplete();
                        // The adapter is built only once per view, on the first successful
                        // response, so temp_cd_current comes from that response alone. Later
                        // responses only call notifyDataSetChanged.
                        if (rankingAdapter == null)
                            setAdapter(entity.getTemp_cd_current());
                        else
                            rankingAdapter.notifyDataSetChanged();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failure ends the refresh indicator and leaves the list as it was.
                    xRecyclerView.refreshComplete();
                }
            });
        }
    }

    private void setAdapter(final String temp_cd_current) {
        rankingAdapter = new RankingAdapter(mActivity, rankingBeans, data.getRankingUrl(), temp_cd_current);
        xRecyclerView.setAdapter(rankingAdapter);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Reloads the ranking whenever the "refreshRanking" broadcast arrives.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(refreshReceiver);
        // Clearing the adapter makes the next view creation build a new one for its new
        // RecyclerView, since initData only builds an adapter when this field is null.
        rankingAdapter = null;
    }
}
