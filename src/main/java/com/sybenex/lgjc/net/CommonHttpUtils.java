/*
 * Defines callback contracts for request outcomes: LoginCallBack receives either a LoginEntity or
 * a Throwable, while CallingBack receives a BaseResultEntity or a Throwable and also has a
 * finish() call.
 */
package com.sybenex.lgjc.net;

import com.sybenex.lgjc.entity.BaseResultEntity;
import com.sybenex.lgjc.entity.LoginEntity;

import java.util.HashMap;

public class CommonHttpUtils {

    public interface UserCallBack {

    }

    public interface LoginCallBack {
        void successBack(LoginEntity commonEntity);

        void failBack(Throwable e);

    }

    public interface CallingBack {
        void successBack(BaseResultEntity commonEntity);

        void failBack(Throwable e);

        void finish();

    }

    public static void selectUserInfo(HashMap<String, String> paramsM, UserCallBack callBack) {
    }

}
