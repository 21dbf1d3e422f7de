/*
 * Carries the status, code, message and a long data value of a response; HistoryFragment parses
 * JSON into this class and reads only getData, treating it as a duration in milliseconds.
 */
package com.calneza.bean;

/**
 * 获取浏览时间Bean类
 */

public class GetTimeBean {
    private int status;
    private long data;
    private String code;
    private String msg;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(long data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public long getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
