// Stand-in for TopOn's ad SDK (not the real SDK): an ad error holding a description.
package com.anythink.core.api;

public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    /** Returns the description (it does not print anything). */
    public String printStackTrace() {
        return description;
    }
}
