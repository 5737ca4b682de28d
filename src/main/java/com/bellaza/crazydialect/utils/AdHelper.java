/*
 * Builds video playback options for native express ads and turns an ad's bound data into a
 * one-line text summary. getAdInfo writes title, description and pattern type, and for video ads
 * it adds the text that getVideoInfo builds from the ad's VideoPlayer property.
 */
package com.bellaza.crazydialect.utils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;

public class AdHelper {
    public static VideoOption getVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
            // The autoplay policy is passed as a raw number; autoplay runs muted, while the detail
            // page plays with sound.
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        return builder.build();
    }

    /**
     * Returns null when the ad has no bound data, otherwise text such as
     * "title:T,desc:D,patternType:2, video info: state:S,duration:D,position:P".
     */
    public static String getAdInfo(NativeExpressADView ad) {
        AdData adData = ad.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:");
            infoBuilder.append(adData.getTitle());
            infoBuilder.append(",");
            infoBuilder.append("desc:");
            infoBuilder.append(adData.getDesc());
            infoBuilder.append(",");
            infoBuilder.append("patternType:");
            infoBuilder.append(adData.getAdPatternType());
            // pattern type 2 is a video ad
            if (adData.getAdPatternType() == 2) {
                infoBuilder.append(", video info: ");
                AdData.VideoPlayer videoPlayer = adData.getProperty(AdData.VideoPlayer.class);
                // getVideoInfo returns null when the ad has no VideoPlayer property, and
                // StringBuilder then appends the literal text "null".
                infoBuilder.append(getVideoInfo(videoPlayer));
            }

            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Returns "state:S,duration:D,position:P" read from the player, or null when the player is
     * null.
     */
    public static String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            StringBuilder videoInfo = new StringBuilder();
            videoInfo.append("state:");
            videoInfo.append(videoPlayer.getVideoState());
            videoInfo.append(",duration:");
            videoInfo.append(videoPlayer.getDuration());
            videoInfo.append(",position:");
            videoInfo.append(videoPlayer.getCurrentPosition());

            return videoInfo.toString();
        }
        return null;
    }
}
