// Stand-in for TimePickerBuilder of the project's modified Android-PickerView copy (not served): only what this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * Collects the context, listeners, shown fields and dialog flag, and build hands them unchanged to
 * a new TimePickerView.
 */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener timeSelectListener;
    private OnTimeSelectChangeListener timeSelectChangeListener;
    /** 年、月、日、时、分、秒 是否显示 */
    private boolean[] type = {true, true, true, false, false, false};
    private boolean isDialog;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.timeSelectChangeListener = listener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, type, isDialog, timeSelectListener,
                timeSelectChangeListener);
    }
}
