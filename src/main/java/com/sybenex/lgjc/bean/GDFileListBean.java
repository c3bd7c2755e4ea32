/*
 * Has getters only, so code and the photo list in data cannot be set through its methods.
 */
package com.sybenex.lgjc.bean;

import java.util.List;

/**
 * 验收照片列表接口返回：code、data。
 */
public class GDFileListBean {

    private String code;
    private List<GDFileBean> data;

    public String getCode() {
        return code;
    }

    public List<GDFileBean> getData() {
        return data;
    }
}
