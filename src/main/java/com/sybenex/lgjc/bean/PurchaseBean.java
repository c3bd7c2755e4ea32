/*
 * Wraps a list result: code and msg are text, count an int, and data a list of nested detail
 * records, each holding text fields behind plain accessors. count is stored apart from data, so
 * nothing here makes it equal data.size(); for example, data can be null while count is 5.
 */
package com.sybenex.lgjc.bean;

import java.io.Serializable;
import java.util.List;

public class PurchaseBean implements Serializable {

    private String code;
    private String msg;
    /**
     * Defaults to 0 on a new instance and is never derived from data.
     */
    private int count;
    private List<PurchaseDetailBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PurchaseDetailBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference without copying, so both sides share one list.
     */
    public void setData(List<PurchaseDetailBean> data) {
        this.data = data;
    }

    /**
     * An inner, not static, class, so every instance holds a hidden reference to an enclosing
     * PurchaseBean. It can only be created as outer.new PurchaseDetailBean(), because its implicit
     * constructor takes that outer object. Serializing a detail also serializes its enclosing
     * PurchaseBean.
     */
    public class PurchaseDetailBean implements Serializable {

        private String id;
        private String seeking_unit;
        private String cellphone_number;
        private String seeking_shopping_name;
        private String is_release;
        private String seeking_status;

        public String getIs_release() {
            return is_release;
        }

        public void setIs_release(String is_release) {
            this.is_release = is_release;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSeeking_shopping_name() {
            return seeking_shopping_name;
        }

        public void setSeeking_shopping_name(String seeking_shopping_name) {
            this.seeking_shopping_name = seeking_shopping_name;
        }
        public String getSeeking_unit() {
            return seeking_unit;
        }

        public void setSeeking_unit(String seeking_unit) {
            this.seeking_unit = seeking_unit;
        }
        public String getCellphone_number() {
            return cellphone_number;
        }

        public void setCellphone_number(String cellphone_number) {
            this.cellphone_number = cellphone_number;
        }
        public String getSeeking_status() {
            return seeking_status;
        }

        public void setSeeking_status(String seeking_status) {
            this.seeking_status = seeking_status;
        }
    }
}
