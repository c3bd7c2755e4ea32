// Stand-in for OnTimeSelectChangeListener of Android-PickerView (not served): only what this app calls.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    /** 滚轮每次变动后回调当前时间 */
    void onTimeSelectChanged(Date date);
}
