/*
 * Hosts one content child plus optional error, empty, loading and no-network views inflated from
 * layout attributes, and shows one of them at a time. parseAttributes inflates and adds the state
 * views in the constructor. After that, every addView and addViewInLayout overload records the
 * first child that is not a state view as the content view. viewState uses 0 for content, 1 for
 * error, 2 for empty, 3 for loading and 4 for no network. It is read from attributes, applied by
 * updateVisibility when the view is attached, and changed through setViewState.
 */
package com.alvalin.tws.phoneside.store.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alvalin.tws.phoneside.store.AttrResources;

public class MultiUIStatesView extends FrameLayout {
    private View loadingView;
    private View contentView;
    private View errorView;
    private View emptyView;
    private View noNetView;
    private LayoutInflater inflater;
    /**
     * setViewState accepts any int; updateVisibility shows the content view for any value outside
     * 1 to 4.
     */
    private int viewState = 0;

    /**
     * This constructor skips parseAttributes, so no state view is inflated and only the content
     * state can be shown. updateVisibility throws for states 1 to 4.
     */
    public MultiUIStatesView(Context context) {
        super(context);
    }

    public MultiUIStatesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public MultiUIStatesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    /**
     * Makes the view for viewState visible and hides every other state view that exists, skipping
     * the ones never configured. The view for the selected state must exist, or a
     * NullPointerException is thrown.
     */
    private void updateVisibility() {
        switch (viewState) {
            case 1:
                if (errorView == null) {
                    throw new NullPointerException("MarketMultiStatesView must have a ErrorView");
                }
                errorView.setVisibility(VISIBLE);
                if (emptyView != null) {
                    emptyView.setVisibility(GONE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(GONE);
                }
                if (noNetView != null) {
                    noNetView.setVisibility(GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(GONE);
                }
                break;
            case 2:
                if (emptyView == null) {
                    throw new NullPointerException("MarketMultiStatesView must have a EmptyView");
                }

                emptyView.setVisibility(VISIBLE);
                if (errorView != null) {
                    errorView.setVisibility(GONE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(GONE);
                }
                if (noNetView != null) {
                    noNetView.setVisibility(GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(GONE);
                }
                break;
            case 3:
                if (loadingView == null) {
                    throw new NullPointerException("MarketMultiStatesView must have a LoadingView");
                }
                loadingView.setVisibility(VISIBLE);
                if (errorView != null) {
                    errorView.setVisibility(GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(GONE);
                }
                if (noNetView != null) {
                    noNetView.setVisibility(GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(GONE);
                }
                break;
            case 4:
                if (noNetView == null) {
                    throw new NullPointerException("MarketMultiStatesView must have a noNetView");
                }
                noNetView.setVisibility(VISIBLE);
                if (errorView != null) {
                    errorView.setVisibility(GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(GONE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(GONE);
                }
                break;
            // Covers state 0 and every value other than 1 to 4.
            default:
                if (contentView == null) {
                    throw new NullPointerException("MarketMultiStatesView must have a ContentView");
                }

                contentView.setVisibility(VISIBLE);
                if (errorView != null) {
                    errorView.setVisibility(GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(GONE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(GONE);
                }
                if (noNetView != null) {
                    noNetView.setVisibility(GONE);
                }
                break;
        }
    }

    /**
     * Inflates each state layout named in the attributes, adds it as a child, then reads the
     * initial state. Each field is assigned before its addView call, so isContentView already sees
     * it as a state view and does not record it as the content view.
     */
    private void parseAttributes(AttributeSet attrs) {
        inflater = LayoutInflater.from(getContext());
        TypedArray a = getContext().obtainStyledAttributes(attrs, AttrResources.Styleable.MultiUIStatesView);

        // getResourceId returns the -1 default when the attribute is missing, and then no view is
        // inflated for it.
        int errorViewId = a.getResourceId(AttrResources.Styleable.MultiUIStatesView_statesView_errorView, -1);
        if (errorViewId > -1) {
            // With attachToRoot false, inflate returns the layout's root with layout params built
            // by this frame from the layout file, and addView applies those params.
            errorView = inflater.inflate(errorViewId, this, false);
            addView(errorView, errorView.getLayoutParams());
        }

        int emptyViewId = a.getResourceId(AttrResources.Styleable.MultiUIStatesView_statesView_emptyView, -1);
        if (emptyViewId > -1) {
            emptyView = inflater.inflate(emptyViewId, this, false);
            addView(emptyView, emptyView.getLayoutParams());
        }

        int loadingViewId = a.getResourceId(AttrResources.Styleable.MultiUIStatesView_statesView_loadingView, -1);
        if (loadingViewId > -1) {
            loadingView = inflater.inflate(loadingViewId, this, false);
            addView(loadingView, loadingView.getLayoutParams());
        }
        
        int noNetId = a.getResourceId(AttrResources.Styleable.MultiUIStatesView_statesView_noNetView, -1);
        if(noNetId>-1){
        	noNetView = inflater.inflate(noNetId, this, false);
        	addView(noNetView,noNetView.getLayoutParams());
        }
        
        // Values other than 0 to 4 leave viewState at its initial 0, the content state.
        int initialState = a.getInt(AttrResources.Styleable.MultiUIStatesView_statesView_viewState, 0);
        switch (initialState) {
            case 0:
                viewState = 0;
                break;
            case 1:
                viewState = 1;
                break;
            case 2:
                viewState = 2;
                break;
            case 3:
                viewState = 3;
                break;
            case 4:
            	viewState = 4;
            	break;
        }

        a.recycle();

    }

    /**
     * True for a child that can be the content view: none is recorded yet or it is that same view,
     * and it is none of the four state views. Once a content view is recorded, later plain
     * children are still added but not recorded.
     */
    private boolean isContentView(View view) {
        return ((contentView == null || view == contentView)
                && (view != errorView && view != emptyView && view != loadingView && view != noNetView));
    }

    /**
     * Uses the same state numbering as updateVisibility. Unknown codes return the content view,
     * and a state whose view was never configured returns null.
     */
    @Nullable
    public View getStateView(int state) {

        View stateView;
        switch (state) {
            case 0:
                stateView = contentView;
                break;
            case 2:
                stateView = emptyView;
                break;
            case 1:
                stateView = errorView;
                break;
            case 3:
                stateView = loadingView;
                break;
            case 4:
            	stateView = noNetView;
            	break;
            default:
                stateView = contentView;
                break;
        }

        return stateView;

    }

    /**
     * All seven add overloads run the same check, so a child becomes the content view whichever
     * overload adds it, from XML or from code.
     */
    @Override
    public void addView(View child) {
        if (isContentView(child)) {
            contentView = child;
        }
        super.addView(child);

    }

    @Override
    public void addView(View child, int index) {
        if (isContentView(child)) {
            contentView = child;
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (isContentView(child)) {
            contentView = child;
        }
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (isContentView(child)) {
            contentView = child;
        }
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (isContentView(child)) {
            contentView = child;
        }
        super.addView(child, params);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        if (isContentView(child)) {
            contentView = child;
        }
        return super.addViewInLayout(child, index, params);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        if (isContentView(child)) {
            contentView = child;
        }
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    /**
     * Synchronized with setViewState, so a reader sees the last state set under the same lock.
     */
    public synchronized int getViewState() {
        return viewState;
    }

    /**
     * The content view is required by attach time, after inflation has added the XML children. The
     * current state is applied here so the state from the attributes takes effect.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (contentView == null) {
            throw new IllegalArgumentException("MarketMultiStatesView must configure a contentView via xml (recommended) ");
        }
        updateVisibility();
    }

    /**
     * Setting the current state again does nothing. A new state is applied at once through
     * updateVisibility, even before attachment, and throws if that state's view is missing.
     */
    public synchronized void setViewState(int viewState) {
        if (viewState != this.viewState) {
            this.viewState = viewState;
            updateVisibility();

        }

    }
}
