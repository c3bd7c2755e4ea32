/*
 * Shows the detail of one receipt or bill of lading. onCreate reads the tab position and two
 * entities from the Intent, then two requests run in a chain through GetNetDatasManagerNormal, the
 * detail load and then the audit-flow load, each answered in a handler registered with setMyData.
 * Once both have answered, action buttons are built from the bill state and permission flags, and
 * the list adapter is created with all loaded data. Each action button is routed through onClick
 * by its label to a dialog and then to a request that sends fields of sumDataEntity's dispatch
 * bill; the handlers of these action requests do nothing on this screen.
 */
package com.sybenex.lgjc.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.GDReceiptManageDetailXlistAdapter;
import com.sybenex.lgjc.appinterface.DialogClickInterface;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.entity.GDCommonNormalEntity.CommonNoramlChildDataEntity;
import com.sybenex.lgjc.entity.GDCommonNormalEntity.CommonNoramlDataEntity;
import com.sybenex.lgjc.gdnet.GetNetDatasManagerNormal;
import com.sybenex.lgjc.util.CommonDialog;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.view.MyTextView;
import com.sybenex.lgjc.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GDReceiptManageDeteilActivity extends BaseActivity implements
		XListView.IXListViewListener, View.OnClickListener {
	@Bind(R.id.onclick_layout_left)
	RelativeLayout onclick_layout_left;
	@Bind(R.id.onclick_layout_right)
	Button onclick_layout_right;
	@Bind(R.id.actionbar_text)
	TextView actionbar_text;
	@Bind(R.id.xrecyclerView)
	XRecyclerView xrecyclerView;
	@Bind(R.id.linear_button)
	LinearLayout linear_button;
	private GDReceiptManageDetailXlistAdapter receiptManageDetailXlistAdapter;
	/**
	 * Comes from the positionTab extra; 1 titles the screen as a receipt, 2 and 3 as a bill of
	 * lading, and any other value leaves the title unchanged. It is also passed to the adapter.
	 */
	private int tabPositon;
	/**
	 * sumDataEntityParent comes from the Intent and supplies the receiveCancel, receiveValid and
	 * switchstatus flags. sumDataEntity arrives with the detail response and supplies
	 * processaudit, ultimateaudit and the dispatch bill that every action request and
	 * getCheckeMethod read.
	 */
	private CommonNoramlDataEntity sumDataEntity, sumDataEntityParent;
	/**
	 * The row opened from the previous screen: its blNo keys the detail request, its checkSort,
	 * auditedUser and blStateName feed the audit-flow request, and its blState and man decide
	 * which buttons appear.
	 */
	private CommonNoramlDataEntity itemEntity;
	private List<Integer> typeList;
	private List<CommonNoramlDataEntity> parentEntityList;
	/**
	 * Rows handed to the adapter and checked before acceptance; setRecycleViewAdapter points this
	 * field at the loaded list itself, so both names refer to the same list.
	 */
	private List<CommonNoramlDataEntity> parentEntityListAll = new ArrayList<CommonNoramlDataEntity>();
	private List<CommonNoramlChildDataEntity> checksList = new ArrayList<>();
	private GetNetDatasManagerNormal getNetDatasManagerNormal;
	/**
	 * Filled by addAll from the audit-flow response, so the values of each response are appended
	 * to what is already there.
	 */
	private List<String> checkParentArrayString = new ArrayList<String>();
	private String checkSort, contractState;
	/**
	 * Passed to the adapter. It is set to "", "1" or "2" by whichever button block in
	 * createButtonMethod matched last, and it stays null if no block matches on the first build.
	 */
	private String canEnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImmersionBar.with(this)
				.statusBarColor(R.color.app_main_color)
				.fitsSystemWindows(true)
				.keyboardEnable(true).init();
		setContentView(R.layout.gd_activity_receipt_detail_normal);
		ButterKnife.bind(this);
		// Defaults to 0 when the extra is missing, which matches none of the title branches.
		tabPositon = getIntent().getIntExtra("positionTab", 0);
		// Both extras must be present: itemEntity is read in getDatas and sumDataEntityParent in
		// createButtonMethod, with no null checks.
		sumDataEntityParent = (CommonNoramlDataEntity) getIntent()
				.getSerializableExtra("sumDataEntity");
		itemEntity = (CommonNoramlDataEntity) getIntent()
				.getSerializableExtra("itemEntity");
		// initView must run before getDatas because it creates getNetDatasManagerNormal, which
		// getDatas uses at once.
		initView();
		getDatas();
	}

	private void initView() {
		if (1 == tabPositon) {
			actionbar_text.setText("收货单详情");
		} else if (2 == tabPositon) {
			actionbar_text.setText("提单详情");
		} else if (3 == tabPositon) {
			actionbar_text.setText("提单详情");
		}
		onclick_layout_right.setVisibility(View.GONE);
		getNetDatasManagerNormal = new GetNetDatasManagerNormal(this);
		// typeList holds [1, 2] and is handed unchanged to the adapter.
		typeList = new ArrayList<Integer>();
		typeList.add(1);
		typeList.add(2);
	}

	private void getDatas() {
		// Issues the detail request first and registers its handler second; the code relies on the
		// handler passed to setMyData receiving the result of the request just issued.
		getNetDatasManagerNormal.getAcceptanceDetailManagement(itemEntity
				.getBlNo());
		getNetDatasManagerNormal
				.setMyData(new GetNetDatasManagerNormal.GetMyData() {
					@Override
					public void getData(
							List<CommonNoramlDataEntity> parentEntity,
							CommonNoramlDataEntity sumDataEntity,
							List<CommonNoramlChildDataEntity> checksList,
							String checkSort,
							List<String> checkParentArrayString,
							String contractState) {
						// This writes this instance's field, so other instances of this activity
						// keep their own value.
						GDReceiptManageDeteilActivity.this.sumDataEntity = sumDataEntity;
						// parentEntity may be null; setRecycleViewAdapter handles that case.
						parentEntityList = parentEntity;
						// The audit-flow request starts only after the detail data has arrived, so
						// sumDataEntity is set before createButtonMethod reads its processaudit
						// and ultimateaudit.
						getAuditFlowMethod();
					}
				});
	}

	private void getAuditFlowMethod() {
		// Registers a new handler on the same manager after sending itemEntity's checkSort,
		// auditedUser and blStateName.
		getNetDatasManagerNormal.auditFlow(itemEntity.getCheckSort(),
				itemEntity.getAuditedUser(), itemEntity.getBlStateName());
		getNetDatasManagerNormal
				.setMyData(new GetNetDatasManagerNormal.GetMyData() {
					@Override
					public void getData(
							List<CommonNoramlDataEntity> parentEntity,
							CommonNoramlDataEntity sumDataEntity,
							List<CommonNoramlChildDataEntity> checksList,
							String checkSort,
							List<String> checkParentArrayString,
							String contractState) {
						// Only checksList, checkSort, contractState and checkParentArrayString are
						// kept from this response; its parentEntity and sumDataEntity arguments
						// are ignored, so the detail data stays as loaded.
						GDReceiptManageDeteilActivity.this.checksList = checksList;
						GDReceiptManageDeteilActivity.this.checkSort = checkSort;
						GDReceiptManageDeteilActivity.this.contractState = contractState;
						// A null list is skipped so that addAll never receives null; a non-null
						// list is appended rather than replacing earlier values.
						if (null != checkParentArrayString) {
							GDReceiptManageDeteilActivity.this.checkParentArrayString
									.addAll(checkParentArrayString);
						}
						setRecycleViewAdapter();
					}
				});
	}

	private void setRecycleViewAdapter() {
		// parentEntityListAll becomes the loaded list itself, not a copy. When the response has no
		// list, the current list is cleared so the adapter shows no rows; for example, a null list
		// on the first load leaves the initial empty ArrayList empty.
		if (null != parentEntityList) {
			parentEntityListAll = parentEntityList;
		} else if (null != parentEntityListAll) {
			parentEntityListAll.clear();
		}
		// createButtonMethod must run first because it sets canEnable, which intViewAdapter passes
		// to the adapter.
		createButtonMethod();
		intViewAdapter();
	}

	// 按单据状态添加操作按钮
	private void createButtonMethod() {
		// The blocks below are independent ifs, so several can add buttons, and canEnable keeps
		// the value of the last matching block. Example: blState "8", man "0", processaudit "1"
		// and ultimateaudit "2" add 审核不通过, 审核通过 and 审核通过并提交下一级, each setting canEnable to "";
		// blState "9" adds 修改 and 拒收 and sets "2".
		linear_button.setOrientation(LinearLayout.HORIZONTAL);
		// 撤销
		if ("3".equals(itemEntity.getBlState())
				&& "1".equals(sumDataEntityParent.getReceiveCancel())
				&& "".equals(itemEntity.getAuditedUser())) {
			// The "".equals check needs auditedUser to be the empty string; a null auditedUser
			// does not show 撤销.
			linear_button.addView(createButton("撤销"));
			canEnable = "";
		}
		// 验收
		if ("1".equals(itemEntity.getBlState())
				&& "1".equals(sumDataEntityParent.getReceiveValid())) {
			linear_button.addView(createButton("验收"));
			// 拒收
			linear_button.addView(createButton("拒收"));
			canEnable = "1";
		}
		if ("9".equals(itemEntity.getBlState())) {
			// 修改
			linear_button.addView(createButton("修改"));
			// 拒收
			linear_button.addView(createButton("拒收"));
			canEnable = "2";
		}
		// 撤销审核
		if ("3".equals(itemEntity.getBlState())
				&& "1".equals(sumDataEntityParent.getSwitchstatus())
				&& "0".equals(itemEntity.getMan())) {
			linear_button.addView(createButton("撤销审核"));
			canEnable = "";
		}
		// 审核不通过
		if ("8".equals(itemEntity.getBlState())
				&& "0".equals(itemEntity.getMan())) {
			linear_button.addView(createButton("审核不通过"));
			canEnable = "";
		}
		// 审核通过
		if ("8".equals(itemEntity.getBlState())
				&& "0".equals(itemEntity.getMan())
				&& "1".equals(sumDataEntity.getProcessaudit())) {
			// This block and the next read sumDataEntity from the detail response, so that
			// response must have supplied a non-null entity.
			linear_button.addView(createButton("审核通过"));
			canEnable = "";
		}
		// 审核通过并提交下一级
		if ("8".equals(itemEntity.getBlState())
				&& "0".equals(itemEntity.getMan())
				&& "2".equals(sumDataEntity.getUltimateaudit())) {
			linear_button.addView(createButton("审核通过并提交下一级"));
			canEnable = "";
		}
	}

	/**
	 * Builds a MyTextView with white text on the btn_selecter background; margins and padding are
	 * raw pixel values, while the text size of 14 is in scaled pixels.
	 */
	private View createButton(String name) {
		MyTextView button = new MyTextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 20, 10, 20);
		button.setLayoutParams(params);
		button.setText(name);
		button.setTextSize(14);
		button.setPadding(30, 20, 30, 20);
		button.setTextColor(getResources().getColor(R.color.white));
		button.setBackgroundResource(R.drawable.btn_selecter);
		// The activity is the listener, and onClick picks the action by comparing this label text,
		// so a label changed in createButtonMethod must also be changed in onClick.
		button.setOnClickListener(this);
		return button;
	}

	private void intViewAdapter() {
		// A new adapter is created and set on each call, carrying the values from both the detail
		// and the audit-flow responses.
		receiptManageDetailXlistAdapter = new GDReceiptManageDetailXlistAdapter(
				GDReceiptManageDeteilActivity.this, typeList,
				parentEntityListAll, sumDataEntity, checksList, tabPositon,
				checkSort, checkParentArrayString, contractState, canEnable);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		xrecyclerView.setLayoutManager(layoutManager);
		xrecyclerView.setHasFixedSize(true);
		xrecyclerView.setAdapter(receiptManageDetailXlistAdapter);
	}

	// 拒收原因
	private void showRefuseDialog() {
		// onClickStr's result is sent as the refusal reason; cancelling runs the empty
		// nagtiveOnClick, so nothing is sent.
		CommonDialog.showNormalDialog(this, "拒绝原因", "", "取消", "确认", "2", "2",
				new DialogClickInterface() {
					@Override
					public void onClick() {

					}

					@Override
					public void onClickStr(String result) {
						refuseAcceptMethod(result);
					}

					@Override
					public void nagtiveOnClick() {

					}
				});
	}

	private void refuseAcceptMethod(String content) {
		// Identifies the bill by the dispatch bill's id, blNo, proName and contractSupplier, but
		// takes useCompany from itemEntity instead of the dispatch bill.
		getNetDatasManagerNormal.rejectionDate(
				sumDataEntity.getDispatchBill().getId(), sumDataEntity.getDispatchBill().getBlNo(),
				sumDataEntity.getDispatchBill().getProName(), sumDataEntity.getDispatchBill().getContractSupplier(),
				itemEntity.getUseCompany(), content);
		getNetDatasManagerNormal
				.setMyData(new GetNetDatasManagerNormal.GetMyData() {
					@Override
					public void getData(
							List<CommonNoramlDataEntity> parentEntity,
							CommonNoramlDataEntity sumDataEntity,
							List<CommonNoramlChildDataEntity> checksList,
							String checkSort,
							List<String> checkParentArrayString,
							String contractState) {
					}
				});
	}

	// 校验验收信息
	private boolean getCheckeMethod() {
		// The checks stop at the first missing value, show its toast and return false, in this
		// order: acceptance method, warehouse, check date, then each row's checkNum.
		String acceptanceMethodStr = sumDataEntity.getDispatchBill()
				.getAcceptanceMethod();
		String warehouseCodeStr = sumDataEntity.getDispatchBill()
				.getWarehouseCode();
		String checkDateStr = sumDataEntity.getDispatchBill().getCheckDate();
		if (CommonUtil.isNull(acceptanceMethodStr)) {
			MyToastUtils.showToast("请选择验收方式", GDReceiptManageDeteilActivity.this);
			return false;
		}
		if (CommonUtil.isNull(warehouseCodeStr)) {
			MyToastUtils.showToast("请选择仓库", GDReceiptManageDeteilActivity.this);
			return false;
		}
		if (CommonUtil.isNull(checkDateStr)) {
			MyToastUtils.showToast("请选择验收时间", GDReceiptManageDeteilActivity.this);
			return false;
		}
		// Rows are numbered from 1 in the message: an empty checkNum at index 0 shows 第1条收货量为空. An
		// empty list passes this loop.
		for (int i = 0; i < parentEntityListAll.size(); i++) {
			if (CommonUtil.isNull(parentEntityListAll.get(i).getCheckNum())) {
				MyToastUtils.showToast("第"
						+ String.valueOf(i + 1)
						+ "条收货量为空",
						GDReceiptManageDeteilActivity.this);
				return false;
			}
		}
		return true;
	}

	/**
	 * id is "" when called from 验收 and "update" when called from 修改; nothing is sent when
	 * validation fails.
	 */
	private void acceptanceMethod(String id) {
		if (!getCheckeMethod()) {
			return;
		}
		JSONArray epReciveDetailListArray = new JSONArray();
		try {
			// Builds one JSON object per row, copying the row's fields under keys with the same
			// names as the getters.
			for (int i = 0; i < parentEntityListAll.size(); i++) {
				JSONObject epReciveDetailListJson = new JSONObject();
				CommonNoramlDataEntity parentEntity = parentEntityListAll.get(i);
				epReciveDetailListJson.put("beginTime", parentEntity.getBeginTime());
				epReciveDetailListJson.put("blNo", parentEntity.getBlNo());
				epReciveDetailListJson.put("blState", parentEntity.getBlState());
				epReciveDetailListJson.put("blStateName", parentEntity.getBlStateName());
				epReciveDetailListJson.put("category", parentEntity.getCategory());
				epReciveDetailListJson.put("categoryCd", parentEntity.getCategoryCd());
				epReciveDetailListJson.put("categoryName", parentEntity.getCategoryName());
				epReciveDetailListJson.put("checkDate", parentEntity.getCheckDate());
				epReciveDetailListJson.put("checkNote", parentEntity.getCheckNote());
				epReciveDetailListJson.put("checkNum", parentEntity.getCheckNum());
				epReciveDetailListJson.put("companyName", parentEntity.getCompanyName());
				epReciveDetailListJson.put("contractItemQuantity", parentEntity.getContractItemQuantity());
				epReciveDetailListJson.put("contractStatus", parentEntity.getContractStatus());
				epReciveDetailListJson.put("contractSupplier", parentEntity.getContractSupplier());
				epReciveDetailListJson.put("corpCode", parentEntity.getCorpCode());
				epReciveDetailListJson.put("createDate", parentEntity.getCreateDate());
				epReciveDetailListJson.put("deliverNum", parentEntity.getDeliverNum());
				epReciveDetailListJson.put("endTime", parentEntity.getEndTime());
				epReciveDetailListJson.put("epNo", parentEntity.getEpNo());
				epReciveDetailListJson.put("epdetailId", parentEntity.getEpdetailId());
				epReciveDetailListJson.put("id", parentEntity.getId());
				epReciveDetailListJson.put("itemBatch", parentEntity.getItemBatch());
				epReciveDetailListJson.put("itemBatchNum", parentEntity.getItemBatchNum());
				epReciveDetailListJson.put("itemCd", parentEntity.getItemCd());
				epReciveDetailListJson.put("itemLength", parentEntity.getItemLength());
				epReciveDetailListJson.put("itemMetering", parentEntity.getItemMetering());
				epReciveDetailListJson.put("itemMeteringName", parentEntity.getItemMeteringName());
				epReciveDetailListJson.put("itemModel", parentEntity.getItemModel());
				epReciveDetailListJson.put("itemModelSum", parentEntity.getItemModelSum());
				epReciveDetailListJson.put("itemName", parentEntity.getItemName());
				epReciveDetailListJson.put("itemPriceTax", parentEntity.getItemPriceTax());
				epReciveDetailListJson.put("itemPriceTaxDisplay", parentEntity.getItemPriceTaxDisplay());
				epReciveDetailListJson.put("itemProducingArea", parentEntity.getItemProducingArea());
				epReciveDetailListJson.put("itemQuantity", parentEntity.getItemQuantity());
				epReciveDetailListJson.put("itemTexture", parentEntity.getItemTexture());
				epReciveDetailListJson.put("itemWeight", parentEntity.getItemWeight());
				epReciveDetailListJson.put("itemWeights", parentEntity.getItemWeights());
				epReciveDetailListJson.put("itemWidth", parentEntity.getItemWidth());
				epReciveDetailListJson.put("loGo", parentEntity.getLoGo());
				epReciveDetailListJson.put("notes", parentEntity.getNotes());
				epReciveDetailListJson.put("planState", parentEntity.getPlanState());
				epReciveDetailListJson.put("pmNo", parentEntity.getPmNo());
				epReciveDetailListJson.put("proName", parentEntity.getProName());
				epReciveDetailListJson.put("projectItemQuantity", parentEntity.getProjectItemQuantity());
				epReciveDetailListJson.put("projectNo", parentEntity.getProjectNo());
				epReciveDetailListJson.put("projectPrincipalName", parentEntity.getProjectPrincipalName());
				epReciveDetailListJson.put("settlePrice", parentEntity.getSettlePrice());
				epReciveDetailListJson.put("settleTotalPrice", parentEntity.getSettleTotalPrice());
				epReciveDetailListJson.put("taxRate", parentEntity.getTaxRate());
				epReciveDetailListJson.put("totalPriceTax", parentEntity.getTotalPriceTax());
				epReciveDetailListJson.put("useCompany", parentEntity.getUseCompany());
				epReciveDetailListJson.put("useCompanyName", parentEntity.getUseCompanyName());
				epReciveDetailListJson.put("userCode", parentEntity.getUserCode());
				epReciveDetailListArray.put(epReciveDetailListJson);
			}
		} catch (JSONException e) {
			// If a put throws, the trace is printed and the request below is still sent with the
			// rows added so far, because it comes after the catch.
			e.printStackTrace();
		}
		// The header values come from the dispatch bill, the same values getCheckeMethod has just
		// checked, and the rows go out as one JSON array string.
		getNetDatasManagerNormal
				.modifyReciveData(
						id,
						sumDataEntity.getDispatchBill().getId(),
						sumDataEntity.getDispatchBill().getBlNo(),
						sumDataEntity.getDispatchBill().getAcceptanceMethod(),
						sumDataEntity.getDispatchBill().getWarehouseCode(),
						sumDataEntity.getDispatchBill().getCheckDate(),
						sumDataEntity.getDispatchBill().getProName(),
						sumDataEntity.getDispatchBill().getContractSupplier(),
						sumDataEntity.getDispatchBill().getUseCompanyName(),
						epReciveDetailListArray.toString());
		getNetDatasManagerNormal
				.setMyData(new GetNetDatasManagerNormal.GetMyData() {
					@Override
					public void getData(
							List<CommonNoramlDataEntity> parentEntity,
							CommonNoramlDataEntity sumDataEntity,
							List<CommonNoramlChildDataEntity> parentData,
							String checkSort,
							List<String> checkParentArrayString,
							String contractState) {
					}
				});
	}

	// 更新审核状态
	private void updateSort(String state) {
		// state is "3" from 审核通过, "9" from 审核不通过, or itemEntity's blState from 审核通过并提交下一级; that
		// button only appears when blState is "8", so it sends "8". auditedUser comes from
		// itemEntity and every other value comes from the dispatch bill.
		getNetDatasManagerNormal.updateSort(
				sumDataEntity.getDispatchBill().getId(), state,
				sumDataEntity.getDispatchBill().getCheckSort(),
				itemEntity.getAuditedUser(),
				sumDataEntity.getDispatchBill().getWarehouseCode(),
				sumDataEntity.getDispatchBill().getBlNo(),
				sumDataEntity.getDispatchBill().getUseCompanyName());
		getNetDatasManagerNormal
				.setMyData(new GetNetDatasManagerNormal.GetMyData() {
					@Override
					public void getData(
							List<CommonNoramlDataEntity> parentEntity,
							CommonNoramlDataEntity sumDataEntity,
							List<CommonNoramlChildDataEntity> checksList,
							String checkSort,
							List<String> checkParentArrayString,
							String contractState) {
					}
				});
	}

	// 撤销审核
	private void modifyCancelData() {
		// Reached from 撤销审核; it sends the same id, blNo and warehouseCode as
		// modifyCancelDataMethod, which 撤销 reaches, but through a different manager call.
		getNetDatasManagerNormal.modifyCancelData(
				sumDataEntity.getDispatchBill().getId(), sumDataEntity.getDispatchBill().getBlNo(),
				sumDataEntity.getDispatchBill().getWarehouseCode());
		getNetDatasManagerNormal
				.setMyData(new GetNetDatasManagerNormal.GetMyData() {
					@Override
					public void getData(
							List<CommonNoramlDataEntity> parentEntity,
							CommonNoramlDataEntity sumDataEntity,
							List<CommonNoramlChildDataEntity> checksList,
							String checkSort,
							List<String> checkParentArrayString,
							String contractState) {
					}
				});
	}

	// 撤销验收
	private void modifyCancelDataMethod() {
		getNetDatasManagerNormal.modifyCancelDataMethod(
				sumDataEntity.getDispatchBill().getId(), sumDataEntity.getDispatchBill().getBlNo(),
				sumDataEntity.getDispatchBill().getWarehouseCode());
		getNetDatasManagerNormal
				.setMyData(new GetNetDatasManagerNormal.GetMyData() {
					@Override
					public void getData(
							List<CommonNoramlDataEntity> parentEntity,
							CommonNoramlDataEntity sumDataEntity,
							List<CommonNoramlChildDataEntity> checksList,
							String checkSort,
							List<String> checkParentArrayString,
							String contractState) {
					}
				});
	}

	/**
	 * Reached through the ViewBinder's debouncing listener, which only the left action-bar layout
	 * has; that click closes the screen.
	 */
	@OnClick(R.id.onclick_layout_left)
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.onclick_layout_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Reruns the detail-then-audit-flow chain, which ends in createButtonMethod and a new
		// adapter.
		getDatas();

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onClick(View v) {
		// The cast holds because, in this class, only views made by createButton get this activity
		// as their click listener. The labels all differ, so at most one branch below runs, and a
		// label that matches none does nothing.
		MyTextView myTextView = (MyTextView) v;
		String text = myTextView.getText().toString();
		if ("验收".equals(text)) {
			CommonDialog.showNormalDialog(this, "验收", "确认验收吗？", "取消", "确认", "1", "2",
					new DialogClickInterface() {
						@Override
						public void onClick() {
						}

						@Override
						public void onClickStr(String result) {
							acceptanceMethod("");
						}

						@Override
						public void nagtiveOnClick() {
						}
					});
		}
		if ("修改".equals(text)) {
			CommonDialog.showNormalDialog(this, "修改", "确认修改吗？", "取消", "确认", "1",
					"2", new DialogClickInterface() {
						@Override
						public void onClick() {

						}

						@Override
						public void onClickStr(String result) {
							// 修改 takes the same validation and submit path as 验收, only with the id
							// "update".
							acceptanceMethod("update");
						}

						@Override
						public void nagtiveOnClick() {
						}
					});
		}
		if ("拒收".equals(text)) {
			// 拒收 goes straight to the reason dialog instead of a yes/no confirmation.
			showRefuseDialog();
		}
		if ("撤销".equals(text)) {
			CommonDialog.showNormalDialog(this, "撤销", "确认撤销吗？", "取消", "确认", "1",
					"2", new DialogClickInterface() {
						@Override
						public void onClick() {
						}

						@Override
						public void onClickStr(String result) {
							modifyCancelDataMethod();
						}

						@Override
						public void nagtiveOnClick() {
						}
					});
		}
		if ("撤销审核".equals(text)) {
			CommonDialog.showNormalDialog(this, "撤销审核", "确认撤销审核吗？",
					"取消", "确认", "1", "2", new DialogClickInterface() {
						@Override
						public void onClick() {

						}

						@Override
						public void onClickStr(String result) {
							modifyCancelData();
						}

						@Override
						public void nagtiveOnClick() {
						}
					});
		}
		if ("审核通过".equals(text)) {
			CommonDialog.showNormalDialog(this, "审核通过", "确认审核通过吗？", "取消",
					"确认", "1", "2", new DialogClickInterface() {
						@Override
						public void onClick() {
						}

						@Override
						public void onClickStr(String result) {
							updateSort("3");
						}

						@Override
						public void nagtiveOnClick() {
						}
					});
		}
		if ("审核通过并提交下一级".equals(text)) {
			CommonDialog.showNormalDialog(GDReceiptManageDeteilActivity.this,
					"审核通过并提交下一级", "确认审核通过并提交下一级吗？", "取消", "确认", "1", "2",
					new DialogClickInterface() {
						@Override
						public void onClick() {
						}

						@Override
						public void onClickStr(String result) {
							updateSort(itemEntity.getBlState());
						}

						@Override
						public void nagtiveOnClick() {
						}
					});
		}
		if ("审核不通过".equals(text)) {
			CommonDialog.showNormalDialog(this, "审核不通过", "确认审核不通过吗？",
					"取消", "确认", "1", "2", new DialogClickInterface() {
						@Override
						public void onClick() {
						}

						@Override
						public void onClickStr(String result) {
							updateSort("9");
						}

						@Override
						public void nagtiveOnClick() {
						}
					});
		}

	}

}
