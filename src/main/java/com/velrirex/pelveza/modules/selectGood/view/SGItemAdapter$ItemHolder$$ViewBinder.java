/*
 * Binds the four views of an SGItemAdapter item holder by id with ButterKnife and returns an
 * unbinder that clears them again.
 */
package com.velrirex.pelveza.modules.selectGood.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrirex.pelveza.widget.I18NTextView;
import com.zsoft.calendar.R;

public class SGItemAdapter$ItemHolder$$ViewBinder<T extends SGItemAdapter.ItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field, when the id is absent from the item layout, so
    // the layout and the holder's fields must stay in step.
    view = finder.findRequiredView(source, R.id.sg_item_bg, "field 'mItemBg'");
    target.mItemBg = finder.castView(view, R.id.sg_item_bg, "field 'mItemBg'");
    view = finder.findRequiredView(source, R.id.sg_item_hot, "field 'mItemHot'");
    target.mItemHot = finder.castView(view, R.id.sg_item_hot, "field 'mItemHot'");
    view = finder.findRequiredView(source, R.id.root, "field 'mItemRoot'");
    target.mItemRoot = finder.castView(view, R.id.root, "field 'mItemRoot'");
    view = finder.findRequiredView(source, R.id.sg_item_text, "field 'mItemText'");
    target.mItemText = finder.castView(view, R.id.sg_item_text, "field 'mItemText'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SGItemAdapter.ItemHolder> implements Unbinder {
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // An unbinder works only once; a second unbind throws because target has been set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field so the holder no longer refers to the item's views.
     */
    protected void unbind(T target) {
      target.mItemBg = null;
      target.mItemHot = null;
      target.mItemRoot = null;
      target.mItemText = null;
    }
  }
}
