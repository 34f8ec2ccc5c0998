/*
 * The per-row contract ItemAdapter relies on: createView is called once per new row, and bindView
 * with every position and item, possibly null, that the row shows.
 */
package com.alvalin.tws.phoneside.store.views.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of an ItemAdapter: createView builds the row's view once, bindView fills it for each
 * item shown in it. Subclasses need a public no-argument constructor.
 */
public abstract class BaseViewHolder<T> {

    public abstract View createView(LayoutInflater inflater, int position, ViewGroup parent);

    public abstract void bindView(int position, T item);
}
