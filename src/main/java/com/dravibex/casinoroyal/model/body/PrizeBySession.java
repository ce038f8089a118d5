/*
 * Read-only tally of one prize in a session, holding its id, name, point value and count behind
 * getters only.
 */
package com.dravibex.casinoroyal.model.body;

import java.io.Serializable;

/**
 * Without setters or a constructor, the fields keep their defaults (0 or null) unless
 * deserialization or reflection fills them.
 */
public class PrizeBySession implements Serializable{

    private int PrizeID;
    private String PrizeName;
    private int PrizePoint;
    private int PrizeCount;

    public int getPrizeCount() {
        return PrizeCount;
    }

    public int getPrizeID() {
        return PrizeID;
    }

    public String getPrizeName() {
        return PrizeName;
    }

    public int getPrizePoint() {
        return PrizePoint;
    }
}
