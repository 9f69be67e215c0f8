/*
 * Connects a TixingFragment to its inflated views. bind looks up four views by id, casts each into
 * the fragment's field, and hooks a debounced click on the add icon to onClickAdd. It then returns
 * an unbinder, which keeps the add view so unbind can detach that listener and null every field.
 * The unbinder works only once.
 */
package com.velrirex.pelveza.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrirex.pelveza.widget.DISRecyclerView;
import com.velrirex.pelveza.widget.DisExpandableListView;
import com.zsoft.calendar.R;

public class TixingFragment$$ViewBinder<T extends com.velrirex.pelveza.ui.fragments.TixingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    TixingFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    View view;
    // One lookup serves both the mAdd field and the click handler, which is why the description
    // names both if the view is missing.
    view = finder.findRequiredView(source, R.id.id_add, "field 'mAdd' and method 'onClickAdd'");
    target.mAdd = finder.castView(view, R.id.id_add, "field 'mAdd'");
    // The unbinder holds its own reference to this view so that it can remove the click listener
    // later.
    unbinder.addView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // calls onClickAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.expandablelistview = finder.castView(finder.findRequiredView(source, R.id.expandablelistview, "field 'expandablelistview'"), R.id.expandablelistview, "field 'expandablelistview'");
    return unbinder;
  }

  protected TixingFragmentUnbinder<T> createUnbinder(T target) {
    return new TixingFragmentUnbinder<T>(target);
  }

  protected static class TixingFragmentUnbinder<T extends com.velrirex.pelveza.ui.fragments.TixingFragment> implements Unbinder {
    private T target;

    View addView;

    protected TixingFragmentUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.recyclerView = null;

      addView.setOnClickListener(null);
      target.mAdd = null;
      target.tvTitle = null;
      target.expandablelistview = null;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }
  }
}
