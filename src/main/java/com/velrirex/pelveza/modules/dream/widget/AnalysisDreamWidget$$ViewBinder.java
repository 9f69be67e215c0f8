/*
 * Wires an AnalysisDreamWidget's annotated fields to the views inside a source view, and later
 * clears them. bind looks up each id through the Finder, casts the view to the field's type,
 * stores it on the target, and returns an InnerUnbinder holding that target. Calling unbind on
 * that object nulls the same eight fields.
 */
package com.velrirex.pelveza.modules.dream.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;


import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrirex.pelveza.widget.I18NButton;
import com.zsoft.calendar.R;

public class AnalysisDreamWidget$$ViewBinder<T extends AnalysisDreamWidget> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails when the id is absent from source, so a layout missing any of these
    // eight ids makes bind fail before the unbinder is returned.
    view = finder.findRequiredView(source, R.id.title_arrow, "field 'mArrowView'");
    target.mArrowView = finder.castView(view, R.id.title_arrow, "field 'mArrowView'");
    view = finder.findRequiredView(source, R.id.rl_header, "field 'mHeaderRelativeLayout'");
    target.mHeaderRelativeLayout = finder.castView(view, R.id.rl_header, "field 'mHeaderRelativeLayout'");
    view = finder.findRequiredView(source, R.id.month_picker, "field 'mMonthPicker'");
    target.mMonthPicker = finder.castView(view, R.id.month_picker, "field 'mMonthPicker'");
    view = finder.findRequiredView(source, R.id.month_time_picker, "field 'mDreamTimePicker'");
    target.mDreamTimePicker = finder.castView(view, R.id.month_time_picker, "field 'mDreamTimePicker'");
    view = finder.findRequiredView(source, R.id.qj_picker, "field 'mQjPicker'");
    target.mQjPicker = finder.castView(view, R.id.qj_picker, "field 'mQjPicker'");
    view = finder.findRequiredView(source, R.id.qx_picker, "field 'mQxPicker'");
    target.mQxPicker = finder.castView(view, R.id.qx_picker, "field 'mQxPicker'");
    view = finder.findRequiredView(source, R.id.start, "field 'mStartButton'");
    target.mStartButton = finder.castView(view, R.id.start, "field 'mStartButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    // mTitleView is declared as a plain View, so the found view is stored without a castView step.
    target.mTitleView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target only until unbind; setting it to null afterwards marks the bindings as
   * released.
   */
  protected static class InnerUnbinder<T extends AnalysisDreamWidget> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * An override that clears extra fields must still null every field bind assigned, so the
     * widget stops referencing its views.
     */
    protected void unbind(T target) {
      target.mArrowView = null;
      target.mHeaderRelativeLayout = null;
      target.mMonthPicker = null;
      target.mDreamTimePicker = null;
      target.mQjPicker = null;
      target.mQxPicker = null;
      target.mStartButton = null;
      target.mTitleView = null;
    }
  }
}
