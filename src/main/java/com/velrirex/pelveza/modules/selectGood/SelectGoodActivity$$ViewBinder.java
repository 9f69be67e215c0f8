/*
 * Wires SelectGoodActivity's radio group, list, two radio buttons and two click targets to the
 * layout and returns an Unbinder that reverses it. bind stores four views in the activity's fields
 * and attaches debounced click listeners that forward to onClickHistory and onClickBack. The views
 * carrying those listeners are kept in the InnerUnbinder, which later nulls the fields and
 * detaches the listeners.
 */
package com.velrirex.pelveza.modules.selectGood;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrirex.pelveza.widget.CustomRadioGroup;
import com.velrirex.pelveza.widget.I18NRadioButton;
import com.zsoft.calendar.R;

public class SelectGoodActivity$$ViewBinder<T extends SelectGoodActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView checks each found view against the field's declared type (CustomRadioGroup,
    // RecyclerView, I18NRadioButton), so a layout mismatch fails during bind rather than at first
    // use.
    target.mRadioGroup = finder.castView(finder.<View>findRequiredView(source, R.id.sg_CustomRadioGroup, "field 'mRadioGroup'"), R.id.sg_CustomRadioGroup, "field 'mRadioGroup'");
    target.mRecylerView = finder.castView(finder.<View>findRequiredView(source, R.id.recyclerview_mintype, "field 'mRecylerView'"), R.id.recyclerview_mintype, "field 'mRecylerView'");
    target.good_radio = finder.castView(finder.<View>findRequiredView(source, R.id.sg_good, "field 'good_radio'"), R.id.sg_good, "field 'good_radio'");
    target.bad_radio = finder.castView(finder.<View>findRequiredView(source, R.id.sg_bad, "field 'bad_radio'"), R.id.sg_bad, "field 'bad_radio'");
    // History and back are bound only for clicks; the activity has no fields for them, so these
    // views live only in the unbinder.
    view = finder.findRequiredView(source, R.id.sg_history, "method 'onClickHistory'");
    unbinder.historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHistory(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClickBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target until the first unbind and then nulls it, so a repeated unbind throws
   * IllegalStateException rather than touching released views.
   */
  protected static class InnerUnbinder<T extends SelectGoodActivity> implements Unbinder {
    private T target;

    View historyView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all four fields set in bind and removes both click listeners, so the activity's views
     * stop calling into it.
     */
    protected void unbind(T target) {
      target.mRadioGroup = null;

      target.mRecylerView = null;

      target.good_radio = null;

      target.bad_radio = null;

      historyView.setOnClickListener(null);

      backView.setOnClickListener(null);
    }
  }
}
