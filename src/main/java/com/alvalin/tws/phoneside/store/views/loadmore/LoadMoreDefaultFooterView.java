/*
 * Default footer for load-more lists that switches between a loading spinner and a line of text as
 * load callbacks arrive. Each callback first sets the footer's own visibility and then shows or
 * hides the two child views that initViews binds. The constructor chain runs initViews, so the
 * children exist before any callback can touch them.
 */
package com.alvalin.tws.phoneside.store.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.tws.phoneside.store.R;
import com.tencent.tws.util.StringUtils;

import qrom.component.log.QRomLog;

public class LoadMoreDefaultFooterView extends RelativeLayout implements LoadMoreCallback {

    private TextView footerText;
    private ProgressBar progressBar;

    /**
     * Custom text for the end-of-data state; when it is null or blank, onLoadComplete shows the
     * default string resource instead.
     */
    private String noMoreDataTips;

    public LoadMoreDefaultFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates with this footer as the parent, so the layout's views become its children and
        // the findViewById calls below can find them.
        inflater.inflate(R.layout.load_more_default_footer, this);
        footerText = (TextView) findViewById(R.id.load_more_footer_text_view);
        progressBar = (ProgressBar) findViewById(R.id.load_more_footer_spinner_view);
    }

    @Override
    public void onLoadStart(LoadMoreHost host) {
        QRomLog.i("LoadMoreDefaultFooterView", "onLoading() .....");
        this.setVisibility(View.VISIBLE);
        footerText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed(LoadMoreHost host, int errorCode, String errorMessage) {
        QRomLog.i("LoadMoreDefaultFooterView", "onLoadError() .....");
        this.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        footerText.setVisibility(View.VISIBLE);
        footerText.setText(R.string.store_home_load_more_error);
    }

    /**
     * Only hasMore decides the state; success and host are not read. With hasMore true the footer
     * becomes INVISIBLE, so it keeps its space in the list but shows nothing until the next
     * callback.
     */
    @Override
    public void onLoadComplete(LoadMoreHost host, boolean success, boolean hasMore) {
        QRomLog.i("LoadMoreDefaultFooterView", "onLoadFinish() .....");
        if (!hasMore) {
            this.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            footerText.setVisibility(View.VISIBLE);

            if (StringUtils.isBlank(noMoreDataTips)) {
                footerText.setText(R.string.store_home_load_more_no_more_data);
            } else {
                footerText.setText(noMoreDataTips);
            }
        } else {
            this.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only makes the footer visible again, leaving whichever child was last shown as it was.
     */
    @Override
    public void onRefreshComplete(LoadMoreHost host) {
        QRomLog.i("LoadMoreDefaultFooterView", "onWaitToLoadMore() .....");
        this.setVisibility(View.VISIBLE);
    }

    public void setNoMoreDataTips(String text) {
        noMoreDataTips = text;
    }
}
