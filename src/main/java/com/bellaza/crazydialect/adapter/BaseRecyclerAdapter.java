/*
 * A RecyclerView adapter with one row layout that copies the incoming collection into its own
 * list. Later changes to the caller's collection do not show up until refresh or loadMore is
 * called. Each row inflates mLayoutId into a SmartViewHolder, and the subclass hook binds the
 * model at that position.
 */
package com.bellaza.crazydialect.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows of one layout over its own copy of the list given; refresh replaces it, loadMore appends.
 * Subclasses bind a row.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    private final List<T> mList;
    private final int mLayoutId;

    public BaseRecyclerAdapter(Collection<T> collection, int layoutId) {
        mList = new ArrayList<>(collection);
        mLayoutId = layoutId;
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, int position) {
        // Looks up the model by position and hands it to the subclass, together with the position.
        onBindViewHolder(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void refresh(Collection<T> collection) {
        mList.clear();
        mList.addAll(collection);
        // The whole list is redrawn, not a changed range; the same goes for loadMore.
        notifyDataSetChanged();
    }

    public void loadMore(Collection<T> collection) {
        // Adds to the end; entries already in the list are not checked for, so the same item can
        // appear twice.
        mList.addAll(collection);
        notifyDataSetChanged();
    }
}
