/*
 * Binds the fragment's layout views into its package-visible fields and connects five clickable
 * views to the fragment's click methods. bind() looks up each view, casts it into the matching
 * field and, for clickable ones, records the view in the returned unbinder before attaching a
 * listener. The unbinder later detaches those listeners and nulls every bound field, and it may be
 * used exactly once.
 */
package com.velrirex.pelveza.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class AddTixingFragment$$ViewBinder<T extends AddTixingFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, so every one of these ids must
   * exist in the inflated layout. The quoted text only feeds that error message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as it is bound.
    AddTixingFragment$$ViewBinder.AlarmViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.id_content, "field 'idContent'");
    target.idContent = finder.castView(view, R.id.id_content, "field 'idContent'");
    view = finder.findRequiredView(source, R.id.alarm_edit_text, "field 'alarmEditText'");
    target.alarmEditText = finder.castView(view, R.id.alarm_edit_text, "field 'alarmEditText'");
    view = finder.findRequiredView(source, R.id.alarm_date_set, "field 'alarmDateSet' and method 'clickDateSet'");
    target.alarmDateSet = finder.castView(view, R.id.alarm_date_set, "field 'alarmDateSet'");
    // The raw view is kept on the unbinder so its listener can still be cleared after the target's
    // fields are set to null.
    unbinder.dateSetView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // clicks, so a quick double tap calls clickDateSet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.clickDateSet();
      }
    });
    view = finder.findRequiredView(source, R.id.alarm_time_set, "field 'alarmTimeSet' and method 'clickTimeSet'");
    target.alarmTimeSet = finder.castView(view, R.id.alarm_time_set, "field 'alarmTimeSet'");
    unbinder.timeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.clickTimeSet();
      }
    });
    // Bound as a field only; unlike its neighbours it gets no click handler and no unbinder slot.
    view = finder.findRequiredView(source, R.id.alarm_time_allday, "field 'alarmTimeAllday'");
    target.alarmTimeAllday = finder.castView(view, R.id.alarm_time_allday, "field 'alarmTimeAllday'");
    view = finder.findRequiredView(source, R.id.alarm_advance_set, "field 'alarmAdvanceSet' and method 'clickAdvanceSet'");
    target.alarmAdvanceSet = finder.castView(view, R.id.alarm_advance_set, "field 'alarmAdvanceSet'");
    unbinder.advanceSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.clickAdvanceSet();
      }
    });
    view = finder.findRequiredView(source, R.id.alarm_repeat_set, "field 'alarmRepeatSet' and method 'clickRepeatSet'");
    target.alarmRepeatSet = finder.castView(view, R.id.alarm_repeat_set, "field 'alarmRepeatSet'");
    unbinder.repeatSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.clickRepeatSet();
      }
    });
    // Bound into a LinearLayout field, so the layout element with this id must be a LinearLayout
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.alarm_delete, "field 'alarmDelete' and method 'onClickDelete'");
    target.alarmDelete = finder.castView(view, R.id.alarm_delete, "field 'alarmDelete'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClickDelete();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder subclass with extra views to clear.
   */
  protected AddTixingFragment$$ViewBinder.AlarmViewUnbinder<T> createUnbinder(T target) {
    return new AddTixingFragment$$ViewBinder.AlarmViewUnbinder<>(target);
  }

  protected static class AlarmViewUnbinder<T extends AddTixingFragment> implements Unbinder {
    /**
     * Non-null until unbind() runs; setting it to null is what marks the bindings as cleared.
     */
    private T target;

    View dateSetView;

    View timeSetView;

    View advanceSetView;

    View repeatSetView;

    View deleteView;

    protected AlarmViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Each listener is removed through the stored view before the matching field is nulled, so the
     * clickable views no longer call into the fragment.
     */
    protected void unbindViews(T target) {
      target.idContent = null;
      target.alarmEditText = null;
      dateSetView.setOnClickListener(null);
      target.alarmDateSet = null;
      timeSetView.setOnClickListener(null);
      target.alarmTimeSet = null;
      target.alarmTimeAllday = null;
      advanceSetView.setOnClickListener(null);
      target.alarmAdvanceSet = null;
      repeatSetView.setOnClickListener(null);
      target.alarmRepeatSet = null;
      deleteView.setOnClickListener(null);
      target.alarmDelete = null;
    }

    /**
     * Final so subclasses change only unbindViews; a second call hits the null target and throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
