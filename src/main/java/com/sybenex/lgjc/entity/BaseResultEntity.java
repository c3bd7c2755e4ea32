/*
 * Holds the common fields of a main-system reply. Each field has only a getter, and nothing in the
 * class assigns them, so their values are set from outside the class.
 */
package com.sybenex.lgjc.entity;

import java.io.Serializable;

/**
 * 主系统接口返回的公共部分：code（"0" 成功）、msg，以及 url、temp_cd。
 */
public class BaseResultEntity implements Serializable {

    private String code;
    private String msg;
    private String url;
    private String temp_cd;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public String getTemp_cd() {
        return temp_cd;
    }
}
