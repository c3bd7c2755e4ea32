/*
 * Serializable attachment record, so it can travel in Intent extras. Nothing here checks that type
 * and file_url agree, so type must be read before file_url is treated as a server or local path.
 */
package com.sybenex.lgjc.bean;

import java.io.Serializable;

/**
 * 附件：file_name 文件名，file_url 服务器路径（type 为 "2" 时是本地路径），type "1" 服务器文件 / "2" 本地新照片。
 */
public class FileBean implements Serializable {

    private String file_name;
    private String file_url;
    private String type;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
