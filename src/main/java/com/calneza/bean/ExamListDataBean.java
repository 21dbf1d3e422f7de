/*
 * Maps a paged list of exams: a status code, then a data object with total, pageSize and the exams
 * of this page. Each exam only carries an id and a title, so the id is what a later request for
 * that exam's questions must use.
 */
package com.calneza.bean;

import java.util.List;

/**
 * 试卷列表Bean类
 */
public class ExamListDataBean {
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
     * Page wrapper; as in the other list beans the list is named data again, giving the path
     * getData().getData().
     */
    public static class DataEntity {
        private int total;
        private int pageSize;
        private List<DataEntity.ExamDataEntity> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<DataEntity.ExamDataEntity> getData() {
            return data;
        }

        public void setData(List<DataEntity.ExamDataEntity> data) {
            this.data = data;
        }

        /**
         * One exam entry; the id is a long so server ids beyond int range still parse.
         */
        public static class ExamDataEntity {
            private long id;
            private String title;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
