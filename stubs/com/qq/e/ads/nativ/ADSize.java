package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK's ADSize: the size asked for an ad view.
 */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
