/*
 * Serializable data holder for one news entry, with ten String fields each reached through a plain
 * getter and setter and no checks or derived values. Every field stays null until its setter is
 * called.
 */
package com.sybenex.lgjc.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java derives one from the class shape, so adding or
 * renaming a field changes it and breaks reading older serialized copies.
 */
public class WinningPublicBean implements Serializable {

    private String news_id;
    private String keywords;
    /**
     * Kept as a String, not a boolean, so whatever text is set is returned unchanged and callers
     * must interpret it.
     */
    private String is_excellent;
    /**
     * Unlike the snake_case fields around it, this one is camelCase, and each accessor name
     * follows its field name exactly, so renaming a field renames its accessors.
     */
    private String newsDate;
    private String news_content;
    private String bidding_group;
    private String news_title;
    private String classid;
    private String goods_type;
    private String news_url;

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getIs_excellent() {
        return is_excellent;
    }

    public void setIs_excellent(String is_excellent) {
        this.is_excellent = is_excellent;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getNews_content() {
        return news_content;
    }

    public void setNews_content(String news_content) {
        this.news_content = news_content;
    }

    public String getBidding_group() {
        return bidding_group;
    }

    public void setBidding_group(String bidding_group) {
        this.bidding_group = bidding_group;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getNews_url() {
        return news_url;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }
}
