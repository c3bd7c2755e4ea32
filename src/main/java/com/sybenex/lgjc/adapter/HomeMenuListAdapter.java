/*
 * Feeds a RecyclerView with menu cells. Each ImageBean becomes one inflated cell showing its name
 * and image, and tapping the cell opens a screen chosen by the cell's position in the list. Login
 * and group values are read from PreforenceUtils once, in the constructor, and every click handler
 * shares them. At positions 0, 1 and 3 a click checks the login flag, then the grouping type, and
 * then asks the server through HttpUtils.getUserStatus; the target screen starts only when the
 * returned code is "0". Every other handled position starts its screen directly.
 */
package com.sybenex.lgjc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.activity.DataWindowActivity;
import com.sybenex.lgjc.activity.LoopMaterialActivity;
import com.sybenex.lgjc.activity.MyProjectActivity;
import com.sybenex.lgjc.activity.NewsActivity;
import com.sybenex.lgjc.activity.PersonInformationActivity;
import com.sybenex.lgjc.activity.ProjectActivity;
import com.sybenex.lgjc.activity.ResourceCircleActivity;
import com.sybenex.lgjc.activity.ShowActivity;
import com.sybenex.lgjc.activity.WinningBidListActivity;
import com.sybenex.lgjc.appinterface.DialogClickInterface;
import com.sybenex.lgjc.bean.ImageBean;
import com.sybenex.lgjc.entity.BaseResultEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.util.PreforenceUtils;

import java.util.List;

public class HomeMenuListAdapter extends RecyclerView.Adapter<HomeMenuListAdapter.ViewHolder> {
    private Context context;
    private List<ImageBean> list;
    /**
     * Only the value "P" lets positions 0, 1 and 3 go on to the server check; any other value,
     * including null, ends in a toast.
     */
    private String grouping_type;
    private String check_status;
    private String flag;
    /**
     * A snapshot of the login flag that is never reassigned, so a login or logout after the
     * adapter is built is not seen by its click handlers.
     */
    private boolean isLogin;

    /**
     * The list is kept by reference, not copied, so getItemCount and onBindViewHolder read
     * whatever the caller later puts in it.
     */
    public HomeMenuListAdapter(Context context, List<ImageBean> list) {
        this.context = context;
        this.list = list;
        grouping_type = PreforenceUtils.getStringData("loginInfo", "grouping_type");
        check_status = PreforenceUtils.getStringData("loginInfo", "check_status");
        flag = PreforenceUtils.getStringData("flag", "flag");
        isLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");
    }

