/*
 * Declares the listener through which a paged list reports its load cycle: a request starting, a
 * page appended, a failure by page index, and changes to items already shown.
 */
package com.alvalin.tws.phoneside.store.views.adapter;

/**
 * Callbacks of a paged list.
 */
public interface PageCallbacks {

    interface DataListener {
        /** A request for a page has started. */
        void onLoadStart();

        /** A page arrived and was appended. */
        void onPageLoaded(PageData<?> pageData);

        /** Items already shown changed (state or progress). */
        void onPageUpdated(PageData<?> pageData);

        /** The page from fromPageIndex could not be loaded; isFirstLoad when it was the first. */
        void onLoadError(int fromPageIndex, boolean isFirstLoad);
    }
}
