/*
 * Shows news items in a RecyclerView. Each row gets its title and date from a NewsDetailBean and
 * loads its image with Glide. The image address is a fixed base joined with the item's imgUrl, and
 * a fallback drawable is shown when loading fails. Taps on a row pass its bound position to the
 * listener given at construction.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.bean.NewsBean;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private Context context;
    private List<NewsBean.NewsDetailBean> list;
    private NewsAdapter.ItemOnClickListener itemOnClickListener;

    /**
     * The listener is called without a null check, so it must not be null once rows can be tapped.
     */
    public NewsAdapter(Context context,List<NewsBean.NewsDetailBean> list,NewsAdapter.ItemOnClickListener itemOnClickListener){
        this.context = context;
        this.list = list;
        this.itemOnClickListener = itemOnClickListener;
    }

    @NonNull
    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new NewsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsAdapter.ViewHolder holder, final int position) {
        holder.tvNewsTitle.setText(list.get(position).getNews_title());
        // Both memory caching and disk caching are turned off, so every bind fetches the image
        // again instead of reusing a stored copy. A failed load shows load_error in place of the
        // image.
        Glide.with(context)
                .load("http://app.example/" + list.get(position).getImgUrl())
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.ivNewsImage);
        holder.tvNewsTime.setText(list.get(position).getNews_date());
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                itemOnClickListener.itemOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvNewsTitle)
        TextView tvNewsTitle;
        @Bind(R.id.tvNewsContext)
        TextView tvNewsContext;
        @Bind(R.id.tvNewsTime)
        TextView tvNewsTime;
        @Bind(R.id.ivNewsImage)
        ImageView ivNewsImage;
        @Bind(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface ItemOnClickListener{
        void itemOnClick(int position);
    }
}
