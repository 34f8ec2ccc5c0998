/*
 * Screens register a page, banner or detail listener per key, then call requestFirstPage or
 * requestNextPage; requestPage signals onLoadStart and asks StoreWupManager2 for PAGE_SIZE items
 * from the page's next start. Each answer comes back through the StoreDataListener methods, which
 * repost to the main thread, append to the matching PageData or store the banners, and then notify
 * whichever listener is registered for that key at that moment. Errors go back to the page or
 * detail listener, and errorType 2 becomes an end of list rather than an error.
 */
package com.alvalin.tws.phoneside.store.data;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.alvalin.tws.phoneside.store.StoreDataSourceProvider2;
import com.alvalin.tws.phoneside.store.callback2.StoreDataListener;
import com.alvalin.tws.phoneside.store.info.AppDetailBase;
import com.alvalin.tws.phoneside.store.info.BannerInfo;
import com.alvalin.tws.phoneside.store.info.BannerListInfo;
import com.alvalin.tws.phoneside.store.info.StoreAppDetailInfo2;
import com.alvalin.tws.phoneside.store.info.StoreWupManager2;
import com.alvalin.tws.phoneside.store.info.WatchfaceInfo2;
import com.alvalin.tws.phoneside.store.views.adapter.PageCallbacks;
import com.alvalin.tws.phoneside.store.views.adapter.PageData;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * The paging layer between the store screens and the market. Key (and detail type) 1 is the
 * watch-face store, 2 the app store. It asks StoreWupManager2 for pages, banners and details, and
 * is StoreDataSourceProvider2's data listener; the answers reach the screens' listeners on the
 * main thread.
 */
public class StoreDataManager implements StoreDataListener {
    private static final String TAG = "StoreDataManager";
    /**
     * Items per request, and the divisor that turns a next-start offset into a page index in
     * onError, e.g. a next start of 24 reports page 2.
     */
    public static final int PAGE_SIZE = 12;

    public interface BannerListener {
        void onBannersLoaded(List<BannerInfo> banners);
    }

    public interface DetailCallback {
        void onDetailLoadError(int type, int errorCode);

        void onDetailLoaded(AppDetailBase detailInfo);

        void onDetailUpdated(AppDetailBase detailInfo);
    }

    /**
     * Created lazily under the class lock; creating it also installs it as the provider's data
     * listener.
     */
    private static StoreDataManager instance;

    /**
     * Every incoming answer is posted here, so PageData, banners and the listener maps are changed
     * by answers only on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PageData<WatchfaceInfo2> watchFacePageData = new PageData<>();
    private final PageData<StoreAppDetailInfo2> appPageData = new PageData<>();
    /**
     * One listener per key; setting another replaces it, and with none registered answers are
     * still stored but nobody is told.
     */
    private final SparseArray<PageCallbacks.DataListener> pageListeners = new SparseArray<>();
    private final SparseArray<BannerListener> bannerListeners = new SparseArray<>();
    private final SparseArray<DetailCallback> detailCallbacks = new SparseArray<>();
    /**
     * Last banner list received per key; clearData and release drop it.
     */
    private final SparseArray<List<BannerInfo>> banners = new SparseArray<>();

    private StoreDataManager() {
        StoreDataSourceProvider2.getInstance().setDataListener(this);
    }

    public static synchronized StoreDataManager getInstance() {
        if (instance == null) {
            instance = new StoreDataManager();
        }
        return instance;
    }

    public PageData<WatchfaceInfo2> getWatchFacePageData() {
        return watchFacePageData;
    }

    public PageData<StoreAppDetailInfo2> getAppPageData() {
        return appPageData;
    }

    /**
     * Any key but 1 maps to the app pages, so an unknown key quietly shares appPageData.
     */
    private PageData<?> pageData(int key) {
        return key == 1 ? watchFacePageData : appPageData;
    }

    public void setPageListener(int key, PageCallbacks.DataListener listener) {
        pageListeners.put(key, listener);
    }

    public void setBannerListener(int key, BannerListener listener) {
        bannerListeners.put(key, listener);
    }

    public void setDetailCallback(int type, DetailCallback callback) {
        detailCallbacks.put(type, callback);
    }

    public List<BannerInfo> getBanners(int key) {
        List<BannerInfo> list = banners.get(key);
        // Never returns null: a key with no banners yet gets a new empty list each time, not a
        // shared one.
        return list == null ? new ArrayList<BannerInfo>() : list;
    }

    public void requestFirstPage(int key) {
        // Clearing first keeps the new first page from being appended after items of an earlier
        // load.
        clearData(key);
        requestPage(key, 0);
    }

    public void requestNextPage(int key) {
        // Continues from the offset PageData reports for what it already holds.
        requestPage(key, pageData(key).getNextStart());
    }

    private void requestPage(int key, int start) {
        PageCallbacks.DataListener listener = pageListeners.get(key);
        if (listener != null) {
            // Runs on the caller's thread, before the request is sent.
            listener.onLoadStart();
        }
        if (key == 1) {
            StoreWupManager2.getInstance().requestDialList(start, PAGE_SIZE);
        } else {
            StoreWupManager2.getInstance().requestAppList(start, PAGE_SIZE);
        }
    }

