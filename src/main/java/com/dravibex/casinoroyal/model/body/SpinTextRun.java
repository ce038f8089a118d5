/*
 * Mutable record of one spin result line, pairing a player's username and nickname with the item
 * won and its point value, with setters and getters that pass values straight through.
 */
package com.dravibex.casinoroyal.model.body;

public class SpinTextRun {
    private String Username;
    private String ItemName;
    /**
     * Point holds whole numbers only, and the string setters accept null and hand it back
     * unchanged from their getters.
     */
    private int Point;
    private String Nickname;

    public void setUsername(String username) {
        Username = username;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getUsername() {
        return Username;
    }

    public String getItemName() {
        return ItemName;
    }

    public int getPoint() {
        return Point;
    }

    public String getNickname() {
        return Nickname;
    }
}
