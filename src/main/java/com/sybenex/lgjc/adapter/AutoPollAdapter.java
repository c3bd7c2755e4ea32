/*
 * Feeds a RecyclerView a list of titles that seems endless. It reports Integer.MAX_VALUE items and
 * maps each adapter position back into the backing list with a modulo, so scrolling wraps around
 * to the start. Each row shows one SysBean's title name. A tap on the row reports the wrapped
 * index to the listener set through setOnItemClickLisener.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.bean.SysBean;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {

    private final Context mContext;
    private List<SysBean> mData;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AutoPollAdapter(Context context, List<SysBean> msgData) {
        mContext = context;
        mData = msgData;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.auto_list_item, parent, false);
        return new BaseViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The position is reduced modulo the list size, so with three titles position 7 shows
        // index 1; the list must hold at least one entry because its size is the divisor.
        String msg = mData.get(position % mData.size()).getTitleName();
        holder.content.setText(msg);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any row is tapped, and it receives the wrapped
                // index rather than the raw adapter position.
                onItemClickListener.onItemClick(position % mData.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        TextView content;
        LinearLayout llItem;

        public BaseViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.llItem);
            content = itemView.findViewById(R.id.tvTitle);
        }
    }

    public void setOnItemClickLisener(OnItemClickListener onItemClickLisener) {
        onItemClickListener = onItemClickLisener;
    }

}
