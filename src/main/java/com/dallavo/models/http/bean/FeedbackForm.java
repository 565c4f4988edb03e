/*
 * Feedback request with a description, a contact, a user id and a list of attached FeedbackImage
 * entries, all settable.
 */
package com.dallavo.models.http.bean;

import com.dallavo.universal.bean.FeedbackImage;
import java.util.List;

/** 意见反馈 */
public class FeedbackForm {
    private String description;
    private String contact;
    private String sonySelectId;
    private List<FeedbackImage> feedbackImageList;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getSonySelectId() {
        return sonySelectId;
    }

    public void setSonySelectId(String sonySelectId) {
        this.sonySelectId = sonySelectId;
    }

    public List<FeedbackImage> getFeedbackImageList() {
        return feedbackImageList;
    }

    /**
     * Stores the list as passed, so changes made to that list afterwards show up in the form.
     */
    public void setFeedbackImageList(List<FeedbackImage> feedbackImageList) {
        this.feedbackImageList = feedbackImageList;
    }
}
