/*
 * Shows a list of ProjectBean records in a RecyclerView, in one of two layouts chosen by the index
 * string given at construction. onCreateViewHolder inflates item_show for every row, and the
 * holder binds its views through ButterKnife. onBindViewHolder then shows either the llCaigou
 * block or the llSupplier block and hides the other. Index "2" fills company name, address, time
 * and image; index "3" fills person, company, goods, phone and image. The list is held by
 * reference, so getItemCount and each bind read its current contents. On supplier rows a phone tap
 * dials through CommonUtil, and a tap on the block goes to the ItemOnClickListener with the row's
 * position.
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
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.util.CommonUtil;

import java.util.List;

public class ShowAdapter extends RecyclerView.Adapter<ShowAdapter.ViewHolder> {
    private Context context;
    private List<ProjectBean> list;
    /**
     * Picks the branch in onBindViewHolder. Only "2" and "3" set any content.
     */
    private String index;
    private ItemOnClickListener itemOnClickListener;
    public ShowAdapter(Context context, String index, List<ProjectBean> list, ItemOnClickListener itemOnClickListener) {
        this.context = context;
        this.list = list;
        this.index = index;
        this.itemOnClickListener = itemOnClickListener;
    }
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The literal is on the left, so a null index matches neither branch instead of throwing.
        if ("2".equals(index)) {
            holder.llCaigou.setVisibility(View.VISIBLE);
            holder.llSupplier.setVisibility(View.GONE);
            holder.name_of_the_company.setText(list.get(position).getGrouping_name());
            holder.company_location.setText(list.get(position).getGrouping_address());
            holder.tvTime.setText(list.get(position).getShowTime());
            // The stored url is a path appended to a fixed base address. Memory and disk caching
            // are both off, so every bind fetches the image again, and load_error is shown when
            // the request fails.
            String url = "http://images.example/" + list.get(position).getUrl();
            Glide.with(context).load(url).error(R.drawable.load_error)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                    .into(holder.image_view);
        } else if ("3".equals(index)) {
            holder.llCaigou.setVisibility(View.GONE);
            holder.llSupplier.setVisibility(View.VISIBLE);
            holder.tvPersonName.setText(list.get(position).getPerson_name());
            holder.tvCompanyName.setText(list.get(position).getGrouping_name());
            holder.tvGoods.setText(list.get(position).getCompany_dec());
            //拨打电话
            holder.tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.callPhone(list.get(position).getPerson_phone(), context);
                }
            });
            String url = "http://images.example/" + list.get(position).getUrl();
            Glide.with(context).load(url).error(R.drawable.load_error)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                    .into(holder.ivImage);
            //跳转
            holder.llSupplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClickListener.itemOnClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are package-private so ShowAdapter$ViewHolder$$ViewBinder can assign them
     * directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.llCaigou)
        LinearLayout llCaigou;
        @Bind(R.id.name_of_the_company)
        TextView name_of_the_company;
        @Bind(R.id.company_location)
        TextView company_location;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvGoods)
        TextView tvGoods;
        @Bind(R.id.image_view)
        ImageView image_view;
        @Bind(R.id.llSupplier)
        LinearLayout llSupplier;
        @Bind(R.id.ivImage)
        ImageView ivImage;
        @Bind(R.id.tvPersonName)
        TextView tvPersonName;
        @Bind(R.id.tvCompanyName)
        TextView tvCompanyName;
        @Bind(R.id.tvPhone)
        TextView tvPhone;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the adapter's owner. Only supplier rows (index "3") call it.
     */
    public interface ItemOnClickListener {
        void itemOnClick(int position);
    }
}
