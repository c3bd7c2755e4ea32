/*
 * Holds a ranking result on top of BaseResultEntity: a list of RankingBean in data plus String
 * attributes such as numb, current_time, proj_number, auction_type, temp_cd_current and
 * unitpriceUrl. Every accessor passes its field straight through, and unset fields read as null.
 * getData returns the stored list itself rather than a copy.
 */
package com.sybenex.lgjc.entity;

import com.sybenex.lgjc.bean.RankingBean;

import java.util.List;

/**
 * This class does not itself implement Serializable, so whether it can be serialized depends on
 * BaseResultEntity.
 */
public class RankingEntity extends BaseResultEntity {

    private String numb;
    private String current_time;
    private String proj_number;
    private String auction_type;
    private String temp_cd_current;
    private String unitpriceUrl;
    private List<RankingBean> data;

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getTemp_cd_current() {
        return temp_cd_current;
    }

    public void setTemp_cd_current(String temp_cd_current) {
        this.temp_cd_current = temp_cd_current;
    }

    public String getUnitpriceUrl() {
        return unitpriceUrl;
    }

    public void setUnitpriceUrl(String unitpriceUrl) {
        this.unitpriceUrl = unitpriceUrl;
    }

    public String getNumb() {
        return numb;
    }

    public void setNumb(String numb) {
        this.numb = numb;
    }

    public List<RankingBean> getData() {
        return data;
    }

    public void setData(List<RankingBean> data) {
        this.data = data;
    }

    public String getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    public String getProj_number() {
        return proj_number;
    }

    public void setProj_number(String proj_number) {
        this.proj_number = proj_number;
    }
}
