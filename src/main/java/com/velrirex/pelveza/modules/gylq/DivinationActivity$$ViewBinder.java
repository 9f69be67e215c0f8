/*
 * Connects DivinationActivity to its layout: bind looks up each required view by id in source,
 * casts it to the field's declared type where needed and stores it on the target, and attaches
 * click listeners that forward to the activity's handlers. Each view that gets a listener is also
 * kept in an InnerUnbinder, which bind returns; calling its unbind later detaches those listeners
 * and nulls the target's fields. bind needs the activity's content view to be set first, or the
 * lookups fail.
 */
package com.velrirex.pelveza.modules.gylq;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class DivinationActivity$$ViewBinder<T extends DivinationActivity> implements ViewBinder<T> {
  /**
   * findRequiredView raises an error when source has no view with that id, using the quoted
   * description to name the field or method, so a missing id stops binding at that point rather
   * than leaving a null field.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every clickable view: it is cast into the field, saved on the unbinder and given
    // its listener before the next lookup overwrites it.
    View view;
    target.bei_left = finder.castView(finder.findRequiredView(source, R.id.bei_left, "field 'bei_left'"), R.id.bei_left, "field 'bei_left'");
    target.bei_right = finder.castView(finder.findRequiredView(source, R.id.bei_right, "field 'bei_right'"), R.id.bei_right, "field 'bei_right'");
    target.gylq_bei = finder.castView(finder.findRequiredView(source, R.id.gylq_bei, "field 'gylq_bei'"), R.id.gylq_bei, "field 'gylq_bei'");
    // gylq_choose is declared as a plain View, so no cast is needed; the same holds for
    // mBtnHistory, mBtnRule, mButtonOk and shake_iphone below.
    target.gylq_choose = finder.findRequiredView(source, R.id.gylq_choose, "field 'gylq_choose'");
    target.gylq_lq = finder.castView(finder.findRequiredView(source, R.id.gylq_lq, "field 'gylq_lq'"), R.id.gylq_lq, "field 'gylq_lq'");
    view = finder.findRequiredView(source, R.id.gylq_qt, "field 'gylq_qt' and method 'clickForShake'");
    target.gylq_qt = finder.castView(view, R.id.gylq_qt, "field 'gylq_qt'");
    unbinder.gylqQtView = view;
    // The library's debouncing listener lets only the first of several rapid clicks through to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickForShake(p0);
      }
    });
    target.gylq_shake = finder.castView(finder.findRequiredView(source, R.id.gylq_shake, "field 'gylq_shake'"), R.id.gylq_shake, "field 'gylq_shake'");
    target.actionTitle = finder.castView(finder.findRequiredView(source, R.id.id_tv_title, "field 'actionTitle'"), R.id.id_tv_title, "field 'actionTitle'");
    view = finder.findRequiredView(source, R.id.back_icon, "field 'goBack' and method 'goBack'");
    target.goBack = finder.castView(view, R.id.back_icon, "field 'goBack'");
    unbinder.goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_history, "field 'mBtnHistory' and method 'historyOnClick'");
    target.mBtnHistory = view;
    unbinder.historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.historyOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rule, "field 'mBtnRule' and method 'ruleOnClick'");
    target.mBtnRule = view;
    unbinder.ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ruleOnClick(p0);
      }
    });
    // button_ground and ok both forward to dealWithBei, so tapping either acts on the same
    // resultType; each keeps its own unbinder slot so both listeners can be cleared.
    view = finder.findRequiredView(source, R.id.button_ground, "field 'mButtonOk' and method 'dealWithBei'");
    target.mButtonOk = view;
    unbinder.buttonGroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dealWithBei(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'dealWithBei'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dealWithBei(p0);
      }
    });
    target.qian_effective = finder.castView(finder.findRequiredView(source, R.id.qian_effective, "field 'qian_effective'"), R.id.qian_effective, "field 'qian_effective'");
    view = finder.findRequiredView(source, R.id.gylq_shake_iphone, "field 'shake_iphone' and method 'clickShakeButton'");
    target.shake_iphone = view;
    unbinder.shakeIphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickShakeButton(p0);
      }
    });
    target.actionBarLayout = finder.castView(finder.findRequiredView(source, R.id.back_share_actionbar, "field 'actionBarLayout'"), R.id.back_share_actionbar, "field 'actionBarLayout'");
    // gylq_question has a click method but no field, so the unbinder holds the only reference used
    // to clear its listener.
    view = finder.findRequiredView(source, R.id.gylq_question, "method 'showQuestionDialog'");
    unbinder.questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showQuestionDialog();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DivinationActivity> implements Unbinder {
    private T target;

    View gylqQtView;

    View goBackView;

    View historyView;

    View ruleView;

    View buttonGroundView;

    View okView;

    View shakeIphoneView;

    View questionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works once: target is nulled after clearing, so a second call finds null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views saved at bind time, since the target's fields are
     * nulled in the same pass.
     */
    protected void unbind(T target) {
      target.bei_left = null;
      target.bei_right = null;
      target.gylq_bei = null;
      target.gylq_choose = null;
      target.gylq_lq = null;
      gylqQtView.setOnClickListener(null);
      target.gylq_qt = null;
      target.gylq_shake = null;
      target.actionTitle = null;
      goBackView.setOnClickListener(null);
      target.goBack = null;
      historyView.setOnClickListener(null);
      target.mBtnHistory = null;
      ruleView.setOnClickListener(null);
      target.mBtnRule = null;
      buttonGroundView.setOnClickListener(null);
      target.mButtonOk = null;
      okView.setOnClickListener(null);
      target.ok = null;
      target.qian_effective = null;
      shakeIphoneView.setOnClickListener(null);
      target.shake_iphone = null;
      target.actionBarLayout = null;
      questionView.setOnClickListener(null);
    }
  }
}
