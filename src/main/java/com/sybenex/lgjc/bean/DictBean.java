/*
 * Serializable dictionary entry used by the filter popups: the screen shows code_key on a TextView
 * and keeps code_value to send. checked is a local flag that starts false.
 */
package com.sybenex.lgjc.bean;

import java.io.Serializable;

/**
 * 字典项：code_key 为显示的文字，code_value 为提交的值，checked 为本地多选状态。
 */
public class DictBean implements Serializable {

    private String code_key;
    private String code_value;
    private boolean checked;

    public String getCode_key() {
        return code_key;
    }

    public void setCode_key(String code_key) {
        this.code_key = code_key;
    }

    public String getCode_value() {
        return code_value;
    }

    public void setCode_value(String code_value) {
        this.code_value = code_value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
