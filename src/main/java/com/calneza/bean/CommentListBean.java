/*
 * Maps a paged comment-list response: a status code and message at the top, then a data object
 * with paging counts and the comments for this page. Each comment carries its text, a class name,
 * the author name and a creation time. The nesting and property names follow the JSON keys,
 * because a setter-based parser such as fastjson fills only the properties whose names match.
 */
package com.calneza.bean;

import java.util.List;

/**
 * 评论列表Bean类
 */
public class CommentListBean {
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
     * Page wrapper: total and pageSize sit beside this page's list, which is again called data, so
     * callers reach the comments through getData().getData().
     */
    public static class DataEntity {
        private int total;
        private int pageSize;
        private List<DataEntity.CommentListDataEntity> data;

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

        public List<DataEntity.CommentListDataEntity> getData() {
            return data;
        }

        public void setData(List<DataEntity.CommentListDataEntity> data) {
            this.data = data;
        }

        /**
         * One comment as delivered by the server; none of its fields is checked here, so missing
         * keys stay null or zero.
         */
        public static class CommentListDataEntity {
            private String content;
            private String className;
            private String userName;
            /**
             * Held as a long like the other creation times in these beans; an int would overflow
             * on millisecond-scale values.
             */
            private long createTime;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
