/*
 * Wires a HotHolder to its layout. bind stores the hot view and sets a debouncing click listener
 * on the switch-page view that calls onSwitchPageClick. The unbinder keeps that view so unbind can
 * remove the listener, which captures the target, and null mHotView; calling unbind twice throws.
 */
package com.velrirex.pelveza.modules.dream.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrirex.pelveza.modules.dream.view.HotView;
import com.zsoft.calendar.R;

public class HotHolder$$ViewBinder<T extends HotHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Both lookups are required and throw if the id is missing, naming the field or method in the
    // message.
    view = finder.findRequiredView(source, R.id.hot_view, "field 'mHotView'");
    target.mHotView = finder.castView(view, R.id.hot_view, "field 'mHotView'");
    view = finder.findRequiredView(source, R.id.switch_page, "method 'onSwitchPageClick'");
    viewBinding.switchPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSwitchPageClick();
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HotHolder> implements Unbinder {
    private T target;

    View switchPage;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mHotView = null;
      switchPage.setOnClickListener(null);
    }
  }
}
