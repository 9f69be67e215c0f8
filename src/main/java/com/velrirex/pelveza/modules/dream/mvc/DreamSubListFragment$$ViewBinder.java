/*
 * Binds the search field (dream_search) and the empty-result tip (no_dream_tips) into the
 * fragment's searchView and noDreamTips fields when ButterKnife binds it. The returned unbinder
 * clears both fields, and a second unbind is rejected.
 */
package com.velrirex.pelveza.modules.dream.mvc;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class DreamSubListFragment$$ViewBinder<T extends DreamSubListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.dream_search, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.dream_search, "field 'searchView'");
    // Both views are required, so a layout lacking either id fails the whole bind rather than
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.no_dream_tips, "field 'noDreamTips'");
    target.noDreamTips = finder.castView(view, R.id.no_dream_tips, "field 'noDreamTips'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DreamSubListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.searchView = null;
      target.noDreamTips = null;
    }
  }
}
