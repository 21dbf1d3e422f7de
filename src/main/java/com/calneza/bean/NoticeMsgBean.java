/*
 * Wraps a status and a list of notice messages parsed from JSON; NoticeFragment reads only the
 * list and copies each entry into a database row, and toString prints both fields.
 */
package com.calneza.bean;

import java.util.List;

/**
 * 通知消息Bean类
 */

public class NoticeMsgBean {

    private int status;
    private List<NoticeMsgList> data;

    @Override
    public String toString() {
        return "NoticeMsgBean{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<NoticeMsgList> getData() {
        return data;
    }

    public void setData(List<NoticeMsgList> data) {
        this.data = data;
    }

}
