/*
 * Looks up the bottom navigation bar and the view pager in a CalendarActivity's view hierarchy,
 * casts each to its field type and stores it in the activity's field. It returns an unbinder that
 * later nulls the same two fields.
 */
package com.velrirex.pelveza.ui.activiies;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zsoft.calendar.R;

public class CalendarActivity$$ViewBinder<T extends CalendarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass can return its own
    // unbinder type without changing bind.
    CalendarActivity$$ViewBinder.CalendarActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent instead of returning null; the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'");
    target.bottomNavigationBar = finder.castView(view, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  protected CalendarActivityUnbinder<T> createUnbinder(T target) {
    return new CalendarActivityUnbinder<>(target);
  }

  protected static class CalendarActivityUnbinder<T extends CalendarActivity> implements Unbinder {
    private T target;

    protected CalendarActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws and unbinding can happen
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.bottomNavigationBar = null;
      target.viewpager = null;
    }
  }
}
