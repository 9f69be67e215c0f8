/*
 * Connects a DreamActivity to its layout. bind finds each required view by id, casts it and stores
 * it in the activity's fields, then wires the back icon's click to goBack. The returned unbinder
 * remembers the back icon view, so unbind can detach that listener and null every bound field.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.velrirex.pelveza.modules.dream;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class DreamActivity$$ViewBinder<T extends DreamActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    target.actionBarLayout = (RelativeLayout) finder.castView(finder.<View>findRequiredView(source, R.id.back_share_actionbar, "field 'actionBarLayout'"), R.id.back_share_actionbar, "field 'actionBarLayout'");
    View view;
    // The description names both the field and the method because one view serves both.
    // findRequiredView reports this text if the id is absent from the layout.
    view = finder.<View>findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'goBack'");
    target.backIcon = (ImageView) finder.castView(view, R.id.back_icon, "field 'backIcon'");
    unbinder.backIconView = view;
    // DebouncingOnClickListener calls doClick, so rapid repeated taps do not each trigger goBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goBack();
      }
    });
    target.noDreamTips = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.no_dream_tips, "field 'noDreamTips'"), R.id.no_dream_tips, "field 'noDreamTips'");
    target.mContentLayer = finder.<View>findRequiredView(source, R.id.content_layer, "field 'mContentLayer'");
    target.searchView = (SearchView) finder.castView(finder.<View>findRequiredView(source, R.id.dream_search, "field 'searchView'"), R.id.dream_search, "field 'searchView'");
    target.searchDreamList = (ListView) finder.castView(finder.<View>findRequiredView(source, R.id.search_dream_list, "field 'searchDreamList'"), R.id.search_dream_list, "field 'searchDreamList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DreamActivity> implements Unbinder {
    private T target;

    View backIconView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: it is cleared after the first unbind, so a second call
      // is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.actionBarLayout = null;
      // Detaches the click listener before the field is dropped, so the view no longer calls into
      // the activity.
      backIconView.setOnClickListener(null);
      target.backIcon = null;
      target.noDreamTips = null;
      target.mContentLayer = null;
      target.searchView = null;
      target.searchDreamList = null;
    }
  }
}
