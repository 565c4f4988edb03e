/*
 * Holds one page of a ranking: the item list and paging totals, alongside a comment count string
 * and an int comment flag.
 */
package com.dallavo.universal.bean;

import java.util.List;

public class RankingDetailBean extends BaseBean {

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    private String commentNumber;
    private int hasComment;

    public int getHasComment() {
        return hasComment;
    }

    public void setHasComment(int hasComment) {
        this.hasComment = hasComment;
    }

    /**
     * totalRow and totalPage are stored as given. Nothing here derives one from the other or
     * checks them against the size of items.
     */
    private int totalRow;
    private int totalPage;
    /**
     * Null until setItems is called. getItems returns the stored list itself.
     */
    private List<BaseMusicBean> items;

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<BaseMusicBean> getItems() {
        return items;
    }

    public void setItems(List<BaseMusicBean> items) {
        this.items = items;
    }

}
