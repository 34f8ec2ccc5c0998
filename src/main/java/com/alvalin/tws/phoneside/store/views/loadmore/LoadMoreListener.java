package com.alvalin.tws.phoneside.store.views.loadmore;

/**
 * One listener can serve several hosts, since each call names the host that made it.
 */
public interface LoadMoreListener {
    /**
     * callback to extend
     *
     * @param host Container that calls the method
     */
    void onLoadMore(LoadMoreHost host);
}