    /**
     * Every cell uses the same layout and viewType is ignored. Inflating with parent and
     * attachToRoot false keeps the layout's own size parameters while leaving RecyclerView to
     * attach the view.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_grid_view, parent, false);
        //实例化viewholder
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //绑定数据
        holder.tvName.setText(list.get(position).getMenuName());
        // A new listener replaces the old one on every bind, so a recycled holder acts on the
        // position it was last bound to.
        holder.llMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Actions are tied to list positions, not to fields of ImageBean, so reordering
                // the list changes which screen each cell opens. A position above 7 matches no
                // case and does nothing.
                switch (position) {
                    case 0: //我要招标
                        // When not logged in, only a dialog is shown and no request is sent; cases
                        // 1 and 3 repeat this guard.
                        if (!isLogin) {
                            AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", context, "2", 0);
                        } else {
                            if ("P".equals(grouping_type)) {
                                // The result arrives later through successBack. Codes other than
                                // "0", "3" and "4" are ignored without any message, and finish has
                                // nothing to do.
                                HttpUtils.getUserStatus(new HttpUtils.CallingBack() {
                                    @Override
                                    public void successBack(BaseResultEntity baseResultEntity) {
                                        // Code "0" means the status check passed, and only then
                                        // does ProjectActivity start.
                                        if ("0".equals(baseResultEntity.getCode())) {
                                            context.startActivity(new Intent(context, ProjectActivity.class));
                                        } else if ("3".equals(baseResultEntity.getCode())) {
                                            // Code "3" shows a dialog. The cast requires the
                                            // adapter's context to be an Activity; otherwise a
                                            // ClassCastException is thrown here.
                                            AppUtils.showSignDialog((Activity) context, "3", "提示", baseResultEntity.getMsg(), new DialogClickInterface() {
                                                @Override
                                                public void onClick() {
                                                    // Runs only from the dialog's confirm callback. The
                                                    // other two callbacks are empty, so dismissing the
                                                    // dialog does nothing.
                                                    context.startActivity(new Intent(context, PersonInformationActivity.class));
                                                }

                                                @Override
                                                public void onClickStr(String str) {

                                                }

                                                @Override
                                                public void nagtiveOnClick() {

                                                }
                                            });
                                        } else if ("4".equals(baseResultEntity.getCode())) {
                                            // Code "4" only shows the server's message.
                                            MyToastUtils.showToast(baseResultEntity.getMsg(), context);
                                        }
                                    }

                                    @Override
                                    public void failBack(Throwable throwable) {
                                        // A failed request just shows a toast and is not retried.
                                        MyToastUtils.showToast("访问失败", context);
                                    }

                                    @Override
                                    public void finish() {

                                    }
                                });

                            } else {
                                MyToastUtils.showToast("您没有权限", context);
                            }
                        }
                        break;
                    case 1: //我的标
                        if (!isLogin) {
                            AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", context, "2", 0);
                        } else {
                            // Same login, group and server-code flow as case 0. Only the screen
                            // opened on code "0" differs, which here is MyProjectActivity.
                            if ("P".equals(grouping_type)) {
                                HttpUtils.getUserStatus(new HttpUtils.CallingBack() {
                                    @Override
                                    public void successBack(BaseResultEntity baseResultEntity) {
                                        if ("0".equals(baseResultEntity.getCode())) {
                                            context.startActivity(new Intent(context, MyProjectActivity.class));
                                        } else if ("3".equals(baseResultEntity.getCode())) {
                                            AppUtils.showSignDialog((Activity) context, "3", "提示", baseResultEntity.getMsg(), new DialogClickInterface() {
                                                @Override
                                                public void onClick() {
                                                    context.startActivity(new Intent(context, PersonInformationActivity.class));
                                                }

                                                @Override
                                                public void onClickStr(String str) {

                                                }

                                                @Override
                                                public void nagtiveOnClick() {

                                                }
                                            });
                                        } else if ("4".equals(baseResultEntity.getCode())) {
                                            MyToastUtils.showToast(baseResultEntity.getMsg(), context);
                                        }
                                    }

                                    @Override
                                    public void failBack(Throwable throwable) {
                                        MyToastUtils.showToast("访问失败", context);
                                    }

                                    @Override
                                    public void finish() {

                                    }
                                });
                            } else {
                                MyToastUtils.showToast("您没有权限", context);
                            }
                        }


                        break;
                    case 2: //中标名单
                        // Cases 2, 4, 5, 6 and 7 need neither login nor a server check and start
                        // their screen at once.
                        context.startActivity(new Intent(context, WinningBidListActivity.class));
                        break;
                    case 3: //数据橱窗
                        if (!isLogin) {
                            AppUtils.showSingleDialog("温馨提示", "请登录后再执行此操作", context, "2", 0);
                        } else {
                            // Third copy of the guarded flow; here code "0" opens
                            // DataWindowActivity and code "3" again leads to
                            // PersonInformationActivity.
                            if ("P".equals(grouping_type)) {
                                HttpUtils.getUserStatus(new HttpUtils.CallingBack() {
                                    @Override
                                    public void successBack(BaseResultEntity baseResultEntity) {
                                        if ("0".equals(baseResultEntity.getCode())) {
                                            context.startActivity(new Intent(context, DataWindowActivity.class));
                                        } else if ("3".equals(baseResultEntity.getCode())) {
                                            AppUtils.showSignDialog((Activity) context, "3", "提示", baseResultEntity.getMsg(), new DialogClickInterface() {
                                                @Override
                                                public void onClick() {
                                                    context.startActivity(new Intent(context, PersonInformationActivity.class));
                                                }

                                                @Override
                                                public void onClickStr(String str) {

                                                }

                                                @Override
                                                public void nagtiveOnClick() {

                                                }
                                            });
                                        } else if ("4".equals(baseResultEntity.getCode())) {
                                            MyToastUtils.showToast(baseResultEntity.getMsg(), context);
                                        }
                                    }

                                    @Override
                                    public void failBack(Throwable throwable) {
                                        MyToastUtils.showToast("访问失败", context);
                                    }

                                    @Override
                                    public void finish() {

                                    }
                                });
                            } else {
                                MyToastUtils.showToast("您没有权限", context);
                            }
                        }


                        break;
                    case 4: //vi展示
                        // Like the other unguarded cases, this starts the screen from the
                        // adapter's context with no extras in the Intent.
                        context.startActivity(new Intent(context, ShowActivity.class));
                        break;
                    case 5: //供需圈
                        context.startActivity(new Intent(context, ResourceCircleActivity.class));
                        break;
                    case 6: //循环素材
                        context.startActivity(new Intent(context, LoopMaterialActivity.class));
                        break;
                    case 7: //资讯
                        context.startActivity(new Intent(context, NewsActivity.class));
                        break;
                }
            }
        });
        // The image is set after the listener, from the same list item; getResourceId supplies
        // what CommonUtil.loadImage puts into ivImage.
        CommonUtil.loadImage(context, list.get(position).getResourceId(), holder.ivImage);
    }

    @Override
    public int getItemCount() {
        // This is also the number of cells shown. With fewer than eight items the later menu cases
        // are never reached, and a null list throws here.
        return list.size();
    }

    /**
     * A non-static inner class whose three package-private fields are assigned by
     * HomeMenuListAdapter$ViewHolder$$ViewBinder, which reaches them from the same package.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivImage)
        ImageView ivImage;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.llMenu)
        LinearLayout llMenu;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills ivImage, tvName and llMenu from itemView once per holder, so onBindViewHolder
            // can use them without looking the views up again.
            ButterKnife.bind(ViewHolder.this, itemView);
        }
    }
}
