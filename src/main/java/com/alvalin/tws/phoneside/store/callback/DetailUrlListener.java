/*
 * Listener that receives a detail URL for a package, keyed by request id.
 */
package com.alvalin.tws.phoneside.store.callback;

public interface DetailUrlListener {

  void onDetailUrlResult(int iRequestId, String pkgName, String detailUrl);
}
