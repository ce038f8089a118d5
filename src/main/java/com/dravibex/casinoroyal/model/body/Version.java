/*
 * Mutable pair of an OS string and an integer version number, with getters and setters that pass
 * values straight through.
 */
package com.dravibex.casinoroyal.model.body;

public class Version {
    private String Os;
    /**
     * A field may share its class's name, since Java keeps field and type names apart.
     */
    private int Version;

    public String getOs() {
        return Os;
    }

    public void setOs(String os) {
        Os = os;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }
}
