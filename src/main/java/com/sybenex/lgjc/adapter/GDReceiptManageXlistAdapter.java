/*
 * Fills the receipt management list rows from a list of CommonNoramlDataEntity items, using
 * convertView recycling with a holder stored as the row's tag. getView takes the holder from the
 * recycled row or creates one, then colours the state text by blState. It also shows or hides two
 * detail blocks according to the tab number given at construction. The list is held by reference,
 * so changes the caller makes appear once the adapter is told its data changed.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.entity.GDCommonNormalEntity;
import com.sybenex.lgjc.util.CommonUtil;

import java.util.List;

public class GDReceiptManageXlistAdapter extends BaseAdapter {
    private Context mContext;
    private List<GDCommonNormalEntity.CommonNoramlDataEntity> list;
    /**
     * Fixed for this adapter's lifetime: 1 hides both detail blocks, 2 shows only the second
     * block, and 3 shows both.
     */
    private int positionTab;

    public GDReceiptManageXlistAdapter(Context mActivity, List<GDCommonNormalEntity.CommonNoramlDataEntity> list,int positionTab) {
        this.mContext=mActivity;
        this.list=list;
        this.positionTab=positionTab;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GDCommonNormalEntity.CommonNoramlDataEntity  entity=list.get(position);
        ViewHolder holder;
        // A null convertView means a fresh row, so the code inflates it, binds a holder and keeps
        // that holder as the tag. Otherwise the tag set here is read back, so every recycled row
        // carries a ViewHolder.
        if (convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gd_receiptmanage_item_three, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();

        }
        // CommonUtil maps the raw state code to the label, and the colour below is chosen
        // separately from the same code: "9" is red and "8" is blue.
        String  blStateMethod = CommonUtil.getBlStateMethod(entity.getBlState());
        holder.approved.setText(blStateMethod);
        if ("9".equals(entity.getBlState())){
            holder.approved.setTextColor(mContext.getResources().getColor(R.color.red));

        }else  if  ("8".equals(entity.getBlState())){
            holder.approved.setTextColor(mContext.getResources().getColor(R.color.blue));

        }else {
            // A recycled row may still carry red or blue from an earlier item, so every other
            // state restores the colours captured when the holder was built.
            holder.approved.setTextColor(holder.approvedDefaultColors);
        }
        // A tab value other than 1, 2 or 3 sets no visibility, so the row keeps whatever the
        // layout or the previous item left.
        if (positionTab==1)
        {
            holder.linear_one_visible.setVisibility(View.GONE);
            holder.linear_two_visible.setVisibility(View.GONE);
        }else if(positionTab==2)
        {
            holder.linear_one_visible.setVisibility(View.GONE);
            holder.linear_two_visible.setVisibility(View.VISIBLE);

        }else if(positionTab==3)
        {
            holder.linear_one_visible.setVisibility(View.VISIBLE);
            holder.linear_two_visible.setVisibility(View.VISIBLE);

        }
        // Every text field is written on each call, including those inside hidden blocks, so a
        // recycled row never shows the previous item's values.
        holder.project_name.setText(entity.getProName());
        holder.bill_no.setText(entity.getBlNo());
        holder.supplier.setText(entity.getContractSupplierName());

        holder.carNo.setText(entity.getCarNo());
        holder.deliveryDate.setText(entity.getDeliveryDate());
        holder.shippingAddress.setText(entity.getProjectAddress());
        holder.storageWarehouse.setText(entity.getWarehouseName());
        holder.acceptanceDate.setText(entity.getCheckDate());
        holder.shipments.setText(entity.getShipments());
        holder.goodsQuantity.setText(entity.getAcceptanceOfTheQuantity());

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.project_name)
        TextView project_name;
        @Bind(R.id.approved)
        TextView approved;
        @Bind(R.id.bill_no)
        TextView bill_no;
        @Bind(R.id.supplier)
        TextView supplier;
        @Bind(R.id.linear_one_visible)
        LinearLayout  linear_one_visible;
        @Bind(R.id.carNo)
        TextView  carNo;
        @Bind(R.id.deliveryDate)
        TextView  deliveryDate;
        @Bind(R.id.shippingAddress)
        TextView  shippingAddress;
        @Bind(R.id.storageWarehouse)
        TextView storageWarehouse;
        @Bind(R.id.acceptanceDate)
        TextView  acceptanceDate;
        @Bind(R.id.shipments)
        TextView shipments;
        @Bind(R.id.goodsQuantity)
        TextView  goodsQuantity;
        @Bind(R.id.linear_two_visible)
        LinearLayout linear_two_visible;
        /**
         * Read from approved right after binding and before getView changes its colour, so it
         * holds the layout's own colour list.
         */
        ColorStateList approvedDefaultColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            approvedDefaultColors = approved.getTextColors();
        }
    }
}
