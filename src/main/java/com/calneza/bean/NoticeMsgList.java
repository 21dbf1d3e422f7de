/*
 * One notice in the server's message list, with the same fields as the local notice_msg table
 * except the read flag. The id is the value that NoticeMsgDbTable uses as its primary key, so
 * copying these fields across links a local row to the server's message.
 */
package com.calneza.bean;

/**
 * 通知消息列表中的单条消息
 */
public class NoticeMsgList {
    /**
     * A long, copied unchanged into the local table's primary key.
     */
    private long id;
    private String content;
    private long createTime;
    /**
     * An int code passed through as received; nothing here interprets it.
     */
    private int isDel;
    private String msgName;
    private String msgTitle;
    private int state;
    private String type;
    private long updateTime;
    private long userId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public String getMsgName() {
        return msgName;
    }

    public void setMsgName(String msgName) {
        this.msgName = msgName;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
