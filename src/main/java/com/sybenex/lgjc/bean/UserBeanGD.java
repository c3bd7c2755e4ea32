/*
 * Maps only the nested path result.user.userName of the login reply; result or user may be null,
 * so reading the name takes a null check at each step.
 */
package com.sybenex.lgjc.bean;

/**
 * 验收系统登录返回中用到的 result.user.userName。
 */
public class UserBeanGD {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private User user;

        public User getUser() {
            return user;
        }
    }

    public static class User {

        private String userName;

        public String getUserName() {
            return userName;
        }
    }
}
