/*
 * A plain TextView subclass that can only be built from code, since it has no AttributeSet
 * constructor.
 */
package com.sybenex.lgjc.view;

import android.content.Context;
import android.widget.TextView;

/**
 * 收货单详情页底部用代码生成的操作按钮；点击时按文字区分操作。
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }
}
