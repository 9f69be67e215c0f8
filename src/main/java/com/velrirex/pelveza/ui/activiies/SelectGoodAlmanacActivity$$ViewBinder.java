/*
 * Connects the fields and click handlers of SelectGoodAlmanacActivity to the views in its content
 * layout, and can later undo those connections. bind looks up each required view by id in source
 * through the Finder, casts it to the field's declared type and stores it on the target. For the
 * thirteen clickable views, bind also records the view on an ActivityUnbinder and installs a
 * DebouncingOnClickListener that calls the matching method on the target. unbind reverses this for
 * the same views: it removes each listener and nulls every field, and it can run only once per
 * unbinder.
 */
package com.velrirex.pelveza.ui.activiies;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrirex.pelveza.widget.AlmanacDetailHorizontalView;
import com.velrirex.pelveza.widget.AlmanacItemView;
import com.velrirex.pelveza.widget.MyScrollView;
import com.velrirex.pelveza.widget.SCJXShowView;
import com.zsoft.calendar.R;

public class SelectGoodAlmanacActivity$$ViewBinder<T extends SelectGoodAlmanacActivity> implements ViewBinder<T> {
  /**
   * Binds in one fixed order and returns the unbinder that the caller must keep to undo the work.
   * The layout must contain every id used here, including tv_date, scroll, imageView and back_icon
   * outside the item-details block, because findRequiredView fails on the first id it cannot find.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it as soon as it is
    // found; createUnbinder lets a subclass supply its own unbinder type.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // Holds the raw found view for each binding that needs both a field and a listener, so the
    // field, the listener and the unbinder all refer to one object.
    View view;
    // Plain binding: the found view is cast to the field's type, so a layout view of another class
    // makes castView fail instead of leaving a mistyped field.
    target.mRunyue = finder.castView(finder.findRequiredView(source, R.id.fg_almanac_item_details_run_iv, "field 'mRunyue'"), R.id.fg_almanac_item_details_run_iv, "field 'mRunyue'");
    target.mMonth = finder.castView(finder.findRequiredView(source, R.id.fg_almanac_item_details_month_iv, "field 'mMonth'"), R.id.fg_almanac_item_details_month_iv, "field 'mMonth'");
    target.mYue = finder.castView(finder.findRequiredView(source, R.id.fg_almanac_item_details_yue_iv, "field 'mYue'"), R.id.fg_almanac_item_details_yue_iv, "field 'mYue'");
    target.mDay1 = finder.castView(finder.findRequiredView(source, R.id.fg_almanac_item_details_day1_iv, "field 'mDay1'"), R.id.fg_almanac_item_details_day1_iv, "field 'mDay1'");
    target.mDay2 = finder.castView(finder.findRequiredView(source, R.id.fg_almanac_item_details_day2_iv, "field 'mDay2'"), R.id.fg_almanac_item_details_day2_iv, "field 'mDay2'");
    target.fgAlmanacItemDetailsLunar11 = finder.castView(finder.findRequiredView(source, R.id.fg_almanac_item_details_lunar_11, "field 'fgAlmanacItemDetailsLunar11'"), R.id.fg_almanac_item_details_lunar_11, "field 'fgAlmanacItemDetailsLunar11'");
    target.mLunarDate = finder.castView(finder.findRequiredView(source, R.id.fg_almanac_item_details_ecliptic_date_tv, "field 'mLunarDate'"), R.id.fg_almanac_item_details_ecliptic_date_tv, "field 'mLunarDate'");
    target.mLunarTime = finder.castView(finder.findRequiredView(source, R.id.fg_almanac_item_details_ecliptic_time_tv, "field 'mLunarTime'"), R.id.fg_almanac_item_details_ecliptic_time_tv, "field 'mLunarTime'");
    // mScjxImg is declared as a TextView on the target, so the view with this id must be a
    // TextView.
    target.mScjxImg = finder.castView(finder.findRequiredView(source, R.id.fg_almanac_item_details_time_detail_tv, "field 'mScjxImg'"), R.id.fg_almanac_item_details_time_detail_tv, "field 'mScjxImg'");
    target.mLast = finder.castView(finder.findRequiredView(source, R.id.fg_almanac_item_details_last_iv, "field 'mLast'"), R.id.fg_almanac_item_details_last_iv, "field 'mLast'");
    target.mNext = finder.castView(finder.findRequiredView(source, R.id.fg_almanac_item_details_next_iv, "field 'mNext'"), R.id.fg_almanac_item_details_next_iv, "field 'mNext'");
    // The description names both the field and the handler method, so a missing view reports every
    // binding that depends on it.
    view = finder.findRequiredView(source, R.id.fg_almanac_item_details_suitable_adhv, "field 'mYi' and method 'clickYi'");
    target.mYi = finder.castView(view, R.id.fg_almanac_item_details_suitable_adhv, "field 'mYi'");
    // Kept on the unbinder so unbindViews can remove this listener through its own reference,
    // whatever the target field holds by then.
    unbinder.yiView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a rapid double tap fires clickYi once. The listener captures target, so the
    // view keeps the activity reachable until unbindViews removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickYi();
      }
    });
    // The taboo view follows the same pattern as the suitable view: a field and a debounced
    // listener that calls clickJi.
    view = finder.findRequiredView(source, R.id.fg_almanac_item_details_taboo_adhv, "field 'mJi' and method 'clickJi'");
    target.mJi = finder.castView(view, R.id.fg_almanac_item_details_taboo_adhv, "field 'mJi'");
    unbinder.jiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickJi();
      }
    });
    // mYijill has no handler, so only its field is set and nothing for it is stored on the
    // unbinder.
    target.mYijill = finder.castView(finder.findRequiredView(source, R.id.fg_almanac_item_details_suitable_taboo_ll, "field 'mYijill'"), R.id.fg_almanac_item_details_suitable_taboo_ll, "field 'mYijill'");
    view = finder.findRequiredView(source, R.id.fg_almanac_item_details_wuxing_adtv, "field 'mWuxing' and method 'clickWuxing'");
    target.mWuxing = finder.castView(view, R.id.fg_almanac_item_details_wuxing_adtv, "field 'mWuxing'");
    unbinder.wuxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickWuxing();
      }
    });
    view = finder.findRequiredView(source, R.id.fg_almanac_item_details_chongsha_adtv, "field 'mChongsha' and method 'clickChongsha'");
    target.mChongsha = finder.castView(view, R.id.fg_almanac_item_details_chongsha_adtv, "field 'mChongsha'");
    unbinder.chongshaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickChongsha();
      }
    });
    view = finder.findRequiredView(source, R.id.fg_almanac_item_details_zhishen_adtv, "field 'mZhishen' and method 'clickZhishen'");
    target.mZhishen = finder.castView(view, R.id.fg_almanac_item_details_zhishen_adtv, "field 'mZhishen'");
    unbinder.zhishenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickZhishen();
      }
    });
    // m12jixiongImg and m12jixiong use different ids; only the SCJXShowView m12jixiong receives
    // the clickHourGoodBad listener.
    target.m12jixiongImg = finder.castView(finder.findRequiredView(source, R.id.fg_almanac_item_details_12jixiong_iv, "field 'm12jixiongImg'"), R.id.fg_almanac_item_details_12jixiong_iv, "field 'm12jixiongImg'");
    view = finder.findRequiredView(source, R.id.fg_almanac_item_details_12jixiong, "field 'm12jixiong' and method 'clickHourGoodBad'");
    target.m12jixiong = finder.castView(view, R.id.fg_almanac_item_details_12jixiong, "field 'm12jixiong'");
    unbinder.jixiongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHourGoodBad();
      }
    });
    view = finder.findRequiredView(source, R.id.fg_almanac_item_details_12shen_adtv, "field 'm12shen' and method 'clickJianshen'");
    target.m12shen = finder.castView(view, R.id.fg_almanac_item_details_12shen_adtv, "field 'm12shen'");
    unbinder.shenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickJianshen();
      }
    });
    view = finder.findRequiredView(source, R.id.fg_almanac_item_details_jishen_adtv, "field 'mJishen' and method 'clickJishen'");
    target.mJishen = finder.castView(view, R.id.fg_almanac_item_details_jishen_adtv, "field 'mJishen'");
    unbinder.jishenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickJishen();
      }
    });
    view = finder.findRequiredView(source, R.id.fg_almanac_item_details_taishen_adtv, "field 'mTaishen' and method 'clickTaishen'");
    target.mTaishen = finder.castView(view, R.id.fg_almanac_item_details_taishen_adtv, "field 'mTaishen'");
    unbinder.taishenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTaishen();
      }
    });
    view = finder.findRequiredView(source, R.id.fg_almanac_item_details_xiongshen_adtv, "field 'mXiongshen' and method 'clickXiongshen'");
    target.mXiongshen = finder.castView(view, R.id.fg_almanac_item_details_xiongshen_adtv, "field 'mXiongshen'");
    unbinder.xiongshenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickXiongshen();
      }
    });
    view = finder.findRequiredView(source, R.id.fg_almanac_item_details_pengzu_adtv, "field 'mPengzu' and method 'clickPengzu'");
    target.mPengzu = finder.castView(view, R.id.fg_almanac_item_details_pengzu_adtv, "field 'mPengzu'");
    unbinder.pengzuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPengzu();
      }
    });
    // The 28star view's listener calls clickXingxiu, and the unbinder stores this view as
    // starView.
    view = finder.findRequiredView(source, R.id.fg_almanac_item_details_28star_adtv, "field 'm28star' and method 'clickXingxiu'");
    target.m28star = finder.castView(view, R.id.fg_almanac_item_details_28star_adtv, "field 'm28star'");
    unbinder.starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickXingxiu();
      }
    });
    // The remaining plain bindings cover the modern text and its layout, the date title, the
    // scroll container and the date icon.
    target.mModern = finder.castView(finder.findRequiredView(source, R.id.fg_almanac_item_details_modern_tv, "field 'mModern'"), R.id.fg_almanac_item_details_modern_tv, "field 'mModern'");
    target.mModerll = finder.castView(finder.findRequiredView(source, R.id.fg_almanac_item_details_modern_layout, "field 'mModerll'"), R.id.fg_almanac_item_details_modern_layout, "field 'mModerll'");
    target.idTvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'idTvDate'"), R.id.tv_date, "field 'idTvDate'");
    target.scroll = finder.castView(finder.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'");
    target.dateSelectIcon = finder.castView(finder.findRequiredView(source, R.id.imageView, "field 'dateSelectIcon'"), R.id.imageView, "field 'dateSelectIcon'");
    // back_icon is bound last; its listener calls goBack, which finishes the activity.
    view = finder.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'goBack'");
    target.backIcon = finder.castView(view, R.id.back_icon, "field 'backIcon'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    // The returned unbinder holds the target and all thirteen listener views; their listeners stay
    // attached until unbind is called on it.
    return unbinder;
  }

  /**
   * Factory hook: a subclass binder can override it to return an ActivityUnbinder subclass with
   * its own unbindViews. Here it only wraps the target.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the bound target and the clickable views found during bind. bind fills every view field
   * before returning the unbinder, so unbindViews relies on all of them being non-null.
   */
  protected static class ActivityUnbinder<T extends SelectGoodAlmanacActivity> implements Unbinder {
    /**
     * Nulled by unbind; a null value means the bindings have already been cleared.
     */
    private T target;

