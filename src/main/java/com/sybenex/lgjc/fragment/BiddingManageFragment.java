/*
 * Builds a workbench grid of menu icons whose contents depend on the stored grouping_type. At
 * creation, P or an empty value gets six entries whose taps go through a server status check, C
 * gets two direct entries, and O gets six entries that mix login checks, direct launches and a
 * switch in the host MainActivity. onCreateView reads grouping_type and isLogin once, fills
 * imageBeanList, and creates a ManagerAdapter over that same list. lazyLoad later refills the list
 * in place and notifies the adapter, so the adapter sees the rebuilt contents.
 */
package com.sybenex.lgjc.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.MarginManagementActivity;
import com.sybenex.lgjc.activity.MyProjectActivity;
import com.sybenex.lgjc.activity.MyTenderActivity;
import com.sybenex.lgjc.activity.MyWinningBidActivity;
import com.sybenex.lgjc.activity.PersonInformationActivity;
import com.sybenex.lgjc.activity.ProjectActivity;
import com.sybenex.lgjc.activity.PurchaseActivity;
import com.sybenex.lgjc.adapter.ManagerAdapter;
import com.sybenex.lgjc.appinterface.DialogClickInterface;
import com.sybenex.lgjc.base.BaseFragment;
import com.sybenex.lgjc.bean.ImageBean;
import com.sybenex.lgjc.entity.BaseResultEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.util.PreforenceUtils;

import java.util.ArrayList;
import java.util.List;

public class BiddingManageFragment extends BaseFragment {
    @Bind(R.id.xRvManager)
    XRecyclerView xRvManager;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    /**
     * Backing list shared with managerAdapter. The initData methods clear and refill this same
     * object rather than replacing it, which is why notifyDataSetChanged is enough to show the new
     * items.
     */
    private List<ImageBean> imageBeanList;
    private ManagerAdapter managerAdapter;
    private View view;
    /**
     * Set by the cast in onAttachToContext, which throws ClassCastException if the host is not a
     * MainActivity. It is used to switch the host's view for the publish entry.
     */
    private MainActivity mActivity;
    /**
     * Both fields are read once in onCreateView and are not re-read by lazyLoad, so they reflect
     * the stored state at view creation.
     */
    private boolean isLogin;
    private String grouping_type;

    /**
     * Rebuilds the menu for the current grouping_type and refreshes the adapter if one exists.
     */
    @Override protected void lazyLoad() {
        initData();
    }

