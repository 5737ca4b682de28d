package com.bellaza.crazydialect.adapter;

import android.view.View;

/**
 * Tap on a catalog row of SentenceEntityAdapter; onClick receives the row's view.
 */
public interface RecyclerOnItemClickListener extends View.OnClickListener {
}
