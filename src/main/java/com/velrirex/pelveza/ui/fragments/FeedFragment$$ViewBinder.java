/*
 * Binds the web view and weather card of a FeedFragment layout to mWebView and cardWeather. It
 * returns an unbinder that nulls both fields and attaches no click listeners.
 */
package com.velrirex.pelveza.ui.fragments;

import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class FeedFragment$$ViewBinder<T extends FeedFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    FeedUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup throws if its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.id_feed_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.id_feed_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.card_weather, "field 'cardWeather'");
    target.cardWeather = finder.castView(view, R.id.card_weather, "field 'cardWeather'");
    return unbinder;
  }

  protected FeedUnbinder<T> createUnbinder(T target) {
    return new FeedUnbinder<T>(target);
  }

  protected static class FeedUnbinder<T extends FeedFragment> implements Unbinder {
    private T target;

    protected FeedUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.mWebView = null;
      target.cardWeather = null;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, and clearing target drops the unbinder's reference to the
      // fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
