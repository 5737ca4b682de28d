package com.ximalaya.ting.android.opensdk.model.live.radio;

import java.util.List;

/**
 * Stand-in for the Ximalaya open SDK: the answer of CommonRequest.getRadioCategory.
 */
public class RadioCategoryList {
    private List<RadioCategory> radioCategories;

    public RadioCategoryList(List<RadioCategory> radioCategories) {
        this.radioCategories = radioCategories;
    }

    public List<RadioCategory> getRadioCategories() {
        return radioCategories;
    }
}
