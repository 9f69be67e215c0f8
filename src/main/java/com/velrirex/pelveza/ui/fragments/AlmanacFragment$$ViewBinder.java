/*
 * Wires the views of an AlmanacFragment layout into the fragment's fields and click methods, and
 * returns an Unbinder that undoes that wiring. bind looks up each view by id through the Finder,
 * casts it to the field's type and stores it on the target. Views that also have a click method
 * get a DebouncingOnClickListener that calls that method on the target, and the FragmentUnbinder
 * keeps those views so their listeners can be cleared later. unbind must follow bind exactly once:
 * it nulls every bound field, removes those listeners and then forgets the target, so a second
 * call throws.
 */
package com.velrirex.pelveza.ui.fragments;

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

/**
 * Generic over T so the same binding code serves AlmanacFragment or any subclass of it. T only
 * needs the fields and click methods that AlmanacFragment declares.
 */
public class AlmanacFragment$$ViewBinder<T extends AlmanacFragment> implements ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView and castView. They throw IllegalStateException, with
   * the description string naming the field or method, when the id is missing from source or the
   * view has a different type. A layout change that drops or retypes one of these ids therefore
   * fails here at bind time, not later as a null field.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded in it as soon as its listener is
    // attached.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every view that needs both a field and a listener, because the raw View has to
    // reach the unbinder as well as the listener.
    View view;
    // These five image views are filled by the fragment's bindLunarDate. mRunyue is only switched
    // between visible and gone, while the others get glyph resources.
    target.mRunyue = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fg_almanac_item_details_run_iv, "field 'mRunyue'"), R.id.fg_almanac_item_details_run_iv, "field 'mRunyue'");
    target.mMonth = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fg_almanac_item_details_month_iv, "field 'mMonth'"), R.id.fg_almanac_item_details_month_iv, "field 'mMonth'");
    target.mYue = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fg_almanac_item_details_yue_iv, "field 'mYue'"), R.id.fg_almanac_item_details_yue_iv, "field 'mYue'");
    target.mDay1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fg_almanac_item_details_day1_iv, "field 'mDay1'"), R.id.fg_almanac_item_details_day1_iv, "field 'mDay1'");
    target.mDay2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fg_almanac_item_details_day2_iv, "field 'mDay2'"), R.id.fg_almanac_item_details_day2_iv, "field 'mDay2'");
    // The lunar date row is one of three views, with tv_date and imageView, that all call
    // clickTvDate, so a tap on any of them opens the same date picker.
    view = (View) finder.findRequiredView(source, R.id.fg_almanac_item_details_lunar_11, "field 'fgAlmanacItemDetailsLunar11' and method 'clickTvDate'");
    target.fgAlmanacItemDetailsLunar11 = (LinearLayout) finder.castView(view, R.id.fg_almanac_item_details_lunar_11, "field 'fgAlmanacItemDetailsLunar11'");
    // Kept so releaseViews can still clear this listener after the matching target field has been
    // nulled.
    unbinder.lunarDateView = view;
    // doClick ignores the clicked view p0 and calls the target method with no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvDate();
      }
    });
    target.mLunarDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fg_almanac_item_details_ecliptic_date_tv, "field 'mLunarDate'"), R.id.fg_almanac_item_details_ecliptic_date_tv, "field 'mLunarDate'");
    target.mLunarTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fg_almanac_item_details_ecliptic_time_tv, "field 'mLunarTime'"), R.id.fg_almanac_item_details_ecliptic_time_tv, "field 'mLunarTime'");
    target.mScjxImg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fg_almanac_item_details_time_detail_tv, "field 'mScjxImg'"), R.id.fg_almanac_item_details_time_detail_tv, "field 'mScjxImg'");
    // mLast and mNext step the shown day by one in either direction through clickLast and
    // clickNext.
    view = (View) finder.findRequiredView(source, R.id.fg_almanac_item_details_last_iv, "field 'mLast' and method 'clickLast'");
    target.mLast = (ImageView) finder.castView(view, R.id.fg_almanac_item_details_last_iv, "field 'mLast'");
    unbinder.lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLast();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fg_almanac_item_details_next_iv, "field 'mNext' and method 'clickNext'");
    target.mNext = (ImageView) finder.castView(view, R.id.fg_almanac_item_details_next_iv, "field 'mNext'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fg_almanac_item_details_suitable_adhv, "field 'mYi' and method 'clickYi'");
    target.mYi = (AlmanacDetailHorizontalView) finder.castView(view, R.id.fg_almanac_item_details_suitable_adhv, "field 'mYi'");
    unbinder.yiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYi();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fg_almanac_item_details_taboo_adhv, "field 'mJi' and method 'clickJi'");
    target.mJi = (AlmanacDetailHorizontalView) finder.castView(view, R.id.fg_almanac_item_details_taboo_adhv, "field 'mJi'");
    unbinder.jiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJi();
      }
    });
    // mYijill is bound for access only and gets no click method, so the unbinder keeps no view for
    // it.
    target.mYijill = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fg_almanac_item_details_suitable_taboo_ll, "field 'mYijill'"), R.id.fg_almanac_item_details_suitable_taboo_ll, "field 'mYijill'");
    view = (View) finder.findRequiredView(source, R.id.fg_almanac_item_details_wuxing_adtv, "field 'mWuxing' and method 'clickWuxing'");
    target.mWuxing = (AlmanacItemView) finder.castView(view, R.id.fg_almanac_item_details_wuxing_adtv, "field 'mWuxing'");
    unbinder.wuxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWuxing();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fg_almanac_item_details_chongsha_adtv, "field 'mChongsha' and method 'clickChongsha'");
    target.mChongsha = (AlmanacItemView) finder.castView(view, R.id.fg_almanac_item_details_chongsha_adtv, "field 'mChongsha'");
    unbinder.chongshaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChongsha();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fg_almanac_item_details_zhishen_adtv, "field 'mZhishen' and method 'clickZhishen'");
    target.mZhishen = (AlmanacItemView) finder.castView(view, R.id.fg_almanac_item_details_zhishen_adtv, "field 'mZhishen'");
    unbinder.zhishenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZhishen();
      }
    });
    // Bound as a TextView. The fragment sets its label text from the info's hasData flag.
    target.m12jixiongImg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fg_almanac_item_details_12jixiong_iv, "field 'm12jixiongImg'"), R.id.fg_almanac_item_details_12jixiong_iv, "field 'm12jixiongImg'");
    // The click method name does not follow the field name here: m12jixiong calls
    // clickHourGoodBad.
    view = (View) finder.findRequiredView(source, R.id.fg_almanac_item_details_12jixiong, "field 'm12jixiong' and method 'clickHourGoodBad'");
    target.m12jixiong = (SCJXShowView) finder.castView(view, R.id.fg_almanac_item_details_12jixiong, "field 'm12jixiong'");
    unbinder.jixiongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHourGoodBad();
      }
    });
    // Field m12shen calls clickJianshen, another case where the method name differs from the field
    // name.
    view = (View) finder.findRequiredView(source, R.id.fg_almanac_item_details_12shen_adtv, "field 'm12shen' and method 'clickJianshen'");
    target.m12shen = (AlmanacItemView) finder.castView(view, R.id.fg_almanac_item_details_12shen_adtv, "field 'm12shen'");
    unbinder.shenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJianshen();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fg_almanac_item_details_jishen_adtv, "field 'mJishen' and method 'clickJishen'");
    target.mJishen = (AlmanacItemView) finder.castView(view, R.id.fg_almanac_item_details_jishen_adtv, "field 'mJishen'");
    unbinder.jishenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJishen();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fg_almanac_item_details_taishen_adtv, "field 'mTaishen' and method 'clickTaishen'");
    target.mTaishen = (AlmanacItemView) finder.castView(view, R.id.fg_almanac_item_details_taishen_adtv, "field 'mTaishen'");
    unbinder.taishenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTaishen();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fg_almanac_item_details_xiongshen_adtv, "field 'mXiongshen' and method 'clickXiongshen'");
    target.mXiongshen = (AlmanacItemView) finder.castView(view, R.id.fg_almanac_item_details_xiongshen_adtv, "field 'mXiongshen'");
    unbinder.xiongshenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickXiongshen();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fg_almanac_item_details_pengzu_adtv, "field 'mPengzu' and method 'clickPengzu'");
    target.mPengzu = (AlmanacItemView) finder.castView(view, R.id.fg_almanac_item_details_pengzu_adtv, "field 'mPengzu'");
    unbinder.pengzuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPengzu();
      }
    });
    // m28star calls clickXingxiu.
    view = (View) finder.findRequiredView(source, R.id.fg_almanac_item_details_28star_adtv, "field 'm28star' and method 'clickXingxiu'");
    target.m28star = (AlmanacItemView) finder.castView(view, R.id.fg_almanac_item_details_28star_adtv, "field 'm28star'");
    unbinder.starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickXingxiu();
      }
    });
    target.mModern = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fg_almanac_item_details_modern_tv, "field 'mModern'"), R.id.fg_almanac_item_details_modern_tv, "field 'mModern'");
    target.mModerll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fg_almanac_item_details_modern_layout, "field 'mModerll'"), R.id.fg_almanac_item_details_modern_layout, "field 'mModerll'");
    // This is the second of the three views that share clickTvDate. Each one gets its own listener
    // instance and its own slot in the unbinder.
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'idTvDate' and method 'clickTvDate'");
    target.idTvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'idTvDate'");
    unbinder.dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvDate();
      }
    });
    // scroll has no click method, but loadAlmanac sets a scroll-to-bottom listener on it. It must
    // therefore be bound before the fragment's first load.
    target.scroll = (MyScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'");
    // imageView is bound only for its click. No target field receives it, so the unbinder's
    // reference is the only one this code keeps.
    view = (View) finder.findRequiredView(source, R.id.imageView, "method 'clickTvDate'");
    unbinder.imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvDate();
      }
    });
    // The caller must keep this and call unbind when the views go away. The fragment does this in
    // onDestroyView.
    return unbinder;
  }

  /**
   * Overriding this lets a subclass supply its own FragmentUnbinder. bind records views in
   * whatever instance is returned here.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus every view that got a click listener. Those listeners must
   * be cleared even though the matching target fields are nulled.
   */
  protected static class FragmentUnbinder<T extends AlmanacFragment> implements Unbinder {
    /**
     * unbind sets this to null, and a null target marks the bindings as already cleared.
     */
    private T target;

    /**
     * Each of these View fields is set once by bind and read only by releaseViews. releaseViews
     * calls setOnClickListener on each of them, so it relies on bind having run to the end.
     */
    View lunarDateView;

    View lastView;

    View nextView;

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

    View dateView;

    /**
     * The one clickable view that has no matching field on the target.
     */
    View imageView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears in the same order bind set things up. Each listener is removed before the field that
     * shares its view is nulled. Removing the listeners means a view that outlives the fragment's
     * view hierarchy no longer calls back into the target on a stray click. An override in a
     * subclass has to call this version to keep these fields cleared.
     */
    protected void releaseViews(T target) {
    target.mRunyue = null;
    target.mMonth = null;
    target.mYue = null;
    target.mDay1 = null;
    target.mDay2 = null;
    lunarDateView.setOnClickListener(null);
    target.fgAlmanacItemDetailsLunar11 = null;
    target.mLunarDate = null;
    target.mLunarTime = null;
    target.mScjxImg = null;
    lastView.setOnClickListener(null);
    target.mLast = null;
    nextView.setOnClickListener(null);
    target.mNext = null;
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
    dateView.setOnClickListener(null);
    target.idTvDate = null;
    target.scroll = null;
    imageView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // After the first call the target is null, so a second call fails here instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropped last so the unbinder no longer references the fragment, even if something still
      // holds the unbinder.
      target = null;
    }
  }
}
