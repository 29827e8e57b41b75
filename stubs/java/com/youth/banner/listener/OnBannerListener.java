// Stand-in for Banner 1.4's OnBannerListener (com.youth.banner:banner), which no registry serves.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** The picture at position (an index into the list given to setImages) was tapped. */
    void OnBannerClick(int position);
}
