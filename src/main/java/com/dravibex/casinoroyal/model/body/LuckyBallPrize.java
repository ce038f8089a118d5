/*
 * Mutable record for one prize tied to a lucky ball, holding the prize's identity, a float Rate,
 * point value, type and status codes, usage count, creator details and the owning ball's id and
 * name, with getters and setters that pass values through unvalidated, so a negative quota or an
 * out-of-range rate is stored unchanged.
 */
package com.dravibex.casinoroyal.model.body;

public class LuckyBallPrize {

    private int PrizeID;
    private String PrizeName;
    /**
     * Rate is a float, so decimals are kept only to float precision; for example 0.1f is stored as
     * the nearest float, about 0.100000001, and a sum of several rates may not land exactly on a
     * round total.
     */
    private float Rate;

    private int PacketID;
    private int QuotaUsed;
    private int Status;
    private int PrizePoint;
    private int PrizeType;
    private String ImagePath;
    private String CreateUser;
    private String CreateDate;
    /**
     * LuckyBallID and LuckyBallName share names with fields of LuckyBallItem, but nothing here
     * keeps them in step, so a prize can hold a name that differs from its ball's current one.
     */
    private int LuckyBallID;
    private String LuckyBallName;

    public int getPacketID() {
        return PacketID;
    }

    public void setPacketID(int packetID) {
        PacketID = packetID;
    }

    public int getQuotaUsed() {
        return QuotaUsed;
    }

    public void setQuotaUsed(int quotaUsed) {
        QuotaUsed = quotaUsed;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public float getRate() {
        return Rate;
    }

    public void setRate(float rate) {
        Rate = rate;
    }

    public String getPrizeName() {
        return PrizeName;
    }

    public void setPrizeName(String prizeName) {
        PrizeName = prizeName;
    }

    public int getLuckyBallID() {
        return LuckyBallID;
    }

    public void setLuckyBallID(int luckyBallID) {
        LuckyBallID = luckyBallID;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public int getPrizePoint() {
        return PrizePoint;
    }

    public void setPrizePoint(int prizePoint) {
        PrizePoint = prizePoint;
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

    public int getPrizeType() {
        return PrizeType;
    }

    public void setPrizeType(int prizeType) {
        PrizeType = prizeType;
    }

    public int getPrizeID() {
        return PrizeID;
    }

    public void setPrizeID(int prizeID) {
        PrizeID = prizeID;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
