// Stand-in for the Umeng share SDK 6.x (com.umeng.socialize), a service no registry serves and
// that needs a Umeng key and the WeChat app: how the share board looks.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    /** Whether the board shows its page indicator; this board has a single page and shows none. */
    public ShareBoardConfig setIndicatorVisibility(boolean visibility) {
        return this;
    }
}
