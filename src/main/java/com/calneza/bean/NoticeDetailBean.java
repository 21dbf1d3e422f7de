/*
 * Maps a notice-detail response whose data holds the notice's type, title, creation time, author
 * name and content. No status field is mapped, so a failed request shows up only as a null data
 * object.
 */
package com.calneza.bean;

/**
 * 通知详情Bean类
 */
public class NoticeDetailBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Notice payload; type is kept as a raw string with no check of its values.
     */
    public static class DataEntity {
        private String type;
        private String msgTitle;
        /**
         * A long timestamp, like the other createTime fields in these beans.
         */
        private long createTime;
        private String userName;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
