/*
 * Feeds a RecyclerView with project rows and runs a per-row countdown to a registration deadline.
 * onCreateViewHolder inflates a row, and the holder binds its views. onBindViewHolder fills the
 * texts from the project at that position, compares the project's start and end times with the
 * server's current time, and chooses one of three time displays. While the deadline is ahead it
 * starts a one-second CountDownTimer, stored on the holder and in countDownTimerList, after
 * cancelling the holder's previous one. When that timer ends it broadcasts a refresh request.
 * Binding also writes a status code back into the shared project list.
 */
package com.sybenex.lgjc.adapter;

import android.annotation.SuppressLint;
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

public class HomeProjectAdapter extends RecyclerView.Adapter<HomeProjectAdapter.ViewHolder> {

    /**
     * Held by reference, not copied: getItemCount counts the caller's own list, and
     * onBindViewHolder writes proj_status into its beans.
     */
    private List<ProjectBean> projectBeanList;
    /**
     * Receives the bound position when a row's llItem is tapped.
     */
    private ProjectItemOnClickListener projectItemOnClickListener;
    /**
     * Used for drawables, colors, and sending the refresh broadcast when a countdown ends.
     */
    private Context context;

    /**
     * Every timer started in onBindViewHolder is appended here and removed when its holder is
     * rebound, so the list keeps at most one timer per holder. It gives the owner one place to
     * cancel all timers.
     */
    public List<CountDownTimer> countDownTimerList = new ArrayList<>();

