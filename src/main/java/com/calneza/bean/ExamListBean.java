/*
 * Maps an exam's question-list response: status and message at the top, then a data object with a
 * total and the questions, each an ExamListDataInfo holding its options.
 */
package com.calneza.bean;

import java.util.List;

/**
 * 试卷题目列表Bean类
 */
public class ExamListBean {
    private int status;
    private String msg;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Inner wrapper, so the questions are read through getData().getData(); total stays 0 when the
     * key is absent.
     */
    public static class DataEntity {
        private int total;
        private List<ExamListDataInfo> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ExamListDataInfo> getData() {
            return data;
        }

        public void setData(List<ExamListDataInfo> data) {
            this.data = data;
        }
    }
}
