/*
 * Every method is synchronized on the instance, so appends and reads from different threads see a
 * consistent list and counts. The next start index is the count loaded so far. hasMore stays true
 * until an append comes back short or empty, or setNoMore is called, and clear returns to the
 * empty, more-to-load state.
 */
package com.alvalin.tws.phoneside.store.views.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a paged list loaded so far, the total the server reports and the index of the
 * next item to ask for.
 */
public class PageData<T> {
    private final List<T> items = new ArrayList<>();
    private int totalCount;
    private boolean hasMore = true;

    public synchronized int size() {
        return items.size();
    }

    public synchronized T get(int position) {
        // An out-of-range position gives null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** The start position of the next page. */
    public synchronized int getNextStart() {
        return items.size();
    }

    public synchronized int getTotalCount() {
        return totalCount;
    }

    public synchronized boolean hasMore() {
        return hasMore;
    }

    /** Appends a page; there is more while fewer items than the total are loaded. */
    public synchronized void append(List<T> page, int total) {
        items.addAll(page);
        totalCount = total;
        // Example: a total of 25 with pages of 10 reaches 25 items on the third append, so hasMore
        // turns false. An empty page ends paging even when the total claims more.
        hasMore = !page.isEmpty() && items.size() < total;
    }

    /** The server has no page after the ones loaded. */
    public synchronized void setNoMore() {
        hasMore = false;
    }

    public synchronized void clear() {
        items.clear();
        totalCount = 0;
        hasMore = true;
    }
}
