/*
 * Callbacks keyed by package file path for the watch's install result and its installed, version
 * and certificate answer.
 */
package com.alvalin.tws.phoneside.store.callback2;

/**
 * Receives the watch's install result for a package file and its answer to a package query.
 */
public interface PackageInstallListener {
    public void onPackageInstalled(String filePath, int resultCode);

    public void onPackageInfoQuery(String filePath, boolean isInstalled, int versionMatched, boolean isCertificationMatched);
}
