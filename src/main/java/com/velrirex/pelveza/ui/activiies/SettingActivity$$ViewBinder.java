/*
 * Binds the settings screen: four views go into activity fields, and three clickable views get
 * handlers for going back, checking for a newer version and opening feedback. Every view is
 * required, so a missing id fails inside bind rather than later. The returned unbinder holds the
 * target and the three clickable views; unbind detaches their listeners and clears the fields, and
 * may be called only once.
 */
package com.velrirex.pelveza.ui.activiies;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    SettingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_share_actionbar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.back_share_actionbar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.id_tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'goBack'");
    target.backIcon = finder.castView(view, R.id.back_icon, "field 'backIcon'");
    unbinder.backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.version_info, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.version_info, "field 'versionName'");
    // The version and feedback cards are bound only to methods and have no activity field, so the
    // unbinder's own references are the only way to reach them again for detaching.
    view = finder.findRequiredView(source, R.id.version_card, "method 'checkVersion'");
    unbinder.checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkVersion();
      }
    });
    view = finder.findRequiredView(source, R.id.yijian_card, "method 'goFeedback'");
    unbinder.feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goFeedback();
      }
    });
    return unbinder;
  }

  protected SettingUnbinder<T> createUnbinder(T target) {
    return new SettingUnbinder<>(target);
  }

  protected static class SettingUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    View backIconView;

    View checkVersionView;

    View feedbackView;

    protected SettingUnbinder(T target) {
      this.target = target;
    }

    /**
     * Listeners are removed through the saved views rather than the fields, because two of the
     * three clickable views have no field.
     */
    protected void releaseViews(T target) {
      target.titleBar = null;
      target.title = null;
      backIconView.setOnClickListener(null);
      target.backIcon = null;
      target.versionName = null;
      checkVersionView.setOnClickListener(null);
      feedbackView.setOnClickListener(null);
    }

    @Override public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind fails fast
      // instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
