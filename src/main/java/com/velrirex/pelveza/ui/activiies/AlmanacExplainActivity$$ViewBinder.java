/*
 * Extends the base screen's binder with one list view for the almanac explanation screen. bind
 * runs the base bindings first and then adds mDetailList, and the subclass unbinder clears that
 * field through the releaseFields hook.
 */
package com.velrirex.pelveza.ui.activiies;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zsoft.calendar.R;

public class AlmanacExplainActivity$$ViewBinder<T extends AlmanacExplainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder is overridden below, so super.bind creates and returns
    // this subclass's unbinder.
    AlmanacExplainUnbinder<T> unbinder = (AlmanacExplainUnbinder<T>) super.bind(finder, target, source);
    target.mDetailList = finder.castView(finder.findRequiredView(source, R.id.almanac_explain_detail_list, "field 'mDetailList'"), R.id.almanac_explain_detail_list, "field 'mDetailList'");
    return unbinder;
  }

  @Override protected AlmanacExplainUnbinder<T> createUnbinder(T target) {
    return new AlmanacExplainUnbinder<T>(target);
  }

  protected static class AlmanacExplainUnbinder<T extends AlmanacExplainActivity> extends BaseUnbinder<T> {
    protected AlmanacExplainUnbinder(T target) {
      super(target);
    }

    /**
     * Clears the base class's extra fields first, then the list view.
     */
    @Override protected void releaseFields(T target) {
      super.releaseFields(target);
      target.mDetailList = null;
    }
  }
}
