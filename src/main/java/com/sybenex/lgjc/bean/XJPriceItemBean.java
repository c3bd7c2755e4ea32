/*
 * Serializable price record made of three header strings plus a list of DetailsBean line items.
 * Each line item carries product description strings, a unit price, a tax-inclusive total and an
 * open flag. Every value is a String except that flag. Nothing here computes, parses or
 * cross-checks amounts, so totals and quantities are only as consistent as whoever sets them.
 */
package com.sybenex.lgjc.bean;

import java.io.Serializable;
import java.util.List;

public class XJPriceItemBean implements Serializable {

    /**
     * payment : 账期（天）
     * paynum : 商机编号
     * total_price : 合计
     */

    private String payment;
    private String paynum;
    /**
     * Stored as text with no link to the line items; setting details does not update this total.
     */
    private String total_price;
    /**
     * The setter keeps the given list reference and the getter returns that same list, so changes
     * made through either are seen by both; it is null until set.
     */
    private List<DetailsBean> details;

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPaynum() {
        return paynum;
    }

    public void setPaynum(String paynum) {
        this.paynum = paynum;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Static nested so instances can be created and serialized without an outer object.
     * Serializing the outer bean also requires the runtime list class holding these items to be
     * serializable.
     */
    public static class DetailsBean implements Serializable {
        /**responce_texture : 产品材质
         responce_model : 产品规格
         responce_number : 供应商编码
         request_cd : 商品代码
         responce_note : 描述
         responce_unit : 单位
         responce_name : 品名
         responce_price : 单价
         */
        private String num; // 数量

        private String responce_texture;
        private String responce_model;
        private String responce_number;
        private String request_cd;
        private String responce_note;
        private String responce_unit;
        private String responce_name;
        private String responce_price;
        /**
         * Set independently of responce_price and num; no code here derives it from them.
         */
        private String totalprice_withtax;

        public String getTotalprice_withtax() {
            return totalprice_withtax;
        }

        public void setTotalprice_withtax(String totalprice_withtax) {
            this.totalprice_withtax = totalprice_withtax;
        }

        /**
         * The only non-String field; a new item starts open (true) and the value is serialized
         * along with the data. The isOpen()/setOpen accessor pair follows the JavaBeans form for a
         * boolean property named open.
         */
        private boolean isOpen = true;

        public String getResponce_texture() {
            return responce_texture;
        }

        public void setResponce_texture(String responce_texture) {
            this.responce_texture = responce_texture;
        }

        public String getResponce_model() {
            return responce_model;
        }

        public void setResponce_model(String responce_model) {
            this.responce_model = responce_model;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getResponce_price() {
            return responce_price;
        }

        public void setResponce_price(String responce_price) {
            this.responce_price = responce_price;
        }

        public String getResponce_number() {
            return responce_number;
        }

        public void setResponce_number(String responce_number) {
            this.responce_number = responce_number;
        }

        public String getRequest_cd() {
            return request_cd;
        }

        public void setRequest_cd(String request_cd) {
            this.request_cd = request_cd;
        }

        public String getResponce_note() {
            return responce_note;
        }

        public void setResponce_note(String responce_note) {
            this.responce_note = responce_note;
        }

        public String getResponce_unit() {
            return responce_unit;
        }

        public void setResponce_unit(String responce_unit) {
            this.responce_unit = responce_unit;
        }

        public String getResponce_name() {
            return responce_name;
        }

        public void setResponce_name(String responce_name) {
            this.responce_name = responce_name;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }
    }
}
