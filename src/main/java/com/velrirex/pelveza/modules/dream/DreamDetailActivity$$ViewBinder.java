/*
 * Connects a DreamDetailActivity to its layout. bind looks up the title, content, title bar,
 * action bar and back icon views by id, casts each to its field type and assigns it. It then
 * routes back icon clicks to goBack. The unbinder holds the back icon view, so unbind can remove
 * its listener and null all five fields; a second unbind throws IllegalStateException.
 */
package com.velrirex.pelveza.modules.dream;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class DreamDetailActivity$$ViewBinder<T extends DreamDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // Each required view must exist in the layout and have the cast type, or binding fails before
    // the activity uses any field.
    target.tvDreamTitle = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.dream_detail_title, "field 'tvDreamTitle'"), R.id.dream_detail_title, "field 'tvDreamTitle'");
    target.dreamContent = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.dream_detail_content, "field 'dreamContent'"), R.id.dream_detail_content, "field 'dreamContent'");
    target.tv_titlebar = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.id_tv_title, "field 'tv_titlebar'"), R.id.id_tv_title, "field 'tv_titlebar'");
    target.actionBarLayout = (RelativeLayout) finder.castView(finder.<View>findRequiredView(source, R.id.back_share_actionbar, "field 'actionBarLayout'"), R.id.back_share_actionbar, "field 'actionBarLayout'");
    View view;
    view = finder.<View>findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'goBack'");
    target.backIcon = (ImageView) finder.castView(view, R.id.back_icon, "field 'backIcon'");
    unbinder.backIconView = view;
    // A debounced click listener: rapid repeated taps on the back icon do not each call goBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goBack();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DreamDetailActivity> implements Unbinder {
    private T target;

    View backIconView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, which marks the bindings as cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvDreamTitle = null;
      target.dreamContent = null;
      target.tv_titlebar = null;
      target.actionBarLayout = null;
      backIconView.setOnClickListener(null);
      target.backIcon = null;
    }
  }
}
