/*
 * Stand-in for the host's UI toolkit: its adapter views (ListView, TwsGridView) and their item
 * listeners, which get the view as this type.
 */
package com.tencent.tws.assistant.widget;

import android.view.View;
import android.widget.Adapter;

public interface AdapterView<T extends Adapter> {
    interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    interface OnItemLongClickListener {
        boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
    }

    T getAdapter();

    Object getItemAtPosition(int position);
}
