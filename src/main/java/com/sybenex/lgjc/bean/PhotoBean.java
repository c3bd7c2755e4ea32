/*
 * Upload item pairing a form field name with the local file to send. filePath can be set but has
 * no getter, so only photoName and file can be read here.
 */
package com.sybenex.lgjc.bean;

import java.io.File;

/**
 * 上传用的图片：photoName 为表单字段名，file 为本地文件，filePath 为本地路径。
 */
public class PhotoBean {

    private String photoName;
    private File file;
    private String filePath;

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
