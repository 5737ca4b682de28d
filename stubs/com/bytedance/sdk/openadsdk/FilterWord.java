package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's FilterWord: a reason the user can give for disliking an ad.
 */
public class FilterWord {
    private final String mName;

    public FilterWord(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
