/*
 * One study note: its text and creation time, a long that StudyInsightFragment sets from
 * System.currentTimeMillis for notes added locally and formats with DataFromatUtil.Long2String.
 */
package com.calneza.bean;

/**
 * 学习笔记Bean类
 */
public class StudyNoteInfo {
    private long createTime;
    private String note;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
