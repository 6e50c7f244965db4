/*
 * Holds the data for one stream as a serializable bean that JAXB maps to a streamInfo XML element.
 * TopCommentsStreamsPaseRespuesta carries a list of these. Each field has a plain getter and
 * setter with no checks, so every property starts as null and keeps whatever the caller sets.
 */
package com.jalvilin.pase.modelo.integracion.entidades.gigya;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * FIELD access makes JAXB bind the private fields directly rather than the accessors. Each XML
 * element therefore takes its field's name, so renaming a field changes the XML a client receives,
 * for example isUserSubscribed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "streamInfo")
public class StreamInfo implements Serializable {

    private String streamID;

    private String categoryID;

    private String status;

    /**
     * A Long wrapper rather than a long, so an absent value stays null instead of becoming zero.
     */
    private Long createDate;

    private Integer commentCount;

    private Integer threadCount;

    private String streamTitle;

    private String streamURL;

    private String rssURL;

    private String lastComment;

    private Long lastCommentTimestamp;

    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    private String avgRatings;

    private Boolean isUserSubscribed;

    private String moderationMode;

    /**
     * JAXB needs this no-argument constructor to create instances while unmarshalling; it sets no
     * field.
     */
    public StreamInfo() {
        super();
    }

    public String getStreamID() {
        return streamID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(Integer threadCount) {
        this.threadCount = threadCount;
    }

    public String getStreamTitle() {
        return streamTitle;
    }

    public void setStreamTitle(String streamTitle) {
        this.streamTitle = streamTitle;
    }

    public String getStreamURL() {
        return streamURL;
    }

    public void setStreamURL(String streamURL) {
        this.streamURL = streamURL;
    }

    public String getRssURL() {
        return rssURL;
    }

    public void setRssURL(String rssURL) {
        this.rssURL = rssURL;
    }

    public String getLastComment() {
        return lastComment;
    }

    public void setLastComment(String lastComment) {
        this.lastComment = lastComment;
    }

    public Long getLastCommentTimestamp() {
        return lastCommentTimestamp;
    }

    public void setLastCommentTimestamp(Long lastCommentTimestamp) {
        this.lastCommentTimestamp = lastCommentTimestamp;
    }

    public String getAvgRatings() {
        return avgRatings;
    }

    public void setAvgRatings(String avgRatings) {
        this.avgRatings = avgRatings;
    }

    /**
     * Returns the Boolean wrapper, so callers must handle null before unboxing it.
     */
    public Boolean getIsUserSubscribed() {
        return isUserSubscribed;
    }

    public void setIsUserSubscribed(Boolean isUserSubscribed) {
        this.isUserSubscribed = isUserSubscribed;
    }

    public String getModerationMode() {
        return moderationMode;
    }

    public void setModerationMode(String moderationMode) {
        this.moderationMode = moderationMode;
    }
}
