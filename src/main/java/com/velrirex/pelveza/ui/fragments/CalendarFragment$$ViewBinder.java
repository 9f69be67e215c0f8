/*
 * Binds the grid view in a CalendarFragment layout to its mGridView field and returns an unbinder
 * that clears the field again. bind must run before the field is read, and each unbinder can be
 * used only once.
 */
package com.velrirex.pelveza.ui.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class CalendarFragment$$ViewBinder<T extends CalendarFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CalendarUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no R.id.gridview, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply an unbinder that releases more fields.
   */
  protected CalendarUnbinder<T> createUnbinder(T target) {
    return new CalendarUnbinder<T>(target);
  }

  protected static class CalendarUnbinder<T extends CalendarFragment> implements Unbinder {
    private T target;

    protected CalendarUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.mGridView = null;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, and clearing target afterwards means the unbinder no longer holds
      // the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
