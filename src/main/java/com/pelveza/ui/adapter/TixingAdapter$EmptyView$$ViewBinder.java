/*
 * Fills the empty-state holder's add-button layout and image fields by looking up their ids in the
 * source view, and returns an unbinder that sets both fields back to null. TixingAdapter.EmptyView
 * reaches this code through ButterKnife.bind in its constructor.
 */
package com.pelveza.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class TixingAdapter$EmptyView$$ViewBinder<T extends com.pelveza.ui.adapter.TixingAdapter.EmptyView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and keeps the target so that it can clear the same fields
    // later.
    TixingAdapter$EmptyView$$ViewBinder.TixingEmptyViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup pairs an id with the field description used in error messages, then castView
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.id_add, "field 'mAdd'");
    target.mAdd = finder.castView(view, R.id.id_add, "field 'mAdd'");
    view = finder.findRequiredView(source, R.id.id_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.id_img, "field 'mImg'");
    return unbinder;
  }

  protected TixingAdapter$EmptyView$$ViewBinder.TixingEmptyViewUnbinder<T> createUnbinder(
      T target) {
    return new TixingAdapter$EmptyView$$ViewBinder.TixingEmptyViewUnbinder<T>(target);
  }

  protected static class TixingEmptyViewUnbinder<T extends com.pelveza.ui.adapter.TixingAdapter.EmptyView> implements Unbinder {
    private T target;

    protected TixingEmptyViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run once per binding; a second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      // Nulling the fields drops the holder's references to the bound views.
      target.mAdd = null;
      target.mImg = null;
    }
  }
}
