/*
 * Getters-only reply for the version check; the result holds download_url, version_android and
 * force_update.
 */
package com.sybenex.lgjc.bean;

/**
 * 版本更新接口返回：code、msg、result（下载地址、安卓版本号、是否强制更新 "true"/"false"）。
 */
public class UpdateBean {

    private String code;
    private String msg;
    private Result result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    /**
     * force_update is text ("true" or "false"), not a boolean, so callers must compare strings.
     */
    public static class Result {

        private String download_url;
        private String version_android;
        private String force_update;

        public String getDownload_url() {
            return download_url;
        }

        public String getVersion_android() {
            return version_android;
        }

        public String getForce_update() {
            return force_update;
        }
    }
}
