/*
 * Scrolls a RecyclerView continuously by re-posting one task to itself every 16 ms while running
 * is true.
 */
package com.sybenex.lgjc.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 自动滚动的 RecyclerView（首页公告栏）：start() 后每 16 毫秒滚动 2 像素，一直滚动。
 * 离开窗口时 View.postDelayed 会把任务挂起，重新显示后继续。
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long TIME_AUTO_POLL = 16;
    private boolean running;

    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // The layout manager only scrolls along its own axis, so one offset applies: about
                // 125 pixels a second.
                scrollBy(2, 2);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始自动滚动
     */
    public void start() {
        // Removing the task first keeps repeated start() calls from queuing two tasks, which would
        // double the speed.
        removeCallbacks(autoPollTask);
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }
}
