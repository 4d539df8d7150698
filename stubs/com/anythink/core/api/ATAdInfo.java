// Stand-in for TopOn's ad SDK (not the real SDK): info object passed with ad events.
package com.anythink.core.api;

public class ATAdInfo {
}
