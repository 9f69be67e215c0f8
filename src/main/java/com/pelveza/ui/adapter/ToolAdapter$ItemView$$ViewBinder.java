/*
 * Fills the tool row holder's image and text fields by looking up their ids in the source view and
 * casting each to its field's type. The returned unbinder clears both fields and may be used only
 * once.
 */
package com.pelveza.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class ToolAdapter$ItemView$$ViewBinder<T extends com.pelveza.ui.adapter.ToolAdapter.ItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it keeps the target whose fields it later clears.
    ToolAdapter$ItemView$$ViewBinder.ToolItemViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_text, "field 'itemText'");
    target.itemText = finder.castView(view, R.id.item_text, "field 'itemText'");
    return unbinder;
  }

  protected ToolAdapter$ItemView$$ViewBinder.ToolItemViewUnbinder<T> createUnbinder(T target) {
    return new ToolAdapter$ItemView$$ViewBinder.ToolItemViewUnbinder<T>(target);
  }

  protected static class ToolItemViewUnbinder<T extends com.pelveza.ui.adapter.ToolAdapter.ItemView> implements Unbinder {
    private T target;

    protected ToolItemViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, since target is null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      // Clearing both fields releases the holder's hold on the bound views.
      target.itemImg = null;
      target.itemText = null;
    }
  }
}
