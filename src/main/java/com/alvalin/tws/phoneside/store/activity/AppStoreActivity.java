/*
 * Hosts the app store list: onCreate inflates the shared store layout, titles the action bar and
 * adds one AppStoreFragment to the container, which then loads its own pages. On each onResume a
 * connectivity check decides whether the fragment container or the network error view is shown. In
 * the shown code that check runs only from onResume, so it is not repeated while the activity
 * stays in front.
 */
package com.alvalin.tws.phoneside.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.fragment.AppStoreFragment;
import com.alvalin.tws.phoneside.store.local.my.actions.NetworkHelper;
import com.tencent.tws.assistant.support.v4.app.FragmentTransaction;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;

import qrom.component.log.QRomLog;

public class AppStoreActivity extends TwsFragmentActivity {

	private View networkErrorView;
	private FrameLayout fragmentContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_store);

		// Both views are kept in fields because updateNetworkState, called on every resume,
		// toggles them after onCreate has looked them up.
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
        getTwsActionBar().setTitle(R.string.home_app_market);
	}

	private void showFragment() {
		// A fragment is added unless one was restored with the activity, e.g. after a rotation.
		// The fragment loads its own data.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		AppStoreFragment fragment = new AppStoreFragment();
		ft.add(R.id.fragment_container, fragment);
		ft.commit();
	}
	
	
	/**
	 * Swaps the two views as a pair: connected hides the error view and shows the container,
	 * disconnected does the reverse, so a connection seen on a later resume brings the list back
	 * without re-adding the fragment.
	 */
	private void updateNetworkState(){
        if (NetworkHelper.isConnected(this)) {
            QRomLog.d("AppStoreActivity", "the network is connected.");
            networkErrorView.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
        }else {
            QRomLog.d("AppStoreActivity", "the network is disconnected.");
            fragmentContainer.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
        }
	}
}
