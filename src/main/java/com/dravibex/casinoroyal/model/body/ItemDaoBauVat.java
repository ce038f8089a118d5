/*
 * Value holder filled only through its constructor, whose arguments come name first and then
 * image, while the fields list image first. The fields are package-private and not final, so code
 * in the same package can still change them.
 */
package com.dravibex.casinoroyal.model.body;

public class ItemDaoBauVat {
    int image;
    String name;
    int itemID;
    int location;

    public ItemDaoBauVat(String name, int image, int itemID, int location) {
        this.image = image;
        this.name = name;
        this.itemID = itemID;
        this.location = location;
    }

    public int getItemID() {
        return itemID;
    }

    public int getLocation() {
        return location;
    }

    public String getName() {
        return this.name;
    }

    public int getImage() {
        return this.image;
    }

}
