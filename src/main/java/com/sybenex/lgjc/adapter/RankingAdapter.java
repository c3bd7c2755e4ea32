/*
 * Shows a list of RankingBean rows in a RecyclerView, one item_ranking layout per row.
 * onCreateViewHolder inflates the layout, and the ViewHolder fills its fields through ButterKnife.
 * onBindViewHolder then colors each row, fills its text and sets its click behaviour. The list,
 * context, detail URL and current code are fixed at construction and shared by every row.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.activity.RankingDetailActivity;
import com.sybenex.lgjc.bean.RankingBean;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder>{

    private List<RankingBean> list;
    private Context context;
    private String rankingUrl;
    private String temp_cd_current;

    /**
     * The list is kept by reference, so getItemCount and binding see later changes to the caller's
     * list once the adapter is notified of them. temp_cd_current must not be null, because equals
     * is called on it for every row.
     */
    public RankingAdapter(Context context, List<RankingBean> list, String rankingUrl,String temp_cd_current){
        this.list = list;
        this.context = context;
        this.rankingUrl = rankingUrl;
        this.temp_cd_current = temp_cd_current;
    }

    @Override
    @NonNull
    public RankingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RankingAdapter.ViewHolder holder, final int position) {
        // The current supplier's row is highlighted in red
        if (temp_cd_current.equals(list.get(position).getTemp_cd())) {
            holder.tvNo_text.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvNo.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_supplier_no_text.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvSupplierNo.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_total_price_text.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvTotalPrice.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_time_text.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_note_text.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.tvNo_text.setTextColor(context.getResources().getColor(R.color.brown));
            holder.tvNo.setTextColor(context.getResources().getColor(R.color.brown));
            holder.tv_supplier_no_text.setTextColor(context.getResources().getColor(R.color.brown));
            holder.tvSupplierNo.setTextColor(context.getResources().getColor(R.color.brown));
            holder.tv_total_price_text.setTextColor(context.getResources().getColor(R.color.brown));
            holder.tvTotalPrice.setTextColor(context.getResources().getColor(R.color.brown));
            holder.tv_time_text.setTextColor(context.getResources().getColor(R.color.brown));
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.brown));
            holder.tv_note_text.setTextColor(context.getResources().getColor(R.color.brown));
        }
        holder.tvNo.setText(list.get(position).getRank());
        holder.tvSupplierNo.setText(list.get(position).getTemp_cd());
        holder.tvTotalPrice.setText(list.get(position).getPrice());
        holder.tvTime.setText(list.get(position).getAuction_time());
        // Comparing against the literal "1" first means a null flag counts as "no detail" instead
        // of throwing. Every row with details opens the same rankingUrl, and none of the row's own
        // data goes into the Intent.
        if("1".equals(list.get(position).getIsHaveDetail())) {
            holder.tvDetails.setVisibility(View.VISIBLE);
            holder.llDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,RankingDetailActivity.class);
                    intent.putExtra("url",rankingUrl);
                    context.startActivity(intent);
                }
            });
        }else{
            holder.tvDetails.setVisibility(View.GONE);
            // Removing the listener is needed because a recycled holder may still carry the
            // listener from an earlier row that had details.
            holder.llDetail.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount()   {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvNo_text)
        TextView tvNo_text;
        @Bind(R.id.tvNo)
        TextView tvNo;
        @Bind(R.id.tv_supplier_no_text)
        TextView tv_supplier_no_text;
        @Bind(R.id.tv_supplier_no)
        TextView tvSupplierNo;
        @Bind(R.id.tv_total_price_text)
        TextView tv_total_price_text;
        @Bind(R.id.tv_total_price)
        TextView tvTotalPrice;
        @Bind(R.id.tv_time_text)
        TextView tv_time_text;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_note_text)
        TextView tv_note_text;
        @Bind(R.id.tvDetails)
        TextView tvDetails;
        @Bind(R.id.llDetail)
        LinearLayout llDetail;
        /**
         * ButterKnife.bind fills the annotated fields once per holder, so onBindViewHolder can use
         * them on every rebind without looking the views up again.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
