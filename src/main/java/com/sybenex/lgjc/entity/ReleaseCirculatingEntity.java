/*
 * Holds a release result on top of BaseResultEntity in two parallel shapes. The top level has
 * String fields and a ProjectBean detailList, and a nested ReleaseCirculat stored in data has the
 * same fields plus grouping_name. The two shapes are not linked: filling data leaves the top-level
 * proj_name, linkman and the rest null, and the reverse holds too, so readers must know which one
 * was populated. Each accessor only stores or returns its field.
 */
package com.sybenex.lgjc.entity;

import com.sybenex.lgjc.bean.ProjectBean;

import java.util.List;

public class ReleaseCirculatingEntity extends BaseResultEntity {

    private String proj_name;
    private String supplies_desc;
    private String linkman;
    private String linkmobile;
    private String address;
    /**
     * detailUrl exists only at the top level and has no counterpart inside ReleaseCirculat.
     */
    private String detailUrl;
    /**
     * Independent of data.getDetailList(). Its getter returns this exact list reference, or null
     * if never set, so the list may be shared with the caller that set it.
     */
    private List<ProjectBean> detailList;
    private ReleaseCirculat data;

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getProj_name() {
        return proj_name;
    }

    public void setProj_name(String proj_name) {
        this.proj_name = proj_name;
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

    public List<ProjectBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<ProjectBean> detailList) {
        this.detailList = detailList;
    }

    public ReleaseCirculat getData() {
        return data;
    }

    public void setData(ReleaseCirculat data) {
        this.data = data;
    }

    /**
     * Static nested class holding the data variant. It carries grouping_name, which the top level
     * lacks, and does not implement Serializable.
     */
    public static class ReleaseCirculat {

        private String grouping_name;
        private String proj_name;
        private String supplies_desc;
        private String linkman;
        private String linkmobile;
        private String address;
        private List<ProjectBean> detailList;

        public String getGrouping_name() {
            return grouping_name;
        }

        public void setGrouping_name(String grouping_name) {
            this.grouping_name = grouping_name;
        }

        public String getProj_name() {
            return proj_name;
        }

        public void setProj_name(String proj_name) {
            this.proj_name = proj_name;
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

        /**
         * Returns the nested list as stored, without copying, or null until setDetailList is
         * called.
         */
        public List<ProjectBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<ProjectBean> detailList) {
            this.detailList = detailList;
        }


    }
}
