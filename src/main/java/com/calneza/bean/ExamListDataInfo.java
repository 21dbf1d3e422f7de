/*
 * One exam question: its id, its text and the list of options offered for it. The id is what
 * ExamResultPostBean sends back as titleId with the chosen answer.
 */
package com.calneza.bean;

import java.util.List;

/**
 * 试卷中的单道题目
 */
public class ExamListDataInfo {
    private long id;
    private String titleStr;
    /**
     * Null when the JSON has no options key; callers that loop over it need to check.
     */
    private List<ExamListOptions> options;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public List<ExamListOptions> getOptions() {
        return options;
    }

    public void setOptions(List<ExamListOptions> options) {
        this.options = options;
    }
}
