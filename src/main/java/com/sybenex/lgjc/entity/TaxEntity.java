/*
 * Wraps a list of DictBean in data on top of BaseResultEntity; getData returns the stored list,
 * possibly null.
 */
package com.sybenex.lgjc.entity;

import com.sybenex.lgjc.bean.DictBean;

import java.util.List;

public class TaxEntity extends BaseResultEntity {
    List<DictBean> data;

    public List<DictBean> getData() {
        return data;
    }

    public void setData(List<DictBean> data) {
        this.data = data;
    }
}
