/*
 * Binds eight views of a DiscoverFragment layout to its fields and wires the back icon and the
 * error-tips panel to goBack and refreshCurPage. Both use debouncing click listeners. The returned
 * unbinder keeps these two clickable views so it can remove their listeners before it nulls the
 * fields, and it can be used once.
 */
package com.velrirex.pelveza.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    DiscoverUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup throws if its id is missing, and the quoted text names the field or
    // method in the error.
    view = finder.findRequiredView(source, R.id.discover_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.discover_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.progress_text, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.progress_text, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.back_share_actionbar, "field 'actionBarLayout'");
    target.actionBarLayout = finder.castView(view, R.id.back_share_actionbar, "field 'actionBarLayout'");
    view = finder.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'goBack'");
    target.backIcon = finder.castView(view, R.id.back_icon, "field 'backIcon'");
    // Kept so releaseViews can detach the listener from this exact view.
    unbinder.backIconView = view;
    // ButterKnife's debouncing listener drops further taps until the current click has been
    // handled, so quick double taps run goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the fragment, so it keeps calling it until releaseViews removes
        // the listener.
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.id_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.page_error_tips, "field 'errorTips' and method 'refreshCurPage'");
    target.errorTips = finder.castView(view, R.id.page_error_tips, "field 'errorTips'");
    unbinder.errorTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshCurPage();
      }
    });
    return unbinder;
  }

  protected DiscoverUnbinder<T> createUnbinder(T target) {
    return new DiscoverUnbinder<T>(target);
  }

  protected static class DiscoverUnbinder<T extends DiscoverFragment> implements Unbinder {
    private T target;

    /**
     * Set during bind and dereferenced in releaseViews, so unbind assumes bind finished.
     */
    View backIconView;

    View errorTipsView;

    protected DiscoverUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.webView = null;
      target.refreshLayout = null;
      target.progressBar = null;
      target.tvProgress = null;
      target.actionBarLayout = null;
      // Removing the listener stops the view from keeping the fragment reachable.
      backIconView.setOnClickListener(null);
      target.backIcon = null;
      target.tvTitle = null;
      errorTipsView.setOnClickListener(null);
      target.errorTips = null;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because target is cleared after the first release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
