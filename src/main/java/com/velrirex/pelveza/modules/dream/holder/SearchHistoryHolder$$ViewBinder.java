/*
 * Binds the views of a search-history layout to the holder's fields and sends clicks on the delete
 * icon to showDeleteDialog. bind finds each required view by id, casts it and assigns it to the
 * target. It keeps the delete view in the unbinder so that its listener can be removed later. The
 * returned unbinder nulls those fields again, and it can run only once.
 */
package com.velrirex.pelveza.modules.dream.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrirex.pelveza.modules.dream.view.HotView;
import com.zsoft.calendar.R;

public class SearchHistoryHolder$$ViewBinder<T extends SearchHistoryHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only appears in the exception that is thrown when the delete view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.delete_history, "field 'deleteHistory' and method 'showDeleteDialog'");
    target.deleteHistory = (ImageView) finder.castView(view, R.id.delete_history, "field 'deleteHistory'");
    unbinder.deleteHistoryView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive before the current one
    // finishes, so rapid taps open a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDeleteDialog();
      }
    });
    target.historyHotView = (HotView) finder.castView((View) finder.findRequiredView(source, R.id.history_hot_view, "field 'historyHotView'"), R.id.history_hot_view, "field 'historyHotView'");
    target.historyTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView2, "field 'historyTitle'"), R.id.textView2, "field 'historyTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchHistoryHolder> implements Unbinder {
    private T target;

    View deleteHistoryView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a second call fails here instead of
      // silently clearing a target that is already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first so the view no longer holds a reference to the target
      // through the anonymous click handler.
      deleteHistoryView.setOnClickListener(null);
      target.deleteHistory = null;
      target.historyHotView = null;
      target.historyTitle = null;
    }
  }
}
