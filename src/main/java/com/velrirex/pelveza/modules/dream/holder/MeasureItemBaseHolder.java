/*
 * Inflates a layout without a parent when built and toggles its visibility; subclasses supply the
 * layout id and may override bind.
 */
package com.velrirex.pelveza.modules.dream.holder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

public abstract class MeasureItemBaseHolder<T> {

    public MeasureItemBaseHolder(Context context) {
        // Called from the constructor before subclass fields are set; an id of 0 leaves view null,
        // so show and hide would throw.
        if (getLayoutId() != 0) {
            view = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    public void bind(T model) {

    }

    public View view;

    public View getView() {
        return view;
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
