/*
 * Shows a list of ProjectBean rows in a RecyclerView and runs a per-row countdown to the
 * registration deadline. The server time is handed in as a string of whole seconds and anchored to
 * the phone clock read at construction or in setInitTime. Each bind takes the current server time
 * as that value plus the phone time elapsed since. onBindViewHolder picks one of several displays
 * from the row's start and end times and writes a status back into the bean. For a future deadline
 * it starts a CountDownTimer, kept on the holder and in countDownTimerList, whose finish
 * broadcasts the action refreshProject.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder> {
    private Context context;
    private List<ProjectBean> projectBeanList;
    private ProjectItemOnClickListener projectItemOnClickListener;
    /**
     * Every timer started by a bind is appended here, and this class never removes one. Callers
     * holding the adapter can therefore reach and cancel all of them.
     */
    public List<CountDownTimer> countDownTimerList = new ArrayList<>();
    /**
     * Paired with current_time: System.currentTimeMillis() minus this value is the time passed
     * since current_time was valid.
     */
    long initTime = 0;//手机初始化的时间
    /**
     * Holds whole seconds; appending "000" turns it into milliseconds, so "100" becomes 100000 ms.
     * When it is null or empty, nowTime stays empty during bind.
     */
    String current_time = "0";//服务器返回的现在时间

    /**
     * The list is stored by reference, and bind writes proj_status into the beans of this same
     * list.
     */
    public ProjectAdapter(Context context, String serverTime, List<ProjectBean> projectBeanList, ProjectItemOnClickListener projectItemOnClickListener) {
        this.context = context;
        this.projectBeanList = projectBeanList;
        this.projectItemOnClickListener = projectItemOnClickListener;
        initTime = System.currentTimeMillis();
        current_time = serverTime;//服务器返回的现在时间
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Holders are reused for other positions, so a timer left from the previous row is
            // stopped first. Otherwise it would keep writing the old countdown into this row's
            // day, hour, minute and second views.
            if (null != holder.countDownTimer) {
                holder.countDownTimer.cancel();
            }
            holder.tvProjName.setText(projectBeanList.get(position).getProj_name());
            holder.tvStatus.setText(projectBeanList.get(position).getProj_status_name());
            // Visibility is set in both branches because a reused holder may still carry the
            // previous row's state.
            if (!TextUtils.isEmpty(projectBeanList.get(position).getCity_name())) {
                holder.tvProjProv.setVisibility(View.VISIBLE);
                holder.tvProjProv.setText(projectBeanList.get(position).getCity_name());
            } else {
                holder.tvProjProv.setVisibility(View.GONE);
            }
            if ("1".equals(projectBeanList.get(position).getIs_recommend())) {
                holder.tvRecommend.setVisibility(View.VISIBLE);
                holder.tvRecommend.setText("推荐");
            } else {
                holder.tvRecommend.setVisibility(View.GONE);
            }
            holder.tvProType.setText(projectBeanList.get(position).getProj_type_name());
            if (!TextUtils.isEmpty(projectBeanList.get(position).getGoods_type())) {
                holder.tvGoodsType.setVisibility(View.VISIBLE);
                holder.tvGoodsType.setText(projectBeanList.get(position).getGoods_type());
            } else {
                holder.tvGoodsType.setVisibility(View.GONE);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            String nowTime = "";
            // Example: current_time "100" and 2500 ms passed on the phone since initTime give
            // Date(102500), formatted in GMT+8 as nowTime.
            if (current_time != null && !"".equals(current_time)) {
                //当前时间做判断
                nowTime = format.format(new Date(Long.parseLong(current_time+"000") + (System.currentTimeMillis() - initTime)));
            }
            //点击事件
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at this bind, not one looked up at click time.
                    projectItemOnClickListener.itemOnClick(position);
                }
            });
            // Stays 0 unless a countdown branch computes a deadline. Only a positive value starts
            // a timer below.
            long endTime = 0;
            // There are three cases. With a start_time, the start is checked first and then the
            // end. With only an end_time, just the end is checked. With neither, a fixed 招标中
            // display is used.
            if (projectBeanList.get(position).getStart_time()!=null&&!"".equals(projectBeanList.get(position).getStart_time())){
                // A result of 1 from TimeUtils.getTimeCompareSize(start_time, nowTime) selects the
                // static start-time display, with no countdown.
                if (TimeUtils.getTimeCompareSize(projectBeanList.get(position).getStart_time(), nowTime) == 1) {//显示投标开始时间
                    holder.tvStatus.setText("招标中");
                    holder.llTimeCount.setVisibility(View.GONE);
                    // This status, like the ones written in the other branches, goes into the bean
                    // in the shared list. Other code reading that list sees it too.
                    projectBeanList.get(position).setProj_status("3");
                    holder.tvTimeNormal.setVisibility(View.VISIBLE);
                    holder.tvTimeName.setText("投标开始时间：");
                    holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_bg));
                    holder.tvTimeName.setTextColor(context.getResources().getColor(R.color.grey_text_color_normal));
                    holder.tvTimeNormal.setText(projectBeanList.get(position).getStart_time());
                    if (holder.countDownTimer != null) {
                        holder.countDownTimer.cancel();
                    }
                } else {
                    // When start_time did not compare as 1, end_time is compared the same way. A
                    // result of 1 starts the countdown branch; anything else shows the ended
                    // display.
                    if (TimeUtils.getTimeCompareSize(projectBeanList.get(position).getEnd_time(), nowTime) == 1) {//显示报名截止倒计时
                        projectBeanList.get(position).setProj_status("3");
                        holder.tvStatus.setText("招标中");
                        holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_bg));
                        holder.llTimeCount.setVisibility(View.VISIBLE);
                        holder.tvTimeName.setTextColor(context.getResources().getColor(R.color.red));
                        holder.tvTimeNormal.setVisibility(View.GONE);
                        holder.tvTimeName.setText("距报名截止：");
                        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                        Date date = format.parse(projectBeanList.get(position).getEnd_time()+":000");
                        Date nowTiemDate = new Date(Long.parseLong(current_time+"000"));
                        // Example: deadline 10:00:00, server time received at 09:59:00, and 5000
                        // ms passed on the phone give 60000 - 5000 = 55000 ms left. Subtracting
                        // the elapsed phone time keeps the countdown right when a row is bound
                        // long after the server time arrived.
                        endTime = date.getTime() - nowTiemDate.getTime() - (System.currentTimeMillis() - initTime);
                    } else {
                        holder.tvStatus.setText("已结束");
                        holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_grey_bg));
                        projectBeanList.get(position).setProj_status("1");
                        holder.llTimeCount.setVisibility(View.GONE);
                        holder.tvTimeNormal.setVisibility(View.VISIBLE);
                        holder.tvTimeName.setText("报名截止时间：");
                        holder.tvTimeName.setTextColor(context.getResources().getColor(R.color.grey_text_color_normal));
                        holder.tvTimeNormal.setText(projectBeanList.get(position).getEnd_time());
                    }
                }

            }else if (projectBeanList.get(position).getEnd_time()!=null&&!"".equals(projectBeanList.get(position).getEnd_time())){
                // Same test and displays as the inner branch above, used when start_time is null
                // or empty.
                if (TimeUtils.getTimeCompareSize(projectBeanList.get(position).getEnd_time(), nowTime) == 1) {//显示报名截止倒计时
                    projectBeanList.get(position).setProj_status("3");
                    holder.tvStatus.setText("招标中");
                    holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_bg));
                    holder.llTimeCount.setVisibility(View.VISIBLE);
                    holder.tvTimeNormal.setVisibility(View.GONE);
                    holder.tvTimeName.setText("距报名截止：");
                    holder.tvTimeName.setTextColor(context.getResources().getColor(R.color.red));
                    format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    Date date = format.parse(projectBeanList.get(position).getEnd_time()+":000");
                    Date nowTiemDate = new Date(Long.parseLong(current_time+"000"));
                    endTime = date.getTime() - nowTiemDate.getTime() - (System.currentTimeMillis() - initTime);
                }else {
                    holder.tvStatus.setText("已结束");
                    holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_grey_bg));
                    projectBeanList.get(position).setProj_status("1");
                    holder.llTimeCount.setVisibility(View.GONE);
                    holder.tvTimeNormal.setVisibility(View.VISIBLE);
                    holder.tvTimeName.setText("报名截止时间：");
                    holder.tvTimeName.setTextColor(context.getResources().getColor(R.color.grey_text_color_normal));
                    holder.tvTimeNormal.setText(projectBeanList.get(position).getEnd_time());
                }
            }else {//没有开始和结束时间显示为招标中
                // Both times are null or empty here, so endTime stays 0 and no timer is built.
                holder.tvStatus.setText("招标中");
                projectBeanList.get(position).setProj_status("3");
                holder.tvTimeName.setTextColor(context.getResources().getColor(R.color.grey_text_color_normal));
                holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_bg));
                holder.llTimeCount.setVisibility(View.GONE);
                holder.tvTimeNormal.setVisibility(View.VISIBLE);
                holder.tvTimeName.setText("投标开始时间：");
                holder.tvTimeNormal.setText(projectBeanList.get(position).getEnd_time());
            }
            //倒计时计时器
            if (endTime > 0) {
                // 创建一个倒计时对象，参数CountDownTimer(起始毫秒，间隔毫秒)，间隔毫秒必须不等于0
                holder.countDownTimer = new CountDownTimer(endTime, 1000) {
                    // Called about once per second with the milliseconds still remaining.
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //天、小时、分钟、秒
                        long[] times = TimeUtils.longToString(millisUntilFinished);
                        // Adds one leading zero to single-digit values: 7 becomes "07", 12 stays
                        // "12", and a day count such as 123 stays as it is.
                        String day = String.valueOf(times[0]).length() == 1 ? "0" + String.valueOf(times[0]) : String.valueOf(times[0]);
                        String hour = String.valueOf(times[1]).length() == 1 ? "0" + String.valueOf(times[1]) : String.valueOf(times[1]);
                        String min = String.valueOf(times[2]).length() == 1 ? "0" + String.valueOf(times[2]) : String.valueOf(times[2]);
                        String sec = String.valueOf(times[3]).length() == 1 ? "0" + String.valueOf(times[3]) : String.valueOf(times[3]);
                        holder.tvDay.setText(day);
                        holder.tvHour.setText(hour);
                        holder.tvMin.setText(min);
                        holder.tvSec.setText(sec);
                    }

                    @Override
                    public void onFinish() {
                        // The countdown has already finished at this point, so the cancel only
                        // guards against the holder's timer field pointing elsewhere.
                        if (null != holder.countDownTimer) {
                            holder.countDownTimer.cancel();
                        }
                        // new Handler() uses the looper of the thread running onFinish. The
                        // broadcast with action refreshProject is sent through context 500 ms
                        // later.
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                Intent intent = new Intent();
                                intent.setAction("refreshProject");
                                context.sendBroadcast(intent);
                            }
                        }.sendEmptyMessageDelayed(0, 500);
                    }
                }.start();
                // Added after start, so the list holds running timers. It is not pruned when a
                // holder later cancels its timer.
                countDownTimerList.add(holder.countDownTimer);
            } else {
                // Also covers a countdown branch whose computed endTime came out zero or negative,
                // so the countdown block is hidden and no timer runs.
                holder.llTimeCount.setVisibility(View.GONE);
                if (null != holder.countDownTimer) {
                    //取消正在执行的计时器（CountDownTimer）
                    holder.countDownTimer.cancel();
                }
            }
        } catch (ParseException e) {
            // A ParseException from parsing end_time is printed, and the remaining steps of this
            // bind, including starting a timer, are skipped.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == projectBeanList ? 0 : projectBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvProjName)
        TextView tvProjName;
        @Bind(R.id.tvStatus)
        TextView tvStatus;
        @Bind(R.id.tvProjProv)
        TextView tvProjProv;
        @Bind(R.id.tvProType)
        TextView tvProType;
        @Bind(R.id.tvGoodsType)
        TextView tvGoodsType;
        @Bind(R.id.tvDay)
        TextView tvDay;
        @Bind(R.id.tvHour)
        TextView tvHour;
        @Bind(R.id.tvMin)
        TextView tvMin;
        @Bind(R.id.tvSec)
        TextView tvSec;
        @Bind(R.id.tvTimeName)
        TextView tvTimeName;
        @Bind(R.id.tvGoodsTypetext)
        TextView tvGoodsTypetext;
        @Bind(R.id.llItem)
        LinearLayout llItem;
        @Bind(R.id.llTime)
        LinearLayout llTime;
        @Bind(R.id.tvTimeNormal)
        TextView tvTimeNormal;
        @Bind(R.id.tvRecommend)
        TextView tvRecommend;
        @Bind(R.id.llTimeCount)
        LinearLayout llTimeCount;
        public String type;
        public Handler handler;
        /**
         * The timer currently updating this holder's countdown views. It is replaced on each bind
         * that starts one and cancelled at the start of every rebind.
         */
        public CountDownTimer countDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

    /**
     * Receives the adapter position of a tapped row's llItem.
     */
    public interface ProjectItemOnClickListener {
        void itemOnClick(int position);
    }
    /**
     * Replaces both parts of the time anchor together. Binds read them each time, so rows bound
     * after this call count from the new values. Timers already running keep their old remaining
     * time.
     */
    public void  setInitTime(long initTime1,String serverTime){
        initTime=initTime1;
        current_time=serverTime;
    }

}
