/*
 * Wraps a list of DictBean entries as a BaseResultEntity result's data.
 */
package com.sybenex.lgjc.entity;

import com.sybenex.lgjc.bean.DictBean;

import java.util.List;

public class CategoryEntity extends BaseResultEntity {
  List<DictBean> data;

  public List<DictBean> getData() {
    return data;
  }

  public void setData(List<DictBean> data) {
    this.data = data;
  }
}
