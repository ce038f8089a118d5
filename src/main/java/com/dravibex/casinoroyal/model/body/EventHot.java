/*
 * Mutable holder for one event entry. Each of its ten fields has a plain getter and setter with no
 * checks, so any value, including null strings and negative numbers, is stored as given.
 */
package com.dravibex.casinoroyal.model.body;

public class EventHot {
    private int Status;
    /**
     * Kept as text; callers that need to order or format it must parse it themselves.
     */
    private String PublicTime;
    /**
     * An int, not a boolean, and no range is enforced, so any value a caller sets is kept and
     * returned.
     */
    private int Highlight;
    private String Content;
    /**
     * Only stored here; this class does no sorting by it, and equal values are allowed.
     */
    private int OrderSort;
    private String TitleRight;
    private int ViewCount;
    private String Author;
    private int Id;
    private String TitleMenuLeft;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getPublicTime() {
        return PublicTime;
    }

    public void setPublicTime(String publicTime) {
        PublicTime = publicTime;
    }

    public int getHighlight() {
        return Highlight;
    }

    public void setHighlight(int highlight) {
        Highlight = highlight;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getOrderSort() {
        return OrderSort;
    }

    public void setOrderSort(int orderSort) {
        OrderSort = orderSort;
    }

    public String getTitleRight() {
        return TitleRight;
    }

    public void setTitleRight(String titleRight) {
        TitleRight = titleRight;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitleMenuLeft() {
        return TitleMenuLeft;
    }

    public void setTitleMenuLeft(String titleMenuLeft) {
        TitleMenuLeft = titleMenuLeft;
    }
}
