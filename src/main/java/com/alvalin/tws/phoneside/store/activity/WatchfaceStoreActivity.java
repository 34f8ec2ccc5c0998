/*
 * Hosts the watch face store the same way as the app store screen: onCreate inflates the shared
 * store layout, sets the watch face market title and adds one WatchFaceStoreFragment2, which
 * requests its own data. On each onResume a connectivity check picks which of the fragment
 * container and the network error view is visible. The check runs only from onResume, so losing
 * the connection while the screen is in front changes nothing here until the next resume.
 */
package com.alvalin.tws.phoneside.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.fragment.WatchFaceStoreFragment2;
import com.alvalin.tws.phoneside.store.local.my.actions.NetworkHelper;
import com.tencent.tws.assistant.support.v4.app.FragmentTransaction;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;

import qrom.component.log.QRomLog;

public class WatchfaceStoreActivity extends TwsFragmentActivity {

	private View networkErrorView;
	private FrameLayout fragmentContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_store);

		// Kept in fields because updateNetworkState, called on every resume after onCreate,
		// switches their visibility.
		fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
		networkErrorView = findViewById(R.id.network_exception_id);
		
		setActionBarTitle();

		showFragment();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		
		updateNetworkState();
	}

	private void setActionBarTitle() {
        getTwsActionBar().setTitle(R.string.home_watchface_market);
	}

	private void showFragment() {
        // A fragment is added unless one was restored with the activity, e.g. after a rotation.
        // The fragment requests its own data.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        WatchFaceStoreFragment2 fragment = new WatchFaceStoreFragment2();
        ft.add(R.id.fragment_container, fragment);
        ft.commit();
	}
	
	/**
	 * Each branch makes exactly one of the two views visible and the other GONE; the grid inside
	 * the fragment keeps its state while hidden, so a connection found on a later resume shows it
	 * again as it was.
	 */
	private void updateNetworkState(){
        if (NetworkHelper.isConnected(this)) {
            QRomLog.d("WatchfaceStoreActivity", "the network is connected.");
            networkErrorView.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
        }else {
            QRomLog.d("WatchfaceStoreActivity", "the network is disconnected.");
            fragmentContainer.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
        }
	}
	
}
