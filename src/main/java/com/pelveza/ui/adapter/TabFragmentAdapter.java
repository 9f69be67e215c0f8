/*
 * Keeps fragments and their tab titles in two parallel lists filled through addFragment, and
 * serves both to a state-saving pager by position.
 */
package com.pelveza.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentStatePagerAdapter {

  private final List<Fragment> fragments = new ArrayList<>();
  private final List<String> titles = new ArrayList<>();

  public TabFragmentAdapter(FragmentManager fm) {
    super(fm);
  }

  /**
   * Adding to both lists together keeps each title at the same index as its fragment.
   */
  public void addFragment(Fragment fragment, String title) {
    fragments.add(fragment);
    titles.add(title);
  }

  @Override public int getCount() {
    return fragments.size();
  }

  @Override public Fragment getItem(int position) {
    // A position past the end returns null instead of throwing.
    return fragments.size() > position ? fragments.get(position) : null;
  }

  @Override public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }
}
