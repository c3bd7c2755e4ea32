/*
 * Wraps a list of WinningBidBean in data. The field has package access, so same-package code can
 * read or replace it without the accessors.
 */
package com.sybenex.lgjc.entity;

import com.sybenex.lgjc.bean.WinningBidBean;

import java.util.List;

public class WinningBidEntity extends BaseResultEntity {
    List<WinningBidBean> data;

    public List<WinningBidBean> getData() {
        return data;
    }

    public void setData(List<WinningBidBean> data) {
        this.data = data;
    }
}
