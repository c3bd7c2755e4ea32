/*
 * Holds a list of XJPriceItemBean in data plus proj_name, tax_rate and tax_rate_name as Strings.
 * Accessors pass values through unchanged, so tax_rate is never parsed or checked against
 * tax_rate_name here.
 */
package com.sybenex.lgjc.entity;

import com.sybenex.lgjc.bean.XJPriceItemBean;

import java.util.List;

public class XJPriceEntity extends BaseResultEntity {

    private List<XJPriceItemBean> data;
    /**
     * Three separate private String fields declared together, each with its own getter and setter.
     */
    private String proj_name, tax_rate, tax_rate_name;

    public List<XJPriceItemBean> getData() {
        return data;
    }

    public void setData(List<XJPriceItemBean> data) {
        this.data = data;
    }

    public String getProj_name() {
        return proj_name;
    }

    public void setProj_name(String proj_name) {
        this.proj_name = proj_name;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    public String getTax_rate_name() {
        return tax_rate_name;
    }

    public void setTax_rate_name(String tax_rate_name) {
        this.tax_rate_name = tax_rate_name;
    }
}
