/*
 * Serializable value object for a group: its name, its address and a URL, each a plain String with
 * direct getters and setters and no checks.
 */
package com.sybenex.lgjc.bean;

import java.io.Serializable;

/**
 * 分组实体类
 */
public class GroupingBean implements Serializable {

    private String grouping_address;
    private String grouping_name;
    /**
     * Stored as given; nothing here validates or builds the URL.
     */
    private String url;

    public String getGrouping_address() {
        return grouping_address;
    }

    public void setGrouping_address(String grouping_address) {
        this.grouping_address = grouping_address;
    }

    public String getGrouping_name() {
        return grouping_name;
    }

    public void setGrouping_name(String grouping_name) {
        this.grouping_name = grouping_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
