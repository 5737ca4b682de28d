package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview): a RecyclerView whose adapter is
 * wrapped with a refresh header row (position 0, always counted), the added header views, the
 * caller's rows and, when loading more is on, a footer row. refresh() and a pull down at the top
 * call onRefresh; reaching the footer calls onLoadMore. Inner adapter positions are shifted by the
 * header rows; change notices from the caller's adapter pass on as they are, so they count the
 * header rows themselves.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH = -10001, TYPE_FOOTER = -10002, TYPE_HEADER = -20000;
    private final List<View> mHeaderViews = new ArrayList<>();
    private FrameLayout mRefreshRow, mFootRow;
    private ProgressBar mProgress;
    private TextView mFootText;
    private LoadingListener mListener;
    private WrapAdapter mWrapAdapter;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true, refreshing, loadingMore;
    private float mDownY;
    private boolean mDownAtTop;

    public XRecyclerView(Context context) {
        super(context);
        init();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mProgress = new ProgressBar(getContext());
        mProgress.setVisibility(GONE);
        mRefreshRow = row(mProgress);
        mFootText = new TextView(getContext());
        mFootText.setText("正在加载...");
        mFootText.setGravity(android.view.Gravity.CENTER);
        mFootText.setVisibility(GONE);
        mFootRow = row(mFootText);
    }

    // A row whose height is 0 while its only child is GONE.
    private FrameLayout row(View child) {
        FrameLayout row = new FrameLayout(getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        return row;
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    // Progress styles and the arrow image only change the look of the real library's indicators.
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }

    /** The loading text shows in the footer while more rows load; no caller switches to the no-more state. */
    public void setFootViewText(String loading, String noMore) {
        mFootText.setText(loading);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void refresh() {
        if (pullRefreshEnabled && mListener != null) {
            refreshing = true;
            mProgress.setVisibility(VISIBLE);
            if (getLayoutManager() != null) {
                scrollToPosition(0);
            }
            mListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        mProgress.setVisibility(GONE);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        mFootText.setVisibility(GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    /**
     * A pull counts here only by finger travel, with no header that follows the finger: a touch
     * that goes down while the list cannot scroll up and lifts more than a fifth of the view's
     * height lower calls refresh(). For example, on a 1000 px tall list, an ACTION_UP 201 px below
     * the ACTION_DOWN refreshes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
            mDownAtTop = !canScrollVertically(-1);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && mDownAtTop && e.getY() - mDownY > getHeight() / 5f) {
            refresh();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a LinearLayoutManager, or a GridLayoutManager as its subclass, can start loading
        // more here. The real XRecyclerView also reads the last positions of a
        // StaggeredGridLayoutManager.
        if (state != SCROLL_STATE_IDLE || mListener == null || !loadingMoreEnabled || loadingMore || refreshing
                || mWrapAdapter == null || mWrapAdapter.inner.getItemCount() == 0 || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        if (((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= mWrapAdapter.getItemCount() - 1) {
            loadingMore = true;
            mFootText.setVisibility(VISIBLE);
            mListener.onLoadMore();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(from, to);
                }
            });
        }

        int offset() {
            return 1 + mHeaderViews.size();
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH;
            }
            if (position < offset()) {
                return TYPE_HEADER - position;
            }
            int i = position - offset();
            return i < inner.getItemCount() ? inner.getItemViewType(i) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = viewType == TYPE_REFRESH ? mRefreshRow : viewType == TYPE_FOOTER ? mFootRow
                    : viewType < TYPE_HEADER && viewType >= TYPE_HEADER - mHeaderViews.size() ? mHeaderViews.get(TYPE_HEADER - viewType - 1) : null;
            if (view == null) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int i = position - offset();
            if (i >= 0 && i < inner.getItemCount()) {
                inner.onBindViewHolder(holder, i);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int i = position - offset();
            if (i >= 0 && i < inner.getItemCount()) {
                inner.onBindViewHolder(holder, i, payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int i = position - offset();
                        return i >= 0 && i < inner.getItemCount() ? 1 : grid.getSpanCount();
                    }
                });
            }
        }
    }
}
