/*
 * Feeds a list of WinningPublicBean rows into a RecyclerView. onCreateViewHolder inflates
 * item_winning_bid_list, the holder fills its view fields through ButterKnife, and
 * onBindViewHolder copies five bean values into text views. A click on a row's llItem reaches an
 * optional OnItemClickListener, set through setOnItemClickListener, as the row's position. The
 * list reference is kept as given, so item count and contents follow it.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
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
import com.sybenex.lgjc.bean.WinningPublicBean;

import java.util.List;

public class WinningListAdapter extends RecyclerView.Adapter<WinningListAdapter.ViewHolder> {

    private Context context;
    private List<WinningPublicBean> list;
    private WinningListAdapter.OnItemClickListener onItemClickListener;

    public WinningListAdapter(Context context, List<WinningPublicBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public WinningListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_winning_bid_list, parent, false);
        return new WinningListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WinningListAdapter.ViewHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).getNews_title());
        holder.tvSourcingCompany.setText(list.get(position).getKeywords());
        holder.tvGoodsName.setText(list.get(position).getGoods_type());
        holder.tvWinningCompany.setText(list.get(position).getBidding_group());
        holder.tvDate.setText(list.get(position).getNewsDate());
        // The position is captured at bind time, but the listener field is read at click time, so
        // a listener set after binding still gets clicks, and with none set the click is dropped.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvSourcingCompany)
        TextView tvSourcingCompany;
        @Bind(R.id.tvGoodsName)
        TextView tvGoodsName;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvWinningCompany)
        TextView tvWinningCompany;
        @Bind(R.id.llItem)
        LinearLayout llItem;

        /**
         * ButterKnife.bind fills the annotated fields from the row view and fails if a bound id is
         * absent from it.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(WinningListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
