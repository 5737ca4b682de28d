package com.bellaza.crazydialect.utils;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad request settings: the request parameters for a slot, and whether bidding results are reported.
 */
public class DemoUtil {

    public static final int REPORT_BIDDING_DISABLE = -1;
    public static final int REPORT_BIDDING_LOSS = 0;
    public static final int REPORT_BIDDING_WIN = 1;

    public static LoadAdParams getLoadAdParams(String value) {
        Map<String, String> devExtra = new HashMap<>();
        devExtra.put("custom_key", value);
        LoadAdParams params = new LoadAdParams();
        params.setDevExtra(devExtra);
        return params;
    }

    /**
     * The app bids in no auction, so it reports neither a loss nor a win.
     */
    public static int isReportBiddingLoss() {
        return REPORT_BIDDING_DISABLE;
    }

    public static boolean isNeedSetBidECPM() {
        return false;
    }
}
