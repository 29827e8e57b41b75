// Stand-in for the Umeng share SDK 6.x (com.umeng.socialize), a service no registry serves and
// that needs a Umeng key and the WeChat app: the platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** The platform's name on the share board. */
    public String getShowWord() {
        return showWord;
    }
}
