/*
 * Stand-in for the host's UI toolkit: adds, shows and hides fragments; commit() carries the
 * steps out at once.
 */
package com.tencent.tws.assistant.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> steps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerId, Fragment fragment) {
        steps.add(() -> manager.add(manager.findContainer(containerId), fragment));
        return this;
    }

    public FragmentTransaction add(ViewGroup container, Fragment fragment) {
        steps.add(() -> manager.add(container, fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        steps.add(() -> {
            if (fragment.getView() != null) {
                fragment.getView().setVisibility(View.VISIBLE);
            }
        });
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        steps.add(() -> {
            if (fragment.getView() != null) {
                fragment.getView().setVisibility(View.GONE);
            }
        });
        return this;
    }

    public int commit() {
        for (Runnable step : steps) {
            step.run();
        }
        steps.clear();
        return 0;
    }
}
