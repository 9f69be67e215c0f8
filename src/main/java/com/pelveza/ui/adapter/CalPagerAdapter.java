/*
 * Serves a caller-supplied list of fragments to a state-saving pager, taking the page count and
 * page order straight from that list.
 */
package com.pelveza.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class CalPagerAdapter extends FragmentStatePagerAdapter {

  /**
   * Held by reference, so later changes to the caller's list change what the pager shows.
   */
  List<Fragment> fragments;

  public CalPagerAdapter(FragmentManager supportFragmentManager, List<Fragment> fragments) {
    super(supportFragmentManager);
    this.fragments = fragments;
  }

  @Override public int getCount() {
    return fragments.size();
  }

  @Override public Fragment getItem(int position) {
    return fragments.get(position);
  }

}
