/*
 * Wires a MainFragment to its inflated layout. bind looks up each required view by id through the
 * Finder, casts it into the matching fragment field, and attaches debounced click listeners that
 * forward to the fragment's click methods. Every view that receives a listener is also kept in a
 * FragmentUnbinder, which bind returns. A later unbind on that object removes those listeners and
 * nulls the fragment's view fields and the kept views; a second unbind throws. bind must run after
 * the layout exists, and unbind must run before the views are dropped, so the fragment stops
 * referring to them.
 */
package com.velrirex.pelveza.ui.fragments;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.velrirex.pelveza.widget.MyScrollView;
import com.zsoft.calendar.R;

/**
 * Binder for MainFragment or a subclass. The source is whatever the Finder searches; MainFragment
 * passes its inflated root view.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Built through createUnbinder so a subclass can supply its own FragmentUnbinder.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // Holds the most recently found view, so one reference can be cast into a field, stored in the
    // unbinder, and given a listener.
    View view;
    // The description string names both the field and the click method. It only shows up in the
    // failure message when tv_date is absent or has the wrong type.
    target.tvDate = finder.castView(view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'clickDate'"), R.id.tv_date, "field 'tvDate'");
    unbinder.tvDateView = view;
    // Debounced, so a quick burst of taps does not reach clickDate once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDate();
      }
    });
    target.imgToday = finder.castView(view = finder.findRequiredView(source, R.id.img_today, "field 'imgToday' and method 'clickToday'"), R.id.img_today, "field 'imgToday'");
    unbinder.imgTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToday();
      }
    });
    target.imgSetting = finder.castView(view = finder.findRequiredView(source, R.id.ic_setting, "field 'imgSetting' and method 'clickSetting'"), R.id.ic_setting, "field 'imgSetting'");
    unbinder.imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
    // Views without a click method are only cast and stored. The unbinder does not keep them
    // because it has no listener to remove.
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
    target.mScroll = finder.castView(finder.findRequiredView(source, R.id.scroll, "field 'mScroll'"), R.id.scroll, "field 'mScroll'");
    target.mIvLunarDay = finder.castView(finder.findRequiredView(source, R.id.iv_lunar_day, "field 'mIvLunarDay'"), R.id.iv_lunar_day, "field 'mIvLunarDay'");
    target.mTvLunarYear = finder.castView(finder.findRequiredView(source, R.id.tv_lunar_year, "field 'mTvLunarYear'"), R.id.tv_lunar_year, "field 'mTvLunarYear'");
    target.mTvLunarMonth = finder.castView(finder.findRequiredView(source, R.id.tv_lunar_month_day, "field 'mTvLunarMonth'"), R.id.tv_lunar_month_day, "field 'mTvLunarMonth'");
    // cardCale both fills a field and forwards clicks to clickCard, so it is recorded like tvDate.
    target.cardCale = finder.castView(view = finder.findRequiredView(source, R.id.card_cale, "field 'cardCale' and method 'clickCard'"), R.id.card_cale, "field 'cardCale'");
    unbinder.cardCaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCard();
      }
    });
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.id_recyclerview, "field 'recyclerView'"), R.id.id_recyclerview, "field 'recyclerView'");
    target.nowTemperature = finder.castView(finder.findRequiredView(source, R.id.temperature, "field 'nowTemperature'"), R.id.temperature, "field 'nowTemperature'");
    target.weather = finder.castView(finder.findRequiredView(source, R.id.weather, "field 'weather'"), R.id.weather, "field 'weather'");
    target.weatherIcon = finder.castView(finder.findRequiredView(source, R.id.weather_icon, "field 'weatherIcon'"), R.id.weather_icon, "field 'weatherIcon'");
    target.cityName = finder.castView(finder.findRequiredView(source, R.id.city_name, "field 'cityName'"), R.id.city_name, "field 'cityName'");
    target.tomorrowIcon = finder.castView(finder.findRequiredView(source, R.id.tomorro_icon, "field 'tomorrowIcon'"), R.id.tomorro_icon, "field 'tomorrowIcon'");
    target.tomorrow_temp = finder.castView(finder.findRequiredView(source, R.id.tomorro_temp, "field 'tomorrow_temp'"), R.id.tomorro_temp, "field 'tomorrow_temp'");
    target.weekTomorrow = finder.castView(finder.findRequiredView(source, R.id.week_tomorrow, "field 'weekTomorrow'"), R.id.week_tomorrow, "field 'weekTomorrow'");
    target.aftertomorrowIcon = finder.castView(finder.findRequiredView(source, R.id.aftertomorrow_icon, "field 'aftertomorrowIcon'"), R.id.aftertomorrow_icon, "field 'aftertomorrowIcon'");
    target.afterTomorrowTemp = finder.castView(finder.findRequiredView(source, R.id.aftertomorrow_temp, "field 'afterTomorrowTemp'"), R.id.aftertomorrow_temp, "field 'afterTomorrowTemp'");
    target.weekAfterTomorrow = finder.castView(finder.findRequiredView(source, R.id.week_aftertomorrow, "field 'weekAfterTomorrow'"), R.id.week_aftertomorrow, "field 'weekAfterTomorrow'");
    target.afafterTomorrowIcon = finder.castView(finder.findRequiredView(source, R.id.afteraftertomorrow_icon, "field 'afafterTomorrowIcon'"), R.id.afteraftertomorrow_icon, "field 'afafterTomorrowIcon'");
    target.afafterTomorrowTemp = finder.castView(finder.findRequiredView(source, R.id.afteraftertomorrow_temp, "field 'afafterTomorrowTemp'"), R.id.afteraftertomorrow_temp, "field 'afafterTomorrowTemp'");
    target.afafterTomorrowWeek = finder.castView(finder.findRequiredView(source, R.id.week_afteraftertomorrow, "field 'afafterTomorrowWeek'"), R.id.week_afteraftertomorrow, "field 'afafterTomorrowWeek'");
    target.xingzuoName = finder.castView(finder.findRequiredView(source, R.id.xingzuo_name, "field 'xingzuoName'"), R.id.xingzuo_name, "field 'xingzuoName'");
    target.xingzuoDate = finder.castView(finder.findRequiredView(source, R.id.xingzuo_date, "field 'xingzuoDate'"), R.id.xingzuo_date, "field 'xingzuoDate'");
    target.matchXingzuo = finder.castView(finder.findRequiredView(source, R.id.match_xingzuo, "field 'matchXingzuo'"), R.id.match_xingzuo, "field 'matchXingzuo'");
    target.luckyNum = finder.castView(finder.findRequiredView(source, R.id.luck_num, "field 'luckyNum'"), R.id.luck_num, "field 'luckyNum'");
    target.luckyColor = finder.castView(finder.findRequiredView(source, R.id.lucky_color, "field 'luckyColor'"), R.id.lucky_color, "field 'luckyColor'");
    target.xingzuoSummary = finder.castView(finder.findRequiredView(source, R.id.xingzuo_summary, "field 'xingzuoSummary'"), R.id.xingzuo_summary, "field 'xingzuoSummary'");
    target.xingzuoImage = finder.castView(finder.findRequiredView(source, R.id.xingzuo_image, "field 'xingzuoImage'"), R.id.xingzuo_image, "field 'xingzuoImage'");
    target.mDayspImg = finder.castView(finder.findRequiredView(source, R.id.id_daysp_img, "field 'mDayspImg'"), R.id.id_daysp_img, "field 'mDayspImg'");
    target.mDayspText = finder.castView(finder.findRequiredView(source, R.id.id_daysp_text, "field 'mDayspText'"), R.id.id_daysp_text, "field 'mDayspText'");
    target.picAd1 = finder.castView(finder.findRequiredView(source, R.id.pic_ad1, "field 'picAd1'"), R.id.pic_ad1, "field 'picAd1'");
    target.picAd1Layout = finder.castView(finder.findRequiredView(source, R.id.pic_ad1_layout, "field 'picAd1Layout'"), R.id.pic_ad1_layout, "field 'picAd1Layout'");
    target.adCardImg = finder.castView(finder.findRequiredView(source, R.id.ad_card_img, "field 'adCardImg'"), R.id.ad_card_img, "field 'adCardImg'");
    target.adCard = finder.castView(finder.findRequiredView(source, R.id.card_ad1, "field 'adCard'"), R.id.card_ad1, "field 'adCard'");
    target.adTitleText = finder.castView(finder.findRequiredView(source, R.id.ad_title1, "field 'adTitleText'"), R.id.ad_title1, "field 'adTitleText'");
    target.adCard2 = finder.castView(finder.findRequiredView(source, R.id.card_ad2, "field 'adCard2'"), R.id.card_ad2, "field 'adCard2'");
    target.adTitleText2 = finder.castView(finder.findRequiredView(source, R.id.ad_title2, "field 'adTitleText2'"), R.id.ad_title2, "field 'adTitleText2'");
    target.adContentText2 = finder.castView(finder.findRequiredView(source, R.id.ad_content2, "field 'adContentText2'"), R.id.ad_content2, "field 'adContentText2'");
    target.adCardIcon = finder.castView(finder.findRequiredView(source, R.id.ad_card_icon, "field 'adCardIcon'"), R.id.ad_card_icon, "field 'adCardIcon'");
    target.mScrollll = finder.castView(finder.findRequiredView(source, R.id.id_scroll_ll, "field 'mScrollll'"), R.id.id_scroll_ll, "field 'mScrollll'");
    // The close buttons, name container, add button, city layout and imageView have no fragment
    // field. Only the unbinder keeps them, so their listeners can be cleared later.
    unbinder.adCardCloseView = view = finder.findRequiredView(source, R.id.ad_card_close_btn, "method 'closeCardAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeCardAd();
      }
    });
    unbinder.adCardCloseView2 = view = finder.findRequiredView(source, R.id.ad_card_close_btn2, "method 'closeCardAd2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeCardAd2();
      }
    });
    unbinder.picAd1CloseView = view = finder.findRequiredView(source, R.id.pic_ad1_close_btn, "method 'closePicAd1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePicAd1();
      }
    });
    unbinder.nameContainerView = view = finder.findRequiredView(source, R.id.name_container, "method 'selectConstellation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectConstellation();
      }
    });
    unbinder.idAddView = view = finder.findRequiredView(source, R.id.id_add, "method 'clickAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
    unbinder.cityNameLayoutView = view = finder.findRequiredView(source, R.id.city_name_layout, "method 'startSelectCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSelectCity();
      }
    });
    // R.id.imageView also forwards to clickDate, so both it and tv_date lead to the same date
    // picker.
    unbinder.dateImageView = view = finder.findRequiredView(source, R.id.imageView, "method 'clickDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDate();
      }
    });
    // Utils.arrayOf packs the five star views in the order given, so stars[0] is star_one and
    // stars[4] is star_five. All five must exist in the layout.
    target.stars = Utils.arrayOf(
        finder.findRequiredView(source, R.id.star_one, "field 'stars'"), 
        finder.findRequiredView(source, R.id.star_two, "field 'stars'"), 
        finder.findRequiredView(source, R.id.star_three, "field 'stars'"), 
        finder.findRequiredView(source, R.id.star_four, "field 'stars'"), 
        finder.findRequiredView(source, R.id.star_five, "field 'stars'"));
    // The caller keeps this unbinder and may call unbind on it only once.
    return unbinder;
  }

  /**
   * Hook that returns a fresh FragmentUnbinder tied to target. A subclass can override it to
   * return an unbinder whose releaseViews does more.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  /**
   * Holds the target and each view that got a click listener during bind, so unbind can undo both
   * the listeners and the field assignments.
   */
  protected static class FragmentUnbinder<T extends MainFragment> implements Unbinder {
    /**
     * Non-null until unbind runs; unbind uses null here as the already-released marker.
     */
    private T target;

    /**
     * The kept views are package-private so bind can fill them directly.
     */
    View tvDateView;

    View imgTodayView;

    View imgSettingView;

    View cardCaleView;

    View adCardCloseView;

    View adCardCloseView2;

    View picAd1CloseView;

    View nameContainerView;

    View idAddView;

    View cityNameLayoutView;

    View dateImageView;

    /**
     * Only reached through createUnbinder, with the fragment whose fields bind is about to fill.
     */
    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears each click listener and nulls every bound field and kept click view, so neither the
     * fragment nor a kept unbinder holds views after onDestroyView calls unbind.
     */
    protected void releaseViews(T target) {
      // The listener is cleared before the reference is dropped, so the view stops holding the
      // anonymous listener and, through it, the fragment.
      tvDateView.setOnClickListener(null);
      tvDateView = null;
      target.tvDate = null;
      imgTodayView.setOnClickListener(null);
      imgTodayView = null;
      target.imgToday = null;
      imgSettingView.setOnClickListener(null);
      imgSettingView = null;
      target.imgSetting = null;
      // Fields that never got a listener only need nulling.
      target.viewPager = null;
      target.mScroll = null;
      target.mIvLunarDay = null;
      target.mTvLunarYear = null;
      target.mTvLunarMonth = null;
      cardCaleView.setOnClickListener(null);
      cardCaleView = null;
      target.cardCale = null;
      target.recyclerView = null;
      target.nowTemperature = null;
      target.weather = null;
      target.weatherIcon = null;
      target.cityName = null;
      target.tomorrowIcon = null;
      target.tomorrow_temp = null;
      target.weekTomorrow = null;
      target.aftertomorrowIcon = null;
      target.afterTomorrowTemp = null;
      target.weekAfterTomorrow = null;
      target.afafterTomorrowIcon = null;
      target.afafterTomorrowTemp = null;
      target.afafterTomorrowWeek = null;
      target.xingzuoName = null;
      target.xingzuoDate = null;
      target.matchXingzuo = null;
      target.luckyNum = null;
      target.luckyColor = null;
      target.xingzuoSummary = null;
      target.xingzuoImage = null;
      target.mDayspImg = null;
      target.mDayspText = null;
      target.picAd1 = null;
      target.picAd1Layout = null;
      target.adCardImg = null;
      target.adCard = null;
      target.adTitleText = null;
      target.adCard2 = null;
      target.adTitleText2 = null;
      target.adContentText2 = null;
      target.adCardIcon = null;
      target.mScrollll = null;
      // Views without a fragment field are reachable only through the unbinder, so this is the one
      // place their listeners are removed.
      adCardCloseView.setOnClickListener(null);
      adCardCloseView = null;
      adCardCloseView2.setOnClickListener(null);
      adCardCloseView2 = null;
      picAd1CloseView.setOnClickListener(null);
      picAd1CloseView = null;
      nameContainerView.setOnClickListener(null);
      nameContainerView = null;
      idAddView.setOnClickListener(null);
      idAddView = null;
      cityNameLayoutView.setOnClickListener(null);
      cityNameLayoutView = null;
      dateImageView.setOnClickListener(null);
      dateImageView = null;
      // Drops the fragment's reference to the array; the star views themselves are left as they
      // are.
      target.stars = null;
    }

    @Override
    public final void unbind() {
      // A second call throws IllegalStateException rather than running releaseViews on the kept
      // views, which are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // target is passed in so that an overriding releaseViews can still use it before it is
      // cleared.
      releaseViews(target);
      // Cleared last, which marks this unbinder as used.
      target = null;
    }
  }
}
