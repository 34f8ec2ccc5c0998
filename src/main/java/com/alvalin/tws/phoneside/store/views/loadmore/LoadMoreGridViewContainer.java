/*
 * Load-more container whose first child must be a HeaderAndFooterGridView; footers are added to
 * and removed from that grid. getAbsListView stores the child in a field that both footer methods
 * use, so it must run before addFooter or removeFooter.
 */
package com.alvalin.tws.phoneside.store.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class LoadMoreGridViewContainer extends LoadMoreContainer2 {

    private HeaderAndFooterGridView gridView;

    public LoadMoreGridViewContainer(Context context) {
        super(context);
    }

    public LoadMoreGridViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected AbsListView getAbsListView() {
        gridView = (HeaderAndFooterGridView) getChildAt(0);
        return gridView;
    }

    @Override
    protected void addFooter(View v) {
        gridView.addFooterView(v);
    }

    @Override
    protected void removeFooter(View v) {
        gridView.removeFooterView(v);
    }
}
