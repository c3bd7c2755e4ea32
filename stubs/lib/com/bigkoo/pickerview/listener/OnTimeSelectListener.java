// Stand-in for OnTimeSelectListener of the project's modified Android-PickerView copy (not served): only what this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** “确定”：返回滚轮上选中的时间 */
    void onTimeSelect(Date date, View v);

    /** “清空”：清除已选时间 */
    void onTimeempty(View v);
}
