/*
 * Maps a paged video-list response: status and message, then a data object with total, pageSize
 * and this page's videos as VideoListDataInfo entries.
 */
package com.calneza.bean;

import java.util.List;

/**
 * 视频列表Bean类
 */
public class VideoListBean {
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
     * Page wrapper; videos are reached through getData().getData().
     */
    public static class DataEntity {
        private int total;
        private int pageSize;
        private List<VideoListDataInfo> data;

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

        public List<VideoListDataInfo> getData() {
            return data;
        }

        public void setData(List<VideoListDataInfo> data) {
            this.data = data;
        }
    }
}
