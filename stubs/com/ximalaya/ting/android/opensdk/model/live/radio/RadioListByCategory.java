package com.ximalaya.ting.android.opensdk.model.live.radio;

import java.util.List;

/**
 * Stand-in for the Ximalaya open SDK: the answer of CommonRequest.getRadiosByCategory.
 */
public class RadioListByCategory {
    private List<Radio> radios;

    public RadioListByCategory(List<Radio> radios) {
        this.radios = radios;
    }

    public List<Radio> getRadios() {
        return radios;
    }
}
