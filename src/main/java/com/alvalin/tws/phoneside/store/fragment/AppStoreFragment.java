/*
 * Shows the paged app list of the store and keeps it in step with the shared StoreDataManager
 * singleton, passing the key 2 in every call on it. onCreateView wires a MultiUIStatesView, an
 * ItemAdapter whose source is the manager's app PageData, and an auto load-more container, then
 * registers page and banner listeners and starts the first request. Results return through those
 * listeners, which switch the state view and refresh the adapter; onDestroy unregisters them and
 * releases key 2. States used are 0 after data arrives, 1 after a failed first load, 3 while
 * loading and 4 when offline.
 */
package com.alvalin.tws.phoneside.store.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.data.StoreDataManager;
import com.alvalin.tws.phoneside.store.util.AppInstallCheckUtil;
import com.alvalin.tws.phoneside.store.info.BannerInfo;
import com.alvalin.tws.phoneside.store.info.StoreAppDetailInfo2;
import com.alvalin.tws.phoneside.store.local.my.actions.NetworkHelper;
import com.alvalin.tws.phoneside.store.views.AppDetailActivity;
import com.alvalin.tws.phoneside.store.views.MultiUIStatesView;
import com.alvalin.tws.phoneside.store.views.RounderCornerProgressButton;
import com.alvalin.tws.phoneside.store.views.StoreAppItemViewHolder;
import com.alvalin.tws.phoneside.store.views.adapter.ItemAdapter;
import com.alvalin.tws.phoneside.store.views.adapter.PageCallbacks;
import com.alvalin.tws.phoneside.store.views.adapter.PageData;
import com.alvalin.tws.phoneside.store.views.banner.Banner;
import com.alvalin.tws.phoneside.store.views.loadmore.LoadMoreHost;
import com.alvalin.tws.phoneside.store.views.loadmore.LoadMoreListViewContainer;
import com.alvalin.tws.phoneside.store.views.loadmore.LoadMoreListener;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.util.NetworkUitls;

