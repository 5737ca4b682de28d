package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Stand-in for the GDT (Tencent) ad SDK's NativeExpressAD: fills no ad, every load reports onNoAD
 * on the main thread.
 */
public class NativeExpressAD {
    private final NativeExpressADListener mListener;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        mListener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
    }

    /**
     * Ignores count and always calls onNoAD later on the main thread, where the real SDK requests
     * ads and can call onADLoaded.
     */
    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(() -> mListener.onNoAD(new AdError(AdError.NO_AD, "没有广告")));
    }

    public void loadAD(int count, LoadAdParams params) {
        loadAD(count);
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