    public HomeProjectAdapter(Context context, List<ProjectBean> projectBeanList, ProjectItemOnClickListener projectItemOnClickListener) {
        this.context = context;
        this.projectBeanList = projectBeanList;
        this.projectItemOnClickListener = projectItemOnClickListener;
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView adds the row itself, while parent still
     * supplies the layout params.
     */
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_project, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Runs each time a holder is shown for a position, including reused holders, so a holder may
     * still carry an earlier row's timer and visibilities. Context.getColor(int) is an API 23
     * method, and the annotation silences lint's check for it.
     */
    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        try {
            // A reused holder may still run the timer of the row it showed before. Cancelling it
            // and dropping it from the list stops that timer from writing into this row's
            // countdown views.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
                countDownTimerList.remove(holder.countDownTimer);
            }
            holder.tvProjName.setText(projectBeanList.get(position).getProj_name());
            holder.tvStatus.setText(projectBeanList.get(position).getProj_status_name());

            // An empty or null goods type or city hides its view, so no text from a previous row
            // stays visible.
            if (!TextUtils.isEmpty(projectBeanList.get(position).getGoods_type())) {

                holder.tvGoodsType.setVisibility(View.VISIBLE);
                holder.tvGoodsType.setText(projectBeanList.get(position).getGoods_type());

            } else {

                holder.tvGoodsType.setVisibility(View.GONE);

            }


            if (!TextUtils.isEmpty(projectBeanList.get(position).getCity_name())) {

                holder.tvProjProv.setVisibility(View.VISIBLE);
                holder.tvProjProv.setText(projectBeanList.get(position).getCity_name());

            } else {

                holder.tvProjProv.setVisibility(View.GONE);

            }



            // Compared as a string, so only the exact value "1" shows the badge; null falls to the
            // hidden case.
            if("1".equals(projectBeanList.get(position).getIs_recommend()))
            {
                holder.tvRecommend.setVisibility(View.VISIBLE);
                holder.tvRecommend.setText("推荐");

            }
            else {
                holder.tvRecommend.setVisibility(View.GONE);
            }


            holder.tvProType.setText(projectBeanList.get(position).getProj_type_name());

            // This formatter is pinned to GMT+8, like the deadline parse below.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            //只要不等于null和""就格式化时间戳
            String timeStamp = "";
            // current_time is in seconds, and appending "000" turns it into milliseconds for Date:
            // "12345" becomes 12345000 ms. When it is null or empty, timeStamp stays "" and that
            // value goes to the comparisons below.
            if (projectBeanList.get(position).getCurrent_time() != null && !"".equals(projectBeanList.get(position).getCurrent_time()))  {
                timeStamp = sdf.format(new Date(Long.parseLong(projectBeanList.get(position).getCurrent_time() + "000")));
            }

            // The listener keeps the position passed to this bind call, so a tap reports that
            // value until the holder is bound again.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    projectItemOnClickListener.itemOnClick(position);
                }
            });

            // startDate ends up holding the milliseconds left until the deadline, or 0 when no
            // countdown should run; only a positive value starts a timer below.
            long startDate = 0;
            //开始时间不为空取开始时间与当前时间对比
            if (projectBeanList.get(position).getStart_time() != null && !"".equals(projectBeanList.get(position).getStart_time())) {

                // With a start time present, a result of 1 from comparing it to timeStamp selects
                // the plain start-time display with status "3". Any other result falls through to
                // an end-time test.
                if (TimeUtils.getTimeCompareSize(projectBeanList.get(position).getStart_time(),
                        timeStamp) == 1) {

                    holder.tvStatus.setText("招标中");

                    holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_bg));

                    holder.llTimeCount.setVisibility(View.GONE);
                    projectBeanList.get(position).setProj_status("3");

                    holder.tvTimeNormal.setVisibility(View.VISIBLE);
                    holder.tvTimeName.setText("开始时间：");
                    holder.tvTimeName.setTextColor(context.getColor(R.color.grey_text_color_normal));

                    holder.tvTimeNormal.setText(projectBeanList.get(position).getStart_time());

                    startDate = 0;

                } else {
                    // A result of 1 for the end time selects the live countdown with status "3".
                    // Otherwise the row shows the ended label, a grey background and status "1".
                    if (TimeUtils.getTimeCompareSize(projectBeanList.get(position).getEnd_time(),
                            timeStamp) == 1) {

                        projectBeanList.get(position).setProj_status("3");
                        holder.tvStatus.setText("招标中");

                        holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_bg));

                        holder.llTimeCount.setVisibility(View.VISIBLE);
                        holder.tvTimeName.setTextColor(context.getResources().getColor(R.color.red));
                        holder.tvTimeNormal.setVisibility(View.GONE);
                        holder.tvTimeName.setText("距报名截止：");
                        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        sdfTime.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                        // Appending ":000" lets an end time without seconds parse, since the
                        // pattern needs a seconds field. SimpleDateFormat.parse(String) ignores
                        // trailing text, so an end time that already has seconds parses too. Text
                        // that still fails throws ParseException and ends the bind early.
                        Date startTime = sdfTime.parse(projectBeanList.get(position).getEnd_time() + ":000");
                        // Uses the server's current_time rather than the device clock, so the
                        // countdown length is the gap measured against the server's time.
                        Date currentTime = new Date(Long.parseLong(projectBeanList.get(position).getCurrent_time() + "000"));

                        //记录当前时间距离报名截止还差多长时间
                        startDate = startTime.getTime() - currentTime.getTime();

                    } else {

                        holder.tvStatus.setText("已结束");
                        holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_grey_bg));

                        // Writes status "1" back into the bean, so the shared list records the
                        // ended state once this row is bound.
                        projectBeanList.get(position).setProj_status("1");
                        holder.llTimeCount.setVisibility(View.GONE);
                        holder.tvTimeNormal.setVisibility(View.VISIBLE);
                        holder.tvTimeName.setVisibility(View.VISIBLE);
                        holder.tvTimeName.setText("报名截止时间：");
                        holder.tvTimeName.setTextColor(context.getColor(R.color.grey_text_color_normal));
                        holder.tvTimeNormal.setText(projectBeanList.get(position).getEnd_time());
                        startDate = 0;
                    }
                }
                // The holder's timer was already cancelled at the top of the bind; this repeats
                // the cancel before the countdown decision.
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }

            } else if (projectBeanList.get(position).getEnd_time() != null && !"".equals(projectBeanList.get(position).getEnd_time())) {
                // Makes the same countdown-or-ended choice as above, for rows that have only an
                // end time.
                if (TimeUtils.getTimeCompareSize(projectBeanList.get(position).getEnd_time(), timeStamp) == 1) {
                    projectBeanList.get(position).setProj_status("3");
                    holder.tvStatus.setText("招标中");
                    holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_bg));
                    holder.llTimeCount.setVisibility(View.VISIBLE);
                    holder.tvTimeNormal.setVisibility(View.GONE);
                    holder.tvTimeName.setText("距报名截止：");
                    holder.tvTimeName.setTextColor(context.getResources().getColor(R.color.red));

                    SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    sdfTime.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    // Uses the same ":000" padding and server-time difference as the start-time
                    // path.
                    Date startTime = sdfTime.parse(projectBeanList.get(position).getEnd_time() + ":000");
                    Date currentTime = new Date(Long.parseLong(projectBeanList.get(position).getCurrent_time() + "000"));


                    startDate = startTime.getTime() - currentTime.getTime();
                } else {
                    holder.tvStatus.setText("已结束");
                    holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_grey_bg));
                    projectBeanList.get(position).setProj_status("1");
                    holder.llTimeCount.setVisibility(View.GONE);
                    holder.tvTimeNormal.setVisibility(View.VISIBLE);
                    holder.tvTimeName.setVisibility(View.VISIBLE);
                    holder.tvTimeName.setText("报名截止时间：");
                    holder.tvTimeName.setTextColor(context.getResources().getColor(R.color.grey_text_color_normal));
                    holder.tvTimeNormal.setText(projectBeanList.get(position).getEnd_time());
                    startDate = 0;
                }
            } else {

                // With neither start nor end time, no countdown runs, and tvTimeNormal is given
                // the end-time value as it is.
                holder.tvTimeName.setTextColor(context.getResources().getColor(R.color.grey_text_color_normal));
                holder.llTimeCount.setVisibility(View.GONE);
                holder.tvTimeNormal.setVisibility(View.VISIBLE);
                holder.tvTimeName.setText("开始时间：");
                holder.tvTimeNormal.setText(projectBeanList.get(position).getEnd_time());
                startDate = 0;
            }



            //时间比较结果>0则表明时间未过，需要倒计时
            if(startDate > 0) {

                // Counts down startDate milliseconds with a tick every 1000 ms, then calls
                // onFinish.
                holder.countDownTimer = new CountDownTimer(startDate, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // longToString splits the remaining milliseconds into four values, written
                        // to tvDay, tvHour, tvMin and tvSec in index order. A single digit gets a
                        // leading zero: 5 shows as "05", while 12 stays "12".
                        long[] day = TimeUtils.longToString(millisUntilFinished);
                        holder.tvDay.setText(String.valueOf(day[0]).length() == 1 ? "0" + String.valueOf(day[0]) : String.valueOf(day[0]));
                        holder.tvHour.setText(String.valueOf(day[1]).length() == 1 ? "0" + String.valueOf(day[1]) : String.valueOf(day[1]));
                        holder.tvMin.setText(String.valueOf(day[2]).length() == 1 ? "0" + String.valueOf(day[2]) : String.valueOf(day[2]));
                        holder.tvSec.setText(String.valueOf(day[3]).length() == 1 ? "0" + String.valueOf(day[3]) : String.valueOf(day[3]));

                    }


                    @Override
                    public void onFinish() {
                        if(holder.countDownTimer!=null){
                            holder.countDownTimer.cancel();
                        }

                        // A Handler built with no Looper binds to the current thread's Looper. The
                        // single empty message delays the "refreshProject" broadcast by 500 ms,
                        // and handleMessage sends it for any message it receives.
                        new Handler(){
                            @Override
                            public void handleMessage(Message msg) {
                                //发送广播刷新项目列表
                                Intent intent = new Intent();
                                intent.setAction("refreshProject");
                                context.sendBroadcast(intent);
                            }
                        }.sendEmptyMessageDelayed(0,500);
                    }
                }.start();
                // The holder keeps only the newest timer, and the list keeps each holder's current one.
                countDownTimerList.add(holder.countDownTimer);
            } else {
                // With no positive remaining time, the countdown is hidden and any timer the
                // holder still holds is stopped.
                holder.llTimeCount.setVisibility(View.GONE);
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
            }
        } catch (ParseException e) {
            // A ParseException from a deadline string skips the rest of this bind, leaving the
            // views as they were set before it.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return projectBeanList == null ? 0 : projectBeanList.size();
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvProjName)
        TextView tvProjName;
        public Handler handler;
        public String type;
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
        @Bind(R.id.tvRecommend)
        TextView tvRecommend;

        @Bind(R.id.tvTimeName)
        TextView tvTimeName;
        @Bind(R.id.llItem)
        LinearLayout llItem;
        @Bind(R.id.llTime)
        LinearLayout llTime;

        @Bind(R.id.tvTimeNormal)
        TextView tvTimeNormal;
        @Bind(R.id.llTimeCount)
        LinearLayout llTimeCount;
        /**
         * The timer currently counting for this row, or null if none has been started;
         * onBindViewHolder cancels and replaces it.
         */
        public CountDownTimer countDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Implemented by the adapter's owner to react to a row tap, given the position bound at that
     * time.
     */
    public interface ProjectItemOnClickListener{
        void itemOnClick(int position);
    }
}
