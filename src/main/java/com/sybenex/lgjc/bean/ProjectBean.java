/*
 * Holds one record as plain getter and setter pairs over many String fields, two lists and one
 * boolean, with no logic of its own: each getter returns the field as stored and each setter
 * overwrites it. Because nearly every value is a String, dates, amounts, codes and flags pass
 * through as text and are never parsed or checked against each other. Several values exist under
 * two names, and those fields are separate and never update each other. A new instance has every
 * String and list null and the boolean false until its setters run.
 */
package com.sybenex.lgjc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is implemented without a declared serialVersionUID, so Java computes one from the
 * class shape, and adding, removing or retyping a field changes it. Bytes written by an older
 * shape then fail to deserialize. Serializing an instance also serializes the FileBean and
 * DictBean elements of its lists, which throws NotSerializableException if those element types do
 * not implement Serializable.
 */
public class ProjectBean implements Serializable {
    private String grouping_name;
    private String current_time;
    private String proj_cd;
    private String proj_name;
    private String proj_type;
    private String goods_type;
    /**
     * end_time and the camel-case projEndTime declared below are independent fields with their own
     * accessors. Writing one leaves the other untouched, so a reader of one must be fed by its
     * matching setter.
     */
    private String end_time;
    private String proj_type_name;

    /**
     * Kept as text, so a value such as "007" keeps its leading zeros. Nothing links it to proj_cd
     * or id.
     */
    private String proj_number;


    /**
     * is_opening, like is_recommend, is a String flag rather than a boolean. No accepted values
     * are defined here, so checks must match the exact text the producer set, and null means the
     * setter was never called.
     */
    private String is_opening;
    /**
     * balance, available_balance and account_balance are three separate text fields. Nothing here
     * sums or compares them, so keeping them consistent is left to whoever sets them.
     */
    private String balance;
    private String record_date;
    private String type;
    private String news_url;
    private String url;
    /**
     * enroll_url and enrollUrl below are distinct fields. One is reached through getEnroll_url and
     * setEnroll_url, the other through getEnrollUrl and setEnrollUrl, so a value stored through
     * one pair is never returned by the other.
     */
    private String enroll_url;
    private String proj_url;
    private String result_url;
    private String result_type;
    private String is_recommend;
    private String proj_prov;
    private String privilege;
    private String auction;
    private String start_time;
    private String proj_date;
    private String grouping_address;
    private String grouping_cd;
    private String proj_status;
    private String proj_status_name;
    /**
     * The tax fields are stored independently as text: setting tax_rate and price_notax does not
     * fill price_tax, and neither total is recomputed. Arithmetic needs parsing first. Compared as
     * strings the order is lexical, so "100" comes before "99".
     */
    private String tax_rate;
    private String price_tax;
    private String price_notax;
    private String totalprice_tax;
    private String totalprice_notax;
    private String proj_auction_type;
    private String temp_cd;
    /**
     * projEndTime and showTime are not derived from end_time, start_time or current_time; each
     * changes only through its own setter.
     */
    private String projEndTime;
    private String showTime;

    private String enrollUrl;

    //排名url
    private String rankingUrl;
    //单价url
    private String unitpriceUrl;
    /**
     * before_url and after_url, like rankingUrl and unitpriceUrl, are stored exactly as given. No
     * URL is built or checked here.
     */
    private String before_url;
    private String after_url;


    /**
     * id is separate from proj_cd, grouping_cd, temp_cd and product_cd. The class does not require
     * any of them to be set or unique.
     */
    private String id;

    private String supplies_name;
    private String supplies_desc;
    private String linkman;
    private String linkmobile;
    private String address;
    /**
     * Both list fields stay null, not empty, until their setters run. A caller iterating them must
     * handle null.
     */
    private List<FileBean> fileList;
    private List<DictBean> dictBeans;

    private String category_cd;
    private String quantity;
    private String material;
    private String spec;
    private String request_name;
    private String request_number;
    /**
     * request_model and reuqest_model are two different fields with separate accessor pairs,
     * getRequest_model and getReuqest_model. A value set through one is not returned by the other,
     * so callers must use the name the data was stored under.
     */
    private String request_model;
    private String reuqest_model;
    private String request_unit;
    private String request_production;
    private String request_texture;
    private String request_note;
    private String request_price;
    private String product_cd;
    private String unit;
    /**
     * price, request_price and total_price are independent. Setting price to "2" and quantity to
     * "3" leaves total_price null, because no product is computed here.
     */
    private String price;
    private String note;


    private String supplier_note;
    /**
     * A String read through getIsSign and setIsSign, unlike isOpen below, which is a primitive
     * boolean.
     */
    private String isSign;
    //个人信息
    private String user_name;
    private String mobile_number;
    private String linkman_mobile;
    private String available_balance;//可用余额
    private String account_balance;//账户余额

    /**
     * As a primitive it defaults to false and cannot be null, so "never set" and "false" look the
     * same. Its accessors isOpen and setOpen expose it under the JavaBeans property name open, not
     * isOpen.
     */
    private boolean isOpen;


