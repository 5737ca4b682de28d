package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the Pangle ad SDK's TTNativeExpressAd (a filled template ad; never filled here).
 */
public interface TTNativeExpressAd {
    /**
     * The SDK's interface also has video and interstitial calls, such as setVideoAdListener and
     * showInteractionExpressAd, that are not declared here.
     */
    void render();

    View getExpressAdView();

    int getImageMode();

    int getInteractionType();

    void destroy();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    void setDownloadListener(TTAppDownloadListener listener);

    DislikeInfo getDislikeInfo();

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
