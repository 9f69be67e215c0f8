/*
 * Binds the eight text views of an SGListAdapter row holder by id with ButterKnife and routes
 * clicks on item_group to the holder's onItemClick. The returned unbinder nulls those fields and
 * removes the click listener, and it can be used only once.
 */
package com.velrirex.pelveza.modules.selectGood.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class SGListAdapter$SGSelViewHolder$$ViewBinder<T extends SGListAdapter.SGSelViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_after, "field 'mTvAfter'");
    target.mTvAfter = finder.castView(view, R.id.tv_after, "field 'mTvAfter'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
    target.mTvDay = finder.castView(view, R.id.tv_day, "field 'mTvDay'");
    view = finder.findRequiredView(source, R.id.tv_jc, "field 'mTvJc'");
    target.mTvJc = finder.castView(view, R.id.tv_jc, "field 'mTvJc'");
    view = finder.findRequiredView(source, R.id.tv_lunar1, "field 'mTvLunar1'");
    target.mTvLunar1 = finder.castView(view, R.id.tv_lunar1, "field 'mTvLunar1'");
    view = finder.findRequiredView(source, R.id.tv_lunar2, "field 'mTvLunar2'");
    target.mTvLunar2 = finder.castView(view, R.id.tv_lunar2, "field 'mTvLunar2'");
    view = finder.findRequiredView(source, R.id.tv_xx, "field 'mTvXx'");
    target.mTvXx = finder.castView(view, R.id.tv_xx, "field 'mTvXx'");
    view = finder.findRequiredView(source, R.id.tv_zs, "field 'mTvZs'");
    target.mTvZs = finder.castView(view, R.id.tv_zs, "field 'mTvZs'");
    // The view is kept on the unbinder so that unbind can later detach its click listener.
    view = finder.findRequiredView(source, R.id.item_group, "method 'onItemClick'");
    viewBinding.itemGroupView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a quick double tap calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SGListAdapter.SGSelViewHolder> implements Unbinder {
    private T target;

    View itemGroupView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The fields are cleared first, then the stored item_group view loses its listener so that it
     * no longer holds the holder.
     */
    protected void unbind(T target) {
      target.mTvAfter = null;
      target.mTvDate = null;
      target.mTvDay = null;
      target.mTvJc = null;
      target.mTvLunar1 = null;
      target.mTvLunar2 = null;
      target.mTvXx = null;
      target.mTvZs = null;

      itemGroupView.setOnClickListener(null);
    }
  }
}
