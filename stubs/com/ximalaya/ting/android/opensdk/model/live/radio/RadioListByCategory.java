package com.ximalaya.ting.android.opensdk.model.live.radio;

import java.util.List;

/**
 * Stand-in for the Ximalaya open SDK: the answer of CommonRequest.getRadiosByCategory.
 */
public class RadioListByCategory extends RadioList {
    public RadioListByCategory(List<Radio> radios) {
        super(radios);
    }
}
