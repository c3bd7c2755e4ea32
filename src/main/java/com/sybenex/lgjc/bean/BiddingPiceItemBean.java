/*
 * Serializable holder for one line of a quote: item name, spec, unit and quantity, the supplier's
 * price with its allowed bounds and its tax-split totals, plus two UI flags for expanded and
 * checked state. Every business value is kept as a String. Each accessor reads or writes its own
 * field directly, with no parsing, checks or derived values.
 */
package com.sybenex.lgjc.bean;

import java.io.Serializable;

/**
 * Java serialization carries the whole object, UI flags included; every field is a String or a
 * boolean.
 */
public class BiddingPiceItemBean implements Serializable {

	/**
	 * list_proj_no 项目id
	 * request_cd 询价单号
	 * building_no 楼号
	 * responce_price 供应商报价
	 * last_time_responce_price 最大报价
	 * maxresponce 最大报价的10%
	 * next_allowed_quote 允许的最大报价
	 * note 备注
	 * material_fee 此询价单其中一条材料费
	 * comprehensive_unit_price 此询价单其中综合单价
	 * total_price 该条基价单总价=该条供应商报价X该条数量
	 * minresponce 允许的最小报价
	 * request_name 名称
	 * request_model 规格
	 * request_unit 单位
	 * request_number 数量
	 * request_note 备注
	 * request_order 货物字典id
	 */

    private String supplies_name;
    private String request_name;
    private String spec;
    private String note;
    /**
     * Prices and amounts are text as received; callers must parse them before any arithmetic and
     * must handle null or non-numeric text themselves.
     */
    private String comprehensive_unit_price;
    private String material_fee;
    private String unit;
    private String quantity;
    /**
     * total_price is only stored; nothing here recomputes it when responce_price or num change.
     */
    private String total_price;
    private String price;
    private String material;
    private String category_cd;
    private String product_cd;
    private String request_texture;
    /**
     * Starts as true, so a new item is shown expanded until setOpen(false) is called.
     */
    private boolean isOpen = true;
    /**
     * Defaults to false, so an item starts unchecked.
     */
    private boolean isCheck;
    private String list_proj_no;
    private String request_cd;
    private String supplier_note;
    private String building_no;
    /**
     * responce_price and response_price are separate fields with separate accessors; setting one
     * does not touch the other.
     */
    private String responce_price;
    private String last_time_responce_price;
    /**
     * maxresponce and maxreponse are likewise two distinct fields, each with its own getter and
     * setter.
     */
    private String maxresponce;
    private String next_allowed_quote;
    /**
     * num, quantity and request_number are independent fields; none is copied into another.
     */
    private String num;
    private String minresponce;
    private String request_model;
    private String request_unit;
    private String request_number;
    private String request_note;
    private String request_order;
    private String maxreponse;
    private String request_uuid;
    private String response_price;
    private String request_production;
    /**
     * Initialized to an empty string, so getInput_price returns "" rather than null until it is
     * set; every other String field here starts as null.
     */
    private String input_price = "";//手动输入的供应商报价
    private String price_notax;
    private String totalprice_notax;
    private String totalprice_withtax;
    private String price_withtax;
    private String cus_note;
    /**
     * Unlike input_price, this field has no initializer and reads as null until it is set.
     */
    private String price_withtax_input;

