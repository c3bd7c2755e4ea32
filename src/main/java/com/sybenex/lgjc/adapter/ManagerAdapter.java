/*
 * Uses HomeMenuListAdapter's icon-and-name cells for the workbench menu. Each cell is bound as the
 * parent binds it, and then its click listener is replaced so a tap only reports the position to
 * the listener given in the constructor.
 */
package com.sybenex.lgjc.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.sybenex.lgjc.bean.ImageBean;

import java.util.List;

/**
 * 工作台菜单：与首页菜单同样的图标+名称格子，点击交给调用方处理
 */
public class ManagerAdapter extends HomeMenuListAdapter {

    private OnItemClickListener onItemClickListener;

    public ManagerAdapter(List<ImageBean> list, Activity activity, OnItemClickListener onItemClickListener) {
        super(activity, list);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The parent binds first; setting a listener afterwards overrides any the parent attached,
        // because a view holds only one click listener.
        super.onBindViewHolder(holder, position);
        // 替换首页菜单的点击处理
        holder.llMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this cell was bound.
                onItemClickListener.itemClick(position);
            }
        });
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }
}
