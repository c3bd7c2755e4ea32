/*
 * Adapter that shows a single receipt detail row: getCount is fixed at 1, and every field is read
 * from the dispatch bill inside sumDataEntity. The constructor starts a dictionary request whose
 * callback fills baseList and then starts a warehouse request that fills warehouseList, and both
 * lists later feed bottom selection dialogs. getView stores the dispatch bill in the shared field
 * entity, fills the texts, sets visibility from tabPositon and edit state from canEnable, and
 * registers the adapter as click listener. onClick keeps the tapped TextView, and the dialog and
 * date picker callbacks write the chosen values back into entity, so getView must have run before
 * any click.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.activity.GDTakePhotoActivity;
import com.sybenex.lgjc.entity.GDCommonNormalEntity;
import com.sybenex.lgjc.gdnet.GetNetDatasManagerNormal;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.view.PickViewTimeCustom;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is its own OnClickListener, so one onClick serves all four tappable views of the row
 * and tells them apart by view id.
 */
public class GDReceiptManageTitleDetailAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    /**
     * A value of 1 hides the project name and shipping address rows; any other value shows them.
     */
    private int tabPositon;
    private GDCommonNormalEntity.CommonNoramlDataEntity sumDataEntity;
    private List<GDCommonNormalEntity.CommonNoramlChildDataEntity> checksList;
    private String checkSort;
    private List<String> checkArrayString;
    private String contractState;
    /**
     * When CommonUtil.isNull reports it as non-empty, the acceptance fields become editable. The
     * value "2" also lets check_date drive the delivery date, and the value is passed on to the
     * photo screen.
     */
    private String canEnable;
    /**
     * The dispatch bill last bound in getView, null until then. The click callbacks read and write
     * it.
     */
    private GDCommonNormalEntity.CommonNoramlChildDataEntity entity;
    private CommonUtil commonUtil;
    /**
     * The TextView tapped most recently. The dialogs and the date picker receive it, and the
     * callbacks read display names back from it.
     */
    private TextView textView;
    private PickViewTimeCustom pickViewTimeCustom;
    private GetNetDatasManagerNormal getNetDatasManagerNormal;
    /**
     * Acceptance methods from the dictionary request, each stored with the dictionary value as
     * code and the key as name.
     */
    private List<GDCommonNormalEntity.CommonNoramlDataEntity> baseList = new ArrayList<>();
    /**
     * Warehouses as code and name pairs; this list stays empty until the warehouse request
     * answers.
     */
    private List<GDCommonNormalEntity.CommonNoramlDataEntity> warehouseList = new ArrayList<>();

    //构造方法
    public GDReceiptManageTitleDetailAdapter(Context mContext, int tabPositon,
                                             GDCommonNormalEntity.CommonNoramlDataEntity sumDataEntity,
                                             List<GDCommonNormalEntity.CommonNoramlChildDataEntity> checksList,
                                             String checkSort,
                                             List<String> checkArrayString,
                                             String contractState, String canEnable) {
        this.mContext = mContext;
        this.tabPositon = tabPositon;
        this.sumDataEntity = sumDataEntity;
        this.checksList = checksList;
        this.checkSort = checkSort;
        this.checkArrayString = checkArrayString;
        this.contractState = contractState;
        this.canEnable = canEnable;

        // The request manager must exist before getBaseDatasMethod runs, because that method uses
        // it at once.
        commonUtil = new CommonUtil();
        pickViewTimeCustom = new PickViewTimeCustom(this.mContext, true);
        getNetDatasManagerNormal = new GetNetDatasManagerNormal(this.mContext);

        getBaseDatasMethod();
    }

    /**
     * Issues the dictionary request and registers a callback on the same manager. The callback
     * copies each entry's codeValue into baseCode and codeKey into baseName. A null answer leaves
     * baseList unchanged, and the warehouse request is started only from inside this callback.
     */
    private void getBaseDatasMethod() {
        getNetDatasManagerNormal.gdDictList();
        getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
            @Override
            public void getData(List<GDCommonNormalEntity.CommonNoramlDataEntity> dataEntityList,
                                GDCommonNormalEntity.CommonNoramlDataEntity dataEntity,
                                List<GDCommonNormalEntity.CommonNoramlChildDataEntity> childDataEntityList,
                                String checkSort,
                                List<String> checkArrayString,
                                String contractState) {
                if (dataEntityList != null) {
                    // Cleared first, so a repeated answer replaces the list instead of appending
                    // to it.
                    baseList.clear();
                    for (int i = 0; i < dataEntityList.size(); i++) {
                        GDCommonNormalEntity.CommonNoramlDataEntity mEntity =
                                new GDCommonNormalEntity().new CommonNoramlDataEntity();
                        mEntity.setBaseCode(dataEntityList.get(i).getCodeValue());
                        mEntity.setBaseName(dataEntityList.get(i).getCodeKey());
                        baseList.add(mEntity);

                        getWareHouseMethod();
                    }
                }
            }
        });
    }

    /**
     * Follows the same pattern for warehouses: warehouseCode becomes baseCode and warehouseName
     * becomes baseName. Both lists then share one shape, which showBaseDialog can hand to the same
     * dialog.
     */
    private void getWareHouseMethod() {
        getNetDatasManagerNormal.gdwarehouseList();
        getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
            @Override
            public void getData(List<GDCommonNormalEntity.CommonNoramlDataEntity> dataEntityList,
                                GDCommonNormalEntity.CommonNoramlDataEntity dataEntity,
                                List<GDCommonNormalEntity.CommonNoramlChildDataEntity> childDataEntityList,
                                String checkSort,
                                List<String> checkArrayString,
                                String contractState) {
                if (dataEntityList != null) {
                    warehouseList.clear();
                    for (int i = 0; i < dataEntityList.size(); i++) {
                        GDCommonNormalEntity.CommonNoramlDataEntity mEntity =
                                new GDCommonNormalEntity().new CommonNoramlDataEntity();
                        mEntity.setBaseCode(dataEntityList.get(i).getWarehouseCode());
                        mEntity.setBaseName(dataEntityList.get(i).getWarehouseName());
                        warehouseList.add(mEntity);
                    }
                }
            }
        });
    }

    @Override
    public int getCount() {
        // The whole detail is one item, and getItem returns sumDataEntity for any position.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return sumDataEntity;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Refreshed on every getView so that entity tracks the current sumDataEntity. onClick and
        // its callbacks depend on this having run at least once.
        entity = sumDataEntity.getDispatchBill();
        if (convertView == null) {
            // Inflated with a null parent, so the inflater does not apply the layout parameters of
            // the row's XML root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gd_receiptmanage_detail_one, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set visibility because a reused convertView may carry state from an
        // earlier call. For example, tabPositon 1 hides the project name and shipping address
        // rows, and 0 shows them again.
        if (1 == tabPositon) {
            holder.linear_project_name.setVisibility(View.GONE);
            holder.text_view_project_name.setVisibility(View.GONE);
            holder.linear_shippingAddress.setVisibility(View.GONE);
            holder.text_view_shippingAddress.setVisibility(View.GONE);
        } else {
            holder.linear_project_name.setVisibility(View.VISIBLE);
            holder.text_view_project_name.setVisibility(View.VISIBLE);
            holder.linear_shippingAddress.setVisibility(View.VISIBLE);
            holder.text_view_shippingAddress.setVisibility(View.VISIBLE);
        }
        holder.project_name.setText(entity.getProName());
        holder.bill_no.setText(entity.getBlNo());
        holder.supplier.setText(entity.getContractSupplierName());
        holder.shippingAddress.setText(entity.getProjectAddress());
        holder.deliveryDate.setText(entity.getDeliveryDate());
        holder.methodPayment.setText(entity.getDayPriceName());
        holder.carNo.setText(entity.getCarNo());
        holder.driverName.setText(entity.getDriverName());
        holder.idNumber.setText(entity.getDriverIdcard());
        holder.mobilePhone.setText(entity.getDriverPhone());

        // A new horizontal checks adapter is built on each getView from the lists given to the
        // constructor, so changes to checksList appear after the next getView.
        GDRectangleChecksAdapter gdRectangleChecksAdapter = new GDRectangleChecksAdapter(mContext, checksList, checkSort, checkArrayString, contractState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycle_view.setLayoutManager(linearLayoutManager);
        holder.recycle_view.setAdapter(gdRectangleChecksAdapter);

        // The acceptance method, warehouse and date fields become tappable when canEnable is
        // non-empty. With canEnable "2", check_date "0" disables the delivery date and "1" enables
        // it; any other check_date leaves its enabled state as it was.
        if (!CommonUtil.isNull(canEnable)) {
            holder.textAcceptance.setEnabled(true);
            holder.storageWarehouse.setEnabled(true);
            holder.acceptanceDate.setEnabled(true);

            if ("2".equals(canEnable)) {
                if ("0".equals(sumDataEntity.getCheck_date())) {
                    holder.deliveryDate.setEnabled(false);
                } else if ("1".equals(sumDataEntity.getCheck_date())) {
                    holder.deliveryDate.setEnabled(true);
                }
            }
        } else {
            holder.textAcceptance.setEnabled(false);
            holder.storageWarehouse.setEnabled(false);
            holder.acceptanceDate.setEnabled(false);
        }
        holder.textAcceptance.setText(entity.getAcceptanceMethodName());
        holder.storageWarehouse.setText(entity.getWarehouseName());
        holder.acceptanceDate.setText(entity.getCheckDate());

        // Listeners are attached even to disabled fields. A disabled view delivers no clicks, so
        // the enabled flags set above decide what the user can change.
        holder.textAcceptance.setOnClickListener(this);
        holder.storageWarehouse.setOnClickListener(this);
        holder.acceptanceDate.setOnClickListener(this);
        holder.watchPhotos.setOnClickListener(this);
        holder.watchPhotos.setTag(position);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The cast holds because every view given this listener in getView is declared as a
        // TextView.
        textView = (TextView) v;
        switch (v.getId()) {
            case R.id.textAcceptance:
                showBaseDialog(1);
                break;
            case R.id.watchPhotos:
                Intent intent = new Intent(mContext, GDTakePhotoActivity.class);
                // The bill number goes to the photo screen under the key projectCode, together
                // with canEnable.
                intent.putExtra("projectCode", entity.getBlNo());
                intent.putExtra("canEnable", canEnable);
                mContext.startActivity(intent);
                break;
            case R.id.storageWarehouse:
                showBaseDialog(2);
                break;
            case R.id.acceptanceDate:
                // The picker receives the tapped date field, and the string it returns is stored
                // as the bill's check date.
                pickViewTimeCustom.setCurrentOpiont(textView);
                pickViewTimeCustom.setMyData(new PickViewTimeCustom.GetMyData() {
                    @Override
                    public void getData(String myCurrent) {
                        entity.setCheckDate(myCurrent);
                    }
                });
                break;
        }
    }

    /**
     * Type 1 offers acceptance methods from baseList and type 2 offers warehouses from
     * warehouseList; the dialog receives the tapped TextView. The callback gets the chosen code,
     * while the name is read back from that TextView's text, so entity receives both the code and
     * the display name.
     */
    private void showBaseDialog(int type) {
        if (1 == type) {
            if (baseList != null) {
                commonUtil.showBottomDialog(mContext, baseList, textView);
                commonUtil.setMyData(new CommonUtil.GetMyData() {
                    @Override
                    public void getData(String myCurrent) {
                        entity.setAcceptanceMethod(myCurrent);
                        entity.setAcceptanceMethodName(textView.getText().toString());
                    }
                });
            } else {
                MyToastUtils.showToast("验收方式为空", mContext);
            }
        } else if (2 == type) {
            if (warehouseList != null) {
                commonUtil.showBottomDialog(mContext, warehouseList, textView);
                commonUtil.setMyData(new CommonUtil.GetMyData() {
                    @Override
                    public void getData(String myCurrent) {
                        entity.setWarehouseCode(myCurrent);
                        entity.setWarehouseName(textView.getText().toString());
                    }
                });
            } else {
                MyToastUtils.showToast("入库仓库为空", mContext);
            }
        }
    }

    /**
     * Holds the views of one detail row. The constructor fills every annotated field through
     * ButterKnife, and each field's type must match its view in gd_receiptmanage_detail_one.
     */
    class ViewHolder {
        @Bind(R.id.linear_project_name)
        LinearLayout linear_project_name;
        @Bind(R.id.text_view_project_name)
        View text_view_project_name;
        @Bind(R.id.project_name)
        TextView project_name;
        @Bind(R.id.bill_no)
        TextView bill_no;
        @Bind(R.id.supplier)
        TextView supplier;
        @Bind(R.id.linear_shippingAddress)
        LinearLayout linear_shippingAddress;
        @Bind(R.id.text_view_shippingAddress)
        View text_view_shippingAddress;
        @Bind(R.id.shippingAddress)
        TextView shippingAddress;
        @Bind(R.id.deliveryDate)
        TextView deliveryDate;
        @Bind(R.id.methodPayment)
        TextView methodPayment;
        @Bind(R.id.carNo)
        TextView carNo;
        @Bind(R.id.driverName)
        TextView driverName;
        @Bind(R.id.idNumber)
        TextView idNumber;
        @Bind(R.id.mobilePhone)
        TextView mobilePhone;
        @Bind(R.id.linearReviewStatus)
        LinearLayout linearReviewStatus;
        @Bind(R.id.recycle_view)
        RecyclerView recycle_view;
        @Bind(R.id.linearTextAcceptance)
        LinearLayout linearTextAcceptance;
        @Bind(R.id.textAcceptance)
        TextView textAcceptance;
        @Bind(R.id.linearWatchPhotos)
        LinearLayout linearWatchPhotos;
        @Bind(R.id.watchPhotos)
        TextView watchPhotos;
        @Bind(R.id.linearStorageWarehouse)
        LinearLayout linearStorageWarehouse;
        @Bind(R.id.storageWarehouse)
        TextView storageWarehouse;
        @Bind(R.id.linearAcceptanceDate)
        LinearLayout linearAcceptanceDate;
        @Bind(R.id.acceptanceDate)
        TextView acceptanceDate;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
