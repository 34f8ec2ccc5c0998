/*
 * Adapts a PageData to a list or grid. For each new row it creates the bound holder class
 * reflectively through its no-argument constructor, lets it build the view, and stores the holder
 * in the view's tag; a recycled row gets its holder back from the tag. Every call then binds the
 * current position and item. bind must come before the first getView, and without a data source
 * the list is empty.
 */
package com.alvalin.tws.phoneside.store.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvalin.tws.phoneside.store.views.base.BaseViewHolder;

/**
 * Shows a PageData through view holders of one class; each row view keeps its holder as tag.
 */
public class ItemAdapter<T> extends BaseAdapter {
    private Class<? extends BaseViewHolder<T>> holderClass;
    private PageData<T> dataSource;

    /** owner is the screen the rows belong to; rows are created from holderClass. */
    public void bind(Object owner, Class<? extends BaseViewHolder<T>> holderClass) {
        this.holderClass = holderClass;
    }

    public void setDataSource(PageData<T> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public T getItem(int position) {
        return dataSource == null ? null : dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder<T> holder;
        if (convertView == null) {
            try {
                // A missing or inaccessible no-argument constructor raises a
                // ReflectiveOperationException, rethrown unchecked with the class named.
                holder = holderClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + holderClass, e);
            }
            convertView = holder.createView(LayoutInflater.from(parent.getContext()), position, parent);
            convertView.setTag(holder);
        } else {
            // Assumes a recycled view was made by this adapter, so its tag holds a holder of the
            // bound class.
            holder = (BaseViewHolder<T>) convertView.getTag();
        }
        // getItem returns null for a missing source or an out-of-range position, and the holder
        // receives that null.
        holder.bindView(position, getItem(position));
        return convertView;
    }
}
