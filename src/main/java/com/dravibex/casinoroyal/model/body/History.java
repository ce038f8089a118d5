/*
 * Mutable record of one history line: a creation date and a state, both kept as raw strings, a
 * free-text detail and an int RoNum. Setters store values unchecked, so nulls pass straight
 * through.
 */
package com.dravibex.casinoroyal.model.body;

public class History {
    private String CreateDate;
    private String Detail;
    private String State;
    private int RoNum;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public int getRoNum() {
        return RoNum;
    }

    public void setRoNum(int roNum) {
        RoNum = roNum;
    }
}
