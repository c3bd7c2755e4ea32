/*
 * Fills a RecyclerView row for each PurchaseDetailBean: a status badge from is_release, plus the
 * seeking unit, goods name and phone number as text. onCreateViewHolder inflates item_purchase,
 * and the holder binds its views through ButterKnife. onBindViewHolder sets text on every view and
 * the badge background on every bind, so a reused holder keeps nothing from earlier rows.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.bean.PurchaseBean;

import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.ViewHolder> {
    private Context context;
    private List<PurchaseBean.PurchaseDetailBean> list;
    private ItemOnClickListener itemOnClickListener;

    /**
     * The list is stored by reference; a null list yields zero rows through getItemCount.
     */
    public PurchaseAdapter(Context context, List<PurchaseBean.PurchaseDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty or null is_release clears the badge's text and puts back the layout's
        // background. "1" shows seeking; any other non-empty value shows ended.
        if (!TextUtils.isEmpty(list.get(position).getIs_release())) {
            if ("1".equals(list.get(position).getIs_release())) {
                holder.tvStatus.setText("求购中");
                holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_bg));
            } else {
                holder.tvStatus.setText("已结束");
                holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_grey_bg));
            }
        } else {
            holder.tvStatus.setText("");
            holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_bg));
        }

        // These three fields are written on every bind, whatever the status branch chose.
        holder.tvCompany.setText(list.get(position).getSeeking_unit());
        holder.tvGoodsName.setText(list.get(position).getSeeking_shopping_name());
        holder.tvPhone.setText(list.get(position).getCellphone_number());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == list ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvStatus)
        TextView tvStatus;
        @Bind(R.id.tvCompany)
        TextView tvCompany;
        @Bind(R.id.tvGoodsName)
        TextView tvGoodsName;
        @Bind(R.id.tvPhone)
        TextView tvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @Bind fields through PurchaseAdapter$ViewHolder$$ViewBinder, so
            // item_purchase must contain all four ids.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemOnClickListener {
        void itemOnClick(int position);
    }

}