    /**
     * order, like num and quantity, is text, so sorting by it as a string puts "10" before "9".
     */
    private String order;
    private String total_price;
    private String supplier_name;

    /**
     * The field behind this getter is declared further down. Java resolves instance fields
     * regardless of declaration order, so moving auction_surplustime beside the other fields
     * changes nothing.
     */
    public String getAuction_surplustime() {
        return auction_surplustime;
    }

    public void setAuction_surplustime(String auction_surplustime) {
        this.auction_surplustime = auction_surplustime;
    }

    private String auction_surplustime;

    public String getProj_number() {
        return proj_number;
    }

    public void setProj_number(String proj_number) {
        this.proj_number = proj_number;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public String getProjEndTime() {
        return projEndTime;
    }

    public void setProjEndTime(String projEndTime) {
        this.projEndTime = projEndTime;
    }

    /**
     * Returns the camel-case enrollUrl; getEnroll_url further down returns the separate snake_case
     * field.
     */
    public String getEnrollUrl() {
        return enrollUrl;
    }

    public void setEnrollUrl(String enrollUrl) {
        this.enrollUrl = enrollUrl;
    }

    public String getRankingUrl() {
        return rankingUrl;
    }

    public void setRankingUrl(String rankingUrl) {
        this.rankingUrl = rankingUrl;
    }

    public String getUnitpriceUrl() {
        return unitpriceUrl;
    }

    public void setUnitpriceUrl(String unitpriceUrl) {
        this.unitpriceUrl = unitpriceUrl;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    private String city_name;

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getPerson_phone() {
        return person_phone;
    }

    public void setPerson_phone(String person_phone) {
        this.person_phone = person_phone;
    }

    public String getCompany_dec() {
        return company_dec;
    }

    public void setCompany_dec(String company_dec) {
        this.company_dec = company_dec;
    }

    /**
     * person_name, person_phone and company_dec are separate from linkman, linkmobile and
     * linkman_mobile. Each changes only through its own setter.
     */
    private String person_name;
    private String person_phone;
    private String company_dec;

    private String type_name;

    private String inout_fee;
    private String section_fee;
    /**
     * num, hire_time, inout_fee and section_fee are all text and are never combined into any fee
     * or total here.
     */
    private String num;
    private String hire_time;


    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getInout_fee() {
        return inout_fee;
    }

    public void setInout_fee(String inout_fee) {
        this.inout_fee = inout_fee;
    }

    public String getSection_fee() {
        return section_fee;
    }

    public void setSection_fee(String section_fee) {
        this.section_fee = section_fee;
    }

    public String getHire_time() {
        return hire_time;
    }

    public void setHire_time(String hire_time) {
        this.hire_time = hire_time;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getBefore_url() {
        return before_url;
    }

    public void setBefore_url(String before_url) {
        this.before_url = before_url;
    }

    public String getAfter_url() {
        return after_url;
    }

    public void setAfter_url(String after_url) {
        this.after_url = after_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGrouping_address() {
        return grouping_address;
    }

    public void setGrouping_address(String grouping_address) {
        this.grouping_address = grouping_address;
    }

    public String getRequest_price() {
        return request_price;
    }

    public void setRequest_price(String request_price) {
        this.request_price = request_price;
    }

    /**
     * Returns reuqest_model, not request_model, which has its own getter getRequest_model.
     */
    public String getReuqest_model() {
        return reuqest_model;
    }

    public void setReuqest_model(String reuqest_model) {
        this.reuqest_model = reuqest_model;
    }

    public String getGrouping_cd() {
        return grouping_cd;
    }

    public void setGrouping_cd(String grouping_cd) {
        this.grouping_cd = grouping_cd;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLinkman_mobile() {
        return linkman_mobile;
    }

    public void setLinkman_mobile(String linkman_mobile) {
        this.linkman_mobile = linkman_mobile;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getTotalprice_tax() {
        return totalprice_tax;
    }

    public void setTotalprice_tax(String totalprice_tax) {
        this.totalprice_tax = totalprice_tax;
    }

    public String getTotalprice_notax() {
        return totalprice_notax;
    }

    public void setTotalprice_notax(String totalprice_notax) {
        this.totalprice_notax = totalprice_notax;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    public String getPrice_tax() {
        return price_tax;
    }

    public void setPrice_tax(String price_tax) {
        this.price_tax = price_tax;
    }

    public String getPrice_notax() {
        return price_notax;
    }

    public void setPrice_notax(String price_notax) {
        this.price_notax = price_notax;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getTemp_cd() {
        return temp_cd;
    }

    public void setTemp_cd(String temp_cd) {
        this.temp_cd = temp_cd;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getAuction_time() {
        return auction_time;
    }

    public void setAuction_time(String auction_time) {
        this.auction_time = auction_time;
    }

    /**
     * auction_time is independent of auction_surplustime and start_time; none is derived from
     * another when read.
     */
    private String auction_time;

    public String getSupplier_note() {
        return supplier_note;
    }

    public void setSupplier_note(String supplier_note) {
        this.supplier_note = supplier_note;
    }

    public String getIs_opening() {
        return is_opening;
    }

    public void setIs_opening(String is_opening) {
        this.is_opening = is_opening;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    /**
     * type, proj_type, goods_type and proj_auction_type are four independent fields; setting one
     * never fills another.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    /**
     * Returns false on a new instance, since the primitive field has no null state.
     */
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * The parameter name open differs from the field name isOpen, so the assignment reaches the
     * field without this.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * Returns the stored list itself, possibly null. Adding to the returned list changes this
     * bean's state.
     */
    public List<DictBean> getDictBeans() {
        return dictBeans;
    }

    /**
     * Stores the reference as given, including null, without copying it. Caller and bean share one
     * list from then on.
     */
    public void setDictBeans(List<DictBean> dictBeans) {
        this.dictBeans = dictBeans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRequest_number() {
        return request_number;
    }

    public void setRequest_number(String request_number) {
        this.request_number = request_number;
    }

    public String getRequest_production() {
        return request_production;
    }

    public void setRequest_production(String request_production) {
        this.request_production = request_production;
    }

    public String getRequest_note() {
        return request_note;
    }

    public void setRequest_note(String request_note) {
        this.request_note = request_note;
    }

    public String getRequest_unit() {
        return request_unit;
    }

    public void setRequest_unit(String request_unit) {
        this.request_unit = request_unit;
    }

    public String getRequest_model() {
        return request_model;
    }

    public void setRequest_model(String request_model) {
        this.request_model = request_model;
    }

    public String getRequest_texture() {
        return request_texture;
    }

    public void setRequest_texture(String request_texture) {
        this.request_texture = request_texture;
    }

    public String getProduct_cd() {
        return product_cd;
    }

    public void setProduct_cd(String product_cd) {
        this.product_cd = product_cd;
    }

    public String getRequest_name() {
        return request_name;
    }

    public void setRequest_name(String request_name) {
        this.request_name = request_name;
    }

    public String getCategory_cd() {
        return category_cd;
    }

    public void setCategory_cd(String category_cd) {
        this.category_cd = category_cd;
    }

    public List<FileBean> getFileList() {
        return fileList;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes the caller makes to it show
     * through getFileList.
     */
    public void setFileList(List<FileBean> fileList) {
        this.fileList = fileList;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the raw text; callers must parse it before any arithmetic.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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

    public String getSupplies_name() {
        return supplies_name;
    }

    public void setSupplies_name(String supplies_name) {
        this.supplies_name = supplies_name;
    }

    public String getProj_date() {
        return proj_date;
    }

    public void setProj_date(String proj_date) {
        this.proj_date = proj_date;
    }

    public String getGrouping_name() {
        return grouping_name;
    }

    public void setGrouping_name(String grouping_name) {
        this.grouping_name = grouping_name;
    }

    /**
     * proj_status and proj_status_name are separate. Setting the status does not fill its name, so
     * both setters must be called to keep them in step.
     */
    public String getProj_status() {
        return proj_status;
    }

    public void setProj_status(String proj_status) {
        this.proj_status = proj_status;
    }

    public String getProj_status_name() {
        return proj_status_name;
    }

    public void setProj_status_name(String proj_status_name) {
        this.proj_status_name = proj_status_name;
    }

    /**
     * Returns whatever text was last set; it is not refreshed from the clock when read.
     */
    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getProj_cd() {
        return proj_cd;
    }

    public void setProj_cd(String proj_cd) {
        this.proj_cd = proj_cd;
    }

    public String getProj_name() {
        return proj_name;
    }

    public void setProj_name(String proj_name) {
        this.proj_name = proj_name;
    }

    public String getProj_type() {
        return proj_type;
    }

    public void setProj_type(String proj_type) {
        this.proj_type = proj_type;
    }

    /**
     * Returns end_time only; the camel-case projEndTime is read through getProjEndTime.
     */
    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getProj_auction_type() {
        return proj_auction_type;
    }

    public void setProj_auction_type(String proj_auction_type) {
        this.proj_auction_type = proj_auction_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    /**
     * Like proj_status_name, proj_type_name is not looked up from proj_type; it holds only what
     * setProj_type_name stored.
     */
    public String getProj_type_name() {
        return proj_type_name;
    }

    public void setProj_type_name(String proj_type_name) {
        this.proj_type_name = proj_type_name;
    }

    public String getProj_prov() {
        return proj_prov;
    }

    public void setProj_prov(String proj_prov) {
        this.proj_prov = proj_prov;
    }

    public String getNews_url() {
        return news_url;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }

    public String getAuction() {
        return auction;
    }

    public void setAuction(String auction) {
        this.auction = auction;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public String getResult_url() {
        return result_url;
    }

    public void setResult_url(String result_url) {
        this.result_url = result_url;
    }

    public String getProj_url() {
        return proj_url;
    }

    public void setProj_url(String proj_url) {
        this.proj_url = proj_url;
    }

    public String getResult_type() {
        return result_type;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    /**
     * Returns the snake_case enroll_url; getEnrollUrl returns the separate enrollUrl field.
     */
    public String getEnroll_url() {
        return enroll_url;
    }

    public void setEnroll_url(String enroll_url) {
        this.enroll_url = enroll_url;
    }
}
