/*
 * Generated Butter Knife binder that wires NewGylqDetailActivity's annotated fields and click
 * methods to views in its inflated layout. bind looks up each view by id, stores it on the target
 * and attaches debounced click listeners that call goBack, goChouqian and goHistory. It then
 * returns an InnerUnbinder, which keeps the three clickable views so it can detach their listeners
 * later, while unbind nulls the target's fields. bind must run after the layout is set, because
 * each required lookup fails when its id is absent.
 */
package com.velrirex.pelveza.modules.gylq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

// Generated code from Butter Knife. Do not modify!
public class NewGylqDetailActivity$$ViewBinder<T extends NewGylqDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, so a layout without one of these views fails
   * here instead of leaving a null field.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.qianType = finder.castView(finder.findRequiredView(source, R.id.qian_type, "field 'qianType'"), R.id.qian_type, "field 'qianType'");
    target.qianContent = finder.castView(finder.findRequiredView(source, R.id.qian_content, "field 'qianContent'"), R.id.qian_content, "field 'qianContent'");
    target.qianYu = finder.castView(finder.findRequiredView(source, R.id.qianyu, "field 'qianYu'"), R.id.qianyu, "field 'qianYu'");
    target.jieYue = finder.castView(finder.findRequiredView(source, R.id.jieyue, "field 'jieYue'"), R.id.jieyue, "field 'jieYue'");
    target.dianGuTitle = finder.castView(finder.findRequiredView(source, R.id.diangu_title, "field 'dianGuTitle'"), R.id.diangu_title, "field 'dianGuTitle'");
    target.dianguContent = finder.castView(finder.findRequiredView(source, R.id.diangu_content, "field 'dianguContent'"), R.id.diangu_content, "field 'dianguContent'");
    target.actionbarTitle = finder.castView(finder.findRequiredView(source, R.id.id_tv_title, "field 'actionbarTitle'"), R.id.id_tv_title, "field 'actionbarTitle'");
    // One lookup serves both the backIcon field and the goBack click, so the view is kept in a
    // local variable and also handed to the unbinder.
    view = finder.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'goBack'");
    target.backIcon = finder.castView(view, R.id.back_icon, "field 'backIcon'");
    unbinder.backIconView = view;
    // Butter Knife's debouncing listener ignores repeat clicks until it re-enables itself on the
    // next main-thread pass, so a fast double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goBack();
      }
    });
    // chouqian_again has no field on the target, so the view is kept only on the unbinder, where
    // its listener can be removed later.
    view = finder.findRequiredView(source, R.id.chouqian_again, "method 'goChouqian'");
    unbinder.chouqianAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goChouqian();
      }
    });
    view = finder.findRequiredView(source, R.id.chouqian_history, "method 'goHistory'");
    unbinder.chouqianHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goHistory();
      }
    });
    // The array follows the id order given here, and NewGylqDetailActivity.initXianji fills
    // xianjis by index, so the first fortune entry lands in the jiazhai view and so on up to
    // fifteen.
    target.xianjis = Utils.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.jiazhai, "field 'xianjis'"), 
        finder.<TextView>findRequiredView(source, R.id.zishen, "field 'xianjis'"), 
        finder.<TextView>findRequiredView(source, R.id.qiucai, "field 'xianjis'"), 
        finder.<TextView>findRequiredView(source, R.id.jiaoyi, "field 'xianjis'"), 
        finder.<TextView>findRequiredView(source, R.id.hunyin, "field 'xianjis'"), 
        finder.<TextView>findRequiredView(source, R.id.liujia, "field 'xianjis'"), 
        finder.<TextView>findRequiredView(source, R.id.xunren, "field 'xianjis'"), 
        finder.<TextView>findRequiredView(source, R.id.xingren, "field 'xianjis'"), 
        finder.<TextView>findRequiredView(source, R.id.song, "field 'xianjis'"), 
        finder.<TextView>findRequiredView(source, R.id.qianxi, "field 'xianjis'"), 
        finder.<TextView>findRequiredView(source, R.id.shiwu, "field 'xianjis'"), 
        finder.<TextView>findRequiredView(source, R.id.bing, "field 'xianjis'"), 
        finder.<TextView>findRequiredView(source, R.id.shanfen, "field 'xianjis'"), 
        finder.<TextView>findRequiredView(source, R.id.tiancan, "field 'xianjis'"), 
        finder.<TextView>findRequiredView(source, R.id.liuchu, "field 'xianjis'"));
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the three clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends NewGylqDetailActivity> implements Unbinder {
    private T target;

    View backIconView;

    View chouqianAgainView;

    View chouqianHistoryView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the target reference is dropped after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.qianType = null;
      target.qianContent = null;
      target.qianYu = null;
      target.jieYue = null;
      target.dianGuTitle = null;
      target.dianguContent = null;
      target.actionbarTitle = null;
      // Listeners are removed through the stored views because chouqianAgain and chouqianHistory
      // have no target fields to clear.
      backIconView.setOnClickListener(null);
      target.backIcon = null;
      chouqianAgainView.setOnClickListener(null);
      chouqianHistoryView.setOnClickListener(null);
      target.xianjis = null;
    }
  }
}
