package com.dravibex.casinoroyal.model.body;

public class ItemDaoBauVat {
    int birdListImage;
    String birdListName;
    int itemID;
    int location;

    /**
     * The constructor takes the name before the image, the reverse of the field order.
     */
    public ItemDaoBauVat(String birdName, int birdImage, int itemID, int location) {
        this.birdListImage = birdImage;
        this.birdListName = birdName;
        this.itemID = itemID;
        this.location = location;
    }

    public int getItemID() {
        return itemID;
    }

    public int getLocation() {
        return location;
    }

    public String getbirdName() {
        return this.birdListName;
    }

    public int getbirdImage() {
        return this.birdListImage;
    }

}
