/*
 * Shows a list of GroupingBean images, one per item, and HomeAdapter uses it for both the grouping
 * and the supplier sections. Each bind builds the image address by joining a fixed base with the
 * bean's url, then hands the loading to CommonUtil.loadImage1. The list is held by reference, and
 * its size is the item count.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.bean.GroupingBean;
import com.sybenex.lgjc.util.CommonUtil;

import java.util.List;

public class HomeGroupingAdapter extends RecyclerView.Adapter<HomeGroupingAdapter.ViewHolder>  {
    private Context context;
    private List<GroupingBean> groupingList;

    public HomeGroupingAdapter(Context context, List<GroupingBean> groupingList) {
        this.context = context;
        this.groupingList = groupingList;
    }

    /**
     * The class is static, so it holds no reference to the adapter. ButterKnife fills ivGrouping
     * in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.ivGrouping) ImageView ivGrouping;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //1.导入布局，生成的view:
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_grouping, viewGroup, false);
        return new ViewHolder(itemView);//返回ViewHolder实例
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // A null url is joined as the text "null", because Java string concatenation converts null
        // that way.
        CommonUtil.loadImage1(context, "http://img.example/" + groupingList.get(position).getUrl(), viewHolder.ivGrouping);
    }

    @Override
    public int getItemCount() {
        return groupingList.size();
    }
}
