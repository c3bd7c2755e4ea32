/*
 * Shows ProjectBean rows in a RecyclerView with name, type, city, a recommend badge and a status
 * that is worked out at bind time from the bean's start and end times against a server clock. That
 * clock is current_time, in seconds, together with initTime, the local time when it was read;
 * setInitTime replaces both for later binds. Open rows get a CountDownTimer kept in the holder and
 * in countDownTimerList, and a finished timer sends a "refreshProject" broadcast. Binding also
 * writes the computed status code and name back into the beans, so showing the list changes its
 * data.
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

public class MyProjectAdapter extends RecyclerView.Adapter<MyProjectAdapter.ViewHolder> {
    private Context context;
    private List<ProjectBean> projectBeanList;
    /**
     * Public, and nothing in this class removes or cancels its entries, so stopping these timers
     * is left to the code that owns the adapter.
     */
    public List<CountDownTimer> countDownTimerList = new ArrayList<>();
    private ProjectItemOnClickListener projectItemOnClickListener;
    long initTime = 0;
    /**
     * Server time in seconds as a decimal string; "000" is appended before parsing to get
     * milliseconds, so "1234" becomes 1234000 ms.
     */
    String current_time = "0";

    /**
     * The list is kept by reference, not copied, so the status updates made while binding land in
     * the caller's beans.
     */
    public MyProjectAdapter(Context context, String current_time, long initTime, List<ProjectBean> projectBeanList, ProjectItemOnClickListener projectItemOnClickListener) {
        this.context = context;
        this.projectBeanList = projectBeanList;
        this.projectItemOnClickListener = projectItemOnClickListener;
        // The local clock reading when current_time was captured; getTimeL subtracts the time
        // elapsed since this moment from the server-based remaining time.
        this.initTime = initTime;
        this.current_time = current_time;
    }

    @NonNull
    @Override
    public MyProjectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project, parent, false);
        return new MyProjectAdapter.ViewHolder(view);
    }

    /**
     * A recycled holder may still be running the countdown of the row it showed before, so that
     * timer is cancelled first; otherwise it would keep writing the old time into this row.
     */
    @Override
    public void onBindViewHolder(@NonNull MyProjectAdapter.ViewHolder holder, final int position) {
        try {
            if (null != holder.countDownTimer) {
                holder.countDownTimer.cancel();
            }
            holder.tvProjName.setText(projectBeanList.get(position).getProj_name());
            holder.tvStatus.setText(projectBeanList.get(position).getProj_status_name());
            holder.tvProType.setText(projectBeanList.get(position).getProj_type_name());
            holder.tvGoodsType.setText(projectBeanList.get(position).getGoods_type());
            if (!TextUtils.isEmpty(projectBeanList.get(position).getCity_name())) {
                holder.tvProjProv.setVisibility(View.VISIBLE);
                holder.tvProjProv.setText(projectBeanList.get(position).getCity_name());
            }else {
                holder.tvProjProv.setVisibility(View.GONE);
            }
            if ("1".equals(projectBeanList.get(position).getIs_recommend())) {
                holder.tvRecommend.setVisibility(View.VISIBLE);
                holder.tvRecommend.setText("推荐");
            } else {
                holder.tvRecommend.setVisibility(View.GONE);
            }
            // A new format is made per bind, in GMT+8, the zone of start_time and end_time.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            String current_time_s = "";
            // When current_time is null or empty, current_time_s stays "" and that empty string is
            // what the time comparisons receive.
            if (current_time != null && !"".equals(current_time)) {
                current_time_s = format.format(new Date(Long.parseLong(current_time + "000")));
            }
            // The listener captures the position from this bind and reports that index, not the
            // holder's current adapter position.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    projectItemOnClickListener.itemOnClick(position);

                }
            });
            // timeL stays 0 unless getTimeL returns a positive remaining time, and only a positive
            // value starts a countdown. Projects of type "2" skip the start-time check and go
            // straight to the end-time test. For other types with a null or empty start_time,
            // neither branch runs, and the row keeps the status text set above with no countdown.
            long timeL = 0;
            if ("2".equals(projectBeanList.get(position).getProj_type())) {
                timeL = getTimeL(holder, position, format, current_time_s, timeL);
            } else {
                if (projectBeanList.get(position).getStart_time() != null && !"".equals(projectBeanList.get(position).getStart_time())) {
                    int compareSize = TimeUtils.getTimeCompareSize(projectBeanList.get(position).getStart_time(), current_time_s);
                    if (compareSize == 1) {

                        //如果开始时间比当前时间大,则为未开始
                        holder.tvStatus.setText("未开始");
                        // The not-started state is stored as status code "0" alongside its name.
                        projectBeanList.get(position).setProj_status("0");
                        projectBeanList.get(position).setProj_status_name("未开始");
                        holder.tvTimeName.setVisibility(View.VISIBLE);
                        holder.llTime.setVisibility(View.VISIBLE);
                        holder.llTimeCount.setVisibility(View.GONE);
                        holder.tvTimeNormal.setVisibility(View.VISIBLE);
                        holder.tvTimeName.setText("投标开始时间：");
                            holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_bg));

                        holder.tvTimeName.setTextColor(context.getResources().getColor(R.color.red));
                        holder.tvTimeNormal.setTextColor(context.getResources().getColor(R.color.red));
                        holder.tvTimeNormal.setText(projectBeanList.get(position).getStart_time());

                    } else {
                        //如果当前时间大于等于开始时间，则判断结束时间和当前时间的比较
                        timeL = getTimeL(holder, position, format, current_time_s, timeL);
                    }
                }
            }
            // This is still the timer from the previous bind, already cancelled at the top of the
            // method.
            if (null != holder.countDownTimer) {
                holder.countDownTimer.cancel();
            }

            //开始倒计的时间设置

            if (timeL > 0) {
                // Ticks once a second; millisUntilFinished counts down from timeL.
                holder.countDownTimer = new CountDownTimer(timeL, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Elements 0 to 3 go to the day, hour, minute and second views, and single
                        // digits get a leading zero: 7 shows as "07" and 12 stays "12".
                        long[] times = TimeUtils.longToString(millisUntilFinished);
                        holder.tvDay.setText(String.valueOf(times[0]).length() == 1 ? ("0" + String.valueOf(times[0])) : String.valueOf(times[0]));
                        holder.tvHour.setText(String.valueOf(times[1]).length() == 1 ? ("0" + String.valueOf(times[1])) : String.valueOf(times[1]));
                        holder.tvMin.setText(String.valueOf(times[2]).length() == 1 ? ("0" + String.valueOf(times[2])) : String.valueOf(times[2]));
                        holder.tvSec.setText(String.valueOf(times[3]).length() == 1 ? ("0" + String.valueOf(times[3])) : String.valueOf(times[3]));
                    }

                    public void onFinish() {
                        if (null != holder.countDownTimer) {
                            holder.countDownTimer.cancel();
                        }
                        // The Handler is tied to the thread that runs onFinish. After 500 ms it
                        // broadcasts the "refreshProject" action so a receiver elsewhere can
                        // reload the list.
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
                // Added on every bind that starts a timer, including rebinds of the same position.
                countDownTimerList.add(holder.countDownTimer);
            } else {
                if (null != holder.countDownTimer) {
                    holder.countDownTimer.cancel();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * Only binds after this call use the new clock values; timers already running keep the
     * durations they were started with.
     */
    public void setInitTime(long initTime, String current_time) {
        this.initTime = initTime;
        this.current_time = current_time;
    }

    /**
     * Compares end_time with current_time_s, sets the row's status views and bean fields, and
     * returns the remaining milliseconds for an open row. A compareSize2 other than 1 means the
     * row is ended: status code "2" is written and the timeL passed in comes back unchanged, which
     * is 0 from the callers. The incoming timeL serves only as that default.
     */
    private long getTimeL(@NonNull ViewHolder holder, int position, SimpleDateFormat format, String
            current_time_s, long timeL) throws ParseException {
        int compareSize2 = TimeUtils.getTimeCompareSize(projectBeanList.get(position).getEnd_time(), current_time_s);
        //判断当前时间和结束时间的关系
        if (compareSize2 != 1) {
            //如果比结束时间大,则是已结束
            holder.tvStatus.setText("已结束");
            projectBeanList.get(position).setProj_status("2");
            projectBeanList.get(position).setProj_status_name("已结束");

            holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_grey_bg));
            holder.tvTimeName.setVisibility(View.VISIBLE);
            holder.tvTimeName.setText("结束时间：");
            holder.tvTimeName.setTextColor(context.getResources().getColor(R.color.grey_text_color_normal));
            holder.llTime.setVisibility(View.VISIBLE);
            holder.llTimeCount.setVisibility(View.GONE);
            holder.tvTimeNormal.setVisibility(View.VISIBLE);

            holder.tvTimeNormal.setText(projectBeanList.get(position).getEnd_time());
        } else {
            //未结束
            holder.tvStatus.setText("招标中");
            projectBeanList.get(position).setProj_status_name("招标中");

            holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.state_bg));
            holder.tvTimeName.setVisibility(View.VISIBLE);
            holder.tvTimeName.setText("距离结束：");
            holder.tvTimeName.setTextColor(context.getResources().getColor(R.color.red));
            holder.llTime.setVisibility(View.VISIBLE);
            holder.llTimeCount.setVisibility(View.VISIBLE);
            holder.tvTimeNormal.setVisibility(View.GONE);
            //计算差值
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // Status "30" takes its remaining time from auction_surplustime in seconds; "90" gives
            // 90000 ms, and the Date wrapping returns the same number. It also posts a cancel of
            // holder.countDownTimer for 500 ms later. By then onBindViewHolder has stored there
            // the timer it starts for this row, so that timer is the one cancelled.
            if ("30".equals(projectBeanList.get(position).getProj_status())) {
                Date date = new Date(Long.parseLong(projectBeanList.get(position).getAuction_surplustime() + "000"));
                timeL = date.getTime();
                projectBeanList.get(position).setProj_status("30");

                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (null != holder.countDownTimer) {
                            holder.countDownTimer.cancel();
                        }
                    }
                }.sendEmptyMessageDelayed(0, 500);
            } else {
                // Every other open row is stored as status code "1".
                projectBeanList.get(position).setProj_status("1");
                // DateFormat.parse reads only what the pattern needs and ignores the appended
                // ":000". A malformed end_time throws ParseException, which is caught in
                // onBindViewHolder.
                Date endDate = format.parse(projectBeanList.get(position).getEnd_time() + ":000");
                Date serverDate = new Date(Long.parseLong((current_time + "000")));
                // The end time minus the server time, minus the local time passed since initTime.
                // For example, an end time one hour after the server time gives 3600000 ms, and if
                // 5000 ms have passed locally since initTime, timeL is 3595000.
                timeL = endDate.getTime() - serverDate.getTime() - (System.currentTimeMillis() - this.initTime);
            }
        }
        return timeL;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return projectBeanList == null ? 0 : projectBeanList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from the row view.
     * countDownTimer holds the timer of the row this holder last showed, which lets
     * onBindViewHolder cancel it when the holder is reused.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvProjName)
        TextView tvProjName;
        @Bind(R.id.tvGoodsTypetext)
        TextView tvGoodsTypetext;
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
        @Bind(R.id.tvTimeNormal)
        TextView tvTimeNormal;
        @Bind(R.id.llItem)
        LinearLayout llItem;
        @Bind(R.id.llTime)
        LinearLayout llTime;
        @Bind(R.id.llTimeCount)
        LinearLayout llTimeCount;
        public CountDownTimer countDownTimer;
        public Handler handler;
        public String type;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives the adapter position captured when the row was bound.
     */
    public interface ProjectItemOnClickListener {
        void itemOnClick(int position);
    }
}
