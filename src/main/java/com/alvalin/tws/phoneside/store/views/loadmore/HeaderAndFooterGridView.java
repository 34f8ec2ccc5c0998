/*
 * Wraps the caller's adapter in WrapperAdapter, which lays positions out as header rows, then item
 * slots rounded up to a full row, then footer rows, each header or footer taking columns()
 * positions. The first position of such a row returns the view inside a FullWidthRow measured at
 * the grid's width. The remaining positions return invisible placeholders of matching height, so
 * the item columns stay aligned. Header, footer and inner-data changes all refresh the wrapper,
 * and wrapper positions are translated to inner indexes for items, views and enabled state.
 */
package com.alvalin.tws.phoneside.store.views.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid with full-width rows before (headers) and after (footers) its items. Each such row takes
 * a whole line of the grid: the view in its first column spans the grid's width and the other
 * columns hold empty cells. getItemAtPosition gives null for these rows.
 */
public class HeaderAndFooterGridView extends GridView {
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private ListAdapter items;
    private final WrapperAdapter wrapper = new WrapperAdapter();

    public HeaderAndFooterGridView(Context context) {
        super(context);
    }

    public HeaderAndFooterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        headers.add(v);
        // A new header shifts every item position by a full row, so the wrapper must recount.
        wrapper.notifyDataSetChanged();
    }

    public void addFooterView(View v) {
        footers.add(v);
        wrapper.notifyDataSetChanged();
    }

    public void removeFooterView(View v) {
        footers.remove(v);
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        items = adapter;
        if (adapter != null) {
            // The grid only ever holds the wrapper, so changes in the inner adapter reach it
            // through this observer alone.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    wrapper.notifyDataSetChanged();
                }
            });
        }
        super.setAdapter(wrapper);
    }

    private int columns() {
        // getNumColumns can be below 1 before the grid is laid out; clamping to 1 keeps the
        // divisions and modulos valid.
        return Math.max(1, getNumColumns());
    }

    /** Full-width row: it measures at the grid's width. */
    private class FullWidthRow extends FrameLayout {
        FullWidthRow(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The grid offers one column's width. Measuring exactly at the grid's width, less this
            // row's padding, makes the row span the whole line over the invisible placeholders
            // beside it.
            int width = HeaderAndFooterGridView.this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    private class WrapperAdapter extends BaseAdapter {
        private static final int TYPE_EMPTY = 0;

        private int itemCount() {
            return items == null ? 0 : items.getCount();
        }

        private int itemSlots() {
            int n = itemCount();
            // Example: 7 items in 3 columns give (7 + 2) / 3 * 3 = 9 slots, two of them blank.
            return (n + columns() - 1) / columns() * columns();
        }

        @Override
        public int getCount() {
            // Example: 1 header, 1 footer, 3 columns and 7 items give 2 * 3 + 9 = 15 positions.
            return (headers.size() + footers.size()) * columns() + itemSlots();
        }

        /** The header or footer whose row holds this position, or null. */
        private View fixedAt(int position) {
            int headerSlots = headers.size() * columns();
            if (position < headerSlots) {
                // With 3 columns, positions 0 to 2 belong to header 0 and 3 to 5 to header 1.
                return headers.get(position / columns());
            }
            int footerStart = headerSlots + itemSlots();
            if (position >= footerStart) {
                // Continuing the example, footers start at 3 + 9 = 12, so position 14 is footer 0.
                return footers.get((position - footerStart) / columns());
            }
            return null;
        }

        private int itemIndex(int position) {
            int index = position - headers.size() * columns();
            // Blank slots after the last item (positions 10 and 11 in the example) lie between
            // headers and footers, so the count check is what maps them to -1.
            return index >= 0 && index < itemCount() && fixedAt(position) == null ? index : -1;
        }

        @Override
        public Object getItem(int position) {
            int index = itemIndex(position);
            return index < 0 ? null : items.getItem(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Headers, footers and blank cells are not clickable; isEnabled is true only for real
            // items.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return itemIndex(position) >= 0;
        }

        @Override
        public int getViewTypeCount() {
            // Type 0 is reserved for blank cells, so inner types are shifted up by one. Without an
            // inner adapter, one inner type is still counted.
            return 1 + (items == null ? 1 : items.getViewTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            int index = itemIndex(position);
            if (index >= 0) {
                return 1 + items.getItemViewType(index);
            }
            // IGNORE_ITEM_VIEW_TYPE keeps the grid from recycling full-width rows, since each one
            // wraps one particular header or footer view.
            return fixedAt(position) != null && (position % columns()) == 0 ? IGNORE_ITEM_VIEW_TYPE : TYPE_EMPTY;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = itemIndex(position);
            if (index >= 0) {
                return items.getView(index, convertView, parent);
            }
            View fixed = fixedAt(position);
            if (fixed != null && position % columns() == 0) {
                // A header already wrapped is returned in its existing row, so the same view is
                // never wrapped twice.
                if (fixed.getParent() instanceof FullWidthRow) {
                    return (View) fixed.getParent();
                }
                FullWidthRow row = new FullWidthRow(parent.getContext());
                // A view can have only one parent, and addView throws if it still has one, so it
                // is detached first.
                if (fixed.getParent() != null) {
                    ((ViewGroup) fixed.getParent()).removeView(fixed);
                }
                row.addView(fixed);
                return row;
            }
            View empty = convertView != null ? convertView : new View(parent.getContext());
            // Blank cells in a header or footer line copy that view's current height (0 before its
            // first layout), while padding cells after the items get height 0.
            empty.setMinimumHeight(fixed != null ? fixed.getHeight() : 0);
            empty.setVisibility(INVISIBLE);
            return empty;
        }
    }
}
