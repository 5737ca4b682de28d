/*
 * Callback contract that list adapters use to report a tapped row, plus two variants for taps
 * inside a row.
 */
package com.bellaza.crazydialect.inter;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View v, int postion);
    void onItemInnerClick(String grammar,int postion);
    void onItemInnerClick(View view,int postion);
}
