/*
 * Holds one answer option of a question as plain mutable fields, with a toString that prints all
 * five values; nothing in it checks, trims or converts what is set.
 */
package com.calneza.bean;

/**
 * 题目列表中显示的选择项Bean类
 */

public class ExamListOptions {
    /** 选择项ID */
    private long id;
    /** 所属题目的ID */
    private long titleId;
    /** 选择项添加时间 */
    private long createTime;
    /** 选择项选项字母 */
    private String testKey;
    /** 选择项选择内容 */
    private String testVal;

    /**
     * Prints the three long fields bare and wraps the two String fields in single quotes, so a
     * null key or text shows up as testKey='null' rather than failing.
     */
    @Override
    public String toString() {
        return "ExamListOptions{" +
                "id=" + id +
                ", titleId=" + titleId +
                ", createTime=" + createTime +
                ", testKey='" + testKey + '\'' +
                ", testVal='" + testVal + '\'' +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTitleId() {
        return titleId;
    }

    public void setTitleId(long titleId) {
        this.titleId = titleId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTestKey() {
        return testKey;
    }

    public void setTestKey(String testKey) {
        this.testKey = testKey;
    }

    public String getTestVal() {
        return testVal;
    }

    public void setTestVal(String testVal) {
        this.testVal = testVal;
    }

}
