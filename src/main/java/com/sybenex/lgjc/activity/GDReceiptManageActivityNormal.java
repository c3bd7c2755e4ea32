/*
 * Lists receipts grouped into three status tabs, with a filter drawer, paging and a totals bar.
 * Selecting a tab sets the status code and positionTab, resets paging and calls getDatas.
 * Confirming the filter drawer, a pull refresh, a load-more, or an event on the
 * refresh_receiptManage_detail bus channel also calls getDatas. getDatas sends the status, page
 * and stored filter strings through GetNetDatasManagerNormal, and the callback either replaces the
 * list (page 1) or appends to it. The page and pageInt fields are shared by all of these paths and
 * must be reset to 1 before any reload that should start from the top.
 */
package com.sybenex.lgjc.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.GDReceiptManageXlistAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.entity.GDCommonNormalEntity;
import com.sybenex.lgjc.gdnet.GetNetDatasManagerNormal;
import com.sybenex.lgjc.util.LiveDataBus;
import com.sybenex.lgjc.view.PickViewTimeCustom;
import com.sybenex.lgjc.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The XListView calls back into onRefresh and onLoadMore through the listener interface this class
 * implements.
 */
public class GDReceiptManageActivityNormal extends BaseActivity implements XListView.IXListViewListener {

    @Bind(R.id.linear_bottom)
    LinearLayout linear_bottom;
    @Bind(R.id.bottom_text_one)
    TextView bottom_text_one;
    @Bind(R.id.bottom_text_two)
    TextView bottom_text_two;
    @Bind(R.id.text_startTime)
    TextView text_startTime;
    @Bind(R.id.text_endTime)
    TextView text_endTime;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.menu_right)
    LinearLayout menu_right;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.bottom_bar_slide_relative)
    RelativeLayout bottom_bar_slide_relative;
    @Bind(R.id.xl_list)
    XListView xListView;
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclick_layout_left;
    @Bind(R.id.onclick_layout_right)
    Button onclick_layout_right;
    @Bind(R.id.llAddress)
    LinearLayout llAddress;
    @Bind(R.id.etAddress)
    EditText etAddress;
    @Bind(R.id.etWarehouseName)
    EditText etWarehouseName;
    @Bind(R.id.actionbar_text)
    TextView actionbar_text;

    @Bind(R.id.resetButton)
    TextView resetButton;
    @Bind(R.id.confirmButton)
    TextView confirmButton;

    /**
     * Status code sent with each request, set per tab to "1", "101" or "100". It stays null until
     * a tab is first selected.
     */
    private String blState;
    /**
     * page is the string form of pageInt. Each path that changes one also sets the other.
     */
    private String page = "1";
    private int pageInt = 1;
    /**
     * These filter values change only when the confirm button is pressed, so edits in the drawer
     * do not affect requests until then.
     */
    private String startTimeString;
    private String endTimeString;
    private String billNo;//单据编号
    private String supplierCode;
    private String carNumber;
    private String projectCode;
    private String warehouseName;
    private String address;

    private GetNetDatasManagerNormal getNetDatasManagerNormal;
    /**
     * One-based tab index, from 1 to 3. It is passed to the request, the adapter and the detail
     * screen.
     */
    private int positionTab;
    private PickViewTimeCustom pickViewTimeCustom;
    private GDReceiptManageXlistAdapter resourcesXlistAdapter;
    /**
     * Latest summary row from the server. It fills the bottom bar and is also passed to the detail
     * screen.
     */
    private GDCommonNormalEntity.CommonNoramlDataEntity sumDataEntity;

    /**
     * Backing list shared with the adapter. On page 1 it may be replaced by the list the callback
     * delivers.
     */
    private List<GDCommonNormalEntity.CommonNoramlDataEntity> parentEntityListAll = new ArrayList<>();
    private List<String> listTitles = new ArrayList<>();


    /**
     * The order matters: the listener is added before the tabs, so adding the first tab selects it
     * and fires onTabSelected, which runs the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gd_activity_receipt_normal);
        ButterKnife.bind(this);
        initView();
        addListener();
        setTabLayoutDatas();
        intLiveData();
    }

    private void intLiveData() {
        // Registered with this activity as owner, so the observer follows the activity's
        // lifecycle. Any value on the channel reloads page 1 with the current tab and filters.
        LiveDataBus.get().with("refresh_receiptManage_detail", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                pageInt = 1;
                page = "1";
                getDatas();
            }
        });
    }

    private void initView() {
        setTopView(topView);
        actionbar_text.setText("收货单管理");
        onclick_layout_right.setText("筛选");
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(this);

        getNetDatasManagerNormal = new GetNetDatasManagerNormal(GDReceiptManageActivityNormal.this);
        pickViewTimeCustom = new PickViewTimeCustom(GDReceiptManageActivityNormal.this, true);
    }

    private void addListener() {
        // Only onTabSelected does work. Unselect and reselect are empty, so tapping the current
        // tab does not reload.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                page = "1";
                pageInt = 1;
                // Converts the zero-based tab position to 1..3. For example, the second tab gives
                // 2, which sets blState to "101" and shows the address filter row.
                positionTab = tab.getPosition() + 1;
                if (1 == positionTab) {
                    blState = "1";
                    text_startTime.setText("发货开始时间");
                    text_endTime.setText("发货结束时间");
                    // The address filter row is shown only for tabs 2 and 3. The time labels also
                    // change to match the tab.
                    llAddress.setVisibility(View.GONE);
                } else if (2 == positionTab) {
                    blState = "101";
                    text_startTime.setText("验收开始时间");
                    text_endTime.setText("验收结束时间");
                    llAddress.setVisibility(View.VISIBLE);
                } else if (3 == positionTab) {
                    blState = "100";
                    text_startTime.setText("验收开始时间");
                    text_endTime.setText("验收结束时间");
                    llAddress.setVisibility(View.VISIBLE);
                }
                getDatas();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    
    /**
     * Rebuilds the three tabs from listTitles. removeAllTabs clears existing tabs first so calling
     * this again does not duplicate them.
     */
    private void setTabLayoutDatas() {
        listTitles.clear();
        listTitles.add("待验收");
        listTitles.add("审核中");
        listTitles.add("已验收");
        tabLayout.removeAllTabs();
        for (int i = 0; i < listTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(i)));
        }
    }

    //获取收货单管理接口
    private void getDatas() {
        // Sends the current tab, page and filter fields. Empty strings from a cleared filter are
        // sent as they are.
        getNetDatasManagerNormal.getAcceptanceManagement(xListView, blState, page, billNo,
                supplierCode, carNumber, projectCode, startTimeString, endTimeString, warehouseName, address, positionTab);
        // The callback reads the page field when the result arrives, which decides whether
        // setRecycleViewAdapter replaces or appends.
        getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
            @Override
            public void getData(List<GDCommonNormalEntity.CommonNoramlDataEntity> parentEntityList, GDCommonNormalEntity.CommonNoramlDataEntity entity, List<GDCommonNormalEntity.CommonNoramlChildDataEntity> childEntityList, String state, List<String> statesList, String total) {
                setRecycleViewAdapter(parentEntityList);
                sumDataEntity = entity;
                if (sumDataEntity != null) {
                    linear_bottom.setVisibility(View.VISIBLE);
                    // Builds HTML so each number shows in red. Html.fromHtml turns the font tags
                    // into styled text for the two bottom labels.
                    String myString1 = "共【<font color = \"#FF0000\">"
                            + sumDataEntity.getMaterialTotal() + "</font>】条;总量【<font color = \"#FF0000\">"
                            + sumDataEntity.getDeliverNum() + "</font>】;";
                    String myString2 = "总金额【<font color = \"#FF0000\">"
                            + sumDataEntity.getReadNum() + "</font>】元";
                    bottom_text_one.setText(Html.fromHtml(myString1));
                    bottom_text_two.setText(Html.fromHtml(myString2));
                } else {
                    // With no summary the whole bottom bar is hidden, not left showing old totals.
                    linear_bottom.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * On page 1, a non-null result becomes the backing list, and a null result clears the old
     * list. Both cases rebuild the adapter. On later pages, a non-empty result is appended and the
     * existing adapter is notified, so a null or empty page leaves the list unchanged.
     */
    private void setRecycleViewAdapter(List<GDCommonNormalEntity.CommonNoramlDataEntity> parentEntityListNew) {
        if ("1".equals(page)) {//加载第一页
            if (parentEntityListNew != null) {
                parentEntityListAll = parentEntityListNew;
            } else {
                if (parentEntityListAll != null) {
                    parentEntityListAll.clear();
                }
            }
            intViewAdapter();
        } else {//加载多页
            if (parentEntityListNew != null && parentEntityListNew.size() != 0) {
                parentEntityListAll.addAll(parentEntityListNew);
                resourcesXlistAdapter.notifyDataSetChanged();
            }
        }
    }

    private void intViewAdapter() {
        // A new adapter is made on each first-page load so it takes the current backing list and
        // positionTab.
        resourcesXlistAdapter = new GDReceiptManageXlistAdapter(GDReceiptManageActivityNormal.this, parentEntityListAll, positionTab);
        xListView.setAdapter(resourcesXlistAdapter);

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GDReceiptManageActivityNormal.this, GDReceiptManageDeteilActivity.class);
                intent.putExtra("positionTab", positionTab);
                intent.putExtra("sumDataEntity", sumDataEntity);
                // The list position runs one ahead of the backing list index, so tapping position
                // 1 opens element 0.
                intent.putExtra("itemEntity", parentEntityListAll.get(position - 1));
                startActivity(intent);
            }
        });

    }


    /**
     * One handler for the six views given listeners by the binder, chosen by view id.
     */
    @OnClick({R.id.onclick_layout_left, R.id.startTime, R.id.endTime, R.id.onclick_layout_right, R.id.resetButton, R.id.confirmButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.startTime:
                // Hands the start-time value view to the picker, and confirm later reads that
                // view's text.
                pickViewTimeCustom.setCurrentOpiont(startTime);
                break;
            case R.id.endTime:
                pickViewTimeCustom.setCurrentOpiont(endTime);
                break;
            case R.id.onclick_layout_right:
                drawerLayout.openDrawer(menu_right);
                break;
            // Only empties the drawer inputs. The stored filters and the list stay unchanged until
            // confirm is pressed.
            case R.id.resetButton:
                edit_billNo.setText("");
                edit_supplier.setText("");
                edit_car_number.setText("");
                edit_project_name.setText("");
                etWarehouseName.setText("");
                etAddress.setText("");
                startTime.setText("");
                endTime.setText("");
                break;
            case R.id.confirmButton:
                // Each input is trimmed before it is stored, so whitespace-only input becomes an
                // empty string.
                billNo = edit_billNo.getText().toString().trim();
                carNumber = edit_car_number.getText().toString().trim();
                startTimeString = startTime.getText().toString().trim();
                endTimeString = endTime.getText().toString().trim();
                supplierCode = edit_supplier.getText().toString().trim();
                projectCode = edit_project_name.getText().toString().trim();
                warehouseName = etWarehouseName.getText().toString().trim();
                address = etAddress.getText().toString().trim();
                pageInt = 1;
                page = "1";
                // The drawer closes before the reload, and page is reset to 1 so the filtered
                // results replace the list.
                drawerLayout.closeDrawer(menu_right);
                getDatas();
                break;
            default:
                break;
        }
    }

    @Bind(R.id.edit_billNo)
    EditText edit_billNo;
    @Bind(R.id.edit_supplier)
    EditText edit_supplier;
    @Bind(R.id.edit_car_number)
    EditText edit_car_number;
    @Bind(R.id.edit_project_name)
    EditText edit_project_name;
    @Bind(R.id.startTime)
    TextView startTime;

    @Bind(R.id.endTime)
    TextView endTime;

    /**
     * Pull-to-refresh restarts at page 1 with the current tab and filters.
     */
    @Override
    public void onRefresh() {
        pageInt = 1;
        page = "1";
        getDatas();
    }

    @Override
    public void onLoadMore() {
        pageInt++;
        page = String.valueOf(pageInt);
        getDatas();
    }
}
