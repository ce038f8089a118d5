/* Stand-in for athbk SlidingTabLayout's TabInfo (the library is not served here): a tab's title. */
package com.athbk.slidingtablayout.model;

public class TabInfo {
    private final String title;

    public TabInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
