/*
 * Mutable record for one lucky ball entry, holding its id, name, link, image path, open flag, type
 * code and name, and creator details, where every accessor passes the value straight through, so
 * any checks on ids, flags or dates belong to the code that fills or reads it.
 */
package com.dravibex.casinoroyal.model.body;

public class LuckyBallItem {

    private int LuckyBallID;
    private String LuckyBallName;
    private String Link;
    private String ImagePath;
    /**
     * IsOpen is an int, not a boolean, so callers decide which values count as open; the setter
     * accepts any int.
     */
    private int IsOpen;
    private int LuckyBallType;
    private String TypeName;
    private String CreateUser;
    /**
     * CreateDate is kept as raw text and never parsed here, so its format is whatever the producer
     * supplied.
     */
    private String CreateDate;

    public int getLuckyBallType() {
        return LuckyBallType;
    }

    public void setLuckyBallType(int luckyBallType) {
        LuckyBallType = luckyBallType;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public int getLuckyBallID() {
        return LuckyBallID;
    }

    public void setLuckyBallID(int luckyBallID) {
        LuckyBallID = luckyBallID;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public String getLuckyBallName() {
        return LuckyBallName;
    }

    public void setLuckyBallName(String luckyBallName) {
        LuckyBallName = luckyBallName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public int getIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(int isOpen) {
        IsOpen = isOpen;
    }
}
