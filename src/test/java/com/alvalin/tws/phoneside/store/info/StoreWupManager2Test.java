/*
 * Calls StoreWupManager2's market functions directly against the Stage's market server and checks
 * the callbacks they produce. For each test a capturing StoreListCallback replaces the manager's
 * listener and records every callback as an array whose first element names it. next() then hands
 * those events back in arrival order. tearDown puts StoreDataSourceProvider2 back as the listener,
 * so later tests see the manager as the app uses it.
 */
package com.alvalin.tws.phoneside.store.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.Stage.waitFor;

import com.alvalin.tws.phoneside.store.StoreDataSourceProvider2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import TRom.PackageInfo;
import TRom.PkgVerInfo;
import TRom.WatchAppListInfo;
import TRom.WatchDialListInfo;
import standin.MarketServer;
import standin.Stage;

/** The market functions as info/StoreWupManager2 calls them, against the market replacement. */
@RunWith(RobolectricTestRunner.class)
public class StoreWupManager2Test {
    /**
     * Callbacks may arrive on other threads, so every access to this list is synchronized on it.
     */
    private final List<Object[]> events = new ArrayList<>();
    private MarketServer market;

    /**
     * Each event keeps the callback's arguments after its tag. onBannerListLoaded leaves out the
     * total, so a banner event is the tag, the type and the list.
     */
    private final StoreListCallback capture = new StoreListCallback() {
        private void add(Object... event) {
            synchronized (events) {
                events.add(event);
            }
        }

        public void onAppListLoaded(WatchAppListInfo info) {
            add("batch", info);
        }

        public void onWatchfaceListLoaded(WatchDialListInfo info) {
            add("faceBatch", info);
        }

        public void onError(int operType, int errorType) {
            add("error", operType, errorType);
        }

        public void onAppInfosLoaded(int total, List<StoreAppDetailInfo2> infos) {
            add("apps", total, infos);
        }

        public void onWatchfaceInfosLoaded(int total, List<WatchfaceInfo2> list) {
            add("faces", total, list);
        }

        public void onAppDetailLoaded(int type, AppDetailBase detail) {
            add("detail", type, detail);
        }

        public void onBannerListLoaded(int type, int total, BannerListInfo banners) {
            add("banners", type, banners);
        }
    };

    /**
     * Waits until an event exists, then removes the oldest. An event left unread would be taken as
     * the answer to the following request.
     */
    private Object[] next() {
        waitFor(() -> {
            synchronized (events) {
                return !events.isEmpty();
            }
        });
        synchronized (events) {
            return events.remove(0);
        }
    }

    @Before
    public void setUp() throws Exception {
        Stage.up();
        // The market is kept so that batchIconsAndReports can read its URL and recorded reports.
        market = Stage.market();
        StoreWupManager2.getInstance().setListener(capture);
    }

    @After
    public void tearDown() {
        StoreWupManager2.getInstance().setListener(StoreDataSourceProvider2.getInstance());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void listsPagesBannersAndDetails() {
        StoreWupManager2 wup = StoreWupManager2.getInstance();
        wup.requestAppList(0, 2);
        Object[] page = next();
        assertEquals("apps", page[0]);
        // Five apps in all, two returned from offset 0.
        assertEquals(5, page[1]);
        List<StoreAppDetailInfo2> apps = (List<StoreAppDetailInfo2>) page[2];
        assertEquals("Weather", apps.get(0).getName());
        assertEquals("com.example.watch.stopwatch", apps.get(1).getWatchPackageName());

        // From offset 4 of 5, only one app remains.
        wup.requestAppList(4, 2);
        assertEquals(1, ((List<?>) next()[2]).size());
        wup.requestAppList(5, 2);
        // Asking at offset 5, past the end, gives an error event. Both values are 2, and the third
        // element of an apps event is a list, which could never equal 2. So this is operation type
        // 2 with error type 2.
        Object[] noMore = next();
        assertEquals(2, noMore[1]);
        assertEquals(2, noMore[2]);

        wup.requestDialList(0, 10);
        Object[] faces = next();
        assertEquals("faces", faces[0]);
        assertEquals("Classic", ((List<WatchfaceInfo2>) faces[2]).get(0).getName());

        wup.requestBannerList(0, 10);
        Object[] banners = next();
        // For banners the second element is the type, not the total.
        assertEquals(1, banners[1]);
        assertEquals(101, ((BannerListInfo) banners[2]).getBanners().get(0).getId());

        wup.fetchWatchAppDetail(1);
        Object[] app = next();
        // Details come back with a type: 2 for this lookup by app id, and 1 for the face and app
        // lookups by package name below.
        assertEquals(2, app[1]);
        assertEquals("Weather", ((StoreAppDetail) app[2]).getAppDetailInfo().getName());

        wup.fetchWatchDialDetailByPkgName("com.example.face.sport", 1);
        Object[] face = next();
        assertEquals(1, face[1]);
        assertEquals("Sport", ((WatchfaceDetail) face[2]).getWatchfaceInfo().getName());

        wup.fetchWatchAppDetailByPkgName("com.example.watch.timer", 1);
        assertEquals("com.example.watch.timer",
                ((StoreAppDetail) next()[2]).getAppDetailInfo().getWatchPackageName());

        // An id the market does not have gives an error event whose error type is 1.
        wup.fetchWatchAppDetail(99);
        Object[] missing = next();
        assertEquals("error", missing[0]);
        assertEquals(1, missing[2]);
    }

    @Test
    public void batchIconsAndReports() {
        StoreWupManager2 wup = StoreWupManager2.getInstance();
        ArrayList<PkgVerInfo> installed = new ArrayList<>();
        installed.add(new PkgVerInfo("com.example.watch.weather", 2));
        installed.add(new PkgVerInfo("com.example.watch.timer", 1));
        // Both installed versions go out in one batch. The answer holds a single app, with version
        // code 3, where the installed entries are at 2 and 1.
        wup.fetchWatchAppInfos(installed);
        Object[] batch = next();
        assertEquals("batch", batch[0]);
        WatchAppListInfo newer = (WatchAppListInfo) batch[1];
        assertEquals(1, newer.getVAppList().size());
        assertEquals(3, newer.getVAppList().get(0).getIWatchVerCode());

        String[] icon = new String[1];
        ArrayList<String> defaults = new ArrayList<>();
        defaults.add("com.tws.face.default");
        // The callback writes into a one-element array because an anonymous class can only capture
        // effectively final locals.
        wup.fetchDefaultWatchDialIcons(defaults, new DefaultIconCallback() {
            public void onIconLoaded(String iconUrl) {
                icon[0] = iconUrl;
            }

            public void onIconFailed(String packageName) {
                icon[0] = "failed";
            }
        });
        waitFor(() -> icon[0] != null);
        // The URL must start with this market's own icon path.
        assertTrue(icon[0], icon[0].startsWith(market.url() + "icon/"));

        wup.reportAppInstalled("com.example.watch.timer", 1);
        wup.reportAppDeleted("com.example.watch.weather");
        // Reports are sent asynchronously, so both are awaited. The market holds them in the order
        // sent: the install with action type 2, then the delete with 4.
        waitFor(() -> market.reports().size() == 2);
        PackageInfo update = market.reports().get(0);
        assertEquals(2, update.getEActionType());
        assertEquals(4, market.reports().get(1).getEActionType());
    }
}
