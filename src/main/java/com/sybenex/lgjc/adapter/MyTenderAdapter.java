/*
 * Shows tender projects in a RecyclerView and decides each project's state by comparing its start
 * and end times with the server-supplied current time: not started, in progress or ended. The
 * chosen state is written back into the bean as proj_status "0", "3" or "1", so binding changes
 * the shared list that the caller passed in. An in-progress row gets its own CountDownTimer, which
 * updates the day, hour, minute and second views once a second. When that timer ends, a
 * "refresh_my_tender" event goes onto LiveDataBus after 500 ms. Row taps go to the listener with
 * the position captured at bind time.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import com.sybenex.lgjc.util.LiveDataBus;
import com.sybenex.lgjc.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MyTenderAdapter extends RecyclerView.Adapter<MyTenderAdapter.ViewHolder> {

    private Context context;
    private List<ProjectBean> projectBeanList;
    private ProjectItemOnClickListener projectItemOnClickListener;

    /**
     * Collects each timer that onBindViewHolder starts. This class only adds to the list. It is
     * public, so code holding the adapter can reach the timers and cancel them.
     */
    public List<CountDownTimer> countDownTimerList = new ArrayList<>();

    /**
     * The list is kept by reference, and binding writes proj_status into its beans. The listener
     * is called without a null check, so it must not be null once rows can be tapped.
     */
    public MyTenderAdapter(Context context, List<ProjectBean> projectBeanList, ProjectItemOnClickListener projectItemOnClickListener) {
        this.context = context;
        this.projectBeanList = projectBeanList;
        this.projectItemOnClickListener = projectItemOnClickListener;
    }


    @NonNull
    @Override
    public MyTenderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mytender, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyTenderAdapter.ViewHolder holder, final int position) {
        // Only the ParseException from parsing end_time is caught. It is logged, and the row keeps
        // whatever was set before the failure.
        try {
            holder.tvProjName.setText(projectBeanList.get(position).getProj_name());
            holder.tvStatus.setText(projectBeanList.get(position).getProj_status_name());
            holder.tvProjProv.setText(projectBeanList.get(position).getCity_name());
            holder.tvProType.setText(projectBeanList.get(position).getProj_type_name());
            holder.tvGoodsType.setText(projectBeanList.get(position).getGoods_type());

            // Stays 0 unless the project is in progress; a value of 0 or below means no countdown
            // is shown.
            long remainTime = 0;
            // end_time is parsed with this pattern below, so it must be written in exactly this
            // form or parsing throws.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            String currentTime = "";
            // current_time holds epoch milliseconds as text and is rendered in the same pattern
            // for comparison. While it is null or empty, currentTime stays "". The formatter
            // already uses GMT+8, the same zone as start_time and end_time.
            if (projectBeanList.get(position).getCurrent_time() != null && !"".equals(projectBeanList.get(position).getCurrent_time())){
                currentTime = formatter.format(new Date(Long.parseLong(projectBeanList.get(position).getCurrent_time())));
            }
            // position is captured when the row is bound, so a tap reports that value even if the
            // list changes later.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    projectItemOnClickListener.itemOnClick(position);
                }
            });
            // When start_time exists, a result of 1 from getTimeCompareSize means the start is
            // after currentTime, so the project has not started. Any other result falls through to
            // the end_time check.
            if (projectBeanList.get(position).getStart_time() != null && !"".equals(projectBeanList.get(position).getStart_time())){
                //存在开始结束时间
                if (TimeUtils.getTimeCompareSize(projectBeanList.get(position).getStart_time(),currentTime) == 1){
                    //未开始
                    holder.tvStatus.setText("未开始");
                    holder.llTime.setVisibility(View.GONE);
                    projectBeanList.get(position).setProj_status("0");
                }else {
                    // The same check on end_time: a result of 1 means in progress, status "3"; any
                    // other result means ended, status "1".
                    if (TimeUtils.getTimeCompareSize(projectBeanList.get(position).getEnd_time(),currentTime) == 1){
                        //正在进行
                        projectBeanList.get(position).setProj_status("3");
                        holder.tvStatus.setText("正在进行");
                        holder.llTime.setVisibility(View.VISIBLE);
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                        Date endDateTime = formatter.parse(projectBeanList.get(position).getEnd_time());
                        // current_time is read as epoch milliseconds. remainTime is end minus
                        // current: for example, an end of 1,000,090,000 ms against a current of
                        // 1,000,000,000 gives 90,000 ms, which is a 90-second countdown.
                        Date curDateTime = new Date(Long.parseLong(projectBeanList.get(position).getCurrent_time()));
                        remainTime = endDateTime.getTime() - curDateTime.getTime();
                    }else{
                        //已结束
                        holder.tvStatus.setText("已结束");
                        projectBeanList.get(position).setProj_status("1");
                        holder.llTime.setVisibility(View.GONE);
                    }
                }
                // A recycled holder may still be running the timer from the row it showed before.
                // Cancelling it stops that timer from writing into this row; the in-progress case
                // starts a new timer below.
                if (holder.countDownTimer != null){
                    holder.countDownTimer.cancel();
                }
            }else if (projectBeanList.get(position).getEnd_time() != null && !"".equals(projectBeanList.get(position).getEnd_time()) ){
                //只存在投标截止时间
                if (TimeUtils.getTimeCompareSize(projectBeanList.get(position).getEnd_time(),currentTime) == 1){
                    //正在进行
                    projectBeanList.get(position).setProj_status("3");
                    holder.tvStatus.setText("正在进行");
                    holder.llTime.setVisibility(View.VISIBLE);
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    Date endDateTime = formatter.parse(projectBeanList.get(position).getEnd_time());
                    Date curDateTime = new Date(Long.parseLong(projectBeanList.get(position).getCurrent_time()));
                    remainTime = endDateTime.getTime() - curDateTime.getTime();
                }else{
                    //已结束
                    holder.tvStatus.setText("已结束");
                    projectBeanList.get(position).setProj_status("1");
                    holder.llTime.setVisibility(View.GONE);
                }
            }else{
                // With no start or end time, the status text stays the server's proj_status_name
                // and the bean is left unchanged.
                holder.llTime.setVisibility(View.GONE);
            }

            // Only the in-progress branches set remainTime. A deadline equal to or before the
            // current time leaves it at 0 or below, which hides the countdown.
            if (remainTime > 0){
                if (holder.countDownTimer != null){
                    holder.countDownTimer.cancel();
                }
                // A 1000 ms interval makes onTick run about once a second. Storing the timer on
                // the holder lets later binds cancel it.
                holder.countDownTimer = new CountDownTimer(remainTime,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // From the way the results are used, longs holds days, hours, minutes and
                        // seconds in that order. Single-digit values get a leading zero: 7 shows
                        // as "07", while 12 stays "12".
                        long[] longs = TimeUtils.longToString(millisUntilFinished);
                        holder.tvDay.setText(String.valueOf(longs[0]).length() == 1 ? "0" + String.valueOf(longs[0]) : String.valueOf(longs[0]));
                        holder.tvHour.setText(String.valueOf(longs[1]).length() == 1 ? "0" + String.valueOf(longs[1]) : String.valueOf(longs[1]));
                        holder.tvMin.setText(String.valueOf(longs[2]).length() == 1 ? "0" + String.valueOf(longs[2]) : String.valueOf(longs[2]));
                        holder.tvSec.setText(String.valueOf(longs[3]).length() == 1 ? "0" + String.valueOf(longs[3]) : String.valueOf(longs[3]));
                    }
                    @Override
                    public void onFinish() {
                        // Cancels only if this timer is still the holder's current one. If the
                        // holder has since been rebound to a new timer, that newer timer keeps
                        // running.
                        if (holder.countDownTimer == this){
                            holder.countDownTimer.cancel();
                        }
                        // Sends "refresh_my_tender" through LiveDataBus 500 ms after the countdown
                        // ends, so listeners on that key learn that a project has just closed.
                        new Handler(){
                            @Override
                            public void handleMessage(Message msg) {
                                LiveDataBus.get().with("refresh_my_tender").setValue(null);
                            }
                        }.sendEmptyMessageDelayed(0,500);
                    }
                }.start();
                // Each started timer is also recorded in the adapter-wide list.
                countDownTimerList.add(holder.countDownTimer);
            }else{
                // The project is not in progress, so any leftover timer is stopped and the
                // countdown hidden.
                holder.llTime.setVisibility(View.GONE);
                if (holder.countDownTimer != null){
                    holder.countDownTimer.cancel();
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return projectBeanList == null ? 0 : projectBeanList.size();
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
        @Bind(R.id.llItem)
        LinearLayout llItem;
        @Bind(R.id.llTime)
        LinearLayout llTime;

        /**
         * The timer currently driving this row's countdown views. Each bind that starts a new
         * timer cancels and replaces the old one.
         */
        public CountDownTimer countDownTimer;
        public String type;
        public Handler handler;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the position captured when the tapped row was bound.
     */
    public interface ProjectItemOnClickListener{
        void itemOnClick(int position);
    }
}
