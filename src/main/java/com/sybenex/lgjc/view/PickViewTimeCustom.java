/*
 * Chains a date dialog and, optionally, a time dialog on one Calendar captured by
 * setCurrentOpiont, then formats the result through one SimpleDateFormat in setResult. The same
 * format parses the TextView's current text for the starting value and writes the result. A value
 * written once therefore reads back as the next starting point.
 */
package com.sybenex.lgjc.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择：setCurrentOpiont(textView) 弹出日期选择框（showTime 为 true 时接着选时分），
 * 选好后把时间写入该 TextView，并通过 GetMyData 回调。
 * 格式：showTime 为 true 时 "yyyy-MM-dd HH:mm:ss"（秒为 00），否则 "yyyy-MM-dd"。
 */
public class PickViewTimeCustom {

    private final Context context;
    private final boolean showTime;
    private final SimpleDateFormat format;
    private GetMyData getMyData;

    public PickViewTimeCustom(Context context, boolean showTime) {
        this.context = context;
        this.showTime = showTime;
        this.format = new SimpleDateFormat(showTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.CHINA);
    }

    public void setMyData(GetMyData getMyData) {
        this.getMyData = getMyData;
    }

    /**
     * 弹出选择框；初始值取 textView 中已有的时间，没有则取当前时间
     */
    public void setCurrentOpiont(final TextView textView) {
        final Calendar calendar = Calendar.getInstance();
        try {
            // Parsing starts at the beginning of the text and may ignore trailing characters.
            // Empty or unparsable text throws ParseException and falls back to now.
            calendar.setTime(format.parse(textView.getText().toString().trim()));
        } catch (ParseException e) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the year, month and day change here, so the starting hour and minute become
                // the time dialog's defaults. DatePicker months start at 0, like Calendar's.
                calendar.set(year, month, dayOfMonth);
                if (showTime) {
                    // The time dialog opens only after a date is chosen. Cancelling either dialog
                    // leaves the TextView and the callback untouched.
                    new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            calendar.set(Calendar.MINUTE, minute);
                            // The format prints seconds but the picker has none, so they are
                            // zeroed; milliseconds are left as they are and never printed.
                            calendar.set(Calendar.SECOND, 0);
                            setResult(textView, calendar);
                        }
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                } else {
                    setResult(textView, calendar);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void setResult(TextView textView, Calendar calendar) {
        String time = format.format(calendar.getTime());
        textView.setText(time);
        // The TextView is updated even when no callback is set.
        if (getMyData != null) {
            getMyData.getData(time);
        }
    }

    public interface GetMyData {
        void getData(String myCurrent);
    }
}
