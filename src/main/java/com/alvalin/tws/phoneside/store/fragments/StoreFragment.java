/*
 * Shows a two-tab store screen, watch faces first and apps second, in a tab host inflated from the
 * host app. onCreateView first gets a context for the store package, whose strings label the tabs,
 * then builds both tabs and selects mCurrentTabIndex. That index is set through acceptExtras, is
 * applied again on each onStart, and picks which child fragment receives resume or pause calls
 * when this fragment's visibility changes.
 */
package com.alvalin.tws.phoneside.store.fragments;

import android.app.TwsActivity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TwsTabHost;

import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.fragment.AppStoreFragment;
import com.alvalin.tws.phoneside.store.fragment.WatchFaceStoreFragment2;
import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.assistant.support.v4.app.FragmentManager;

import tws.component.log.TwsLog;

public class StoreFragment extends Fragment {

	private static final String TAG = StoreFragment.class.getSimpleName();
	private TwsTabHost mTabHost;
	
	static String TAB_WATCHFACE_TITLE = "watchface";
	static String TAB_APP_TITLE = "app";
	/**
	 * These indices match the order in which initTabHost adds the tabs: watch face first (0), then
	 * app (1).
	 */
	static int TAB_WATCHFACE_INDEX = 0;
	static int TAB_APP_INDEX = 1;
	
	WatchFaceStoreFragment2 mWatchfaceFragment;
	AppStoreFragment mAppStoreFragment;
	int mCurrentTabIndex = TAB_WATCHFACE_INDEX;
	
	private StoreTabChangeListener mTabChangeListener = new StoreTabChangeListener();
	
	/**
	 * Stays null if createPackageContext throws, but initTabHost reads tab labels through it.
	 */
	private Context pluginContext;

	@Override
	public void acceptExtras(int tabIndex) {
		super.acceptExtras(tabIndex);
		TwsLog.i(TAG, "home activity set store sub tab :" + tabIndex);
		// Only stored here; if the view already exists, the tab switches at the next onStart.
		mCurrentTabIndex = tabIndex;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		
		// Must run before initTabHost, which reads its tab labels from pluginContext's resources.
		initPluginEnv();
		mTabHost = TwsTabHost.inflateFromHost();
        
        initTabHost();
        mTabHost.setCurrentTab(mCurrentTabIndex);
        
		return mTabHost;
	}
	
	private void initPluginEnv() {
		try {
			pluginContext = getActivity().createPackageContext("com.alvalin.tws.phoneside.store", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			TwsLog.d(TAG, "[initPluginEnv] NameNotFoundException");
		}
	}
	
	private void initTabHost() {
        if(mTabHost != null)
        {
        	// Padding is set before setup and before any tab is added.
        	setTabHostPadding();
        	
        	FragmentManager fm = getChildFragmentManager();
        	// The child fragment manager makes both tab fragments children of this fragment.
        	mTabHost.setup(null, fm, mCurrentTabIndex);
        	
        	String name = pluginContext.getResources().getString(R.string.home_watchface_market);
        	mWatchfaceFragment = new WatchFaceStoreFragment2();
        	mTabHost.addTab(mTabHost
        			.newTabSpec(TAB_WATCHFACE_TITLE)
        			.setIndicator(name)
        			.setContent(mWatchfaceFragment));
        	
        	name = pluginContext.getResources().getString(R.string.home_app_market);
        	mAppStoreFragment = new AppStoreFragment();
        	mTabHost.addTab(mTabHost
        			.newTabSpec(TAB_APP_TITLE)
        			.setIndicator(name)
        			.setContent(mAppStoreFragment));
        	
        	mTabHost.setOnTabChangedListener(mTabChangeListener);
        }
        
	}
	
    private void setTabHostPadding() {
    	// Padding is added only when the action bar overlays the content, so the tabs start below
    	// it. Example: a bar height of 48 px on a TwsActivity with a 24 px status bar gives 72 px
    	// of top padding; any other activity gets 48.
    	if(getActivity().getWindow().hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)){
    		int padding = (int)getResources().getDimension(com.tencent.tws.sharelib.R.dimen.tws_action_bar_height);
        	if(getActivity() instanceof TwsActivity) {
        		padding += TwsActivity.getStatusBarHeight();
        	}
        	mTabHost.setPadding(0, padding, 0, 0);
    	}
    }
    
    private class StoreTabChangeListener implements TwsTabHost.OnTabChangeListener {

		@Override
		public void onTabChanged(String tabId) {
		}
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		TwsLog.d(TAG, "[onDestroy]");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		TwsLog.d(TAG, "[onPause]");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		TwsLog.d(TAG, "[onResume]");
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if(mTabHost != null)
        {
        	TwsLog.i(TAG, "on start , swtching tab : " + mCurrentTabIndex);
			// Applies any index that acceptExtras stored while the fragment was stopped.
			mTabHost.setCurrentTab(mCurrentTabIndex);
        }
	}
	
	@Override
	public void onStop() {
		super.onStop();
		TwsLog.d(TAG, "[onStop]");
	}
	
	@Override
    public void setMenuVisibility(final boolean visible) {
    	super.setMenuVisibility(visible);
        if (getView() != null) {
            // Shows or hides this whole view along with its menu visibility.
            getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		// Calls onResume or onPause directly on the child at mCurrentTabIndex only. The null
		// checks skip children that onCreateView has not yet built.
		if (isVisibleToUser && mCurrentTabIndex == TAB_WATCHFACE_INDEX && mWatchfaceFragment != null) {
			mWatchfaceFragment.onResume();
        }else if(isVisibleToUser && mCurrentTabIndex == TAB_APP_INDEX && mAppStoreFragment != null){
        	mAppStoreFragment.onResume();
        }else if(!isVisibleToUser && mCurrentTabIndex == TAB_WATCHFACE_INDEX && mWatchfaceFragment != null){
        	mWatchfaceFragment.onPause();
        }else if(!isVisibleToUser && mCurrentTabIndex == TAB_APP_INDEX && mAppStoreFragment != null){
        	mAppStoreFragment.onPause();
        }
	}
}
