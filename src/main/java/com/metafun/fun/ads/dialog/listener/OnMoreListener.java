package com.metafun.fun.ads.dialog.listener;

/**
 * Called when the "More" button of a G7 ad is pressed.
 */
public interface OnMoreListener {

    void onMore();
}
