/*
 * Shows a list of ProjectBean items in a RecyclerView, filling each row's name, city, project type
 * and goods type from the bean at that position. Each row carries two actions: the watch text
 * opens IssueInquirySheetActivity in view-only mode for the row's project code, and the delete
 * text sends a delete request through HttpUtils.delPublish while a loading dialog is shown. On a
 * success code the adapter leaves its own list unchanged and posts null on the
 * send_checked_data_first LiveDataBus channel, leaving any refresh to whoever observes that
 * channel.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.activity.IssueInquirySheetActivity;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.CategoryEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LiveDataBus;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public class FirstProjectAdapter extends RecyclerView.Adapter<FirstProjectAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes show up once the adapter is
     * notified; a null list is treated as empty by getItemCount.
     */
    private List<ProjectBean> projectBeanList;
    private ProjectItemOnClickListener projectItemOnClickListener;
    public FirstProjectAdapter(Context context, List<ProjectBean> projectBeanList,
                               ProjectItemOnClickListener projectItemOnClickListener) {
        this.context = context;
        this.projectBeanList = projectBeanList;
        this.projectItemOnClickListener = projectItemOnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent still supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_project, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvProjName.setText(projectBeanList.get(position).getProj_name());
        holder.tvProjProv.setText(projectBeanList.get(position).getCity_name());
        holder.tvProType.setText(projectBeanList.get(position).getProj_type_name());
        holder.tvGoodsType.setText(projectBeanList.get(position).getGoods_type());

        // The listener captures the position passed to this bind call, so the project code read on
        // click comes from that index of the list as it is at click time.
        holder.watch_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, IssueInquirySheetActivity.class);
                // These two extras tell IssueInquirySheetActivity which project code to open and
                // that it is for viewing only.
                intent.putExtra("come_from", "detail_only_watch");
                intent.putExtra("detail_id", projectBeanList.get(position).getProj_cd());
                context.startActivity(intent);
            }
        });
        holder.deleted_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delPublishMethod(projectBeanList.get(position).getProj_cd());
            }
        });
    }
    /**
     * 删除发布的项目
     */
    private void delPublishMethod(String proj_cd) {
        // When getNetworkRequest returns false, this method shows no dialog and sends no request.
        if (CommonUtil.getNetworkRequest(context)) {
            final LoadingDialog loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
            // The first argument is the constant "1"; both the success and error consumers dismiss
            // the dialog before anything else, so it closes whichever way the request ends.
            HttpUtils.delPublish("1", proj_cd, new Consumer<CategoryEntity>() {
                @Override
                public void accept(CategoryEntity categoryEntity) throws Exception {
                    loadingDialog.dismiss();
                    // A code of "0" counts as success; any other code, including null, shows the
                    // server's msg text as a toast instead.
                    if ("0".equals(categoryEntity.getCode())) {
                        // The posted value is null, so observers of this channel only learn that a
                        // deletion succeeded and must reload their own data.
                        LiveDataBus.get().with("send_checked_data_first").setValue(null);
                    } else {
                        MyToastUtils.showToast(categoryEntity.getMsg(), context);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On failure the dialog closes and the user is told the delete did not go
                    // through.
                    loadingDialog.dismiss();
                    MyToastUtils.showToast("删除失败", context);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return projectBeanList == null ? 0 : projectBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvProjName)
        TextView tvProjName;
        @Bind(R.id.watch_text)
        TextView watch_text;
        @Bind(R.id.deleted_text)
        TextView deleted_text;
        @Bind(R.id.tvProjProv)
        TextView tvProjProv;
        @Bind(R.id.tvProType)
        TextView tvProType;
        @Bind(R.id.tvGoodsType)
        TextView tvGoodsType;

        public ViewHolder(View itemView) {
            super(itemView);
            // bind fills the @Bind fields from itemView, so they are ready for onBindViewHolder as
            // soon as the holder exists.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 列表点击事件
     */
    public interface ProjectItemOnClickListener{
        /**
         * Receives the position of the clicked row.
         */
        void itemOnClick(int position);
    }

}
