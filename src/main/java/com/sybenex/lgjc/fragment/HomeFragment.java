/*
 * Shows the home screen: a pull-to-refresh list whose header holds an image banner and a one-line
 * scrolling system notice. onCreateView binds the views, starts a data load, builds the list and
 * registers a broadcast receiver. A successful load fills the banner URLs and three content lists,
 * then a delayed step attaches or refreshes HomeAdapter. A Timer ticks every minute into a
 * Handler, which runs the notice poll unless one is still pending, and broadcasts either push a
 * notice title straight to the strip or reload everything. onDestroyView unbinds the views and
 * drops the timer, receiver and adapters, and late callbacks check the unbound list view before
 * acting.
 */
package com.sybenex.lgjc.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.AutoPollAdapter;
import com.sybenex.lgjc.adapter.HomeAdapter;
import com.sybenex.lgjc.adapter.HomeMenuListAdapter;
import com.sybenex.lgjc.base.BaseFragment;
import com.sybenex.lgjc.base.MyApplication;
import com.sybenex.lgjc.bean.GroupingBean;
import com.sybenex.lgjc.bean.ImageBean;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.bean.SysBean;
import com.sybenex.lgjc.entity.HomeEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.view.AutoPollRecyclerView;
import com.sybenex.lgjc.view.ScrollSpeedLinearLayoutManger;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment {

    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.xRvHome)
    XRecyclerView xRvHome;
    /**
     * 轮播图
     */
    private ConvenientBanner icView;
    /**
     * 轮播图片地址列表
     */
    private List<String> urlList;
    /**
     * Eight menu entries, each an icon with its name, rebuilt on every initData call and handed to
     * HomeAdapter when it is first created.
     */
    private List<ImageBean> imageBeanList;
    private MyReceiver myReceiver;
    private List<Integer> typeList;
    private HomeAdapter homeMenuAdapter;
    private HomeMenuListAdapter homeMenuListAdapter;
    /**
     * Inflated once per view in initView; icView and autoPollRecyclerView are looked up inside it.
     */
    private View header;
    /**
     * 推荐项目
     */
    private List<ProjectBean> projectList;
    /**
     * 集团招标
     */
    private List<GroupingBean> groupingList;
    /**
     * 供应商列表
     */
    private List<GroupingBean> supplierList;

    private AutoPollRecyclerView autoPollRecyclerView;
    private AutoPollAdapter autoPollAdapter;

    /**
     * The only message code the timer posts and the only one handleMessage acts on.
     */
    public static final int HANDLER_LOGIN_SUCCESS = 1;
    /**
     * Created in initView when null, then cancelled and set back to null in onDestroyView.
     */
    public Timer mTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_home, null);
        // Binding has to come first, since initView and the load callbacks use the bound fields.
        ButterKnife.bind(this, view);
        //初始化数据
        initData();
        initView();

        //注册广播监听
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // Any sender using these actions reaches the receiver. See onReceive for what the extra
        // selects.
        filter.addAction("homefragment");
        filter.addAction("refreshProject");//报名截止倒计时结束（HomeProjectAdapter）
        // Registered on the Activity, so the same receiver object has to be unregistered in
        // onDestroyView; a rebuilt view registers a new one.
        getActivity().registerReceiver(myReceiver,filter);

        return view;
    }

    /**
     * 自定义广播
     */
    class MyReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // A titleName extra goes straight into the notice strip; any broadcast without it
            // reloads all home data, just as a pull-to-refresh does.
            String titleName = intent.getStringExtra("titleName");
            if(titleName != null){
                flipperMethod(titleName);
            }else{
                initData();
            }
        }
    }

    /**
     * 初始化banner
     */
    private void initConvenientBanner() {
        // Runs after every successful load, so the banner is re-paged from the new urlList each
        // time; pages turn on their own every 3000 ms and can also be swiped.
        icView.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        // Each page gets its own holder, and each holder keeps its own ImageView.
                        return new NetImageLoadHolder();
                    }
                }, urlList)
                .setPointViewVisible(true)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.play_white, R.drawable.play_red})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setManualPageable(true);

        //设置监听器
        icView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    /**
     * 初始化View
     */
    public void initView() {
        actionbarText.setText("首页");
        onclickLayoutLeft.setVisibility(View.GONE);
        // onDestroyView cancels and clears the Timer, so each view gets its own. The first tick is
        // after 60 s, then every 60 s.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // The task runs on the Timer's own thread, so it only posts a message; the poll itself
        // starts in handleMessage on the handler's looper thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(HANDLER_LOGIN_SUCCESS);
            }
        }, 60000, 60000);

        AppUtils.initListView(getActivity(),xRvHome,true,false);

        // The content view is passed only to supply layout parameters; attachToRoot is false, so
        // addHeaderView is what places the header.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_home_header,
                (ViewGroup) getActivity().findViewById(android.R.id.content),false);

        icView = (ConvenientBanner) header.findViewById(R.id.icView);
        autoPollRecyclerView = (AutoPollRecyclerView) header.findViewById(R.id.autoPollRecyclerView);

        xRvHome.refreshComplete();
        xRvHome.addHeaderView(header);
        //刷新
        xRvHome.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull repeats the whole load, including the rebuilt menu lists and the banner.
                initData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Polls once straight away instead of waiting for the first timer tick.
        sysLoop();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // These three lists become new objects on every call, unlike projectList, groupingList and
        // supplierList, which the callback clears and refills.
        urlList = new ArrayList<>();
        imageBeanList = new ArrayList<>();
        typeList = new ArrayList<>();
        typeList.add(1);
        typeList.add(2);
        int[] resIds = {R.drawable.ic_bmtb, R.drawable.ic_wdtb,
                R.drawable.ic_zbgs,R.drawable.ic_price,
                R.drawable.ic_compnay_show, R.drawable.ic_resource,
                R.drawable.ic_recycle,R.drawable.ic_news};
        // menu_list needs at least eight entries, one for each icon in resIds, or the loop below
        // indexes past its end.
        String[] menuNameArray = getActivity().getResources().getStringArray(R.array.menu_list);
        for (int i = 0; i < resIds.length; i++) {
            ImageBean imageBean = new ImageBean();
            imageBean.setResourceId(resIds[i]);
            imageBean.setMenuName(menuNameArray[i]);
            imageBeanList.add(imageBean);
        }
        HttpUtils.loadSystemResource(new Consumer<HomeEntity>() {
            @Override
            public void accept(HomeEntity homeEntity) throws Exception {
                // An answer that arrives after onDestroyView (which unbinds xRvHome) is dropped,
                // here, in the delayed end below and in the error callback.
                if (xRvHome == null) return;
                // Only code "0" with a non-null cycle image list updates anything. Other responses
                // leave the data unchanged and only stop the refresh indicator.
                if ("0".equals(homeEntity.getCode())) {
                    if (homeEntity.getData().getCycleImage() != null) {
                        urlList.clear();
                        // Example: a response with three cycle images gives urlList three paths,
                        // in the order returned.
                        for (int r = 0; r < homeEntity.getData().getCycleImage().size(); r++) {
                            urlList.add(homeEntity.getData().getCycleImage().get(r).getUrl());
                        }
                        // The content lists are created once and then reused, so the list objects
                        // handed to HomeAdapter on its first creation are the same ones that later
                        // loads refill.
                        if (projectList != null) {
                            projectList.clear();
                        } else {
                            projectList = new ArrayList<>();
                        }
                        if (groupingList != null) {
                            groupingList.clear();
                        } else {
                            groupingList = new ArrayList<>();
                        }
                        if (supplierList != null){
                            supplierList.clear();
                        }else{
                            supplierList = new ArrayList<>();
                        }
                        projectList.addAll(homeEntity.getData().getTopList());
                        groupingList.addAll(homeEntity.getData().getPurchaseList());
                        supplierList.addAll(homeEntity.getData().getSupplierList());
                        //加载轮播图资源
                        initConvenientBanner();

                        // After a 1000 ms delay the refresh ends. The adapter is created on the
                        // first success for this view, and later loads just notify it.
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (xRvHome == null) return;
                                xRvHome.refreshComplete();
                                if (homeMenuAdapter == null) {
                                    homeMenuAdapter = new HomeAdapter(getActivity(),
                                            typeList, imageBeanList, projectList, groupingList,
                                            supplierList);
                                    xRvHome.setAdapter(homeMenuAdapter);
                                }
                                homeMenuAdapter.notifyDataSetChanged();
                            }
                        }.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        xRvHome.refreshComplete();
                    }
                } else {
                    xRvHome.refreshComplete();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request leaves all shown data as it was; only the refresh indicator
                // stops.
                if (xRvHome == null) return;
                xRvHome.refreshComplete();
            }
        });
    }

    /**
     * 轮播图设置资源
     */
    public class NetImageLoadHolder implements Holder<String> {
        /**
         * Set in createView and used by UpdateUI, so each holder always loads into the view it
         * made.
         */
        private ImageView image_lv;

        @Override
        public ImageView createView(Context context) {
            image_lv = new ImageView(context);
            image_lv.setScaleType(ImageView.ScaleType.FIT_XY);
            return image_lv;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // data is one path from urlList, appended to the fixed image host prefix to form the
            // full address.
            CommonUtil.loadImage(context, "http://images.example/" + data,image_lv);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(myReceiver);
        // The poll timer and the adapters belong to this view; a recreated view makes new ones.
        mTimer.cancel();
        mTimer = null;
        // These null checks in initData and flipperMethod make the next view's first load and
        // first notice create adapters and attach them to the new views.
        homeMenuAdapter = null;
        autoPollAdapter = null;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onAttachToContext(Context context) {

    }

    /**
     * Looks up the field named variableName declared on c and reads it as an int; any failure,
     * such as no such field or a non-int type, is printed and -1 is returned.
     */
    public static int getResId(String variableName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Created as a field, so it is tied to the looper of the thread that constructs the fragment;
     * messages posted from the timer thread are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // sysLoopFlag is false while a poll is pending, so ticks skip instead of stacking
            // requests. Both poll callbacks set it back to true, and sysLoop does when offline.
            if (msg.what == HANDLER_LOGIN_SUCCESS) {
                //避免系统重复请求接口
                if (sysLoopFlag) {
                    sysLoopFlag = false;
                    sysLoop();
                }
            }
        }
    };
    private boolean sysLoopFlag = true;
    /**
     * Backing list of the notice adapter; flipperMethod refills this same object so that
     * notifyDataSetChanged shows the new title.
     */
    private List<SysBean> sysBeansList = new ArrayList<>();

    /**
     * 系统轮询接口
     */
    public void sysLoop() {
        // No request is sent without a network; the flag is then set back at once, so the next
        // tick polls again.
        if (CommonUtil.getNetworkRequest(MyApplication.getInstance())) {
            HttpUtils.sysLoop("1", new Consumer<SysBean>() {
                @Override
                public void accept(SysBean sysBean) throws Exception {
                    // The flag is reset before the code is checked, so a non-zero code still lets
                    // the next tick poll.
                    sysLoopFlag = true;
                    if ("0".equals(sysBean.getCode())) {
                        if (!TextUtils.isEmpty(sysBean.getTitleName())) {
                            // A non-empty title shows the strip with that title. An empty or null
                            // title hides it while INVISIBLE keeps its space, and any other code
                            // leaves it as it is.
                            autoPollRecyclerView.setVisibility(View.VISIBLE);
                            flipperMethod(sysBean.getTitleName());
                        } else {
                            autoPollRecyclerView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    sysLoopFlag = true;
                }
            });
        } else {
            sysLoopFlag = true;
        }
    }

    /**
     * The notice list always holds exactly one item. The layout manager, adapter and start() run
     * only on the first call for this view, and later calls just notify.
     */
    private void flipperMethod(String titleName){
        SysBean sysBean = new SysBean();
        sysBean.setTitleName(titleName);
        sysBeansList.clear();
        sysBeansList.add(sysBean);
        if (autoPollAdapter == null) {
            // Horizontal orientation lets the single title scroll sideways across the strip.
            ScrollSpeedLinearLayoutManger scrollSpeedLinearLayoutManger = new ScrollSpeedLinearLayoutManger(getActivity());
            scrollSpeedLinearLayoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
            autoPollRecyclerView.setLayoutManager(scrollSpeedLinearLayoutManger);
            autoPollAdapter = new AutoPollAdapter(getActivity(), sysBeansList);
            autoPollAdapter.setOnItemClickLisener(new AutoPollAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Shows the tapped entry's title in a single dialog headed 系统公告.
                    AppUtils.showSingleDialog("系统公告", sysBeansList.get(position).getTitleName(), getActivity(), "1", 0);
                }
            });
            autoPollRecyclerView.setAdapter(autoPollAdapter);
            autoPollRecyclerView.start();
        } else {
            autoPollAdapter.notifyDataSetChanged();
        }
    }
}
