/*
 * Holds one menu cell for the menu adapters; resourceId is a drawable resource id and is 0 until
 * set.
 */
package com.sybenex.lgjc.bean;

/**
 * 菜单项：图标资源 id 和菜单名称。
 */
public class ImageBean {

    private int resourceId;
    private String menuName;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
