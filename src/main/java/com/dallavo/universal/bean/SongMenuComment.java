/*
 * Holds a page of comments and a total row count. Each Comment has author details, texts, a grade
 * and a thumbs-up count and flag.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;
import java.util.List;

/** 评论 */
public class SongMenuComment extends BaseBean {
    /**
     * item holds the whole comment list. totalRow is stored separately and is not derived from the
     * size of item.
     */
    private List<Comment> item;
    private int totalRow;

    public List<Comment> getItem() {
        return item;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public static class Comment implements Serializable {
        private int commentId;
        private String content;
        private String createTime;
        private String nickName;
        private String icon;
        /**
         * grade is an int and gradeName is its separate text; nothing here maps one to the other.
         */
        private int grade;
        private String gradeName;
        private int thumbUpCount;
        private boolean thumbUp;

        public int getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
        }

        public int getGrade() {
            return grade;
        }

        public String getGradeName() {
            return gradeName;
        }

        public int getThumbUpCount() {
            return thumbUpCount;
        }

        /**
         * thumbUpCount and thumbUp each have their own setter and are not linked. Toggling a
         * thumbs-up in place means updating both, for example count 5 and flag false become 6 and
         * true.
         */
        public void setThumbUpCount(int thumbUpCount) {
            this.thumbUpCount = thumbUpCount;
        }

        public boolean isThumbUp() {
            return thumbUp;
        }

        public void setThumbUp(boolean thumbUp) {
            this.thumbUp = thumbUp;
        }
    }
}
