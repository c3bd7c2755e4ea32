/*
 * Lists won bids in a RecyclerView using the shared project row layout. Each WinningBidBean
 * supplies the title, keywords, goods type, project type and date. The status and province texts
 * are fixed strings. The status block and countdown are hidden and the content block is shown, so
 * the shared layout looks right for this list. Row taps go to an optional listener set after
 * construction.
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
import com.sybenex.lgjc.bean.WinningBidBean;

import java.util.List;

public class MyWinningBidAdapter extends RecyclerView.Adapter<MyWinningBidAdapter.ViewHolder> {

    private Context context;
    private List<WinningBidBean> list;

    private OnItemClickListener onItemClickListener;

    /**
     * The click listener is not taken here and starts out null; set it with
     * setOnItemClickListener. The list must not be null, because getItemCount reads its size
     * directly.
     */
    public MyWinningBidAdapter(Context context, List<WinningBidBean> list) {
        this.context = context;
        this.list = list;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Every visibility is set on each bind in both directions because holders are recycled. A
        // holder last used for a recommended row would otherwise keep showing its recommend tag.
        holder.tvProjName.setText(list.get(position).getNews_title());
        holder.tvStatus.setText("已中标");
        holder.tvProjProv.setText("北京");
        holder.llContent.setVisibility(View.VISIBLE);
        holder.llStatue.setVisibility(View.GONE);
        holder.tvGoodsTypetext.setVisibility(View.GONE);
        holder.tvPurchase.setText(list.get(position).getKeywords());
        // goods_type is written to two views, tvGoodTypeName and tvGoodsType.
        holder.tvGoodTypeName.setText(list.get(position).getGoods_type());
        holder.tvCreatTime.setText(list.get(position).getNews_date());
        holder.tvProType.setText(list.get(position).getProj_type());
        holder.tvGoodsType.setText(list.get(position).getGoods_type());
        // Only the exact string "1" shows the recommend tag. A null value or any other value hides
        // it.
        if ("1".equals(list.get(position).getIs_recommend())){
            holder.tvRecommend.setVisibility(View.VISIBLE);
            holder.tvRecommend.setText("推荐");
        }else{
            holder.tvRecommend.setVisibility(View.GONE);
        }
        holder.llTime.setVisibility(View.GONE);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set, or after it is cleared with null, are ignored.
                if (onItemClickListener != null){
                    onItemClickListener.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No null check here, so the list passed to the constructor must not be null.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvProjName)
        TextView tvProjName;
        @Bind(R.id.tvRecommend)
        TextView tvRecommend;
        @Bind(R.id.tvStatus)
        TextView tvStatus;
        @Bind(R.id.tvProjProv)
        TextView tvProjProv;
        @Bind(R.id.tvProType)
        TextView tvProType;
        @Bind(R.id.tvGoodsType)
        TextView tvGoodsType;
        @Bind(R.id.tvGoodsTypetext)
        TextView tvGoodsTypetext;
        @Bind(R.id.tvPurchase)
        TextView tvPurchase;
        @Bind(R.id.tvGoodTypeName)
        TextView tvGoodTypeName;
        @Bind(R.id.tvCreatTime)
        TextView tvCreatTime;
        @Bind(R.id.tvTimeName)
        TextView tvTimeName;
        @Bind(R.id.llTime)
        LinearLayout llTime;
        @Bind(R.id.llItem)
        LinearLayout llItem;
        @Bind(R.id.llStatue)
        LinearLayout llStatue;
        @Bind(R.id.llContent)
        LinearLayout llContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener{
        void itemClick(int position);
    }
}
