/*
 * Binds the fragment's list view and ad container from a root view, and later clears them. bind
 * fails if either id is missing, and casts the list to its field type. It returns an unbinder
 * holding the target. unbind nulls both fields and then drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.velrirex.pelveza.ui.fragments;


import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class GdtFeedFragment$$ViewBinder<T extends GdtFeedFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list, "field 'listView'"), R.id.list, "field 'listView'");
    target.contentADContainer = finder.findRequiredView(source, R.id.contentADContainer, "field 'contentADContainer'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return an unbinder that clears more fields.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends GdtFeedFragment> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.listView = null;
      target.contentADContainer = null;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
