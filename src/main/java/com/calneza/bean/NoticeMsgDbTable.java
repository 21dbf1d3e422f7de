/*
 * Describes the notice_msg table that xUtils creates and maps, one row per notice, with a column
 * for each field. The fields mirror NoticeMsgList plus an isRead flag, so a server notice can be
 * stored locally and its read state kept on the device. Column names come from the annotations, so
 * renaming a Java field leaves the table unchanged, while renaming a column changes the schema.
 */
package com.calneza.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 本地保存的通知消息表，id为服务器的消息id
 */
@Table(name = "notice_msg")
public class NoticeMsgDbTable {
    /**
     * With autoGen false, the caller must set the id before saving, and storing a notice whose id
     * is already present targets the same primary key, so the caller has to choose between insert
     * and update.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private long id;
    @Column(name = "content")
    private String content;
    @Column(name = "createTime")
    private long createTime;
    /**
     * Stored as an int, as the server sends it; no meaning is applied to its values here.
     */
    @Column(name = "isDel")
    private int isDel;
    @Column(name = "msgName")
    private String msgName;
    @Column(name = "msgTitle")
    private String msgTitle;
    @Column(name = "state")
    private int state;
    @Column(name = "type")
    private String type;
    @Column(name = "updateTime")
    private long updateTime;
    @Column(name = "userId")
    private long userId;
    /**
     * The only column absent from NoticeMsgList, so it is never filled from the server and
     * defaults to false on a new row.
     */
    @Column(name = "isRead")
    private boolean isRead;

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

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
