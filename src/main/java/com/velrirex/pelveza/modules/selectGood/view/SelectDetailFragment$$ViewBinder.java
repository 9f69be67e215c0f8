/*
 * Binds the views of SelectDetailFragment's layout to the fragment's fields and attaches click
 * handlers for the empty view and the two date groups. bind looks up each required view, casts it
 * to its field's type and stores it on the target. It keeps the three clickable views on an
 * InnerUnbinder, which later removes their listeners and nulls the fragment's fields. unbind may
 * run only once per bind.
 */
package com.velrirex.pelveza.modules.selectGood.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class SelectDetailFragment$$ViewBinder<T extends SelectDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Kept as a protected factory so a subclass can return its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used in the error message when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyView' and method 'onPromClick'");
    target.emptyView = view;
    unbinder.emptyClickView = view;
    // Butterknife's DebouncingOnClickListener ignores rapid repeat clicks before they reach the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromClick(p0);
      }
    });
    // castView throws, naming this field, if the view's type does not match the field's declared
    // type.
    target.mETimeNumberTv = finder.castView(finder.<View>findRequiredView(source, R.id.end_time_number, "field 'mETimeNumberTv'"), R.id.end_time_number, "field 'mETimeNumberTv'");
    target.mETimeTv = finder.castView(finder.<View>findRequiredView(source, R.id.end_time, "field 'mETimeTv'"), R.id.end_time, "field 'mETimeTv'");
    target.mLink = finder.castView(finder.<View>findRequiredView(source, R.id.link, "field 'mLink'"), R.id.link, "field 'mLink'");
    target.mListView = finder.castView(finder.<View>findRequiredView(source, R.id.sg_list, "field 'mListView'"), R.id.sg_list, "field 'mListView'");
    target.mSTimeNumberTv = finder.castView(finder.<View>findRequiredView(source, R.id.start_time_number, "field 'mSTimeNumberTv'"), R.id.start_time_number, "field 'mSTimeNumberTv'");
    target.mSTimeTv = finder.castView(finder.<View>findRequiredView(source, R.id.start_time, "field 'mSTimeTv'"), R.id.start_time, "field 'mSTimeTv'");
    target.weekendSwitch = finder.castView(finder.<View>findRequiredView(source, R.id.weeken_switch, "field 'weekendSwitch'"), R.id.weeken_switch, "field 'weekendSwitch'");
    // The start and end groups have no field on the fragment; they are kept only on the unbinder
    // so that their listeners can be cleared.
    view = finder.findRequiredView(source, R.id.start_time_group, "method 'showStartDatePicker'");
    unbinder.startGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStartDatePicker(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time_group, "method 'showEndDatePicker'");
    unbinder.endGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEndDatePicker(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind and keeps the three views whose click listeners it must remove.
   */
  protected static class InnerUnbinder<T extends SelectDetailFragment> implements Unbinder {
    private T target;

    View emptyClickView;

    View startGroupView;

    View endGroupView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener before nulling the fields. The view references held on the unbinder
     * itself are left in place.
     */
    protected void unbind(T target) {
      emptyClickView.setOnClickListener(null);
      target.emptyView = null;
      target.mETimeNumberTv = null;
      target.mETimeTv = null;
      target.mLink = null;
      target.mListView = null;
      target.mSTimeNumberTv = null;
      target.mSTimeTv = null;
      target.weekendSwitch = null;
      startGroupView.setOnClickListener(null);
      endGroupView.setOnClickListener(null);
    }
  }
}
