/*
 * Holds one bidding project's details as a mutable bean: price and tax values, project identity,
 * several dates, contact details, a list of line items and a list of attached files, on top of
 * what BaseResultEntity carries. Every field has a plain getter and setter that store and return
 * the value unchanged, with no checks. Any field never set reads back as null. The class
 * implements Serializable, but serializing a filled instance also needs the BiddingPiceItemBean
 * and FileBean elements in its lists to be serializable.
 */
package com.sybenex.lgjc.entity;

import com.sybenex.lgjc.bean.BiddingPiceItemBean;
import com.sybenex.lgjc.bean.FileBean;

import java.io.Serializable;
import java.util.List;

public class BiddingPiceProjectEntity extends BaseResultEntity implements Serializable {
    /**
     * Prices, rates and totals are kept as strings, so nothing here parses or rounds them; a
     * caller that compares or adds them must convert them first, and must handle null or
     * non-numeric text.
     */
    private String fixed_price;
    private String min_price;
    private String supplier_note;
    private String total_withtax;
    private String auction_type;
    private String tax_rate;
    /**
     * current_time is text like the other time fields, held in whatever format it was set with.
     */
    private String current_time;
    private String pay_name;

    private String proj_name;
    private String proj_number;
    private String response_rate;

    /**
     * The date fields are plain strings. Comparing them as strings matches time order only if
     * every value uses one fixed-width, most-significant-first format.
     */
    private String sell_date;
    private String tender_date;
    private String bid_date;
    private String result_url;
    /**
     * Stored exactly as set, with no transformation, like every other field here.
     */
    private String password;

    private String use_template;
    private String auction_startprice;
    private String grouping_cd;
    private String grouping_name;
    private String supplies_desc;
    private String linkman;

    private String linkmobile;
    private String address;


    /**
     * Line items for the project. The field is null until setData is called, and an empty list is
     * kept as an empty list.
     */
    private List<BiddingPiceItemBean> data;
    /**
     * Attached files, under the same rules as data: null until set, and stored by reference.
     */
    private List<FileBean> files;


    /**
     * Accessor names copy the field names, underscores included. A renamed field should keep its
     * accessor pair in step.
     */
    public String getAuction_startprice() {
        return auction_startprice;
    }

    public void setAuction_startprice(String auction_startprice) {
        this.auction_startprice = auction_startprice;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getUse_template() {
        return use_template;
    }

    public void setUse_template(String use_template) {
        this.use_template = use_template;
    }

    public String getGrouping_name() {
        return grouping_name;
    }

    public void setGrouping_name(String grouping_name) {
        this.grouping_name = grouping_name;
    }

    public String getGrouping_cd() {
        return grouping_cd;
    }

    public void setGrouping_cd(String grouping_cd) {
        this.grouping_cd = grouping_cd;
    }

    public String getSupplies_desc() {
        return supplies_desc;
    }

    public void setSupplies_desc(String supplies_desc) {
        this.supplies_desc = supplies_desc;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkmobile() {
        return linkmobile;
    }

    public void setLinkmobile(String linkmobile) {
        this.linkmobile = linkmobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFixed_price() {
        return fixed_price;
    }

    public void setFixed_price(String fixed_price) {
        this.fixed_price = fixed_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getSupplier_note() {
        return supplier_note;
    }

    public void setSupplier_note(String supplier_note) {
        this.supplier_note = supplier_note;
    }

    public String getTotal_withtax() {
        return total_withtax;
    }

    public void setTotal_withtax(String total_withtax) {
        this.total_withtax = total_withtax;
    }

    public String getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getProj_name() {
        return proj_name;
    }

    public void setProj_name(String proj_name) {
        this.proj_name = proj_name;
    }

    public String getProj_number() {
        return proj_number;
    }

    public void setProj_number(String proj_number) {
        this.proj_number = proj_number;
    }

    public String getResponse_rate() {
        return response_rate;
    }

    public void setResponse_rate(String response_rate) {
        this.response_rate = response_rate;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this entity's line items.
     */
    public List<BiddingPiceItemBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference; later edits the caller makes to that list show up through
     * getData.
     */
    public void setData(List<BiddingPiceItemBean> data) {
        this.data = data;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    /**
     * Same reference rule as setData: the given list is stored, not copied, and null is accepted.
     */
    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    public String getSell_date() {
        return sell_date;
    }

    public void setSell_date(String sell_date) {
        this.sell_date = sell_date;
    }

    public String getTender_date() {
        return tender_date;
    }

    public void setTender_date(String tender_date) {
        this.tender_date = tender_date;
    }

    public String getBid_date() {
        return bid_date;
    }

    public void setBid_date(String bid_date) {
        this.bid_date = bid_date;
    }

    public String getResult_url() {
        return result_url;
    }

    public void setResult_url(String result_url) {
        this.result_url = result_url;
    }

    public String getPassword() {
        return password;
    }

    /**
     * No null or empty check; passing null clears the stored value.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
