/*
 * Stand-in for the host's UI toolkit: keeps the fragments of an activity (or of a parent
 * fragment) and brings each one to the state its host is in.
 */
package com.tencent.tws.assistant.support.v4.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    static final int DESTROYED = -1, CREATED = 0, STARTED = 1, RESUMED = 2;

    private final Activity host;
    private final Fragment parent;
    private final List<Fragment> fragments = new ArrayList<>();
    private int state = CREATED;

    FragmentManager(Activity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    /** The fragment whose view stands in the container of that id, or null. */
    public Fragment findFragmentById(int containerId) {
        for (Fragment f : fragments) {
            if (f.view != null && f.view.getParent() instanceof View && ((View) f.view.getParent()).getId() == containerId) {
                return f;
            }
        }
        return null;
    }

    ViewGroup findContainer(int containerId) {
        View root = parent != null ? parent.getView() : host.getWindow().getDecorView();
        return root == null ? null : (ViewGroup) root.findViewById(containerId);
    }

    void add(ViewGroup container, Fragment fragment) {
        fragment.activity = host;
        fragment.onAttach(host);
        fragment.view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        if (fragment.view != null && container != null) {
            container.addView(fragment.view);
        }
        fragments.add(fragment);
        if (state >= STARTED) {
            fragment.onStart();
        }
        if (state >= RESUMED) {
            fragment.onResume();
        }
    }

    /** Takes every fragment from the current state to the given one, step by step. */
    void moveTo(int target) {
        while (state != target) {
            int next = state < target ? state + 1 : state - 1;
            for (Fragment f : new ArrayList<>(fragments)) {
                if (next == STARTED && state == CREATED) {
                    f.onStart();
                } else if (next == RESUMED) {
                    f.onResume();
                } else if (next == STARTED) {
                    f.onPause();
                } else if (next == CREATED) {
                    f.onStop();
                } else if (next == DESTROYED) {
                    f.onDestroy();
                }
            }
            state = next;
        }
    }
}
