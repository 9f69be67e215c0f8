/*
 * Binds the grid view of a CategoryHolder by id and returns an unbinder that nulls that field; a
 * second unbind call throws because the unbinder forgets its target after the first.
 */
package com.velrirex.pelveza.modules.dream.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrirex.pelveza.modules.dream.view.DreamCategoryView;
import com.zsoft.calendar.R;

public class CategoryHolder$$ViewBinder<T extends CategoryHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Throws if the layout has no view with this id or the view is not the field's type; the
    // string names the field in the error.
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CategoryHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mGridView = null;
    }
  }
}
