/*
 * Holds one scrolling system message; code can only be read, while titleName can also be set
 * locally.
 */
package com.sybenex.lgjc.bean;

/**
 * 系统滚屏消息：code、titleName。
 */
public class SysBean {

    private String code;
    private String titleName;

    public String getCode() {
        return code;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
