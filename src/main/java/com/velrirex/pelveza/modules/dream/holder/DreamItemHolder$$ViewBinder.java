/*
 * Wires a DreamItemHolder to its layout. bind stores the icon and title views, sets a debouncing
 * click listener on nine item text views and two more-buttons, and fills the textViews array with
 * the same nine text views. The InnerUnbinder keeps its own reference to each clicked view, so
 * unbind can later detach those listeners and null the target's fields; it works only once.
 */
package com.velrirex.pelveza.modules.dream.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class DreamItemHolder$$ViewBinder<T extends DreamItemHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Every lookup in this method is required: a missing id throws, with the quoted field or
    // method name in the message.
    view = finder.findRequiredView(source, R.id.item_icon, "field 'mItemIcon'");
    target.mItemIcon = finder.castView(view, R.id.item_icon, "field 'mItemIcon'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'mItemTitle'");
    target.mItemTitle = finder.castView(view, R.id.item_title, "field 'mItemTitle'");
    // All nine item texts route to the same onItemClick and pass the clicked view; the holder
    // reads the item back from that view's tag.
    view = finder.findRequiredView(source, R.id.item_text_1, "method 'onItemClick'");
    // Kept in the unbinder because the target has no field for these views, and unbind needs them
    // to remove the listener.
    viewBinding.itemText1 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current one, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_text_2, "method 'onItemClick'");
    viewBinding.itemText2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_text_3, "method 'onItemClick'");
    viewBinding.itemText3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_text_4, "method 'onItemClick'");
    viewBinding.itemText4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_text_5, "method 'onItemClick'");
    viewBinding.itemText5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_text_6, "method 'onItemClick'");
    viewBinding.itemText6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_text_7, "method 'onItemClick'");
    viewBinding.itemText7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_text_8, "method 'onItemClick'");
    viewBinding.itemText8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_text_9, "method 'onItemClick'");
    viewBinding.itemText9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // Both look_more and more call onMoreClick with no argument, so either one behaves the same.
    view = finder.findRequiredView(source, R.id.look_more, "method 'onMoreClick'");
    viewBinding.lookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.more, "method 'onMoreClick'");
    viewBinding.more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onMoreClick();
      }
    });
    // The order here is item_text_1 through item_text_9, and bindModel relies on it: textViews[i]
    // gets the i-th item, so item 0 shows in item_text_1. These are the same views that already
    // got click listeners above.
    target.textViews = Utils.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.item_text_1, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.item_text_2, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.item_text_3, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.item_text_4, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.item_text_5, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.item_text_6, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.item_text_7, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.item_text_8, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.item_text_9, "field 'textViews'")
    );
    return viewBinding;
  }

  /**
   * Subclasses can override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the eleven clickable views whose listeners it must clear.
   */
  protected static class InnerUnbinder<T extends DreamItemHolder> implements Unbinder {
    private T target;

    View itemText1;

    View itemText2;

    View itemText3;

    View itemText4;

    View itemText5;

    View itemText6;

    View itemText7;

    View itemText8;

    View itemText9;

    View lookMore;

    View more;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first call clears everything and drops the target, so any later call throws at the null
     * check.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the listeners from the stored views, because those anonymous listeners hold the
     * target; the icon, title and array fields are nulled on the target itself.
     */
    protected void unbind(T target) {
      target.mItemIcon = null;
      target.mItemTitle = null;
      itemText1.setOnClickListener(null);
      itemText2.setOnClickListener(null);
      itemText3.setOnClickListener(null);
      itemText4.setOnClickListener(null);
      itemText5.setOnClickListener(null);
      itemText6.setOnClickListener(null);
      itemText7.setOnClickListener(null);
      itemText8.setOnClickListener(null);
      itemText9.setOnClickListener(null);
      lookMore.setOnClickListener(null);
      more.setOnClickListener(null);
      target.textViews = null;
    }
  }
}
