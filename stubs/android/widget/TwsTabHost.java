/*
 * Stand-in for the host ROM's tab host (android.widget.TwsTabHost): a row of tab buttons over a
 * page; each tab's page is a fragment that the given FragmentManager adds when the tab is first
 * shown, and hides while another tab is shown.
 */
package android.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.assistant.support.v4.app.FragmentManager;
import com.tencent.tws.framework.global.GlobalObj;

import java.util.ArrayList;
import java.util.List;

public class TwsTabHost extends LinearLayout {
    public interface OnTabChangeListener {
        void onTabChanged(String tabId);
    }

    public class TabSpec {
        final String tag;
        CharSequence indicator;
        Fragment content;
        boolean added;

        TabSpec(String tag) {
            this.tag = tag;
        }

        public TabSpec setIndicator(CharSequence label) {
            indicator = label;
            return this;
        }

        public TabSpec setContent(Fragment fragment) {
            content = fragment;
            return this;
        }

        public String getTag() {
            return tag;
        }
    }

    private final LinearLayout tabRow;
    private final FrameLayout page;
    private final List<TabSpec> tabs = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabChangeListener listener;
    private int currentTab = -1;

    public TwsTabHost(Context context) {
        super(context);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        page = new FrameLayout(context);
        addView(tabRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** The host inflates its tab host from its own resources; here it is built in code. */
    public static TwsTabHost inflateFromHost() {
        return new TwsTabHost(GlobalObj.g_appContext);
    }

    public void setup(Object localActivityManager, FragmentManager fragmentManager, int currentTab) {
        this.fragmentManager = fragmentManager;
    }

    public TabSpec newTabSpec(String tag) {
        return new TabSpec(tag);
    }

    public void addTab(TabSpec spec) {
        final int index = tabs.size();
        tabs.add(spec);
        Button button = new Button(getContext());
        button.setText(spec.indicator);
        button.setOnClickListener(v -> setCurrentTab(index));
        tabRow.addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        markTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public String getCurrentTabTag() {
        return currentTab < 0 ? null : tabs.get(currentTab).tag;
    }

    public void setCurrentTab(int index) {
        if (index < 0 || index >= tabs.size() || index == currentTab) {
            return;
        }
        if (currentTab >= 0) {
            fragmentManager.beginTransaction().hide(tabs.get(currentTab).content).commit();
        }
        currentTab = index;
        TabSpec spec = tabs.get(index);
        if (!spec.added) {
            spec.added = true;
            fragmentManager.beginTransaction().add(page, spec.content).commit();
        } else {
            fragmentManager.beginTransaction().show(spec.content).commit();
        }
        markTabs();
        if (listener != null) {
            listener.onTabChanged(spec.tag);
        }
    }

    private void markTabs() {
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            ((Button) tabRow.getChildAt(i)).setTextColor(i == currentTab ? Color.rgb(26, 173, 25) : Color.DKGRAY);
        }
    }

    public void setOnTabChangedListener(OnTabChangeListener listener) {
        this.listener = listener;
    }
}
