/*
 * Lists bid entries of a project in a RecyclerView, one row per ProjectBean. Every row carries the
 * same text fields. onBindViewHolder decides which groups of them stay on screen by comparing the
 * project type name and the quotation action name given to the constructor against fixed strings.
 * A tap on a row goes to the ProjectItemOnClickListener supplied at construction, with the row's
 * adapter position.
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

/**
 * 竞价、租赁信息--适配器
 */

public class BiddingAndLeasingAdapter extends RecyclerView.Adapter<BiddingAndLeasingAdapter.ViewHolder> {

    private Context context;
    private List<ProjectBean> projectBeanList;

    /**
     * Both strings stay fixed for the adapter's lifetime and decide, for every row alike, which
     * layout groups are hidden.
     */
    private String proj_type_name;
    private String action_name;


    /**
     * Called on every row tap without a null check, so it must be non-null.
     */
    private ProjectItemOnClickListener projectItemOnClickListener;


    public BiddingAndLeasingAdapter(Context context, List<ProjectBean> projectBeanList, String proj_type_name, String action_name, ProjectItemOnClickListener projectItemOnClickListener) {
        this.context = context;
        this.projectBeanList = projectBeanList;

        this.proj_type_name = proj_type_name;
        this.action_name = action_name;

        this.projectItemOnClickListener = projectItemOnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, so RecyclerView can add
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bidding_leasing, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Values go straight from the bean getters into the views, with no formatting or null
        // handling here.
        holder.bidding.setText(projectBeanList.get(position).getOrder());
        holder.name_of_the_entity.setText(projectBeanList.get(position).getSupplier_name());
        holder.phone_company.setText(projectBeanList.get(position).getLinkman_mobile());
        holder.contact.setText(projectBeanList.get(position).getUser_name());
        holder.contact_phone_number.setText(projectBeanList.get(position).getMobile_number());
        holder.total_amount.setText(projectBeanList.get(position).getPrice());
        holder.average_unit_price.setText(projectBeanList.get(position).getTotal_price());
        holder.rate.setText(projectBeanList.get(position).getTax_rate());

        // For "竞价", "单价报价" hides groups two and four and "价差报价" hides groups one and four. For
        // "租赁", the first group is hidden, and either action hides groups one and two. Any other
        // type or action name hides nothing.
        if ("竞价".equals(proj_type_name)) {
            if ("单价报价".equals(action_name)) {
                holder.linear_visible_type_two.setVisibility(View.GONE);
                holder.linear_visible_type_four.setVisibility(View.GONE);
            } else if ("价差报价".equals(action_name)) {
                holder.linear_visible_type_one.setVisibility(View.GONE);
                holder.linear_visible_type_four.setVisibility(View.GONE);
            }
        } else if ("租赁".equals(proj_type_name)) {
            holder.linear_visible_type_first.setVisibility(View.GONE);
            if ("单价报价".equals(action_name)) {
                holder.linear_visible_type_one.setVisibility(View.GONE);
                holder.linear_visible_type_two.setVisibility(View.GONE);
            } else if ("价差报价".equals(action_name)) {
                holder.linear_visible_type_one.setVisibility(View.GONE);
                holder.linear_visible_type_two.setVisibility(View.GONE);
            }
        }

        // The decline fields repeat the price and total price values. They are filled for every
        // row whether or not their group is visible, as are the contact and tax fields below.
        holder.total_amount_of_decline.setText(projectBeanList.get(position).getPrice());
        holder.unit_average_decline.setText(projectBeanList.get(position).getTotal_price());


        holder.contact_four.setText(projectBeanList.get(position).getUser_name());
        holder.contact_phonqe_number_four.setText(projectBeanList.get(position).getMobile_number());
        holder.average_unit_price_tax_inclusive.setText(projectBeanList.get(position).getPrice_tax());
        holder.average_unit_price_tax_excluding.setText(projectBeanList.get(position).getPrice_notax());
        holder.total_amount_excluding_tax.setText(projectBeanList.get(position).getTotalprice_notax());
        holder.rate_four.setText(projectBeanList.get(position).getTax_rate());
        holder.totalprice_tax.setText(projectBeanList.get(position).getTotalprice_tax());


        // The click handler captures the position given to this bind, and the listener receives
        // that index into projectBeanList.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                projectItemOnClickListener.itemOnClick(position);
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return projectBeanList == null ? 0 : projectBeanList.size();
    }


    /**
     * The fields are package-private so the ButterKnife binder in this package can assign them;
     * the LinearLayout fields are the containers that the bind logic hides.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 通用字段
         */
        @Bind(R.id.llItem)
        LinearLayout llItem;
        @Bind(R.id.bidding)
        TextView bidding;
        @Bind(R.id.name_of_the_entity)
        TextView name_of_the_entity; //单位名称

        /**
         * 标项字段
         */
        @Bind(R.id.linear_visible_type_first)
        LinearLayout linear_visible_type_first;
        @Bind(R.id.phone_company)
        TextView phone_company; // 联系人手机
        @Bind(R.id.contact)
        TextView contact; //联系人
        @Bind(R.id.contact_phone_number)
        TextView contact_phone_number; //联系电话


        /**
         * 单价报价字段
         */
        @Bind(R.id.linear_visible_type_one)
        LinearLayout linear_visible_type_one;
        @Bind(R.id.total_amount)
        TextView total_amount;
        @Bind(R.id.average_unit_price)
        TextView average_unit_price;
        @Bind(R.id.rate)
        TextView rate;

        /**
         * 价差报价字段
         */
        @Bind(R.id.linear_visible_type_two)
        LinearLayout linear_visible_type_two;
        @Bind(R.id.total_amount_of_decline)
        TextView total_amount_of_decline;
        @Bind(R.id.unit_average_decline)
        TextView unit_average_decline;


        /**
         * 联系人信息
         */
        @Bind(R.id.linear_visible_type_four)
        LinearLayout linear_visible_type_four;
        @Bind(R.id.contact_four)
        TextView contact_four; //联系人
        @Bind(R.id.contact_phone_number_four)
        TextView contact_phonqe_number_four; //联系电话

        @Bind(R.id.average_unit_price_tax_inclusive)
        TextView average_unit_price_tax_inclusive;
        @Bind(R.id.average_unit_price_tax_excluding)
        TextView average_unit_price_tax_excluding;
        @Bind(R.id.total_amount_excluding_tax)
        TextView total_amount_excluding_tax;
        @Bind(R.id.rate_four)
        TextView rate_four;
        @Bind(R.id.totalprice_tax)
        TextView totalprice_tax;


        public ViewHolder(View itemView) {
            super(itemView);

            // Fills every @Bind field from itemView at construction, so all of them are set before
            // the adapter first binds the holder.
            ButterKnife.bind(this, itemView);

        }

    }


    /**
     * Receives the adapter position of the tapped row.
     */
    public interface ProjectItemOnClickListener {
        void itemOnClick(int position);
    }


}
