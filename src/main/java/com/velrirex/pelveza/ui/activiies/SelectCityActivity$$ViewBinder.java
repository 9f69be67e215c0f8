/*
 * Wires the city picker's views and its current-city click handler onto the activity after the
 * base binder has done its part, and undoes both through an unbinder subclass. bind looks up each
 * view by id, casts it into the matching field, and keeps the current-city view in the unbinder so
 * its listener can be removed later. releaseFields runs the base release first and then clears
 * these fields.
 */
package com.velrirex.pelveza.ui.activiies;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zsoft.calendar.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast only holds if super.bind returns the object built by this class's createUnbinder
    // override below; any other unbinder type would fail here with a ClassCastException.
    SelectCityUnbinder<T> unbinder = (SelectCityUnbinder<T>) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.hot_city_listview, "field 'hotCityGrid'");
    target.hotCityGrid = finder.castView(view, R.id.hot_city_listview, "field 'hotCityGrid'");
    view = finder.findRequiredView(source, R.id.current_cityName, "field 'currentCityName' and method 'refreshLocateCity'");
    target.currentCityName = finder.castView(view, R.id.current_cityName, "field 'currentCityName'");
    // Stored so releaseFields can detach the click listener from this exact view.
    unbinder.currentCityView = view;
    // The debouncing listener drops rapid repeat taps, so one tap triggers one locate refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refreshLocateCity();
      }
    });
    view = finder.findRequiredView(source, R.id.dream_search, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.dream_search, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.no_dream_tips, "field 'noResultTips'");
    target.noResultTips = finder.castView(view, R.id.no_dream_tips, "field 'noResultTips'");
    view = finder.findRequiredView(source, R.id.cityList, "field 'cityList'");
    target.cityList = finder.castView(view, R.id.cityList, "field 'cityList'");
    view = finder.findRequiredView(source, R.id.city_divider, "field 'listDivider'");
    target.listDivider = finder.castView(view, R.id.city_divider, "field 'listDivider'");
    return unbinder;
  }

  @Override protected SelectCityUnbinder<T> createUnbinder(T target) {
    return new SelectCityUnbinder<>(target);
  }

  protected static class SelectCityUnbinder<T extends SelectCityActivity> extends BaseActivity$$ViewBinder.BaseUnbinder<T> {
    View currentCityView;

    protected SelectCityUnbinder(T target) {
      super(target);
    }

    @Override
    protected void releaseFields(T target) {
      super.releaseFields(target);
      target.hotCityGrid = null;
      currentCityView.setOnClickListener(null);
      target.currentCityName = null;
      target.searchView = null;
      target.noResultTips = null;
      target.cityList = null;
      target.listDivider = null;
    }
  }
}
