/*
 * Builds a list of sections whose number and kinds come from typeList: an entry of 1 becomes a
 * title section, and any other value becomes a resource section. Each section holds a MyList that
 * gets a new inner adapter at every bind. The title section gets GDReceiptManageTitleDetailAdapter
 * with the summary and check data. Resource sections get GDReceiptDetailItemAdapter with the
 * shared entity list. Because the item adapter receives the same list object, price and quantity
 * typed there change the entities this adapter was given.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.entity.GDCommonNormalEntity;
import com.sybenex.lgjc.view.MyList;

import java.util.List;

public class GDReceiptManageDetailXlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One entry per section. Its size is the item count, independent of the size of list.
     */
    private List<Integer> typeList;
    private List<GDCommonNormalEntity.CommonNoramlDataEntity> list;
    private Context mContext;


    /**
     * This field and those down to contractState are only passed unchanged to the title section's
     * adapter. canEnable goes to both inner adapters.
     */
    private GDCommonNormalEntity.CommonNoramlDataEntity sumDataEntity;
    private List<GDCommonNormalEntity.CommonNoramlChildDataEntity> checksList;
    private int tabPositon;
    private String checkSort;
    private List<String> checkArrayString;
    private String contractState;
    private String canEnable;




    public GDReceiptManageDetailXlistAdapter(Context context, List<Integer> typeList, List<GDCommonNormalEntity.CommonNoramlDataEntity> list,
                                             GDCommonNormalEntity.CommonNoramlDataEntity sumDataEntity,
                                             List<GDCommonNormalEntity.CommonNoramlChildDataEntity> checksList,
                                             int tabPositon, String checkSort,
                                             List<String> checkArrayString,
                                             String contractState, String canEnable) {
        this.mContext = context;
        this.list = list;
        this.typeList = typeList;
        this.sumDataEntity = sumDataEntity;
        this.checksList = checksList;
        this.tabPositon = tabPositon;
        this.checkSort = checkSort;
        this.checkArrayString = checkArrayString;
        this.contractState = contractState;
        this.canEnable = canEnable;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 1 selects the title layout. Types 2 and 0 both inflate the resource layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.receipt_title_list, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_resource_detail_list, parent, false);
            return new ResourseViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder holder1 = (TitleViewHolder) holder;
            GDReceiptManageTitleDetailAdapter mAdapter = new GDReceiptManageTitleDetailAdapter(mContext, tabPositon, sumDataEntity,
                    checksList, checkSort, checkArrayString, contractState, canEnable);
            holder1.myList.setAdapter(mAdapter);
        } else if (holder instanceof ResourseViewHolder) {
            ResourseViewHolder holder1 = (ResourseViewHolder) holder;
            // A new item adapter is built on every bind, so its selected row and focused field
            // start unset.
            GDReceiptDetailItemAdapter mAdapter = new GDReceiptDetailItemAdapter(mContext, list, canEnable);
            holder1.myList.setAdapter(mAdapter);
            // The heading shows only when there is at least one entity, so an empty list leaves
            // only the empty MyList.
            if (list.size() > 0) {
                holder1.text_title.setVisibility(View.VISIBLE);
            } else {
                holder1.text_title.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // typeList.get returns an Integer that is unboxed for the comparison, so a null entry
        // throws NullPointerException.
        if (typeList.get(position) == 1) {
            return 1;
        } else if (typeList.get(position) == 2) {
            return 2;
        } else {
            return 0;
        }
    }


    @Override
    public int getItemCount() {
        return typeList.size();
    }


    class TitleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.myList)
        MyList myList;

        TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ResourseViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_title)
        TextView text_title;

        @Bind(R.id.myList)
        MyList myList;

        ResourseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
