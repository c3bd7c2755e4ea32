package com.sybenex.lgjc.view.guide.interfaces;

/**
 * 引导页回调
 */
public interface CallBack {

    /**
     * 滑动到第 position 页（从 0 开始）
     */
    void callSlidingPosition(int position);

    /**
     * 滑动到最后一页
     */
    void callSlidingLast();

    /**
     * 点击最后一页
     */
    void onClickLastListener();
}
