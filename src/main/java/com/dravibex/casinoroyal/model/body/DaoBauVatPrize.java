package com.dravibex.casinoroyal.model.body;

/**
 * Getters only. isPrize() returns the won-or-not flag, while the other fields describe the prize
 * itself.
 */
public class DaoBauVatPrize {

    private boolean isPrize;                     //Có trúng giải hay không
    private int PrizeType;                       //Loại giải
    private int STT;                             //Số thứ tự
    private int PrizeID;                         //ID giải thưởng
    private int PrizePoint;                      //Giải thưởng xu chơi
    private String PrizeName;                    //Tên giải thưởng
    private String ImagePath;                    //Link ảnh

    public boolean isPrize() {
        return isPrize;
    }

    public int getPrizeType() {
        return PrizeType;
    }

    public int getSTT() {
        return STT;
    }

    public int getPrizeID() {
        return PrizeID;
    }

    public int getPrizePoint() {
        return PrizePoint;
    }

    public String getPrizeName() {
        return PrizeName;
    }

    public String getImagePath() {
        return ImagePath;
    }
}
