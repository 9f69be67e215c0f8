/*
 * Binds the shared title bar views that every BaseActivity layout must contain, and wires the back
 * icon to goBack through a debounced click listener. The returned unbinder clears those fields,
 * detaches the listener and then calls releaseFields, which subclass binders override to clear
 * their own fields. Subclass binders override createUnbinder so that the object this bind returns
 * is of their unbinder type.
 */
package com.velrirex.pelveza.ui.activiies;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created through the overridable factory, so a subclass's super.bind call fills that
    // subclass's unbinder.
    BaseUnbinder<T> unbinder = createUnbinder(target);
    target.actionBarLayout = finder.castView(finder.findRequiredView(source, R.id.back_share_actionbar, "field 'actionBarLayout'"), R.id.back_share_actionbar, "field 'actionBarLayout'");
    target.tv_titlebar = finder.castView(finder.findRequiredView(source, R.id.id_tv_title, "field 'tv_titlebar'"), R.id.id_tv_title, "field 'tv_titlebar'");
    View view;
    view = finder.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'goBack'");
    target.backIcon = finder.castView(view, R.id.back_icon, "field 'backIcon'");
    // The view is kept so unbind can detach its listener without going through the target's field.
    unbinder.backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    return unbinder;
  }

  protected BaseUnbinder<T> createUnbinder(T target) {
    return new BaseUnbinder<T>(target);
  }

  /**
   * Base unbinder; unbind is final, so subclasses only add clearing through releaseFields.
   */
  protected static class BaseUnbinder<T extends BaseActivity> implements Unbinder {
    private T target;

    View backIconView;

    protected BaseUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.actionBarLayout = null;
      target.tv_titlebar = null;
      // Detaching the listener drops its hold on the activity before the field is cleared.
      backIconView.setOnClickListener(null);
      target.backIcon = null;
      // Subclass fields are cleared after the base ones and before target is dropped.
      releaseFields(target);
      this.target = null;
    }

    /**
     * Empty by default; subclasses call super and then clear their own fields.
     */
    protected void releaseFields(T target) {
    }
  }
}
