/*
 * Finds five views of a RemindActivity by id, casts them and stores them in the activity's fields.
 * It also sets a debounced click on the idIknow view that calls clickIknow. The returned unbinder
 * nulls those fields, removes that click listener, and can be used only once.
 */
package com.velrirex.pelveza.ui.activiies;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class RemindActivity$$ViewBinder<T extends RemindActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created through the overridable createUnbinder so a subclass can add its own release steps.
    RemindActivity$$ViewBinder.RemindUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.remind_time, "field 'remindTime'");
    target.remindTime = finder.castView(view, R.id.remind_time, "field 'remindTime'");
    view = finder.findRequiredView(source, R.id.remind_date, "field 'remindDate'");
    target.remindDate = finder.castView(view, R.id.remind_date, "field 'remindDate'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.id_content, "field 'idContent'");
    target.idContent = finder.castView(view, R.id.id_content, "field 'idContent'");
    // This view is both a bound field and the click target, so its error description names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.id_iknow, "field 'idIknow' and method 'clickIknow'");
    target.idIknow = finder.castView(view, R.id.id_iknow, "field 'idIknow'");
    // The unbinder keeps its own reference to the view so it can remove the listener after the
    // target's fields are nulled.
    unbinder.iknowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIknow();
      }
    });
    return unbinder;
  }

  protected RemindActivity$$ViewBinder.RemindUnbinder<T> createUnbinder(T target) {
    return new RemindActivity$$ViewBinder.RemindUnbinder<>(target);
  }

  protected static class RemindUnbinder<T extends RemindActivity> implements Unbinder {
    private T target;

    View iknowView;

    protected RemindUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so calling it again throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.remindTime = null;
      target.remindDate = null;
      target.bg = null;
      target.idContent = null;
      // The click listener holds the activity, so removing it lets the view stop keeping the
      // activity alive.
      iknowView.setOnClickListener(null);
      target.idIknow = null;
    }
  }
}
