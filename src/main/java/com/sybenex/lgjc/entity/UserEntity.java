/*
 * Carries a single UserBean in result on top of BaseResultEntity; the getter returns the stored
 * object itself, or null if unset.
 */
package com.sybenex.lgjc.entity;

import com.sybenex.lgjc.bean.UserBean;

public class UserEntity extends BaseResultEntity {

    private UserBean result;

    public UserBean getResult() {
        return result;
    }

    public void setResult(UserBean result) {
        this.result = result;
    }
}
