/*
 * Pairs a lucky-ball type number with its display name; the int field has the same name as the
 * class, which Java allows.
 */
package com.dravibex.casinoroyal.model.body;

public class LuckyBallType {

    private int LuckyBallType;
    private String TypeName;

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
}
