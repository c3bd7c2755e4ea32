/*
 * Getters only; LoopMaterialDetailActivity shows data only when code is "0" and data is non-null,
 * and otherwise toasts msg.
 */
package com.sybenex.lgjc.bean;

/**
 * 圈子物资详情接口（listSuppliesDetail）返回：code、msg、data（一条物资记录）。
 */
public class LookMaterialBean {

    private String code;
    private String msg;
    private ProjectBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ProjectBean getData() {
        return data;
    }
}
