/*
 * Holds one record of eleven text fields with plain accessors and no logic. Dates such as
 * news_date and exdate are kept as unparsed strings, so their format is whatever the producer
 * supplied.
 */
package com.sybenex.lgjc.bean;

import java.io.Serializable;

/**
 * Several field names match ProjectBean's (city_name, goods_type, is_recommend, url, proj_prov,
 * proj_type). The two classes share no state or type relation, so values move between them only by
 * copying through their setters.
 */
public class WinningBidBean implements Serializable {

    private String city_name;
    private String news_date;
    /**
     * Comparing news_date or exdate as strings orders them correctly only when every value uses
     * the same fixed-width format.
     */
    private String exdate;
    private String keywords;
    private String news_id;
    private String goods_type;
    private String is_recommend;
    private String url;
    private String news_title;
    private String proj_prov;
    private String proj_type;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getNews_date() {
        return news_date;
    }

    public void setNews_date(String news_date) {
        this.news_date = news_date;
    }

    public String getExdate() {
        return exdate;
    }

    public void setExdate(String exdate) {
        this.exdate = exdate;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getProj_prov() {
        return proj_prov;
    }

    public void setProj_prov(String proj_prov) {
        this.proj_prov = proj_prov;
    }

    public String getProj_type() {
        return proj_type;
    }

    public void setProj_type(String proj_type) {
        this.proj_type = proj_type;
    }
}
