/*
 * Stand-in for the host's UI toolkit: its grid view, Android's with the toolkit's listeners. The
 * bounce and click-delay effects are not drawn.
 */
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

public class TwsGridView extends GridView implements AdapterView<ListAdapter> {
    public TwsGridView(Context context) {
        super(context);
    }

    public TwsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsNeedBounce(boolean needBounce) {
    }

    public void setClickDelay(boolean clickDelay) {
    }

    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null
                : (parent, view, position, id) -> listener.onItemClick(this, view, position, id));
    }

    public void setOnItemLongClickListener(final AdapterView.OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(listener == null ? null
                : (parent, view, position, id) -> listener.onItemLongClick(this, view, position, id));
    }
}
