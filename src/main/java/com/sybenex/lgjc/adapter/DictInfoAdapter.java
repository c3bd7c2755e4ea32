/*
 * Shows dictionary entries as a checkable list and keeps each entry's checked flag on its DictBean
 * rather than in the CheckBox. Binding draws the box from that flag with a background drawable. A
 * check change on the box flips the flag and rebinds the whole list, so the bean list passed in is
 * where the selection lives.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.bean.DictBean;

import java.util.List;

/**
 * 字典-->checkbox适配器
 */

public class DictInfoAdapter extends RecyclerView.Adapter<DictInfoAdapter.ViewHolder> {

    private List<DictBean> dictBeanList;
    private Context context;
    public DictInfoAdapter(Context context, List<DictBean> dictBeanList) {
        this.context = context;
        this.dictBeanList = dictBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_dict, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The look comes only from the background drawable chosen by the bean flag; the CheckBox's
        // own checked state is not set here.
        if (dictBeanList.get(position).isChecked()) {
            holder.cb.setBackgroundResource(R.drawable.checkbox_checked);
        } else {
            holder.cb.setBackgroundResource(R.drawable.checkbox_normal);
        }

        // A new listener is attached on every bind and replaces the one from the holder's previous
        // position, so a recycled box toggles the bean it now shows.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The flag is inverted whatever value b carries, so each change event counts as
                // one toggle.
                if (dictBeanList.get(position).isChecked()) {
                    dictBeanList.get(position).setChecked(false);
                } else {
                    dictBeanList.get(position).setChecked(true);
                }
                // Rebinding every row applies the new background drawable; without this the box
                // would keep its old look.
                notifyDataSetChanged();
            }
        });

        holder.tvName.setText(dictBeanList.get(position).getCode_key());


    }

    @Override
    public int getItemCount() {
        return dictBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.llCheck)
        LinearLayout llCheck;
        @Bind(R.id.cb)
        CheckBox cb;
        @Bind(R.id.tvName)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
