/*
 * Wires GoodSearchDetailActivity's views and click handlers to the layout and returns an Unbinder
 * that undoes that wiring. bind looks up each required view by id and stores it in the activity's
 * fields. It attaches debounced click listeners that forward to onClickHistory and onClickBack.
 * The two clicked views are also kept in the InnerUnbinder so unbind can detach those listeners
 * later.
 */
package com.velrirex.pelveza.modules.selectGood;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class GoodSearchDetailActivity$$ViewBinder<T extends GoodSearchDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mContentLayout = finder.castView(finder.<View>findRequiredView(source, R.id.contentLayout, "field 'mContentLayout'"), R.id.contentLayout, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.sg_history, "field 'mHistory' and method 'onClickHistory'");
    unbinder.historyView = view;
    target.mHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHistory(p0);
      }
    });
    target.mRadioGroup = finder.findRequiredView(source, R.id.sg_CustomRadioGroup, "field 'mRadioGroup'");
    target.mTitleView = finder.castView(finder.<View>findRequiredView(source, R.id.actionbar_title, "field 'mTitleView'"), R.id.actionbar_title, "field 'mTitleView'");
    // The back view is bound only for its click, so it is kept in the unbinder alone and not in
    // any field of the activity.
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
   * Holds the target and the views with listeners between bind and unbind. The target is nulled
   * after the first unbind, so a second call throws IllegalStateException instead of clearing
   * twice.
   */
  protected static class InnerUnbinder<T extends GoodSearchDetailActivity> implements Unbinder {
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
     * Nulls each field that bind set and removes both listeners, so the views no longer call back
     * into the activity.
     */
    protected void unbind(T target) {
      target.mContentLayout = null;

      historyView.setOnClickListener(null);
      target.mHistory = null;

      target.mRadioGroup = null;
      target.mTitleView = null;

      backView.setOnClickListener(null);
    }
  }
}
