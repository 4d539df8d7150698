// Stand-in for TopOn's ad SDK (not the real SDK): the data of one native ad.
package com.anythink.nativead.unitgroup.api;

public class CustomNativeAd {
    private final String title;
    private final String descriptionText;

    public CustomNativeAd(String title, String descriptionText) {
        this.title = title;
        this.descriptionText = descriptionText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }
}
