/*
 * Callbacks a load-more host reports through: loading started, loading failed with a code and
 * message, loading finished with success and more-data flags, and refresh finished.
 */
package com.alvalin.tws.phoneside.store.views.loadmore;

public interface LoadMoreCallback {
    /**
     * 开始加载
     */
    void onLoadStart(LoadMoreHost host);

    /**
     * 加载失败
     */
    void onLoadFailed(LoadMoreHost host, int errCode, String errMsg);

    /**
     * 加载结束
     */
    void onLoadComplete(LoadMoreHost host, boolean isOK, boolean hasMore);

    /**
     * 刷新结束
     */
    void onRefreshComplete(LoadMoreHost host);
}
