/*
 * Shows the watch face store as a two-column grid with a banner header, fed by the shared
 * StoreDataManager singleton under the key 1. onCreateView builds the state view with a looping
 * loading animation, the banner header, an ItemAdapter reading the manager's watch face PageData
 * and an auto load-more container. It then registers page and banner listeners and requests the
 * first page and the banners together. Callbacks switch the state view to 0, or to 1 after a
 * failed first load, and refresh the adapter or banner; onDestroy unregisters both listeners and
 * releases key 1.
 */
package com.alvalin.tws.phoneside.store.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.airbnb.lottie.LottieAnimationView;
import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.data.StoreDataManager;
import com.alvalin.tws.phoneside.store.util.AppInstallCheckUtil;
import com.alvalin.tws.phoneside.store.info.BannerInfo;
import com.alvalin.tws.phoneside.store.info.WatchfaceInfo2;
import com.alvalin.tws.phoneside.store.local.my.actions.NetworkHelper;
import com.alvalin.tws.phoneside.store.views.MultiUIStatesView;
import com.alvalin.tws.phoneside.store.views.RounderCornerProgressButton;
import com.alvalin.tws.phoneside.store.views.WatchFaceDetailActivity;
import com.alvalin.tws.phoneside.store.views.WatchFaceItemViewHolder;
import com.alvalin.tws.phoneside.store.views.adapter.ItemAdapter;
import com.alvalin.tws.phoneside.store.views.adapter.PageCallbacks;
import com.alvalin.tws.phoneside.store.views.adapter.PageData;
import com.alvalin.tws.phoneside.store.views.banner.Banner;
import com.alvalin.tws.phoneside.store.views.loadmore.HeaderAndFooterGridView;
import com.alvalin.tws.phoneside.store.views.loadmore.LoadMoreGridViewContainer;
import com.alvalin.tws.phoneside.store.views.loadmore.LoadMoreHost;
import com.alvalin.tws.phoneside.store.views.loadmore.LoadMoreListener;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.util.NetworkUitls;

