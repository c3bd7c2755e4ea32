/*
 * Serializable holder for one line of a lease quote. It holds item details, a rental period and
 * its unit, and in-out and section fees with their is_inoutfee and is_sectionfee markers. It also
 * holds the supplier price, tax and totals, plus UI flags for expanded and checked state. All
 * business values are Strings passed in and out unchanged; nothing is parsed or derived.
 */
package com.sybenex.lgjc.bean;

import java.io.Serializable;

/**
 * Java serialization carries every field, including the isOpen and isCheck UI flags.
 */
public class LeasePriceItemBean implements Serializable {

	/**
	 * request_cd 询价单号
	 * totalprice_notax 不含税总价
	 * tax_price 增值税
	 * totalprice_withtax 含税总价
	 * maxreponse 允许的最大报价
	 * response_price 供应商报价
	 * isOpen展开状态
	 *
	 * request_name 名称
	 * request_model 规格
	 * request_unit 单位
	 * request_number 数量
	 * request_note 备注
	 * request_order 货物字典id
	 */

    private String request_name;
    private String request_model;
    private String request_cd;
    private String request_unit;
    private String request_number;
    private String request_order;
    private String request_note;
    private String response_price;
    private String tax_price;
    private String maxreponse;
    /**
     * hire_time and hire_time_unit are kept apart as two strings, the number and its unit, and
     * nothing combines them.
     */
    private String hire_time;
    private String hire_time_unit;
    private String customer_note;
    /**
     * inout_fee and section_fee are stored apart from is_inoutfee and is_sectionfee; a fee can be
     * set whatever its marker holds, since nothing here ties the two together.
     */
    private String inout_fee;
    private String section_fee;
    /**
     * totalprice_notax, tax_price and totalprice_withtax are three stored strings; the class never
     * checks that the with-tax total equals the other two added together.
     */
    private String totalprice_notax;
    private String totalprice_withtax;
    private String price_withtax;
    private String is_inoutfee;
    private String is_sectionfee;
    /**
     * Plain text like the other amounts; no accessor derives it.
     */
    private String total_current;
    /**
     * True by default, so each new item starts expanded.
     */
    private boolean isOpen = true;
    /**
     * False by default, so each new item starts unchecked.
     */
    private boolean isCheck;

    /**
     * Has no initializer, so it reads as null until set, unlike input_price in
     * BiddingPiceItemBean, which starts as an empty string.
     */
    private String price_withtax_input;

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * setCheck and setOpen each change only their own flag.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getSection_fee() {
        return section_fee;
    }

    public void setSection_fee(String section_fee) {
        this.section_fee = section_fee;
    }

    public String getHire_time_unit() {
        return hire_time_unit;
    }

    public void setHire_time_unit(String hire_time_unit) {
        this.hire_time_unit = hire_time_unit;
    }

    public String getCustomer_note() {
        return customer_note;
    }

    public void setCustomer_note(String customer_note) {
        this.customer_note = customer_note;
    }

    public String getInout_fee() {
        return inout_fee;
    }

    /**
     * Accepts any string, null included.
     */
    public void setInout_fee(String inout_fee) {
        this.inout_fee = inout_fee;
    }

    public String getTotalprice_withtax() {
        return totalprice_withtax;
    }

    public void setTotalprice_withtax(String totalprice_withtax) {
        this.totalprice_withtax = totalprice_withtax;
    }

    public String getHire_time() {
        return hire_time;
    }

    public void setHire_time(String hire_time) {
        this.hire_time = hire_time;
    }

    public String getRequest_name() {
        return request_name;
    }

    public void setRequest_name(String request_name) {
        this.request_name = request_name;
    }

    public String getRequest_cd() {
        return request_cd;
    }

    public void setRequest_cd(String request_cd) {
        this.request_cd = request_cd;
    }

    public String getRequest_model() {
        return request_model;
    }

    public void setRequest_model(String request_model) {
        this.request_model = request_model;
    }

    public String getRequest_note() {
        return request_note;
    }

    public void setRequest_note(String request_note) {
        this.request_note = request_note;
    }

    public String getRequest_number() {
        return request_number;
    }

    public void setRequest_number(String request_number) {
        this.request_number = request_number;
    }

    public String getRequest_unit() {
        return request_unit;
    }

    public void setRequest_unit(String request_unit) {
        this.request_unit = request_unit;
    }

    public String getResponse_price() {
        return response_price;
    }

    public void setResponse_price(String response_price) {
        this.response_price = response_price;
    }

    public String getTax_price() {
        return tax_price;
    }

    public void setTax_price(String tax_price) {
        this.tax_price = tax_price;
    }

    public String getMaxreponse() {
        return maxreponse;
    }

    /**
     * This class has only maxreponse; there is no maxresponce counterpart as in
     * BiddingPiceItemBean.
     */
    public void setMaxreponse(String maxreponse) {
        this.maxreponse = maxreponse;
    }

    public String getTotalprice_notax() {
        return totalprice_notax;
    }

    public void setTotalprice_notax(String totalprice_notax) {
        this.totalprice_notax = totalprice_notax;
    }

    public String getRequest_order() {
        return request_order;
    }

    public void setRequest_order(String request_order) {
        this.request_order = request_order;
    }

    public String getPrice_withtax() {
        return price_withtax;
    }

    public void setPrice_withtax(String price_withtax) {
        this.price_withtax = price_withtax;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getIs_inoutfee() {
        return is_inoutfee;
    }

    /**
     * The marker is a String, not a boolean, so callers must compare its text themselves.
     */
    public void setIs_inoutfee(String is_inoutfee) {
        this.is_inoutfee = is_inoutfee;
    }

    public String getIs_sectionfee() {
        return is_sectionfee;
    }

    public void setIs_sectionfee(String is_sectionfee) {
        this.is_sectionfee = is_sectionfee;
    }

    public String getTotal_current() {
        return total_current;
    }

    /**
     * Set and read as given; nothing keeps it in step with the totals.
     */
    public void setTotal_current(String total_current) {
        this.total_current = total_current;
    }

    public String getPrice_withtax_input() {
        return price_withtax_input;
    }

    /**
     * Separate from price_withtax; setting one leaves the other unchanged.
     */
    public void setPrice_withtax_input(String price_withtax_input) {
        this.price_withtax_input = price_withtax_input;
    }
}