    @Override protected void onAttachToContext(Context context) {
        mActivity = (MainActivity) context;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_bidding, null);
        // Binding must come before the uses of actionbarText, onclickLayoutLeft and xRvManager
        // below; the matching unbind is in onDestroyView.
        ButterKnife.bind(this, view);
        //1.非会员P,应判断状态；2.会员C（直接进入）;3.未登入O(提示)
        grouping_type = PreforenceUtils.getStringData("loginInfo", "grouping_type");
        isLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");
        actionbarText.setText("工作台");
        onclickLayoutLeft.setVisibility(View.GONE);
        AppUtils.initGridViewNothing(2, xRvManager);
        imageBeanList = new ArrayList<>();
        // This must run after imageBeanList is created, since it fills that list and attaches the
        // adapter to xRvManager.
        initDataOnCreate();
        return view;
    }

    private void initDataOnCreate() {
        // An empty grouping_type is treated like P here. Any value other than P, empty, C or O
        // (null included) fills nothing and attaches no adapter.
        if ("P".equals(grouping_type) || "".equals(grouping_type)) {
            initDataP();
            initViewP();
        } else if ("C".equals(grouping_type)) {//会员已登录
            initDataC();
            initViewC();
        } else if ("O".equals(grouping_type)) {
            initDataO();
            initViewO();
        }
    }

    /**
     * Unlike initDataOnCreate, this matches only P, C and O and never creates an adapter. With an
     * empty grouping_type the list is left as it was.
     */
    public void initData() {
        if ("P".equals(grouping_type)) {
            initDataP();
        } else if ("C".equals(grouping_type)) {//会员已登录(直接进入)
            initDataC();
        } else if ("O".equals(grouping_type)) {
            initDataO();
        }
        // Null when initDataOnCreate matched no type, in which case the notify is skipped.
        if (managerAdapter != null) {
            managerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Entry i pairs drawable uri[i] with name i of supplier_manager_listC. The string array needs
     * at least as many names as there are drawables, here two, or the loop throws
     * ArrayIndexOutOfBoundsException. getActivity() must be non-null, so this and its siblings
     * only work while the fragment is attached.
     */
    public void initDataC() {
        imageBeanList.clear();
        int[] uri = new int[] { R.drawable.ic_wdzhongb, R.drawable.ic_wdfb };
        String[] broker_catagory = getActivity().getResources().getStringArray(R.array.supplier_manager_listC);//供应商菜单项
        for (int i = 0; i < uri.length; i++) {
            ImageBean imageBean = new ImageBean();
            imageBean.setResourceId(uri[i]);
            imageBean.setMenuName(broker_catagory[i]);
            imageBeanList.add(imageBean);
        }
    }

    /**
     * Six entries built by the same pairing against supplier_manager_list_P, so that array needs
     * at least six names. Each entry's index is the position that checkStatus switches on; for
     * example, position 4 opens MarginManagementActivity.
     */
    public void initDataP() {
        imageBeanList.clear();
        int[] uri = new int[] {
            R.drawable.bmtb, R.drawable.wdtb, R.drawable.wdzhongb, R.drawable.wdfb, R.drawable.bzjgl, R.drawable.qgdt
        };
        String[] broker_catagory = getActivity().getResources().getStringArray(R.array.supplier_manager_list_P);//供应商菜单项
        for (int i = 0; i < uri.length; i++) {
            ImageBean imageBean = new ImageBean();
            imageBean.setResourceId(uri[i]);
            imageBean.setMenuName(broker_catagory[i]);
            imageBeanList.add(imageBean);
        }
    }

    /**
     * Same pairing for O with six entries. Positions 0 to 5 here match the cases in initViewO's
     * click listener.
     */
    public void initDataO() {
        imageBeanList.clear();
        int[] uri = new int[] {
            R.drawable.ic_bmtb, R.drawable.ic_wdtb, R.drawable.ic_wdzhongb, R.drawable.ic_wdfb, R.drawable.ic_bzjgl,
            R.drawable.my_tend
        };
        String[] broker_catagory = getActivity().getResources().getStringArray(R.array.supplier_manager_list_0);//供应商菜单项
        for (int i = 0; i < uri.length; i++) {
            ImageBean imageBean = new ImageBean();
            imageBean.setResourceId(uri[i]);
            imageBean.setMenuName(broker_catagory[i]);
            imageBeanList.add(imageBean);
        }
    }

    private void initViewO() {
        // In O mode, position 0 goes through checkStatus and positions 1, 2 and 4 require isLogin.
        // Positions 3 and 5 act without any login check.
        managerAdapter = new ManagerAdapter(imageBeanList, getActivity(), new ManagerAdapter.OnItemClickListener() {
            @Override public void itemClick(int position) {
                switch (position) {
                    case 0://0我要投标
                        checkStatus(position);
                        break;
                    case 1:///1我的投标
                        if (isLogin) {
                            Intent intent = new Intent(getActivity(), MyProjectActivity.class);
                            startActivity(intent);
                        } else {
                            AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 1);
                        }
                        break;
                    case 2://2我的中标
                        if (isLogin) {
                            Intent intent = new Intent(getActivity(), MyWinningBidActivity.class);
                            startActivity(intent);
                        } else {
                            AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 1);
                        }
                        break;
                    case 3://3我的发布
                        //我的招标、我的询价、我的竞价
                        mActivity.right_menu_name = "筛选";
                        mActivity.checkedPublishOrCircle = 0;
                        mActivity.myClick(2);
                        break;
                    case 4://4保证金管理
                        if (isLogin) {
                            Intent intent = new Intent(getActivity(), MarginManagementActivity.class);
                            startActivity(intent);
                        } else {
                            AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 1);
                        }
                        break;
                    case 5://5求购大厅
                        Intent intent = new Intent(getActivity(), PurchaseActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }

            }
        });
        xRvManager.setAdapter(managerAdapter);
    }

    /**
     * Handles every P-mode tap and O-mode position 0. Position 5 opens PurchaseActivity only when
     * grouping_type is P, with no login or server check. Every other position requires isLogin and
     * then acts on the status code returned by the server.
     */
    private void checkStatus(int position) {
        if (position == 5) {
            if ("P".equals(grouping_type)) {
                Intent intent = new Intent(getActivity(), PurchaseActivity.class);
                startActivity(intent);
            }
            return;
        }
        if (!isLogin) {
            AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", getActivity(), "2", 1);
            return;
        }
        // The request is asynchronous. The callbacks below run after it completes and call
        // getActivity(), so they rely on the fragment still being attached.
        HttpUtils.getUserStatus(new HttpUtils.CallingBack() {
            @Override public void successBack(BaseResultEntity resultEntity) {
                // On code 0, navigation happens only when grouping_type is P. An O-mode tap that
                // reaches this point with code 0 therefore does nothing. In P mode, position 3
                // shows a toast instead of navigating.
                if ("0".equals(resultEntity.getCode())) {
                    if ("P".equals(grouping_type)) {
                        switch (position) {
                            case 0:
                                Intent intent0 = new Intent(getActivity(), ProjectActivity.class);//投标项目
                                startActivity(intent0);
                                break;
                            case 1:
                                Intent intent1 = new Intent(getActivity(), MyProjectActivity.class);//我的投标
                                startActivity(intent1);
                                break;
                            case 2:
                                Intent intent2 = new Intent(getActivity(), MyWinningBidActivity.class);//我的中标
                                startActivity(intent2);
                                break;
                            case 3://我的发布
                                MyToastUtils.showToast("我的发布正在开发中，敬请期待", getActivity());
                                break;
                            case 4:
                                Intent intent3 = new Intent(getActivity(), MarginManagementActivity.class);//保证金管理
                                startActivity(intent3);
                                break;
                            default:
                                break;
                        }
                    }
                } else if ("3".equals(resultEntity.getCode())) {
                    // Code 3 shows a dialog with the server's message. Confirming opens
                    // PersonInformationActivity, and the other two callbacks do nothing.
                    AppUtils.showSignDialog(getActivity(), "3", "提示",
                        resultEntity.getMsg(), new DialogClickInterface() {
                            @Override public void onClick() {
                                Intent intent = new Intent(getActivity(), PersonInformationActivity.class);
                                startActivity(intent);
                            }

                            @Override public void onClickStr(String str) {
                            }

                            @Override public void nagtiveOnClick() {

                            }
                        });
                } else if ("4".equals(resultEntity.getCode())) {//无权限操作
                    MyToastUtils.showToast(resultEntity.getMsg(), getActivity());
                }
            }

            // Any request failure shows the same generic toast; finish has no work to do.
            @Override public void failBack(Throwable e) {
                MyToastUtils.showToast("访问失败", getActivity());
            }

            @Override public void finish() {
            }
        });
    }

    private void initViewC() {
        // In C mode there are two entries, neither with a login or status check. Position 0 opens
        // MyTenderActivity, and position 1 switches MainActivity exactly as O-mode position 3
        // does.
        managerAdapter = new ManagerAdapter(imageBeanList, getActivity(), new ManagerAdapter.OnItemClickListener() {
            @Override public void itemClick(int position) {
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getActivity(), MyTenderActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        //我的招标、我的询价、我的竞价
                        mActivity.right_menu_name = "筛选";
                        mActivity.checkedPublishOrCircle = 0;
                        mActivity.myClick(2);
                        break;
                    default:
                        break;
                }
            }
        });
        xRvManager.setAdapter(managerAdapter);
    }

    private void initViewP() {
        // P mode sends every tap to checkStatus, which decides per position.
        managerAdapter = new ManagerAdapter(imageBeanList, getActivity(), new ManagerAdapter.OnItemClickListener() {
            @Override public void itemClick(int position) {
                checkStatus(position);
            }
        });
        xRvManager.setAdapter(managerAdapter);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound view fields through the view binder after the view is destroyed.
        ButterKnife.unbind(this);
    }
}
