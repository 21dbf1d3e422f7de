/*
 * Maps the login response: a status code and message, then the signed-in user's id, nickname, sex
 * code and image URL. The data object is only meaningful when the status reports success;
 * otherwise it may be null.
 */
package com.calneza.bean;

/**
 * 登录返回Bean类
 */
public class LoginBean {
    private int status;
    private String msg;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * User profile returned on login; every field keeps its default (0 or null) when the server
     * leaves it out.
     */
    public static class DataEntity {
        /**
         * A long, so user ids beyond int range still parse.
         */
        private long id;
        private String nickName;
        private int sex;
        private String imgUrl;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
