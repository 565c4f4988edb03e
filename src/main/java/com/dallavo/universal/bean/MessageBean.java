/*
 * Holds a page of messages together with the unread total. Each Message carries ids, texts, a time
 * string and two integer status fields.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;
import java.util.List;

/** 消息 */
public class MessageBean extends BaseBean {
    private List<Message> list;
    /**
     * unreadCount arrives separately and is not recomputed when a Message's status changes through
     * setStatus.
     */
    private int unreadCount;

    public List<Message> getList() {
        return list;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public static class Message implements Serializable {
        private int id;
        private String title;
        private String content;
        /**
         * contentId and contentType are both strings, and nothing here checks that they match each
         * other.
         */
        private String contentId;
        private String contentType;
        private String time;
        /**
         * status is the only Message field with a setter, so local changes touch status alone;
         * dialogStatus stays as received.
         */
        private int status;
        private int dialogStatus;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getContentId() {
            return contentId;
        }

        public String getContentType() {
            return contentType;
        }

        public String getTime() {
            return time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getDialogStatus() {
            return dialogStatus;
        }
    }
}
