package com.qq.e.comm.pi;

/**
 * Stand-in for the GDT ad SDK's AdData: what a filled ad shows.
 */
public interface AdData {
    String getTitle();

    String getDesc();

    int getAdPatternType();

    <T> T getProperty(Class<T> type);

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