import java.util.List;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public class AppStoreFragment extends com.tencent.tws.assistant.support.v4.app.Fragment {

    /**
     * Set to the host activity in onAttach; onCreateView declares a local context of its own and
     * does not use this field.
     */
    private Context context;
    
    private StoreDataManager dataManager;
    
    private ListView listView;
    private ItemAdapter<StoreAppDetailInfo2> adapter;
    private Banner banner;
    private LoadMoreListViewContainer loadMoreContainer;
    /**
     * Resources of the store package, set in onCreateView; the no-more footer text and the offline
     * toast text are read from here.
     */
    private Resources resources;

    /**
     * Switches the page between numbered states; the retry button sits in state 1's view and the
     * network-settings button in state 4's.
     */
    private MultiUIStatesView statesView;
    private RounderCornerProgressButton retryButton;
    private RounderCornerProgressButton setNetworkButton;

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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        QRomLog.i("AppStoreFragment", "onCreateView().....");

        // Starts null and is only assigned inside the try, together with dataManager and
        // resources.
        LayoutInflater layoutInflater = null ;
		try {
			dataManager = StoreDataManager.getInstance();
            // This local context of the store package shadows the field; its resources and
            // inflater build the views and strings below.
            Context context = getActivity().createPackageContext(
                    "com.alvalin.tws.phoneside.store", 0);
            resources = context.getResources();
			layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        View rootView = layoutInflater.inflate(R.layout.store_app_home_fragment, container, false);


        // init states
        statesView = (MultiUIStatesView) rootView.findViewById(R.id.multi_states_view);
        // State 1 is what handleFirstLoadError shows, so this button reruns loadInitialData after
        // a failed first page.
        retryButton = (RounderCornerProgressButton) statesView.getStateView(1).findViewById(R.id.store_network_erro_retry_btn);
        retryButton.setOnClickListener(retryClickListener);
        // State 4 is what loadInitialData shows with no connection; its button calls
        // AppInstallCheckUtil.openWifiSettings.
        setNetworkButton = (RounderCornerProgressButton) statesView.getStateView(4).findViewById(R.id.set_network_btn);
        setNetworkButton.setOnClickListener(setNetworkClickListener);

        adapter = new ItemAdapter<StoreAppDetailInfo2>();
        adapter.bind(this, StoreAppItemViewHolder.class);
        // The manager's app PageData is the adapter's source; the callbacks below never hand it
        // items, they only call notifyDataSetChanged so it re-reads that source.
        adapter.setDataSource(dataManager.getAppPageData());

        listView = (ListView) rootView.findViewById(R.id.footer_header_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's item is cast to StoreAppDetailInfo2; onAppClicked returns early on a
                // null item.
                onAppClicked((StoreAppDetailInfo2)parent.getItemAtPosition(position));
            }
        });

        loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_grid_view_container);
        loadMoreContainer.setNoMoreText(resources.getString(R.string.store_home_load_more_no_more_app));
        // With auto load on, the container itself calls onLoadMore, which asks the manager for the
        // next page of key 2; the result comes back through the page listener below.
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreListener() {
            @Override
            public void onLoadMore(LoadMoreHost host) {
                QRomLog.d("AppStoreFragment", "onLoadMore.......");
                dataManager.requestNextPage(2);
            }
        });
        
        // Both listeners are registered before loadInitialData runs, so the first-page request
        // already has a receiver; onDestroy clears them again.
        dataManager.setPageListener(2, new PageCallbacks.DataListener() {
            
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
                // A failed first page replaces the whole list with the retry state 1, while a
                // failed later page only marks the footer and keeps the rows already shown.
                if (isFirstLoad) {
                    handleFirstLoadError();
                }else {
                    handleLoadMoreError(fromPageIndex);
                }
            }
            
            @Override
            public void onLoadStart() {
                
            }
        });
        
        dataManager.setBannerListener(2, new StoreDataManager.BannerListener() {
            
            @Override
            public void onBannersLoaded(List<BannerInfo> banners) {
                onBannerDataLoaded();
            }
        });
        
        listView.setAdapter(adapter);
        
        loadInitialData();

        return rootView;
    }
    
    @Override
    public void onDestroy() {
        QRomLog.e("AppStoreFragment", "onDestroy().....");
        super.onDestroy();
        // dataManager is only set inside onCreateView's try block. Clearing both listeners before
        // release stops the shared manager from calling back into this destroyed fragment.
        if (dataManager != null) {
            dataManager.setBannerListener(2, null);
            dataManager.setPageListener(2, null);
            dataManager.release(2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        
        QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_64");
        
        // State 4 is set only by loadInitialData when offline, so a resume after the connection
        // returns reloads the first page; pages in any other state are left as they are.
        if (statesView.getViewState() == 4) {
            // retry load data if currently show no network view
            loadInitialData();
        }

        // Paired with pauseBannerScroll in onStop; both return early while banner is null.
        resumeBannerScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseBannerScroll();
    }

    /**
     * Checks connectivity before any request: offline shows state 4 without calling the manager,
     * online shows state 3 and requests the first page of key 2. Banners are not requested here.
     */
    private void loadInitialData() {
        QRomLog.i("AppStoreFragment", "initData() ....");
    	
        boolean isNetConnected = NetworkUitls.isNetConnected(getActivity());
        if (isNetConnected) {
            QRomLog.i("AppStoreFragment", "initData() net connected , request data....");
            showLoading();
            dataManager.requestFirstPage(2);
        } else {
            QRomLog.i("AppStoreFragment", "initData() net not connected , show no net view....");
            statesView.setViewState(4);
        }

           
    }

    private void showLoading() {
        QRomLog.i("AppStoreFragment", "showLoading() ...");
        statesView.setViewState(3);
    }

    /**
     * Every caller passes 0 or 1, so each call replaces the loading state set by showLoading.
     */
    private void showState(int state) {
        QRomLog.i("AppStoreFragment", "dismissLoading() ...");

        statesView.setViewState(state);
    }

    /**
     * Opens the detail page only when NetworkHelper reports a connection; otherwise it shows a
     * toast with the store's no-network string from the package resources.
     */
    private void onAppClicked(StoreAppDetailInfo2 app) {
        if (app == null) {
            QRomLog.e("AppStoreFragment", "store app info is null , can not open detail page .");
            return;
        }
        Context context = getActivity();
        if (NetworkHelper.isConnected(context)) {
        	openAppDetail(context, app);
        }else {
			Toast.makeText(context, resources.getString(R.string.store_no_network), 0).show();
		}

    }

    /**
     * Only banners of type 0 whose id is not -1 open a detail page, passing the id under
     * INTENT_TAG_ID; any other banner type is ignored.
     */
    private void onBannerItemClick(BannerInfo bannerInfo) {
        if (bannerInfo.getBannerType() == 0) {
            int appId = bannerInfo.getId();
            if (appId != -1) {
                Intent intent = new Intent(getActivity(), AppDetailActivity.class);
                intent.putExtra("INTENT_TAG_ID", appId);
                startActivity(intent);
            }
        }
    }

    private void retry() {
    	loadInitialData();
    }

    private void handleFirstLoadError() {
        QRomLog.w("AppStoreFragment", "handleFirstLoadError .....");

        showState(1);
    }


    /**
     * Runs for each loaded page: shows state 0, refreshes the rows, then hands the app PageData's
     * total count and hasMore flag to the load-more container so its footer follows whether more
     * pages exist.
     */
    private void handlePageDataLoaded() {

        showState(0);
        
        QRomLog.i("AppStoreFragment", "handlePageDataLoaded()...");
        adapter.notifyDataSetChanged();
        loadMoreContainer.updateLoadMoreState(dataManager.getAppPageData().getTotalCount(), dataManager.getAppPageData().hasMore());
    }

    private void handleLoadMoreError(int fromPageIndex) {
        QRomLog.w("AppStoreFragment", "handleLoadMoreError .....");
        // Passes the failed page index with an empty message to the container's error footer.
        loadMoreContainer.showLoadMoreError(fromPageIndex, "");
    }

    /**
     * Unlike handlePageDataLoaded, an update only refreshes the rows and leaves the view state and
     * the footer as they are.
     */
    private void onPageDataUpdated() {
        QRomLog.i("AppStoreFragment", "on PageDataLoaded....");
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Shows state 0 as soon as banners arrive, even if no page has loaded yet.
     */
    private void onBannerDataLoaded() {
        QRomLog.i("AppStoreFragment", "on onBannerDataLoaded....infos :" + dataManager.getBanners(2).size());
        showState(0);
        // This list has no banner view, so banner stays null here.
        if (banner != null) {
            banner.setSource(dataManager.getBanners(2));
        }
        resumeBannerScroll();
    }
    
    private void resumeBannerScroll(){
        if (banner == null) {
            QRomLog.w("AppStoreFragment", "resume banner scroll fail , cause banner is null");
            return;
        }
        QRomLog.d("AppStoreFragment", "resume banner scroll suc");
        banner.startScroll();
    }

    private void pauseBannerScroll(){
        if (banner == null) {
            QRomLog.w("AppStoreFragment", "pause banner scroll fail , cause banner is null");
            return;
        }
        QRomLog.d("AppStoreFragment", "pause banner scroll suc");

        banner.stopScroll();
    }

	/**
	 * Starts the detail activity with the app id under INTENT_TAG_ID, the same key the banner path
	 * uses.
	 */
	private void openAppDetail(Context context, StoreAppDetailInfo2 app) {
		Intent intent = new Intent(context, AppDetailActivity.class);
		intent.putExtra("INTENT_TAG_ID", app.getId());
		context.startActivity(intent);
	}
	
}