    /**
     * The boolean accessors use the isX/setX pattern: isCheck() and setCheck() for isCheck,
     * isOpen() and setOpen() for isOpen.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getMinresponce() {
        return minresponce;
    }

    /**
     * Stored without any comparison to maxresponce or next_allowed_quote; bound checks are not
     * done in this class.
     */
    public void setMinresponce(String minresponce) {
        this.minresponce = minresponce;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLast_time_responce_price() {
        return last_time_responce_price;
    }

    public void setLast_time_responce_price(String last_time_responce_price) {
        this.last_time_responce_price = last_time_responce_price;
    }

    public String getBuilding_no() {
        return building_no;
    }

    public void setBuilding_no(String building_no) {
        this.building_no = building_no;
    }

    public String getList_proj_no() {
        return list_proj_no;
    }

    public void setList_proj_no(String list_proj_no) {
        this.list_proj_no = list_proj_no;
    }

    public String getResponce_price() {
        return responce_price;
    }

    public void setResponce_price(String responce_price) {
        this.responce_price = responce_price;
    }

    public String getMaxresponce() {
        return maxresponce;
    }

    public void setMaxresponce(String maxresponce) {
        this.maxresponce = maxresponce;
    }

    /**
     * next_allowed_quote is stored as text like the rest; no link to maxresponce or minresponce is
     * enforced.
     */
    public String getNext_allowed_quote() {
        return next_allowed_quote;
    }

    public void setNext_allowed_quote(String next_allowed_quote) {
        this.next_allowed_quote = next_allowed_quote;
    }

    public String getComprehensive_unit_price() {
        return comprehensive_unit_price;
    }

    public void setComprehensive_unit_price(String comprehensive_unit_price) {
        this.comprehensive_unit_price = comprehensive_unit_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    /**
     * Accepts any string, including null; no product of price and quantity is checked.
     */
    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getMaterial_fee() {
        return material_fee;
    }

    public void setMaterial_fee(String material_fee) {
        this.material_fee = material_fee;
    }

    public String getCus_note() {
        return cus_note;
    }

    public void setCus_note(String cus_note) {
        this.cus_note = cus_note;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSupplies_name() {
        return supplies_name;
    }

    public void setSupplies_name(String supplies_name) {
        this.supplies_name = supplies_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCategory_cd() {
        return category_cd;
    }

    public void setCategory_cd(String category_cd) {
        this.category_cd = category_cd;
    }

    public String getProduct_cd() {
        return product_cd;
    }

    public void setProduct_cd(String product_cd) {
        this.product_cd = product_cd;
    }

    public String getRequest_texture() {
        return request_texture;
    }

    public void setRequest_texture(String request_texture) {
        this.request_texture = request_texture;
    }

    public String getRequest_uuid() {
        return request_uuid;
    }

    public void setRequest_uuid(String request_uuid) {
        this.request_uuid = request_uuid;
    }

    /**
     * Set independently of totalprice_notax and price_withtax; no tax calculation happens here.
     */
    public String getTotalprice_withtax() {
        return totalprice_withtax;
    }

    public void setTotalprice_withtax(String totalprice_withtax) {
        this.totalprice_withtax = totalprice_withtax;
    }

    public String getRequest_name() {
        return request_name;
    }

    public void setRequest_name(String request_name) {
        this.request_name = request_name;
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

    public String getPrice_notax() {
        return price_notax;
    }

    public void setPrice_notax(String price_notax) {
        this.price_notax = price_notax;
    }

    public String getResponse_price() {
        return response_price;
    }

    /**
     * Writes response_price only; getResponce_price keeps returning the other field.
     */
    public void setResponse_price(String response_price) {
        this.response_price = response_price;
    }

    public String getRequest_production() {
        return request_production;
    }

    public void setRequest_production(String request_production) {
        this.request_production = request_production;
    }

    public String getMaxreponse() {
        return maxreponse;
    }

    /**
     * Sets maxreponse only; getMaxresponce still reads maxresponce.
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

    /**
     * Changes only the expanded flag; isCheck is left as it was.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getInput_price() {
        return input_price;
    }

    /**
     * Passing null replaces the empty default, after which getInput_price returns null.
     */
    public void setInput_price(String input_price) {
        this.input_price = input_price;
    }

    public String getRequest_cd() {
        return request_cd;
    }

    public void setRequest_cd(String request_cd) {
        this.request_cd = request_cd;
    }

    /**
     * supplier_note, note, request_note and cus_note are four separate notes, each set on its own.
     */
    public String getSupplier_note() {
        return supplier_note;
    }

    public void setSupplier_note(String supplier_note) {
        this.supplier_note = supplier_note;
    }

    public String getPrice_withtax_input() {
        return price_withtax_input;
    }

    /**
     * Holds a tax-inclusive price apart from price_withtax; neither setter updates the other.
     */
    public void setPrice_withtax_input(String price_withtax_input) {
        this.price_withtax_input = price_withtax_input;
    }
}
