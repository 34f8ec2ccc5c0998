/*
 * Stand-in for the host's UI toolkit: an activity with the host's action bar that holds
 * fragments and takes them through its lifecycle.
 */
package com.tencent.tws.assistant.support.v4.app;

import android.app.TwsActivity;

public class TwsFragmentActivity extends TwsActivity {
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this, null);
        }
        return fragmentManager;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getSupportFragmentManager().moveTo(FragmentManager.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().moveTo(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        getSupportFragmentManager().moveTo(FragmentManager.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        getSupportFragmentManager().moveTo(FragmentManager.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().moveTo(FragmentManager.DESTROYED);
        super.onDestroy();
    }
}
