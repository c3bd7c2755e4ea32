/*
 * Holds one result record as plain properties on top of what BaseResultEntity supplies. Every
 * scalar is kept as a String, and there are two nested lists: data of LeasePriceItemBean and files
 * of FileBean. No method here parses, validates or derives anything, so each getter returns the
 * field exactly as its setter left it, and fields never set stay null. Getter and setter names
 * follow the snake_case field names (getProj_name, setTotal_withtax), so code that maps properties
 * by name sees those exact keys.
 */
package com.sybenex.lgjc.entity;

import com.sybenex.lgjc.bean.FileBean;
import com.sybenex.lgjc.bean.LeasePriceItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
 * removing or retyping a field makes earlier serialized instances unreadable.
 */
public class LeasePiceProjectEntity extends BaseResultEntity implements Serializable {

    /**
     * Times and amounts such as current_time, start_time, min_price and fixed_price are held as
     * raw text. Callers must parse them and handle null or unparsable values themselves.
     */
    private String current_time;
    private String proj_name;
    private String auction_startprice;
    private String start_time;
    private String end_time;
    private String is_sectionfee;
    private String is_inoutfee;
    private String min_price;
    private String total_withtax;
    private String fixed_price;
    private List<LeasePriceItemBean> data;
    /**
     * Declares two independent String fields on one line; setting tax_rate leaves tax_rate_name
     * unchanged, and the reverse.
     */
    private String tax_rate, tax_rate_name;
    private List<FileBean> files;
    private String auction_type;
    private String proj_number;
    private String result_url;

    public String getAuction_startprice() {
        return auction_startprice;
    }

    public void setAuction_startprice(String auction_startprice) {
        this.auction_startprice = auction_startprice;
    }

    public String getTax_rate_name() {
        return tax_rate_name;
    }

    public void setTax_rate_name(String tax_rate_name) {
        this.tax_rate_name = tax_rate_name;
    }

    public String getTotal_withtax() {
        return total_withtax;
    }

    public void setTotal_withtax(String total_withtax) {
        this.total_withtax = total_withtax;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getProj_name() {
        return proj_name;
    }

    public void setProj_name(String proj_name) {
        this.proj_name = proj_name;
    }

    public String getIs_inoutfee() {
        return is_inoutfee;
    }

    public void setIs_inoutfee(String is_inoutfee) {
        this.is_inoutfee = is_inoutfee;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getFixed_price() {
        return fixed_price;
    }

    public void setFixed_price(String fixed_price) {
        this.fixed_price = fixed_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getIs_sectionfee() {
        return is_sectionfee;
    }

    public void setIs_sectionfee(String is_sectionfee) {
        this.is_sectionfee = is_sectionfee;
    }

    public String getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    /**
     * Returns the stored list reference itself rather than a copy, so a caller's changes to it
     * show up in this entity. The result is null until setData is called.
     */
    public List<LeasePriceItemBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so the caller and this entity share one list afterwards.
     */
    public void setData(List<LeasePriceItemBean> data) {
        this.data = data;
    }

    public String getProj_number() {
        return proj_number;
    }

    public void setProj_number(String proj_number) {
        this.proj_number = proj_number;
    }

    public String getResult_url() {
        return result_url;
    }

    public void setResult_url(String result_url) {
        this.result_url = result_url;
    }
}
