/*
 * Shows a project's line items, one ProjectBean per row, and picks which of two view sets each row
 * displays from the project type. Every row inflates item_underlying_detail, which holds a first
 * set led by linear_one and a second set led by linear_two. onBindViewHolder writes every field of
 * both sets from the bean. It then hides linear_two when proj_type_name is "竞价" and hides
 * linear_one when it is "租赁", so only one set shows for those two types. action_name changes only
 * the first set's price label. The list is held by reference, so later changes to it appear once
 * the adapter is told to redraw.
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

public class UnderlyingDetailAdapter extends RecyclerView.Adapter<UnderlyingDetailAdapter.ViewHolder> {
    private Context context;
    private List<ProjectBean> projectBeanList;
    private String proj_type_name;
    private String action_name;
    private ProjectItemOnClickListener projectItemOnClickListener;

    public UnderlyingDetailAdapter(Context mContext, List<ProjectBean> projectBeanList, String proj_type_name, String action_name, ProjectItemOnClickListener projectItemOnClickListener) {
        context = mContext;
        this.projectBeanList = projectBeanList;
        this.proj_type_name = proj_type_name;
        this.action_name = action_name;
        this.projectItemOnClickListener = projectItemOnClickListener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_underlying_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The literals are on the left, so a null proj_type_name or action_name matches no branch
        // instead of throwing.
        if ("竞价".equals(proj_type_name)) {
            holder.linear_two.setVisibility(View.GONE);
            // The first set's price label is set to "单价降幅" only for "竞价" rows whose action_name is
            // "价差报价"; no other case sets its text.
            if ("价差报价".equals(action_name)) {
                holder.type_the_price.setText("单价降幅");
            }
        } else if ("租赁".equals(proj_type_name)) {
            holder.linear_one.setVisibility(View.GONE);

        }
        // Both sets are filled on every bind, even the hidden one. The first set takes name,
        // model, unit, number, price, texture, production and note from the bean.
        holder.name_of_the_underlying.setText(projectBeanList.get(position).getRequest_name());
        holder.specifications_models.setText(projectBeanList.get(position).getReuqest_model());
        holder.measuring_unit.setText(projectBeanList.get(position).getRequest_unit());
        holder.number.setText(projectBeanList.get(position).getRequest_number());
        holder.the_price.setText(projectBeanList.get(position).getRequest_price());
        holder.material.setText(projectBeanList.get(position).getRequest_texture());
        holder.manufacturer_place.setText(projectBeanList.get(position).getRequest_production());
        holder.the_notes.setText(projectBeanList.get(position).getRequest_note());
        // The second set repeats the shared values and adds temp_cd and three leasing values: the
        // inout fee, the section fee and the hire time.
        holder.num_of_the_underlying_two.setText(projectBeanList.get(position).getTemp_cd());
        holder.name_of_the_underlying_two.setText(projectBeanList.get(position).getRequest_name());
        holder.specifications_models_two.setText(projectBeanList.get(position).getReuqest_model());
        holder.measuring_unit_two.setText(projectBeanList.get(position).getRequest_unit());
        holder.number_two.setText(projectBeanList.get(position).getRequest_number());
        holder.price_two.setText(projectBeanList.get(position).getRequest_price());
        holder.in_the_appearance.setText(projectBeanList.get(position).getInout_fee());
        holder
                .embedded_joint_leg_fee.setText(projectBeanList.get(position).getSection_fee());
        holder.billing_cycle.setText(projectBeanList.get(position).getHire_time());
        holder.material_two.setText(projectBeanList.get(position).getRequest_texture());
        holder.manufacturer_place_two.setText(projectBeanList.get(position).getRequest_production());
        holder.the_notes_two.setText(projectBeanList.get(position).getRequest_note());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return projectBeanList == null ? 0 : projectBeanList.size();
    }

    /**
     * Public and static, with package-private fields, so
     * UnderlyingDetailAdapter$ViewHolder$$ViewBinder can assign each field directly when
     * ButterKnife.bind runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.linear_one)
        LinearLayout linear_one;
        @Bind(R.id.name_of_the_underlying)
        TextView name_of_the_underlying;
        @Bind(R.id.specifications_models)
        TextView specifications_models;
        @Bind(R.id.measuring_unit)
        TextView measuring_unit;
        @Bind(R.id.number)
        TextView number;
        @Bind(R.id.type_the_price)
        TextView type_the_price;
        @Bind(R.id.the_price)
        TextView the_price;
        @Bind(R.id.material)
        TextView material;
        @Bind(R.id.manufacturer_place)
        TextView manufacturer_place;
        @Bind(R.id.the_notes)
        TextView the_notes;
        @Bind(R.id.linear_two)
        LinearLayout linear_two;
        @Bind(R.id.num_of_the_underlying_two)
        TextView num_of_the_underlying_two;
        @Bind(R.id.name_of_the_underlying_two)
        TextView name_of_the_underlying_two;
        @Bind(R.id.specifications_models_two)
        TextView specifications_models_two;
        @Bind(R.id.measuring_unit_two)
        TextView measuring_unit_two;
        @Bind(R.id.number_two)
        TextView number_two;
        @Bind(R.id.price_two)
        TextView price_two;
        @Bind(R.id.in_the_appearance)
        TextView in_the_appearance;
        @Bind(R.id.embedded_joint_leg_fee)
        TextView embedded_joint_leg_fee;
        @Bind(R.id.billing_cycle)
        TextView billing_cycle;
        @Bind(R.id.material_two)
        TextView material_two;
        @Bind(R.id.manufacturer_place_two)
        TextView manufacturer_place_two;
        @Bind(R.id.the_notes_two)
        TextView the_notes_two;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback type for row taps. The adapter stores the instance passed to its constructor.
     */
    public interface ProjectItemOnClickListener {
        void itemOnClick(int position);
    }
}
