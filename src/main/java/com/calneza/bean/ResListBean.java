/*
 * Maps a paged study-material response: status and message, then a data object with total,
 * pageSize and this page's materials. Each material has an id, a title, a creation time, an
 * uploader name, an image URL and a data URL. The structure repeats that of VideoListBean and
 * CommentListBean, with the list again named data inside data.
 */
package com.calneza.bean;

import java.util.List;

/**
 * 学习资料列表Bean类
 */
public class ResListBean {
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
     * Page wrapper; materials are reached through getData().getData(), and total and pageSize stay
     * 0 when their keys are missing.
     */
    public static class DataEntity {
        private int total;
        private int pageSize;
        private List<DataEntity.ResDataEntity> data;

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

        public List<DataEntity.ResDataEntity> getData() {
            return data;
        }

        public void setData(List<DataEntity.ResDataEntity> data) {
            this.data = data;
        }

        /**
         * One material; the two URL fields are kept as plain strings with no check of their form.
         */
        public static class ResDataEntity {
            private long id;
            private String dataTitle;
            /**
             * A long, like the other creation times in these beans.
             */
            private long createTime;
            private String userName;
            /**
             * Separate from dataUrl, so a list cell can show an image while the material itself
             * lives at the other address.
             */
            private String imgUrl;
            private String dataUrl;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getDataTitle() {
                return dataTitle;
            }

            public void setDataTitle(String dataTitle) {
                this.dataTitle = dataTitle;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getDataUrl() {
                return dataUrl;
            }

            public void setDataUrl(String dataUrl) {
                this.dataUrl = dataUrl;
            }
        }
    }
}
