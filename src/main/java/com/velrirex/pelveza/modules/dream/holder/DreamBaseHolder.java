/*
 * Base for the dream list's view holders: the constructor inflates the given layout against the
 * parent without attaching it, and subclasses fill their views in bindModel.
 */
package com.velrirex.pelveza.modules.dream.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrirex.pelveza.modules.dream.model.DreamModel;

/**
 * 列表Holder
 */
public abstract class DreamBaseHolder extends RecyclerView.ViewHolder {

    public DreamBaseHolder(ViewGroup container, int layoutRes) {
        super(LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false));
    }

    public abstract void bindModel(DreamModel model);
}
