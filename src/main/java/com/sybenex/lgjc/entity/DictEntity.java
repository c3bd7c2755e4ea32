/*
 * Carries a BaseResultEntity result whose data is a nested DataBean holding nine separate lists of
 * DictBean entries, one per key such as money_type or auction_type. Reading a list takes two
 * steps, getData() and then that key's getter. Either step returns null until set, so callers need
 * a null check at each level.
 */
package com.sybenex.lgjc.entity;

import com.sybenex.lgjc.bean.DictBean;

import java.util.List;

public class DictEntity extends BaseResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so Jackson-style or manual code can build it without an enclosing
     * DictEntity instance.
     */
    public static class DataBean {
        private List<DictBean> subcontract;
        private List<DictBean> money_type;
        private List<DictBean> grouping_enttype;
        private List<DictBean> supplier_type;
        private List<DictBean> material_scope;
        private List<DictBean> equipment_scope;
        private List<DictBean> radiation_area;
        private List<DictBean> proj_type_ongoing;
        /**
         * Under the same key name this holds a list of DictBean entries, while
         * BiddingPiceProjectEntity keeps auction_type as a single string.
         */
        private List<DictBean> auction_type;

        /**
         * Each getter returns its stored list reference directly, so edits by a caller change this
         * DataBean's contents.
         */
        public List<DictBean> getSubcontract() {
            return subcontract;
        }

        public void setSubcontract(List<DictBean> subcontract) {
            this.subcontract = subcontract;
        }

        public List<DictBean> getMoney_type() {
            return money_type;
        }

        public void setMoney_type(List<DictBean> money_type) {
            this.money_type = money_type;
        }

        public List<DictBean> getGrouping_enttype() {
            return grouping_enttype;
        }

        public void setGrouping_enttype(List<DictBean> grouping_enttype) {
            this.grouping_enttype = grouping_enttype;
        }

        public List<DictBean> getSupplier_type() {
            return supplier_type;
        }

        public void setSupplier_type(List<DictBean> supplier_type) {
            this.supplier_type = supplier_type;
        }

        public List<DictBean> getMaterial_scope() {
            return material_scope;
        }

        public void setMaterial_scope(List<DictBean> material_scope) {
            this.material_scope = material_scope;
        }

        public List<DictBean> getEquipment_scope() {
            return equipment_scope;
        }

        public void setEquipment_scope(List<DictBean> equipment_scope) {
            this.equipment_scope = equipment_scope;
        }

        public List<DictBean> getRadiation_area() {
            return radiation_area;
        }

        public void setRadiation_area(List<DictBean> radiation_area) {
            this.radiation_area = radiation_area;
        }

        public List<DictBean> getProj_type_ongoing() {
            return proj_type_ongoing;
        }

        public void setProj_type_ongoing(List<DictBean> proj_type_ongoing) {
            this.proj_type_ongoing = proj_type_ongoing;
        }

        public List<DictBean> getAuction_type() {
            return auction_type;
        }

        /**
         * Like the other setters, stores the reference with no copying and no null check.
         */
        public void setAuction_type(List<DictBean> auction_type) {
            this.auction_type = auction_type;
        }

    }
}
