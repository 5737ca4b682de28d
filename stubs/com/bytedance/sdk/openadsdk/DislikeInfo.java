package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Stand-in for the Pangle ad SDK's DislikeInfo: the dislike reasons of an ad.
 */
public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}
