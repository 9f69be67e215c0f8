/*
 * Adds the feedback screen's views on top of the base activity binding: the content and contact
 * text fields, and a debounced click on the submit button that calls saveFeedback. The returned
 * unbinder clears these fields and removes the listener after its parent's own release.
 */
package com.velrirex.pelveza.ui.activiies;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zsoft.calendar.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds as long as super.bind builds its unbinder through createUnbinder, which this
    // class overrides below to return a FeedbackUnbinder.
    FeedbackActivity$$ViewBinder.FeedbackUnbinder<T> unbinder = (FeedbackActivity$$ViewBinder.FeedbackUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'content'");
    target.content = finder.castView(view, R.id.feedback_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.feedback_contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.feedback_contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'saveFeedback'");
    // The button is kept on the unbinder so releaseFields can remove its listener later.
    unbinder.submitButton = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveFeedback();
      }
    });
    return unbinder;
  }

  @Override
  protected FeedbackActivity$$ViewBinder.FeedbackUnbinder<T> createUnbinder(T target) {
    return new FeedbackActivity$$ViewBinder.FeedbackUnbinder<>(target);
  }

  protected static class FeedbackUnbinder<T extends FeedbackActivity> extends BaseActivity$$ViewBinder.BaseUnbinder<T> {
    View submitButton;

    protected FeedbackUnbinder(T target) {
      super(target);
    }

    @Override
    protected void releaseFields(T target) {
      // The parent's fields are released first, then this screen's fields and the submit listener.
      super.releaseFields(target);
      target.content = null;
      target.contact = null;
      submitButton.setOnClickListener(null);
    }
  }
}
