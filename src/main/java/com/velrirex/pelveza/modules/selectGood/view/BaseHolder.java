/*
 * Base RecyclerView holder that inflates its own item layout from a resource id and leaves the
 * binding of one data item to subclasses through bindData.
 */
package com.velrirex.pelveza.modules.selectGood.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder{

    public Context context;

    public abstract void bindData(T data);

    public BaseHolder(ViewGroup parent, int res, Context context) {
        super(inflateItemView(res,parent));
        this.context = context;
    }

    /**
     * Static because it runs as the argument to super, before the holder exists.
     */
    private static View inflateItemView(int res, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
    }
}