    public void requestBanners(int key) {
        if (key == 1) {
            // Both banner kinds always ask for the first PAGE_SIZE entries; banners are not paged.
            StoreWupManager2.getInstance().requestBannerList(0, PAGE_SIZE);
        } else {
            StoreWupManager2.getInstance().requestRecommendList(0, PAGE_SIZE);
        }
    }

    public void loadDetailById(int type, int id) {
        // Type 1 is a watch face (dial), any other type an app; answers return through
        // onDetailLoaded, onDetailUpdated or onError.
        if (type == 1) {
            StoreWupManager2.getInstance().fetchWatchDialDetail(id);
        } else {
            StoreWupManager2.getInstance().fetchWatchAppDetail(id);
        }
    }

    public void loadDetailByPackage(int type, String packageName, int versionCode) {
        if (type == 1) {
            StoreWupManager2.getInstance().fetchWatchDialDetailByPkgName(packageName, versionCode);
        } else {
            StoreWupManager2.getInstance().fetchWatchAppDetailByPkgName(packageName, versionCode);
        }
    }

    /** Drops the pages and banners of a key. */
    public void clearData(int key) {
        pageData(key).clear();
        banners.remove(key);
    }

    /** Loads a key's first page again. */
    public void loadData(int key) {
        requestFirstPage(key);
    }

    /** The screen of a key is gone: its pages and banners are dropped. */
    public void release(int key) {
        // Only data is dropped: listeners stay registered and still receive answers that arrive
        // later.
        clearData(key);
    }

    private void pageLoaded(final int key) {
        PageCallbacks.DataListener listener = pageListeners.get(key);
        if (listener != null) {
            // Passes the whole PageData, not only the new items, so the listener sees every page
            // received so far.
            listener.onPageLoaded(pageData(key));
        }
    }

    private void pageUpdated(int key) {
        PageCallbacks.DataListener listener = pageListeners.get(key);
        if (listener != null) {
            listener.onPageUpdated(pageData(key));
        }
    }

    @Override
    public void onWatchfaceInfosLoaded(final int total, final List<WatchfaceInfo2> watchfaceInfos) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Appends with the server's total before notifying, and both run in the same
                // posted task, so the listener always sees the new items.
                watchFacePageData.append(watchfaceInfos, total);
                pageLoaded(1);
            }
        });
    }

    @Override
    public void onAppListLoaded(final int total, final List<StoreAppDetailInfo2> appList) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                appPageData.append(appList, total);
                pageLoaded(2);
            }
        });
    }

    @Override
    public void onWatchfaceInfoLoaded(WatchfaceInfo2 watchfaceInfo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The loaded entry is not stored here; the listener is only told to refresh key
                // 1's pages.
                pageUpdated(1);
            }
        });
    }

    @Override
    public void onAppInfoLoaded(StoreAppDetailInfo2 appInfo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                pageUpdated(2);
            }
        });
    }

    @Override
    public void onBannerListLoaded(final int key, int total, final BannerListInfo bannerInfo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Replaces any earlier list for the key; if the banner list yields null,
                // getBanners(key) below still hands the listener an empty list.
                banners.put(key, bannerInfo.getBanners());
                BannerListener listener = bannerListeners.get(key);
                if (listener != null) {
                    listener.onBannersLoaded(getBanners(key));
                }
            }
        });
    }

    @Override
    public void onDetailLoaded(final int type, final AppDetailBase detail) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The callback is looked up when the post runs, so one set between the answer and
                // the post is the one called.
                DetailCallback callback = detailCallbacks.get(type);
                if (callback != null) {
                    callback.onDetailLoaded(detail);
                }
            }
        });
    }

    @Override
    public void onDetailUpdated(final int type, final AppDetailBase detail) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DetailCallback callback = detailCallbacks.get(type);
                if (callback != null) {
                    callback.onDetailUpdated(detail);
                }
            }
        });
    }

    /**
     * operType of StoreWupManager2: 1 face list, 2 app list, 3 recommend, 4 banners, 5 app detail,
     * 6 face detail, 7 face by package, 8 app by package. errorType 2 is "no more".
     */
    @Override
    public void onError(final int operType, final int errorType) {
        // Logged on the caller's thread, before posting.
        QRomLog.w(TAG, "onError operType = " + operType + ", errorType = " + errorType);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Operation codes 1 and 2 coincide with the page keys, so they are used directly
                // as keys.
                if (operType == 1 || operType == 2) {
                    PageData<?> data = pageData(operType);
                    // End of list is not shown as an error: PageData is marked finished and the
                    // listener gets a normal page-loaded call.
                    if (errorType == 2) {
                        data.setNoMore();
                        pageLoaded(operType);
                        return;
                    }
                    PageCallbacks.DataListener listener = pageListeners.get(operType);
                    if (listener != null) {
                        // Example: a next start of 24 gives page 24 / 12 = 2; the second argument
                        // is true while no item has been loaded for the key.
                        listener.onLoadError(data.getNextStart() / PAGE_SIZE, data.size() == 0);
                    }
                } else if (operType >= 5 && operType <= 8) {
                    // Operations 6 and 7 are watch-face lookups and map to detail type 1, 5 and 8
                    // to type 2; operations 3 and 4 fall through and notify no one.
                    int type = operType == 6 || operType == 7 ? 1 : 2;
                    DetailCallback callback = detailCallbacks.get(type);
                    if (callback != null) {
                        callback.onDetailLoadError(type, errorType);
                    }
                }
            }
        });
    }
}
