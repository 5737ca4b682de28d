package com.bellaza.crazydialect.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A section title takes the whole row of the grid, a catalog one cell.
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private SentenceEntityAdapter adapter;
    private GridLayoutManager layoutManager;

    public SectionedSpanSizeLookup(SentenceEntityAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
    }
}
