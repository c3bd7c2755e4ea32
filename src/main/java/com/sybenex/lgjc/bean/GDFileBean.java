/*
 * Holder for one acceptance photo. id has no setter and fileName has no getter, so this class
 * cannot set id or read fileName back. Unlike FileBean, it is not Serializable.
 */
package com.sybenex.lgjc.bean;

/**
 * 验收照片：fileType "1" 服务器上的照片，"2" 本地尚未上传的照片。
 */
public class GDFileBean {

    private String id;
    private String fileName;
    private String filePath;
    private String fileType;

    public String getId() {
        return id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
