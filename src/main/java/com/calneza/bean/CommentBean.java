/*
 * Single-field holder for a response's status code, filled through its setter.
 */
package com.calneza.bean;

/**
 * 发表评论返回Bean类
 */
public class CommentBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
