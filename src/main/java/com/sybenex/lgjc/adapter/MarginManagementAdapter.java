/*
 * Shows margin account records in a RecyclerView, one row per ProjectBean. onCreateViewHolder
 * inflates the row layout, and its holder binds seven text views. onBindViewHolder copies seven
 * bean fields into them with no formatting or checks.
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
import com.sybenex.lgjc.bean.ProjectBean;

import java.util.List;

public class MarginManagementAdapter extends RecyclerView.Adapter<MarginManagementAdapter.ViewHolder> {

    /**
     * Kept by reference, so changes to the caller's list show up once the adapter is notified of
     * them.
     */
    private List<ProjectBean> projectBeanList;
    private ProjectItemOnClickListener projectItemOnClickListener;
    private Context context;


    public MarginManagementAdapter(Context context, List<ProjectBean> projectBeanList, ProjectItemOnClickListener projectItemOnClickListener) {
        this.context = context;
        this.projectBeanList = projectBeanList;
        this.projectItemOnClickListener = projectItemOnClickListener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // With attachToRoot false, the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_margin_management, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Each value goes to setText as returned, so nothing is formatted. The grouping name fills
        // supplier_name and the balance fills amount.
        holder.supplier_name.setText(projectBeanList.get(position).getGrouping_name());
        holder.amount.setText(projectBeanList.get(position).getBalance());
        holder.operation_type.setText(projectBeanList.get(position).getType_name());
        holder.account_balance.setText(projectBeanList.get(position).getAccount_balance());
        holder.available_balance.setText(projectBeanList.get(position).getAvailable_balance());
        holder.time.setText(projectBeanList.get(position).getRecord_date());
        holder.notes.setText(projectBeanList.get(position).getNote());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return projectBeanList == null ? 0 : projectBeanList.size();
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.supplier_name)
        TextView supplier_name;
        @Bind(R.id.amount)
        TextView amount;
        @Bind(R.id.operation_type)
        TextView operation_type;
        @Bind(R.id.account_balance)
        TextView account_balance;
        @Bind(R.id.available_balance)
        TextView available_balance;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.notes)
        TextView notes;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Declared for row taps; the constructor stores an instance of it.
     */
    public interface ProjectItemOnClickListener{
        void itemOnClick(int position);
    }
}
