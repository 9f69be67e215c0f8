/*
 * Binds the add-alarm screen's views and two click actions onto an AlarmAddActivity, and returns
 * an object that later undoes those bindings. bind looks up each required view by id from the
 * source, casts it into the matching field, and attaches debounced listeners that call onclickBack
 * and onclickFinish. The two clickable views are also kept in the unbinder so unbind can detach
 * their listeners before clearing every field. createUnbinder is the hook that decides which
 * unbinder class bind fills and returns.
 */
package com.velrirex.pelveza.ui.activiies;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class AlarmAddActivity$$ViewBinder<T extends AlarmAddActivity> implements ViewBinder<T> {
  /**
   * Order matters: the unbinder is created first so the clickable views can be stored in it as
   * each one is found. A required view missing from the layout stops binding with an error that
   * quotes the description string.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    AlarmAddUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text names both the field and the method, so the error says which binding
    // needed the view.
    view = finder.findRequiredView(source, R.id.id_back, "field 'idBack' and method 'onclickBack'");
    target.idBack = finder.castView(view, R.id.id_back, "field 'idBack'");
    unbinder.backView = view;
    // The target is captured in the listener, so this listener keeps the activity reachable until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclickBack();
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.id_finish, "field 'idFinish' and method 'onclickFinish'");
    target.idFinish = finder.castView(view, R.id.id_finish, "field 'idFinish'");
    unbinder.finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclickFinish();
      }
    });
    target.relativeLayout = finder.castView(finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'"), R.id.relativeLayout, "field 'relativeLayout'");
    target.idViewpager = finder.castView(finder.findRequiredView(source, R.id.id_viewpager, "field 'idViewpager'"), R.id.id_viewpager, "field 'idViewpager'");
    target.idMainContent = finder.castView(finder.findRequiredView(source, R.id.id_main_content, "field 'idMainContent'"), R.id.id_main_content, "field 'idMainContent'");
    return unbinder;
  }

  protected AlarmAddUnbinder<T> createUnbinder(T target) {
    return new AlarmAddUnbinder<T>(target);
  }

  /**
   * Holds the target plus the two views that got listeners; other bound views are reached only
   * through the target's fields.
   */
  protected static class AlarmAddUnbinder<T extends AlarmAddActivity> implements Unbinder {
    private T target;

    View backView;

    View finishView;

    protected AlarmAddUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call fails here, because the first call nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      backView.setOnClickListener(null);
      target.idBack = null;
      target.tvTitle = null;
      finishView.setOnClickListener(null);
      target.idFinish = null;
      target.relativeLayout = null;
      target.idViewpager = null;
      target.idMainContent = null;
      releaseFields(target);
      this.target = null;
    }

    /**
     * Empty hook for subclasses that bind extra fields; it runs after the base fields are cleared
     * and before target is dropped.
     */
    protected void releaseFields(T target) {
    }
  }
}
