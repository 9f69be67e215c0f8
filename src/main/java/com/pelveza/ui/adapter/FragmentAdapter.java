/*
 * Pages a fixed number of calendar fragments, building each one on demand from its position and
 * giving each the shared date-click listener.
 */
package com.pelveza.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velrirex.pelveza.ui.fragments.CalendarFragment;
import com.velrirex.pelveza.utils.Logger;

/**
 * 适配器
 */
public class FragmentAdapter extends FragmentPagerAdapter {

  public CalendarFragment.OnDateClickListener listener;

  public FragmentAdapter(FragmentManager fm, CalendarFragment.OnDateClickListener listener) {
    super(fm);
    this.listener = listener;
  }

  /**
   * Returns a new fragment on every call, because FragmentPagerAdapter calls getItem only when its
   * manager has no fragment for that position yet.
   */
  public CalendarFragment createFragment(int position) {
    Logger.error("big-calendar", "FragmentAdapter----------" + position);
    CalendarFragment calendarFragment = CalendarFragment.newInstance(position);
    calendarFragment.setCalendarListener(listener);
    return calendarFragment;
  }

  @Override public int getCount() {
    // The page count is a constant and does not depend on any data.
    return 1788;
  }

  @Override public Fragment getItem(int position) {
    return createFragment(position);
  }

}
