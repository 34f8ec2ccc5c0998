/*
 * Cycles one NetworkImageView through a private copy of the banners. setSource replaces the list
 * and shows the first banner, and startScroll posts the next runnable on the main looper. Each run
 * advances current modulo the list size and reposts itself while scrolling is on and there are at
 * least two banners. The click handler reads the same current index, so a tap opens the banner on
 * screen. stopScroll cancels the reposting chain.
 */
package com.alvalin.tws.phoneside.store.views.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvalin.tws.phoneside.store.AttrResources;
import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.data.StoreInitializer;
import com.alvalin.tws.phoneside.store.info.BannerInfo;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures of the banners one at a time, moving to the next every time interval
 * (attribute banner_time_interval, in ms) while scrolling is on. A tap hands the banner shown to
 * the BannerItemClickListener.
 */
public class Banner extends FrameLayout {
    private static final int DEFAULT_INTERVAL = 3000;

    public interface BannerItemClickListener {
        void onItemClick(BannerInfo bannerInfo);
    }

    private final NetworkImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int interval;
    private List<BannerInfo> banners = new ArrayList<>();
    private int current;
    private boolean scrolling;
    private BannerItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 banner the chain stops here, and setSource does not restart it;
            // startScroll must be called again.
            if (scrolling && banners.size() > 1) {
                // With 3 banners current goes 0, 1, 2, 0, ...
                show((current + 1) % banners.size());
                handler.postDelayed(this, interval);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrResources.Styleable.Banner);
        // The interval falls back to 3000 ms when the attribute is absent.
        interval = a.getInt(AttrResources.Styleable.Banner_banner_time_interval, DEFAULT_INTERVAL);
        a.recycle();
        imageView = new NetworkImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setDefaultImageResId(R.drawable.store_descrioption_default_icon);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSource with an empty list leaves current as it was, so this bound check keeps
                // an old index from being used.
                if (listener != null && current < banners.size()) {
                    listener.onItemClick(banners.get(current));
                }
            }
        });
    }

    public void setBannerItemClickListener(BannerItemClickListener listener) {
        this.listener = listener;
    }

    public void setSource(List<BannerInfo> source) {
        // Copied, so later changes to the caller's list do not affect the cycle or the click
        // lookup.
        banners = source == null ? new ArrayList<BannerInfo>() : new ArrayList<>(source);
        if (!banners.isEmpty()) {
            show(0);
        }
    }

    private void show(int index) {
        current = index;
        String url = banners.get(index).getPicUrl();
        // Spaces become %20 and nothing else is encoded. A null URL makes NetworkImageView show
        // the default image.
        imageView.setImageUrl(url == null ? null : url.replaceAll(" ", "%20"),
                StoreInitializer.getInstance().getImageLoader());
    }

    public void startScroll() {
        // Removing before posting keeps repeated startScroll calls from stacking two chains that
        // would advance twice per interval.
        handler.removeCallbacks(next);
        scrolling = true;
        handler.postDelayed(next, interval);
    }

    public void stopScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }
}
