/*
 * Stand-in for the host's UI toolkit (com.tencent.tws.assistant): its fragment, a piece of an
 * activity's screen that a FragmentManager creates, puts into a container and takes through the
 * activity's lifecycle. The base lifecycle methods pass each step on to the child fragments.
 */
package com.tencent.tws.assistant.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    Activity activity;
    View view;
    private FragmentManager childFragmentManager;
    private boolean menuVisible = true;
    private boolean userVisibleHint = true;

    public void onAttach(Activity activity) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
        if (childFragmentManager != null) {
            childFragmentManager.moveTo(FragmentManager.STARTED);
        }
    }

    public void onResume() {
        if (childFragmentManager != null) {
            childFragmentManager.moveTo(FragmentManager.RESUMED);
        }
    }

    public void onPause() {
        if (childFragmentManager != null) {
            childFragmentManager.moveTo(FragmentManager.STARTED);
        }
    }

    public void onStop() {
        if (childFragmentManager != null) {
            childFragmentManager.moveTo(FragmentManager.CREATED);
        }
    }

    public void onDestroy() {
        if (childFragmentManager != null) {
            childFragmentManager.moveTo(FragmentManager.DESTROYED);
        }
    }

    public void setMenuVisibility(boolean menuVisible) {
        this.menuVisible = menuVisible;
    }

    public boolean isMenuVisible() {
        return menuVisible;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    /** The host's home screen hands a fragment the sub-tab to show. */
    public void acceptExtras(int tabIndex) {
    }

    public final Activity getActivity() {
        return activity;
    }

    public final Resources getResources() {
        return activity.getResources();
    }

    public View getView() {
        return view;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(activity, this);
        }
        return childFragmentManager;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }
}
