/*
 * Maps the note-list response: a status code, then a data object whose own data list holds the
 * notes.
 */
package com.calneza.bean;

import java.util.List;

/**
 * 学习笔记列表Bean类
 */
public class StudyNoteListBean {
    private int status;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Wrapper with no paging fields, so the whole note list comes in one response.
     */
    public static class DataEntity {
        private List<StudyNoteInfo> data;

        public List<StudyNoteInfo> getData() {
            return data;
        }

        public void setData(List<StudyNoteInfo> data) {
            this.data = data;
        }
    }
}
