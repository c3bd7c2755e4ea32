package com.sybenex.lgjc.view;

import android.text.TextWatcher;

/**
 * 只需处理 onTextChanged / afterTextChanged 的 TextWatcher。
 */
public abstract class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 输入前无需处理
    }
}
