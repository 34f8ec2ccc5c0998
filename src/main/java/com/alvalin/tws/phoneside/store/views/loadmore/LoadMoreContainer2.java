/*
 * Base for a container whose subclass supplies the list and how to add or remove a footer. After
 * inflation it attaches a LoadMoreDefaultFooterView and a scroll listener, and reaching the last
 * row calls tryLoadMore, which marks loading and notifies the footer and listener. Each load must
 * end with updateLoadMoreState or showLoadMoreError, which clear loading; until then, further
 * triggers are ignored. hasMore from the last update gates later requests, and the error flag
 * enables retry by tapping the footer.
 */
package com.alvalin.tws.phoneside.store.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Holds a list (its first child) with a LoadMoreDefaultFooterView at its end. When the end comes
 * into view it asks the LoadMoreListener for the next page (if auto load is on and there is
 * more); after an error a tap on the footer asks again.
 */
public abstract class LoadMoreContainer2 extends LinearLayout implements LoadMoreHost {
    private LoadMoreDefaultFooterView footerView;
    private LoadMoreListener loadMoreListener;
    private boolean autoLoadMore = true;
    private boolean loading;
    private boolean hasMore = true;
    private boolean error;

    public LoadMoreContainer2(Context context) {
        super(context);
    }

    public LoadMoreContainer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract AbsListView getAbsListView();

    protected abstract void addFooter(View v);

    protected abstract void removeFooter(View v);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The subclass must have its list ready by onFinishInflate. Setting the scroll listener
        // replaces any set earlier, and one set later would stop auto loading.
        AbsListView listView = getAbsListView();
        footerView = new LoadMoreDefaultFooterView(getContext());
        footerView.setVisibility(View.GONE);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps retry only after a failure; while loading or after success they do nothing.
                if (error) {
                    tryLoadMore();
                }
            }
        });
        addFooter(footerView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
                // Fires when the last row is visible, e.g. rows 12 to 19 of 20: 12 + 8 >= 20.
                // onScroll repeats while at the end, and the loading flag keeps that to one
                // request; an empty list never triggers.
                if (autoLoadMore && totalCount > 0 && firstVisible + visibleCount >= totalCount) {
                    tryLoadMore();
                }
            }
        });
    }

    private void tryLoadMore() {
        if (loading || !hasMore || loadMoreListener == null) {
            return;
        }
        loading = true;
        // Clearing error here makes a second tap during this retry do nothing.
        error = false;
        footerView.onLoadStart(this);
        loadMoreListener.onLoadMore(this);
    }

    public void setNoMoreText(String text) {
        // footerView is created in onFinishInflate, so this and the state updates below must not
        // be called before inflation finishes.
        footerView.setNoMoreDataTips(text);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setLoadMoreHandler(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** A page arrived: the list holds totalCount items in all and hasMore tells if there are more. */
    public void updateLoadMoreState(int totalCount, boolean hasMore) {
        loading = false;
        error = false;
        // A false hasMore stops every later tryLoadMore until an update passes true again.
        this.hasMore = hasMore;
        footerView.onLoadComplete(this, true, hasMore);
    }

    public void showLoadMoreError(int errorCode, String errorMessage) {
        loading = false;
        // loading is cleared, so a later scroll to the end can also retry, not only a tap on the
        // footer.
        error = true;
        footerView.onLoadFailed(this, errorCode, errorMessage);
    }
}
