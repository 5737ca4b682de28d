package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.AdData;

/**
 * Stand-in for the GDT ad SDK's NativeExpressADView, the view of a filled ad (never filled here).
 */
public abstract class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public abstract void render();

    public abstract void destroy();

    public abstract void preloadVideo();

    public abstract AdData getBoundData();

    public abstract void setMediaListener(NativeExpressMediaListener listener);

    public abstract void setDownloadConfirmListener(DownloadConfirmListener listener);

    public abstract void sendWinNotification(int price);

    public abstract void sendLossNotification(int price, int reason, String winAdnId);

    public abstract void setBidECPM(int price);
}
