/*
 * One submitted answer: the question's id paired with the answer string the user chose, serialised
 * in that form for the exam submission.
 */
package com.calneza.bean;

/**
 * 提交的单题答案
 */
public class ExamResultPostBean {
    private long titleId;
    private String userAnswer;

    public long getTitleId() {
        return titleId;
    }

    public void setTitleId(long titleId) {
        this.titleId = titleId;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
