/*
 * Extends the base binder to also bind WebActivity's web view and wire the back icon to goback.
 * bind lets the superclass bind its views first. createUnbinder is overridden so that the unbinder
 * is a WebUnbinder, which can hold the back icon. releaseFields clears the base fields, then the
 * web view and the icon's listener.
 */
package com.velrirex.pelveza.ui.activiies;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zsoft.calendar.R;

public class WebActivity$$ViewBinder<T extends WebActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast depends on the superclass bind creating its unbinder through createUnbinder, which
    // here returns a WebUnbinder.
    WebActivity$$ViewBinder.WebUnbinder<T> unbinder = (WebActivity$$ViewBinder.WebUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.id_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.id_webview, "field 'mWebView'");
    // The back icon has no field and only its click is bound, so the view is kept in the unbinder
    // to remove the listener later.
    view = finder.findRequiredView(source, R.id.back_icon, "method 'goback'");
    unbinder.backIconView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback();
      }
    });
    return unbinder;
  }

  @Override
  protected WebActivity$$ViewBinder.WebUnbinder<T> createUnbinder(T target) {
    return new WebActivity$$ViewBinder.WebUnbinder<T>(target);
  }

  protected static class WebUnbinder<T extends WebActivity> extends BaseActivity$$ViewBinder.BaseUnbinder<T> {
    View backIconView2;

    protected WebUnbinder(T target) {
      super(target);
    }

    @Override
    protected void releaseFields(T target) {
      // The base class's fields are released first, then this class's own.
      super.releaseFields(target);
      target.mWebView = null;
      backIconView2.setOnClickListener(null);
    }
  }
}
