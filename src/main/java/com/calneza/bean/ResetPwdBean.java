/*
 * Maps the change-password response: only a status code and a message that the caller can show.
 */
package com.calneza.bean;

/**
 * 修改密码返回Bean类
 */
public class ResetPwdBean {
    private int status;
    private String msg;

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
}
