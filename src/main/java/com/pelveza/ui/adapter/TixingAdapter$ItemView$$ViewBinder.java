/*
 * Fills the to-do row holder's time, content, card and date fields by looking up each id in the
 * source view and casting it to the field's type. The unbinder returned here clears all four
 * fields when unbind is called. TixingAdapter.ItemView's constructor starts this binding through
 * ButterKnife.bind.
 */
package com.pelveza.ui.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class TixingAdapter$ItemView$$ViewBinder<T extends com.pelveza.ui.adapter.TixingAdapter.ItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup and holds the target whose fields it will later
    // clear.
    TixingAdapter$ItemView$$ViewBinder.TixingItemViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.id_tv_time, "field 'idTvTime'");
    target.idTvTime = finder.castView(view, R.id.id_tv_time, "field 'idTvTime'");
    view = finder.findRequiredView(source, R.id.id_tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.id_tv_content, "field 'tvContent'");
    // The card field is a CardView, so castView must produce that type rather than a TextView.
    view = finder.findRequiredView(source, R.id.card_tixing_item, "field 'cardTixingItem'");
    target.cardTixingItem = finder.castView(view, R.id.card_tixing_item, "field 'cardTixingItem'");
    view = finder.findRequiredView(source, R.id.id_tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.id_tv_date, "field 'tvDate'");
    return unbinder;
  }

  protected TixingAdapter$ItemView$$ViewBinder.TixingItemViewUnbinder<T> createUnbinder(
      T target) {
    return new TixingAdapter$ItemView$$ViewBinder.TixingItemViewUnbinder<T>(target);
  }

  protected static class TixingItemViewUnbinder<T extends com.pelveza.ui.adapter.TixingAdapter.ItemView> implements Unbinder {
    private T target;

    protected TixingItemViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one has already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      // All four fields are set to null, so the holder keeps no reference to views of a discarded
      // layout.
      target.idTvTime = null;
      target.tvContent = null;
      target.cardTixingItem = null;
      target.tvDate = null;
    }
  }
}
