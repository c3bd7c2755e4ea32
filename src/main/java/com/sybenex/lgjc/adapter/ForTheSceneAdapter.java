/*
 * Lists ProjectBean quotation rows in a RecyclerView using the item_for_scene layout. Each row has
 * two groups of price fields, and the project type name given to the constructor decides which
 * group is visible. Both groups are filled with text from the bean at that position on every bind,
 * whichever is shown, and the list is held by reference and read again on each bind.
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

import java.util.List;

public class ForTheSceneAdapter extends RecyclerView.Adapter<ForTheSceneAdapter.ViewHolder> {
    private Context context;
    private List<ProjectBean> projectBeanList;
    /**
     * Fixed for the adapter's lifetime and compared against two literal type names in
     * onBindViewHolder.
     */
    private String proj_type_name;

    private ProjectItemOnClickListener projectItemOnClickListener;

    public ForTheSceneAdapter(Context context, List<ProjectBean> projectBeanList,
                              String proj_type_name,
                              ProjectItemOnClickListener projectItemOnClickListener) {
        this.context = context;
        this.projectBeanList = projectBeanList;
        this.proj_type_name = proj_type_name;
        this.projectItemOnClickListener = projectItemOnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_scene, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.total_price_list.setText(projectBeanList.get(position).getOrder());
        holder.serial_number.setText(projectBeanList.get(position).getTemp_cd());
        holder.total_price_went_down.setText(projectBeanList.get(position).getPrice());
        holder.average_unit_goes_down.setText(projectBeanList.get(position).getTotal_price());
        // The auction time goes into both groups (offer_the_time here and offer_time below), as
        // does the supplier note, so either visible group shows them.
        holder.offer_the_time.setText(projectBeanList.get(position).getAuction_time());
        holder.notes.setText(projectBeanList.get(position).getSupplier_note());

        // A type name matching neither literal, including null, leaves both groups with whatever
        // visibility the layout or an earlier bind of this recycled holder gave them.
        if ("竞价".equals(proj_type_name)) {
            holder.linear_one.setVisibility(View.VISIBLE);
            holder.linear_two.setVisibility(View.GONE);
        } else if ("租赁".equals(proj_type_name)) {
            holder.linear_one.setVisibility(View.GONE);
            holder.linear_two.setVisibility(View.VISIBLE);
        }
        // These fields are written regardless of visibility: with the first literal, linear_one
        // shows and linear_two is GONE, yet text still goes into linear_two's views.
        holder.average_unit_price_tax_inclusive.setText(projectBeanList.get(position).getPrice_tax());
        holder.average_unit_price_tax_excluding.setText(projectBeanList.get(position).getPrice_notax());
        holder.rate.setText(projectBeanList.get(position).getTax_rate());
        holder.total_amount_excluding_tax.setText(projectBeanList.get(position).getTotalprice_notax());
        holder.totalprice_tax.setText(projectBeanList.get(position).getTotalprice_tax());
        holder.offer_time.setText(projectBeanList.get(position).getAuction_time());
        holder.supplier_note.setText(projectBeanList.get(position).getSupplier_note());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return projectBeanList == null ? 0 : projectBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.total_price_list)
        TextView total_price_list;
        @Bind(R.id.serial_number)
        TextView serial_number;
        @Bind(R.id.linear_one)
        LinearLayout linear_one;
        @Bind(R.id.total_price_went_down)
        TextView total_price_went_down;
        @Bind(R.id.average_unit_goes_down)
        TextView average_unit_goes_down;
        @Bind(R.id.offer_the_time)
        TextView offer_the_time;
        @Bind(R.id.notes)
        TextView notes;
        @Bind(R.id.linear_two)
        LinearLayout linear_two;
        @Bind(R.id.average_unit_price_tax_inclusive)
        TextView average_unit_price_tax_inclusive;
        @Bind(R.id.average_unit_price_tax_excluding)
        TextView average_unit_price_tax_excluding;
        @Bind(R.id.rate)
        TextView rate;
        @Bind(R.id.total_amount_excluding_tax)
        TextView total_amount_excluding_tax;
        @Bind(R.id.totalprice_tax)
        TextView totalprice_tax;
        @Bind(R.id.offer_time)
        TextView offer_time;
        @Bind(R.id.supplier_note)
        TextView supplier_note;

        public ViewHolder(View itemView) {
            super(itemView);
            // bind fills all fifteen @Bind fields from itemView, so a missing id fails here, when
            // the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 列表点击事件
     */
    public interface ProjectItemOnClickListener {
        /**
         * Receives the position of the clicked row.
         */
        void itemOnClick(int position);
    }
}