    /**
     * Each of the following fields refers to the same object as the matching target field at bind
     * time. The fields are package-private so bind can assign them directly.
     */
    View yiView;

    View jiView;

    View wuxingView;

    View chongshaView;

    View zhishenView;

    View jixiongView;

    View shenView;

    View jishenView;

    View taishenView;

    View xiongshenView;

    View pengzuView;

    View starView;

    View backView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of touching the target again, so each unbinder undoes its
      // bindings exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Views are released before target is cleared, because unbindViews needs the live target to
      // null its fields.
      unbindViews(target);

      target = null;
    }

    /**
     * Clears in the same order bind assigned. Each clickable view first loses its listener, which
     * drops the closure that holds the target, and then the matching field is nulled.
     */
    protected void unbindViews(T target) {
      target.mRunyue = null;
      target.mMonth = null;
      target.mYue = null;
      target.mDay1 = null;
      target.mDay2 = null;
      target.fgAlmanacItemDetailsLunar11 = null;
      target.mLunarDate = null;
      target.mLunarTime = null;
      target.mScjxImg = null;
      target.mLast = null;
      target.mNext = null;
      // The listener is removed through the unbinder's stored view, not through target.mYi, which
      // is nulled on the next line.
      yiView.setOnClickListener(null);
      target.mYi = null;
      jiView.setOnClickListener(null);
      target.mJi = null;
      target.mYijill = null;
      wuxingView.setOnClickListener(null);
      target.mWuxing = null;
      chongshaView.setOnClickListener(null);
      target.mChongsha = null;
      zhishenView.setOnClickListener(null);
      target.mZhishen = null;
      target.m12jixiongImg = null;
      jixiongView.setOnClickListener(null);
      target.m12jixiong = null;
      shenView.setOnClickListener(null);
      target.m12shen = null;
      jishenView.setOnClickListener(null);
      target.mJishen = null;
      taishenView.setOnClickListener(null);
      target.mTaishen = null;
      xiongshenView.setOnClickListener(null);
      target.mXiongshen = null;
      pengzuView.setOnClickListener(null);
      target.mPengzu = null;
      starView.setOnClickListener(null);
      target.m28star = null;
      target.mModern = null;
      target.mModerll = null;
      target.idTvDate = null;
      target.scroll = null;
      target.dateSelectIcon = null;
      // The back button is cleared last, matching its place at the end of bind.
      backView.setOnClickListener(null);
      target.backIcon = null;
    }
  }
}
