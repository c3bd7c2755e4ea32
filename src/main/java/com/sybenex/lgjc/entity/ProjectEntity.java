/*
 * Holds a project-related result on top of BaseResultEntity, mixing String attributes with nested
 * structures: one ProjectResult in result, a list of them in payList, and a list of ProjectBean in
 * data. ProjectResult bundles its own current_time, count, payment, paynum and a separate
 * ProjectBean list. The same kind of data can therefore sit at the top level, inside result, or
 * inside each payList entry. None of these copies is kept in step with another; each getter
 * returns only what its own setter stored, and unset fields are null.
 */
package com.sybenex.lgjc.entity;

import com.sybenex.lgjc.bean.ProjectBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in ProjectResult, so the runtime derives one for each
 * from its fields. Changing fields in either class breaks reading earlier serialized forms.
 */
public class ProjectEntity extends BaseResultEntity implements Serializable {

    private String proj_name;
    private String goods_type;
    private String proj_place;
    private String project_deadline;
    private ProjectResult result;
    private List<ProjectBean> data;
    /**
     * account_balance, available_balance, sum and total_num are stored as text. Any arithmetic
     * needs parsing by the caller, which must also handle null and non-numeric strings.
     */
    private String account_balance;
    private String available_balance;
    private List<ProjectResult> payList;
    private String proj_number;
    /**
     * This current_time is independent of ProjectResult's current_time; setting one never updates
     * the other.
     */
    private String current_time;
    private String end_time;
    private String tax_rate;

    private String auction_name;
    private String currency;
    private String grouping_name;
    private String total_num;
    private String unit;
    private String proj_url;
    private String sum;
    /**
     * unitpriceUrl is camelCase unlike the neighbouring snake_case fields, so its accessors are
     * getUnitpriceUrl and setUnitpriceUrl.
     */
    private String unitpriceUrl;
    private String proj_date;

    public String getUnitpriceUrl() {
        return unitpriceUrl;
    }

    public void setUnitpriceUrl(String unitpriceUrl) {
        this.unitpriceUrl = unitpriceUrl;
    }

    public String getProj_date() {
        return proj_date;
    }

    public void setProj_date(String proj_date) {
        this.proj_date = proj_date;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    public String getProj_url() {
        return proj_url;
    }

    public void setProj_url(String proj_url) {
        this.proj_url = proj_url;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getProj_number() {
        return proj_number;
    }

    public void setProj_number(String proj_number) {
        this.proj_number = proj_number;
    }

    public String getGrouping_name() {
        return grouping_name;
    }

    public void setGrouping_name(String grouping_name) {
        this.grouping_name = grouping_name;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAuction_name() {
        return auction_name;
    }

    public void setAuction_name(String auction_name) {
        this.auction_name = auction_name;
    }

    public String getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(String account_balance) {
        this.account_balance = account_balance;
    }

    public String getAvailable_balance() {
        return available_balance;
    }

    public void setAvailable_balance(String available_balance) {
        this.available_balance = available_balance;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getProj_name() {
        return proj_name;
    }

    public void setProj_name(String proj_name) {
        this.proj_name = proj_name;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    /**
     * Returns the list reference shared with whoever passed it to setPayList, or null if it was
     * never set.
     */
    public List<ProjectResult> getPayList() {
        return payList;
    }

    public void setPayList(List<ProjectResult> payList) {
        this.payList = payList;
    }

    public String getProj_place() {
        return proj_place;
    }

    public void setProj_place(String proj_place) {
        this.proj_place = proj_place;
    }

    public String getProject_deadline() {
        return project_deadline;
    }

    public void setProject_deadline(String project_deadline) {
        this.project_deadline = project_deadline;
    }

    public ProjectResult getResult() {
        return result;
    }

    public void setResult(ProjectResult result) {
        this.result = result;
    }

    /**
     * This top-level list is separate from result.getData(), so code reading one must not assume
     * the other is filled.
     */
    public List<ProjectBean> getData() {
        return data;
    }

    public void setData(List<ProjectBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances are built without an outer ProjectEntity. count and paynum
     * are Strings, so numeric use requires parsing, with null possible when unset.
     */
    public static class ProjectResult implements Serializable {

        private String current_time;
        private String count;
        private List<ProjectBean> data;
        private String payment;
        private String paynum;

        public String getCurrent_time() {
            return current_time;
        }

        public void setCurrent_time(String current_time) {
            this.current_time = current_time;
        }

        public String getPaynum() {
            return paynum;
        }

        public void setPaynum(String paynum) {
            this.paynum = paynum;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ProjectBean> getData() {
            return data;
        }

        public void setData(List<ProjectBean> data) {
            this.data = data;
        }
    }
}
