/*
 * Binds the splash image view into the activity and returns an unbinder that clears that one
 * field.
 */
package com.velrirex.pelveza.ui.activiies;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    SplashUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing splash view makes findRequiredView fail during bind rather than later in the
    // animation.
    view = finder.findRequiredView(source, R.id.id_spalsh_img, "field 'mSplashIv'");
    target.mSplashIv = finder.castView(view, R.id.id_spalsh_img, "field 'mSplashIv'");
    return unbinder;
  }

  protected SplashUnbinder<T> createUnbinder(T target) {
    return new SplashUnbinder<>(target);
  }

  protected static class SplashUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    protected SplashUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.mSplashIv = null;
    }

    /**
     * The target is cleared after release, so a second call throws IllegalStateException instead
     * of running releaseViews again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
