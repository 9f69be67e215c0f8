/*
 * Keeps a pager's fragments alive across page changes. The subclass's createFragment builds each
 * position's fragment once, and the fragment is then cached in a list indexed by position and
 * never removed when it leaves the screen. instantiateItem opens one transaction lazily for all
 * additions, and finishUpdate commits and runs it. saveState writes the cached saved states and
 * each live fragment into a Bundle, and restoreState rebuilds both lists from that Bundle.
 * setPrimaryItem moves menu visibility and the user-visible hint to the current page.
 */
package com.pelveza.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class MenuStatePagerAdapter2 extends PagerAdapter {

  private static final String TAG = "FragmentStatePagerAdapter";
  private static final boolean DEBUG = false;

  private final FragmentManager fragmentManager;
  private FragmentTransaction currentTransaction = null;

  /**
   * Saved states indexed by position. They are filled only by restoreState and applied when that
   * position's fragment is created.
   */
  private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
  /**
   * Fragments indexed by position, with null in slots that have not been created yet.
   */
  private ArrayList<Fragment> fragments = new ArrayList<>();
  private Fragment currentPrimary = null;

  public MenuStatePagerAdapter2(FragmentManager fm) {
    this.fragmentManager = fm;
  }

  public abstract Fragment createFragment(int position);

  @Override
  public void startUpdate(ViewGroup container) {
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Fragment fragment;
    // A cached fragment is returned without a transaction, so a position is built only once while
    // it stays in the list.
    if (fragments.size() > position) {
      fragment = fragments.get(position);
      if (fragment != null) {
        return fragment;
      }
    }

    // One transaction collects every add made during a single update pass, until finishUpdate
    // commits it.
    if (currentTransaction == null) {
      currentTransaction = fragmentManager.beginTransaction();
    }

    fragment = createFragment(position);
    // The state is applied before the fragment is added, because setInitialSavedState is only
    // allowed on a fragment that is not yet attached.
    if (savedStates.size() > position) {
      Fragment.SavedState savedState = savedStates.get(position);
      if (savedState != null) {
        fragment.setInitialSavedState(savedState);
      }
    }

    // Pads with nulls so that set(position) is in range. For example, size 2 and position 4 add
    // three nulls, for indexes 2, 3 and 4.
    while (fragments.size() <= position) {
      fragments.add(null);
    }

    // New pages start with their menu and visibility hint off, and setPrimaryItem turns them on
    // for the current page.
    if (fragment != null) {
      fragment.setMenuVisibility(false);
      fragment.setUserVisibleHint(false);
      fragments.set(position, fragment);
      // The isAdded check keeps a fragment from being added to the manager twice.
      if (!fragment.isAdded()) {
        currentTransaction.add(container.getId(), fragment);
      }
    }

    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Fragments are kept alive, nothing is removed here
  }

  @Override
  public void finishUpdate(ViewGroup container) {
    // commitAllowingStateLoss lets the commit go through even after the host has saved its state.
    // executePendingTransactions then runs it at once, so the fragment views exist when
    // isViewFromObject is checked.
    if (currentTransaction != null) {
      currentTransaction.commitAllowingStateLoss();
      currentTransaction = null;
      fragmentManager.executePendingTransactions();
    }
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // A page matches a view only after its fragment has created that view.
    return ((Fragment) object).getView() == view;
  }

  @Override
  public Parcelable saveState() {
    // Stays null, so the method returns null, when there are no saved states and no live
    // fragments.
    Bundle state = null;
    if (savedStates.size() > 0) {
      state = new Bundle();
      Fragment.SavedState[] saveStates = new Fragment.SavedState[savedStates.size()];
      savedStates.toArray(saveStates);
      state.putParcelableArray("states", saveStates);
    }

    for (int i = 0; i < fragments.size(); i++) {
      Fragment f = fragments.get(i);
      if (f != null) {
        if (state == null) {
          state = new Bundle();
        }
        // The key is "f" plus the position, for example "f3" for position 3. restoreState parses
        // the number back after this prefix.
        String key = "f" + i;
        fragmentManager.putFragment(state, key, f);
      }
    }
    return state;
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
    if (state != null) {
      Bundle bundle = (Bundle) state;
      bundle.setClassLoader(loader);
      Parcelable[] states = bundle.getParcelableArray("states");
      // Both lists are cleared first so the restored entries replace earlier ones instead of being
      // appended.
      savedStates.clear();
      fragments.clear();
      if (states != null) {
        for (Parcelable parcelable : states) {
          savedStates.add((Fragment.SavedState) parcelable);
        }
      }
      Iterable<String> keys = bundle.keySet();
      for (String key : keys) {
        // The "states" key fails this prefix test. For fragment keys, the rest of the key is the
        // position.
        if (key.startsWith("f")) {
          int index = Integer.parseInt(key.substring(1));
          Fragment f = fragmentManager.getFragment(bundle, key);
          if (f != null) {
            while (fragments.size() <= index) {
              fragments.add(null);
            }
            // Restored fragments stay menu-hidden until setPrimaryItem picks one.
            f.setMenuVisibility(false);
            fragments.set(index, f);
          }
        }
      }
    }
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    Fragment fragment = (Fragment) object;
    // Acts only when the primary page changes: it hides the old page's menu and hint, then shows
    // the new one's.
    if (fragment != currentPrimary) {
      if (currentPrimary != null) {
        currentPrimary.setMenuVisibility(false);
        currentPrimary.setUserVisibleHint(false);
      }
      if (fragment != null) {
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
      }
      currentPrimary = fragment;
    }
  }
}
