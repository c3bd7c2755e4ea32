/*
 * Holds a login-style result on top of BaseResultEntity: user and grouping attributes as Strings,
 * plus roleList of RoleListBean and menuList of MenuListBean. Nothing here computes or checks a
 * value; each getter returns whatever its setter last stored, and unset fields remain null. The
 * nested beans are static, so they can be created and filled without an enclosing LoginEntity.
 * Each carries only String properties with matching snake_case accessor names.
 */
package com.sybenex.lgjc.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested beans, so each serialized form is tied to
 * that class's current set of fields.
 */
public class LoginEntity extends BaseResultEntity implements Serializable {

    /**
     * check_status, flag and similar fields are kept as raw strings, and no allowed values are
     * enforced here. Any comparison against expected codes happens in callers.
     */
    private String check_status;
    private String dept_cd;
    private String supplier_type;
    private String grouping_name;
    private String grouping_type;
    private String user_name;
    private String user_cd;
    private String record_date;
    private String material_pic;
    private String equipment_pic;
    private List<RoleListBean> roleList;
    private List<MenuListBean> menuList;
    private String flag;
    private String subsidiary;
    private String grouping_cd;
    /**
     * memberGrade is camelCase while the other fields are snake_case, so its accessors are
     * getMemberGrade and setMemberGrade, and name-based mapping uses that exact key.
     */
    private String memberGrade;

    public String getMemberGrade() {
        return memberGrade;
    }

    public void setMemberGrade(String memberGrade) {
        this.memberGrade = memberGrade;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getDept_cd() {
        return dept_cd;
    }

    public void setDept_cd(String dept_cd) {
        this.dept_cd = dept_cd;
    }

    public String getSupplier_type() {
        return supplier_type;
    }

    public void setSupplier_type(String supplier_type) {
        this.supplier_type = supplier_type;
    }

    public String getGrouping_name() {
        return grouping_name;
    }

    public void setGrouping_name(String grouping_name) {
        this.grouping_name = grouping_name;
    }

    public String getGrouping_type() {
        return grouping_type;
    }

    public void setGrouping_type(String grouping_type) {
        this.grouping_type = grouping_type;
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

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getSubsidiary() {
        return subsidiary;
    }

    public void setSubsidiary(String subsidiary) {
        this.subsidiary = subsidiary;
    }

    public String getGrouping_cd() {
        return grouping_cd;
    }

    public void setGrouping_cd(String grouping_cd) {
        this.grouping_cd = grouping_cd;
    }


    public String getMaterial_pic() {
        return material_pic;
    }

    public void setMaterial_pic(String material_pic) {
        this.material_pic = material_pic;
    }

    public String getEquipment_pic() {
        return equipment_pic;
    }

    public void setEquipment_pic(String equipment_pic) {
        this.equipment_pic = equipment_pic;
    }

    /**
     * Returns the stored list itself, not a copy, or null when no roles were set, so callers
     * iterating it must check for null.
     */
    public List<RoleListBean> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RoleListBean> roleList) {
        this.roleList = roleList;
    }

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListBean> menuList) {
        this.menuList = menuList;
    }

    /**
     * Holds a single role_code. No equals or hashCode is defined, so two instances with the same
     * code compare as different objects, and a list may hold such duplicates.
     */
    public static class RoleListBean implements Serializable {

        private String role_code;

        public String getRole_code() {
            return role_code;
        }

        public void setRole_code(String role_code) {
            this.role_code = role_code;
        }
    }

    /**
     * Each entry stores menu_code, menu_name, menu_url and parent exactly as given. Nothing here
     * links entries into a tree or checks that parent matches another entry's menu_code.
     */
    public static class MenuListBean implements Serializable {

        private String menu_code;
        private String menu_name;
        private String menu_url;
        private String parent;

        public String getMenu_code() {
            return menu_code;
        }

        public void setMenu_code(String menu_code) {
            this.menu_code = menu_code;
        }

        public String getMenu_name() {
            return menu_name;
        }

        public void setMenu_name(String menu_name) {
            this.menu_name = menu_name;
        }

        public String getMenu_url() {
            return menu_url;
        }

        public void setMenu_url(String menu_url) {
            this.menu_url = menu_url;
        }

        public String getParent() {
            return parent;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }
    }
}
