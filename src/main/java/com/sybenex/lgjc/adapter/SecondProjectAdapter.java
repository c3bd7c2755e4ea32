/*
 * Shows a list of project summaries in a RecyclerView, one ProjectBean per row, with row views
 * bound through Butter Knife. Tapping the phone view dials the project's linkmobile number through
 * CommonUtil.callPhone. Tapping the row reports its position to the listener given to the
 * constructor, which decides what to open.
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
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.util.CommonUtil;

import java.util.List;

public class SecondProjectAdapter extends RecyclerView.Adapter<SecondProjectAdapter.ViewHolder> {

    private Context context;
    private List<ProjectBean> projectBeanList;
    /**
     * Gets row taps; it must not be null, because onBindViewHolder calls it without a check.
     */
    private ProjectItemOnClickListener projectItemOnClickListener;


    public SecondProjectAdapter(Context context, List<ProjectBean> projectBeanList, ProjectItemOnClickListener projectItemOnClickListener) {
        this.context = context;
        this.projectBeanList = projectBeanList;
        this.projectItemOnClickListener = projectItemOnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_project, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.grouping_name.setText(projectBeanList.get(position).getGrouping_name());
        holder.tvGoodsDec.setText(projectBeanList.get(position).getSupplies_desc());
        holder.tvAddress.setText(projectBeanList.get(position).getAddress());
        holder.tvTime.setText(projectBeanList.get(position).getProj_date());
        // The number is read once per bind and captured, so the tap dials the number of the bean
        // that was bound to this row.
        final String phone = projectBeanList.get(position).getLinkmobile();
        holder.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.callPhone(phone, context);
            }
        });
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the one captured at bind time, so it is an index into
                // projectBeanList as it was during that bind.
                projectItemOnClickListener.itemOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return projectBeanList == null ? 0 : projectBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.grouping_name)
        TextView grouping_name;
        @Bind(R.id.tvGoodsDec)
        TextView tvGoodsDec;
        @Bind(R.id.tvAddress)
        TextView tvAddress;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvPhone)
        TextView tvPhone;
        @Bind(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from the row view, so they can be used as soon as the holder
            // is built.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for taps on a row, given the row's adapter position.
     */
    public interface ProjectItemOnClickListener {
        void itemOnClick(int position);
    }
}
