/*
 * Wires SelectGoodHistoryActivity's history list, delete-all text, title, empty layout and back
 * icon to the layout and returns an Unbinder that reverses it. bind stores the views in the
 * activity's fields. It attaches debounced click listeners that call the no-argument methods
 * delAllHistory and backClick. The two clicked views are kept in the InnerUnbinder so their
 * listeners can be removed when unbinding.
 */
package com.velrirex.pelveza.modules.selectGood;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class SelectGoodHistoryActivity$$ViewBinder<T extends SelectGoodHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.lvHistoryList = finder.castView(finder.<View>findRequiredView(source, R.id.sg_history_list, "field 'lvHistoryList'"), R.id.sg_history_list, "field 'lvHistoryList'");
    // One lookup serves two purposes: the tvDelHistory field, cast to TextView, and the click that
    // calls delAllHistory.
    view = finder.findRequiredView(source, R.id.del_all_history, "field 'tvDelHistory' and method 'delAllHistory'");
    target.tvDelHistory = finder.castView(view, R.id.del_all_history, "field 'tvDelHistory'");
    unbinder.delAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delAllHistory();
      }
    });
    target.barTitle = finder.castView(finder.<View>findRequiredView(source, R.id.id_tv_title, "field 'barTitle'"), R.id.id_tv_title, "field 'barTitle'");
    // empty_layout is bound to the id emtpy_history, spelled as in the layout.
    target.empty_layout = finder.castView(finder.<View>findRequiredView(source, R.id.emtpy_history, "field 'empty_layout'"), R.id.emtpy_history, "field 'empty_layout'");
    view = finder.findRequiredView(source, R.id.back_icon, "method 'backClick'");
    unbinder.backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until the first unbind and nulls it afterwards, so a second unbind throws
   * IllegalStateException.
   */
  protected static class InnerUnbinder<T extends SelectGoodHistoryActivity> implements Unbinder {
    private T target;

    View delAllView;

    View backIconView;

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
     * Nulls every field set in bind and removes both listeners, including the one on the view that
     * also backs tvDelHistory.
     */
    protected void unbind(T target) {
      target.lvHistoryList = null;

      delAllView.setOnClickListener(null);
      target.tvDelHistory = null;

      target.barTitle = null;
      target.empty_layout = null;

      backIconView.setOnClickListener(null);
    }
  }
}
