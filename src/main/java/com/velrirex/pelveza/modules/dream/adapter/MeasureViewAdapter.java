/*
 * Base for grid adapters built outside RecyclerView. Subclasses supply the column count, item
 * count, holder creation and binding. They call refresh after data changes so the registered
 * Refresh listener can rebuild the views.
 */
package com.velrirex.pelveza.modules.dream.adapter;

import android.content.Context;

import com.velrirex.pelveza.modules.dream.holder.MeasureItemBaseHolder;

public abstract class MeasureViewAdapter<T extends MeasureItemBaseHolder> {
    public Context context;

    private Refresh refreshListener;

    public interface Refresh {
        void onRefresh();
    }

    public MeasureViewAdapter( Context context) {
        this.context = context;
    }


    public int getCount() {
        return this.getItemCount();
    }

    public void setRefreshListener(Refresh refreshListener) {
        this.refreshListener = refreshListener;
    }

    public abstract int getSpanCount();

    public abstract int getItemCount();

    public abstract T newHolder(Context context);

    public abstract void bindHolder(T holder, final int position);


    /**
     * Does nothing until setRefreshListener has supplied a listener.
     */
    public void refresh() {
        if (null != refreshListener) {
            refreshListener.onRefresh();
        }
    }


}
