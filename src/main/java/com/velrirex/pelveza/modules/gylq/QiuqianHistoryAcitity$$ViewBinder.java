/*
 * Generated view binding for QiuqianHistoryAcitity: bind() looks up the list, title and
 * empty-state views and stores them in the activity's fields. It also wires the back icon and the
 * delete-all button to the activity's goback() and deleteAllHistory() methods. It returns an
 * InnerUnbinder that holds the two clickable views so their listeners can be detached later.
 * unbind() then clears the fields and the listeners.
 */
package com.velrirex.pelveza.modules.gylq;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class QiuqianHistoryAcitity$$ViewBinder<T extends QiuqianHistoryAcitity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any view is looked up, so each clickable view can be recorded
    // in it as soon as its listener is attached.
    QiuqianHistoryAcitity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks this id, and castView converts the view to the
    // field's declared type; the quoted text names the target member in any error.
    view = finder.findRequiredView(source, R.id.qiuqian_history_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.qiuqian_history_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.id_tv_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.id_tv_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.gylq_emtpy_history, "field 'gylq_empty_layout'");
    target.gylq_empty_layout = finder.castView(view, R.id.gylq_emtpy_history, "field 'gylq_empty_layout'");
    // The back icon is kept in the unbinder because the activity has no field for it, and unbind
    // needs it to remove the click listener.
    view = finder.findRequiredView(source, R.id.back_icon, "method 'goback'");
    unbinder.backIconView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so goback()
    // is not fired twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback();
      }
    });
    view = finder.findRequiredView(source, R.id.del_all, "method 'deleteAllHistory'");
    unbinder.delAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAllHistory();
      }
    });
    return unbinder;
  }

  protected QiuqianHistoryAcitity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new QiuqianHistoryAcitity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QiuqianHistoryAcitity> implements Unbinder {
    private T target;

    View backIconView;

    View delAllView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Bindings can be cleared only once: target is set to null after the first call, so a second
     * call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listView = null;
      target.barTitle = null;
      target.gylq_empty_layout = null;

      // Listeners are removed through the views saved in bind(), which breaks the references from
      // those views back to the activity.
      backIconView.setOnClickListener(null);
      delAllView.setOnClickListener(null);
    }
  }
}
