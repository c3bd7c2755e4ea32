/*
 * Wraps a private list of WinningPublicBean in data on top of BaseResultEntity; getData returns
 * the stored list reference, or null until setData is called.
 */
package com.sybenex.lgjc.entity;

import com.sybenex.lgjc.bean.WinningPublicBean;

import java.util.List;

public class WinningPublicEntity extends BaseResultEntity {

    private List<WinningPublicBean> data;

    public List<WinningPublicBean> getData() {
        return data;
    }

    public void setData(List<WinningPublicBean> data) {
        this.data = data;
    }
}
