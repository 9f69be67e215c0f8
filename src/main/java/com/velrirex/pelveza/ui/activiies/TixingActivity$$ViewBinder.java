/*
 * Binds TixingActivity's toolbar, add button and list by resource id, and wires the add button's
 * click to clickAdd. bind finds each required view, casts it into the target's field and returns
 * an unbinder that keeps the clickable view. Calling unbind once nulls those fields and removes
 * the click listener, and a second call throws.
 */
package com.velrirex.pelveza.ui.activiies;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class TixingActivity$$ViewBinder<T extends TixingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TixingActivity$$ViewBinder.TixingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.id_bar_add, "field 'idBarAdd' and method 'clickAdd'");
    target.idBarAdd = finder.castView(view, R.id.id_bar_add, "field 'idBarAdd'");
    // The clicked view is kept so unbind can remove its listener later.
    unbinder.clickView = view;
    // DebouncingOnClickListener filters out repeated clicks that come in quick succession before
    // calling clickAdd.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder type.
   */
  protected TixingActivity$$ViewBinder.TixingUnbinder<T> createUnbinder(T target) {
    return new TixingActivity$$ViewBinder.TixingUnbinder<T>(target);
  }

  protected static class TixingUnbinder<T extends TixingActivity> implements Unbinder {
    View clickView;

    private T target;

    protected TixingUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.toolbar = null;
      clickView.setOnClickListener(null);
      target.idBarAdd = null;
      target.recyclerView = null;
    }

    @Override
    public final void unbind() {
      // target is nulled after unbinding, so this check makes a second unbind fail instead of
      // working on cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
