/*
 * One video in the list: its id, playback URL, title, cover image URL, uploader name and creation
 * time, all taken as received.
 */
package com.calneza.bean;

/**
 * 视频列表中的单条视频
 */
public class VideoListDataInfo {
    private long id;
    private String videoUrl;
    private String videoTitle;
    private String imgUrl;
    private String userName;
    /**
     * A long timestamp, matching the other createTime fields.
     */
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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
