/*
 * Holds one user's profile and organization details as text fields plus two lists of DictBean, all
 * behind plain getters and setters with no validation. Several descriptions come as separate key
 * and value fields, such as grouping_enttype_key and grouping_enttype_value. The class never
 * derives one from the other, so both must be set to stay in step. Status fields are free text,
 * and a new instance has every field null.
 */
package com.sybenex.lgjc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is implemented without a declared serialVersionUID, so the computed one changes
 * whenever fields change. Serializing an instance also serializes the DictBean elements of both
 * lists, which fails with NotSerializableException if DictBean does not implement Serializable.
 */
public class UserBean implements Serializable {


    //用户信息
    private String user_cd;
    private String user_name;
    private String linkman_mobile;
    private String grouping_cd;
    private String grouping_name;
    private String bid;
    private String grouping_capital;
    private String linkman_idcard;
    private String license;
    private String business_registration_number;
    private List<DictBean> grouping_business_scope;//经营范围
    private List<DictBean> radiation_area;//辐射区域

    private String grouping_enttype_key;//单位性质描述key
    private String grouping_enttype_value;//单位性质描述
    private String supplier_type_value;//供应商类型描述
    /**
     * Paired with supplier_type_value but not synchronized with it: setSupplier_type_key leaves
     * the value field as it was, and the reverse holds too.
     */
    private String supplier_type_key;
    /**
     * edit_status and check_status are independent text fields. Nothing here restricts their
     * values or changes one when the other is set.
     */
    private String edit_status;
    private String check_status;
    /**
     * Uses camel case while the other fields use snake_case, so its accessors are
     * getTaxpayerNumber and setTaxpayerNumber.
     */
    private String taxpayerNumber;

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        this.taxpayerNumber = taxpayerNumber;
    }

    public String getCheck_status() {

        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getSupplier_type_key() {
        return supplier_type_key;
    }

    public void setSupplier_type_key(String supplier_type_key) {
        this.supplier_type_key = supplier_type_key;
    }

    public String getSupplier_type_value() {
        return supplier_type_value;
    }

    public void setSupplier_type_value(String supplier_type_value) {
        this.supplier_type_value = supplier_type_value;
    }

    public String getGrouping_enttype_key() {
        return grouping_enttype_key;
    }

    public void setGrouping_enttype_key(String grouping_enttype_key) {
        this.grouping_enttype_key = grouping_enttype_key;
    }

    public String getGrouping_enttype_value() {
        return grouping_enttype_value;
    }

    public void setGrouping_enttype_value(String grouping_enttype_value) {
        this.grouping_enttype_value = grouping_enttype_value;
    }

    public String getEdit_status() {
        return edit_status;
    }

    public void setEdit_status(String edit_status) {
        this.edit_status = edit_status;
    }

    public String getGrouping_name() {
        return grouping_name;
    }

    public void setGrouping_name(String grouping_name) {
        this.grouping_name = grouping_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_cd() {
        return user_cd;
    }

    public void setUser_cd(String user_cd) {
        this.user_cd = user_cd;
    }

    public String getLinkman_mobile() {
        return linkman_mobile;
    }

    public void setLinkman_mobile(String linkman_mobile) {
        this.linkman_mobile = linkman_mobile;
    }

    public String getGrouping_capital() {
        return grouping_capital;
    }

    public void setGrouping_capital(String grouping_capital) {
        this.grouping_capital = grouping_capital;
    }

    public String getLinkman_idcard() {
        return linkman_idcard;
    }

    public void setLinkman_idcard(String linkman_idcard) {
        this.linkman_idcard = linkman_idcard;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getGrouping_cd() {
        return grouping_cd;
    }

    public void setGrouping_cd(String grouping_cd) {
        this.grouping_cd = grouping_cd;
    }

    public String getBusiness_registration_number() {
        return business_registration_number;
    }

    public void setBusiness_registration_number(String business_registration_number) {
        this.business_registration_number = business_registration_number;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    /**
     * Returns the stored list itself, or null if never set. Changes made through it alter this
     * bean.
     */
    public List<DictBean> getGrouping_business_scope() {
        return grouping_business_scope;
    }

    /**
     * Stores the caller's list as given, so later edits to that list show through
     * getGrouping_business_scope. setRadiation_area behaves the same way.
     */
    public void setGrouping_business_scope(List<DictBean> grouping_business_scope) {
        this.grouping_business_scope = grouping_business_scope;
    }

    public List<DictBean> getRadiation_area() {
        return radiation_area;
    }

    public void setRadiation_area(List<DictBean> radiation_area) {
        this.radiation_area = radiation_area;
    }


}
