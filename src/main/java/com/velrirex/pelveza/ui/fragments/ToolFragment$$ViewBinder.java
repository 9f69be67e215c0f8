/*
 * Connects a ToolFragment to its inflated views. bind finds six required views by id, casts each
 * to its field's type and stores it in the fragment. It returns an unbinder that later sets those
 * same six fields back to null. No listeners are attached here, because the fragment wires its own
 * card clicks, and the unbinder can be used once.
 */
package com.velrirex.pelveza.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class ToolFragment$$ViewBinder<T extends com.velrirex.pelveza.ui.fragments.ToolFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ToolFragmentUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails with the quoted field name if the id is absent from the layout. castView
    // fails if the view found is not of the field's type.
    target.idTvTitle = finder.castView(finder.findRequiredView(source, R.id.id_tv_title, "field 'idTvTitle'"), R.id.id_tv_title, "field 'idTvTitle'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.jiemengCardView = finder.castView(finder.findRequiredView(source, R.id.jiemeng_card, "field 'jiemengCardView'"), R.id.jiemeng_card, "field 'jiemengCardView'");
    target.qiuqianCardView = finder.castView(finder.findRequiredView(source, R.id.qiuqian_card, "field 'qiuqianCardView'"), R.id.qiuqian_card, "field 'qiuqianCardView'");
    target.zejiriCardView = finder.castView(finder.findRequiredView(source, R.id.zejiri_card, "field 'zejiriCardView'"), R.id.zejiri_card, "field 'zejiriCardView'");
    target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.tool_scrollview, "field 'mScrollView'"), R.id.tool_scrollview, "field 'mScrollView'");
    return unbinder;
  }

  protected ToolFragmentUnbinder<T> createUnbinder(T target) {
    return new ToolFragmentUnbinder<T>(target);
  }

  protected static class ToolFragmentUnbinder<T extends com.velrirex.pelveza.ui.fragments.ToolFragment> implements Unbinder {
    private T target;

    protected ToolFragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Only field references are cleared, because this binder never attached any listeners.
     */
    protected void unbindViews(T target) {
      target.idTvTitle = null;
      target.recyclerView = null;
      target.jiemengCardView = null;
      target.qiuqianCardView = null;
      target.zejiriCardView = null;
      target.mScrollView = null;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws rather than running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }
  }
}
