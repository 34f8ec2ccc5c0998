/*
 * Marker type with no members, passed to the load-more callbacks to identify their source.
 */
package com.alvalin.tws.phoneside.store.views.loadmore;

public interface LoadMoreHost {
}
