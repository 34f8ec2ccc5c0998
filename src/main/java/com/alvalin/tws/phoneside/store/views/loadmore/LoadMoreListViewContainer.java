/*
 * Load-more container whose first child must be a ListView; footers are added to and removed from
 * that list. getAbsListView stores the child in a field that both footer methods use, so it must
 * run before addFooter or removeFooter.
 */
package com.alvalin.tws.phoneside.store.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class LoadMoreListViewContainer extends LoadMoreContainer2 {

    private ListView listView;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected AbsListView getAbsListView() {
        listView = (ListView) getChildAt(0);
        return listView;
    }

    @Override
    protected void addFooter(View v) {
        listView.addFooterView(v);
    }

    @Override
    protected void removeFooter(View v) {
        listView.removeFooterView(v);
    }
}