import java.util.List;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public class WatchFaceStoreFragment2 extends com.tencent.tws.assistant.support.v4.app.Fragment {

    /**
     * Holds the store package context created in onCreateView; the network check, the offline
     * toast and the detail intent all use it, so it is null before onCreateView runs.
     */
    private Context context;

    private StoreDataManager dataManager;

    private HeaderAndFooterGridView gridView;
    private ItemAdapter<WatchfaceInfo2> adapter;

    /**
     * Grid header inflated in onCreateView; it receives the key 1 banners and is started and
     * stopped with the fragment's resume and stop.
     */
    private Banner banner;
    private LoadMoreGridViewContainer loadMoreContainer;
    private Resources resources;

    private MultiUIStatesView statesView;
    private RounderCornerProgressButton retryButton;
    private RounderCornerProgressButton setNetworkButton;
    /**
     * Animation inside state 3's view; it is set to loop and started once in onCreateView.
     */
    private LottieAnimationView loadingAnimation;

    /**
     * 页面初次加载失败后的重试点击监听
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            retry();
        }

    };

    /**
     * 网络异常UI中跳Wifi设置页面的监听
     */
    private View.OnClickListener setNetworkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 跳Wifi设置页面
            AppInstallCheckUtil.openWifiSettings();
        }
    };

    private Banner.BannerItemClickListener bannerItemClickListener = new Banner.BannerItemClickListener() {
        @Override
        public void onItemClick(BannerInfo bannerInfo) {
            if (bannerInfo != null) {
                onBannerItemClick(bannerInfo);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        QRomLog.i("WatchFaceStoreFragment", "onCreateView().....");

        // Starts null and is only assigned inside the try, together with dataManager, context and
        // resources.
        LayoutInflater layoutInflater = null;
        try {
            dataManager = StoreDataManager.getInstance();
            // The context field becomes the store package's context here; its resources and
            // inflater build every view below.
            context = getActivity().createPackageContext("com.alvalin.tws.phoneside.store", 0);
            resources = context.getResources();
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        View rootView = layoutInflater.inflate(R.layout.store_watchface_home_fragment, container, false);
        
        // init states
        statesView = (MultiUIStatesView) rootView.findViewById(R.id.multi_states_view);
        retryButton = (RounderCornerProgressButton) statesView.getStateView(1).findViewById(R.id.store_network_erro_retry_btn);
        retryButton.setOnClickListener(retryClickListener);
        setNetworkButton = (RounderCornerProgressButton) statesView.getStateView(4).findViewById(R.id.set_network_btn);
        setNetworkButton.setOnClickListener(setNetworkClickListener);
        
        // State 3 is the loading state set by showLoading; the animation is started here whichever
        // state is shown first.
        loadingAnimation = (LottieAnimationView) statesView.getStateView(3).findViewById(R.id.store_animation_view);
        loadingAnimation.setAnimation("page_loading.json");
        loadingAnimation.loop(true);
        loadingAnimation.playAnimation();

        // gridview headView
        banner = (Banner) layoutInflater.inflate(R.layout.banner, null);
        int bannerHeight = resources.getDimensionPixelSize(R.dimen.store_home_banner_height);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,bannerHeight);
        banner.setLayoutParams(layoutParams);
        int space8dp = (int) resources.getDimension(R.dimen.my_app_aciton_btn_height);
        banner.setPadding(0, 0, 0, space8dp);
        banner.setBannerItemClickListener(bannerItemClickListener);
        
        adapter = new ItemAdapter<WatchfaceInfo2>();
        adapter.bind(this, WatchFaceItemViewHolder.class);
        // The manager's watch face PageData is the adapter's source; callbacks only call
        // notifyDataSetChanged so it re-reads that source.
        adapter.setDataSource(dataManager.getWatchFacePageData());

        gridView = (HeaderAndFooterGridView) rootView.findViewById(R.id.footer_header_gridview);
        // Two columns; the banner is added as a header before setAdapter is called further down.
        gridView.setNumColumns(2);
        gridView.addHeaderView(banner);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked item is cast to WatchfaceInfo2; onWatchFaceClicked returns early on
                // a null item.
                onWatchFaceClicked((WatchfaceInfo2) parent.getItemAtPosition(position));
            }
        });

        loadMoreContainer = (LoadMoreGridViewContainer) rootView.findViewById(R.id.load_more_grid_view_container);
        loadMoreContainer.setNoMoreText(resources.getString(R.string.store_home_load_more_no_more_watchface));
        loadMoreContainer.setAutoLoadMore(true);
        // With auto load on, the container calls onLoadMore itself, which requests the next page
        // of key 1; the result comes back through the page listener.
        loadMoreContainer.setLoadMoreHandler(new LoadMoreListener() {
            @Override
            public void onLoadMore(LoadMoreHost host) {
                QRomLog.d("WatchFaceStoreFragment", "onLoadMore.......");
                dataManager.requestNextPage(1);
            }
        });

        // Registered before loadInitialData runs, so the first-page request already has a
        // receiver; onDestroy clears it again.
        dataManager.setPageListener(1, new PageCallbacks.DataListener() {

            @Override
            public void onPageUpdated(PageData<?> pageData) {
                onPageDataUpdated();
            }

            @Override
            public void onPageLoaded(PageData<?> pageData) {
                handlePageDataLoaded();
            }

            @Override
            public void onLoadError(int fromPageIndex, boolean isFirstLoad) {
                // A failed first page switches to the retry state 1, while a failed later page
                // only marks the footer and keeps the loaded items.
                if (isFirstLoad) {
                    handleFirstLoadError();
                } else {
                    handleLoadMoreError(fromPageIndex);
                }
            }

            @Override
            public void onLoadStart() {

            }
        });

        dataManager.setBannerListener(1, new StoreDataManager.BannerListener() {

            @Override
            public void onBannersLoaded(List<BannerInfo> banners) {
                onBannerDataLoaded();
            }
        });

        gridView.setAdapter(adapter);
        loadInitialData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QRomLog.e("WatchFaceStoreFragment", "onDestroy().....");
        // Clearing both listeners before release stops the shared manager from calling back into
        // this destroyed fragment.
        if (dataManager != null) {
            dataManager.setBannerListener(1, null);
            dataManager.setPageListener(1, null);
            dataManager.release(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_63");

        // State 4 is set only by loadInitialData when offline, so a resume after the connection
        // returns reloads; other states are left as they are.
        if (statesView.getViewState() == 4) {
            // retry load data if currently show no network view
            loadInitialData();
        }

        resumeBannerScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseBannerScroll();
    }

    /**
     * Online it shows state 3 and requests both the first page and the banners of key 1, whose
     * results come back through the two listeners; offline it only shows state 4 and requests
     * nothing.
     */
    private void loadInitialData() {
        QRomLog.i("WatchFaceStoreFragment", "initData() ....");
        boolean isNetConnected = NetworkUitls.isNetConnected(getActivity());
        if (isNetConnected) {
            QRomLog.i("WatchFaceStoreFragment", "initData() net connected , request data....");
            showLoading();
            dataManager.requestFirstPage(1);
            dataManager.requestBanners(1);
        } else {
            QRomLog.i("WatchFaceStoreFragment", "initData() net not connected , show no net view....");
            statesView.setViewState(4);
        }

    }

    private void showLoading() {
        QRomLog.i("WatchFaceStoreFragment", "showLoading() ...");
        statesView.setViewState(3);
    }

    /**
     * Every caller passes 0 or 1, so each call replaces the loading state set by showLoading.
     */
    private void showState(int state) {
        QRomLog.i("WatchFaceStoreFragment", "dismissLoading() ...");

        statesView.setViewState(state);
    }

    /**
     * Uses the package context field for both the connectivity check and the toast text; a null
     * item is only logged.
     */
    private void onWatchFaceClicked(WatchfaceInfo2 watchFaceInfo) {
        if (watchFaceInfo == null) {
            QRomLog.e("WatchFaceStoreFragment", "store watchface info is null , can not open detail page .");
            return;
        }
        if (NetworkHelper.isConnected(context)) {
            openWatchFaceDetail(watchFaceInfo);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.store_no_network), 0).show();
        }

    }

    /**
     * Only banners of type 0 whose id is not -1 open a watch face detail page, passing the id
     * under INTENT_TAG_ID; any other type is ignored.
     */
    private void onBannerItemClick(BannerInfo bannerInfo) {
        if (bannerInfo.getBannerType() == 0) {
            int appId = bannerInfo.getId();
            if (appId != -1) {
                Intent intent = new Intent(this.getActivity(), WatchFaceDetailActivity.class);
                intent.putExtra("INTENT_TAG_ID", appId);
                startActivity(intent);
            }
        }
    }

    private void retry() {
        loadInitialData();
    }

    private void handleFirstLoadError() {
        QRomLog.w("WatchFaceStoreFragment", "handleFirstLoadError .....");

        showState(1);
    }

    /**
     * Runs for each loaded page: shows state 0, refreshes the grid and passes the watch face
     * PageData's total count and hasMore flag to the load-more container.
     */
    private void handlePageDataLoaded() {
        QRomLog.i("WatchFaceStoreFragment", "on PageDataLoaded....");
        showState(0);
        adapter.notifyDataSetChanged();
        loadMoreContainer.updateLoadMoreState(dataManager.getWatchFacePageData().getTotalCount(), dataManager.getWatchFacePageData().hasMore());
    }

    private void handleLoadMoreError(int fromPageIndex) {
        QRomLog.w("WatchFaceStoreFragment", "handleLoadMoreError .....");
        // Passes the failed page index with an empty message to the container's error footer.
        loadMoreContainer.showLoadMoreError(fromPageIndex, "");
    }

    /**
     * An update only refreshes the grid; the view state and the footer stay as they are.
     */
    private void onPageDataUpdated() {
        QRomLog.i("WatchFaceStoreFragment", "on PageDataUpdated....");
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows state 0 when banners arrive even if the first page has not, then gives the banner the
     * key 1 list and restarts its scrolling.
     */
    private void onBannerDataLoaded() {
        QRomLog.i("WatchFaceStoreFragment", "on onBannerDataLoaded....infos :" + dataManager.getBanners(1).size());
        showState(0);
        banner.setSource(dataManager.getBanners(1));
        resumeBannerScroll();
    }

    /**
     * Paired with pauseBannerScroll from onStop, so the banner scrolls between resume and stop,
     * and again after new banner data.
     */
    private void resumeBannerScroll() {
        if (banner == null) {
            QRomLog.w("WatchFaceStoreFragment", "resume banner scroll fail , cause banner is null");
            return;
        }
        banner.startScroll();
    }

    private void pauseBannerScroll() {
        if (banner == null) {
            QRomLog.w("WatchFaceStoreFragment", "pause banner scroll fail , cause banner is null");
            return;
        }
        banner.stopScroll();
    }

    /**
     * The intent is built with the package context but started from the host activity, with the
     * watch face id under INTENT_TAG_ID.
     */
    private void openWatchFaceDetail(WatchfaceInfo2 watchfaceInfo2) {
        Intent intent = new Intent(context, WatchFaceDetailActivity.class);
        intent.putExtra("INTENT_TAG_ID", watchfaceInfo2.getId());
        getActivity().startActivity(intent);
    }

}
