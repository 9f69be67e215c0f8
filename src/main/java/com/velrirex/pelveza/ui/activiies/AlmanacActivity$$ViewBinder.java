/*
 * Binds the almanac screen's header bar and content container onto an AlmanacActivity and returns
 * an unbinder that clears both later. Neither view gets a listener, so the unbinder keeps only the
 * target. createUnbinder lets a subclass supply its own unbinder.
 */
package com.velrirex.pelveza.ui.activiies;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class AlmanacActivity$$ViewBinder<T extends AlmanacActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    AlmanacUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required; a layout missing either id stops binding with an error naming the
    // field.
    target.heardBar = finder.castView(finder.findRequiredView(source, R.id.heardBar, "field 'heardBar'"), R.id.heardBar, "field 'heardBar'");
    target.frameLayout = finder.castView(finder.findRequiredView(source, R.id.id_almanac_content, "field 'frameLayout'"), R.id.id_almanac_content, "field 'frameLayout'");
    return unbinder;
  }

  protected AlmanacUnbinder<T> createUnbinder(T target) {
    return new AlmanacUnbinder<T>(target);
  }

  protected static class AlmanacUnbinder<T extends AlmanacActivity> implements Unbinder {
    private T target;

    protected AlmanacUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Fails on a repeat call, since the first unbind nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.heardBar = null;
      target.frameLayout = null;
      releaseFields(target);
      this.target = null;
    }

    /**
     * Empty hook called after the two fields are cleared, for subclasses with extra bindings.
     */
    protected void releaseFields(T target) {
    }
  }
}
