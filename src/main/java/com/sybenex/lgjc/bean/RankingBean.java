/*
 * Carries one ranking entry as seven text fields with plain accessors. rank and price are never
 * parsed or checked here.
 */
package com.sybenex.lgjc.bean;

import java.io.Serializable;

public class RankingBean implements Serializable {

    private String rankingUrl;
    /**
     * Stored as text, so sorting entries by it as strings puts "10" before "2"; parse it to sort
     * numerically.
     */
    private String rank;
    private String price;
    private String auction_time;
    private String supplier_note;
    private String temp_cd;
    /**
     * A String rather than a boolean, read and written through getIsHaveDetail and
     * setIsHaveDetail, and null until set.
     */
    private String isHaveDetail;

    public String getRankingUrl() {
        return rankingUrl;
    }

    public void setRankingUrl(String rankingUrl) {
        this.rankingUrl = rankingUrl;
    }

    public String getIsHaveDetail() {
        return isHaveDetail;
    }

    public void setIsHaveDetail(String isHaveDetail) {
        this.isHaveDetail = isHaveDetail;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAuction_time() {
        return auction_time;
    }

    public void setAuction_time(String auction_time) {
        this.auction_time = auction_time;
    }

    public String getSupplier_note() {
        return supplier_note;
    }

    public void setSupplier_note(String supplier_note) {
        this.supplier_note = supplier_note;
    }

    public String getTemp_cd() {
        return temp_cd;
    }

    public void setTemp_cd(String temp_cd) {
        this.temp_cd = temp_cd;
    }
}
