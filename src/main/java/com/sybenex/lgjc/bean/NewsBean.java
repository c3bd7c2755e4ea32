/*
 * Getters-only reply holder whose data list holds NewsDetailBean items, each carrying one story's
 * title, date, detail address and image path.
 */
package com.sybenex.lgjc.bean;

import java.util.List;

/**
 * 新闻列表接口返回：code、data。
 */
public class NewsBean {

    private String code;
    private List<NewsDetailBean> data;

    public String getCode() {
        return code;
    }

    public List<NewsDetailBean> getData() {
        return data;
    }

    /**
     * 一条新闻：标题、日期、详情地址、图片地址（相对路径）。
     */
    public static class NewsDetailBean {

        /**
         * All four fields are read-only strings. Being a static nested class, NewsDetailBean needs
         * no outer NewsBean instance.
         */
        private String news_title;
        private String news_date;
        private String news_url;
        private String imgUrl;

        public String getNews_title() {
            return news_title;
        }

        public String getNews_date() {
            return news_date;
        }

        public String getNews_url() {
            return news_url;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
