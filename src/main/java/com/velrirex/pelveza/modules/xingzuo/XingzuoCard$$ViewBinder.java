/*
 * Connects a zodiac card's views to the fields of XingzuoCard by id, and clears them again later.
 * bind finds each required view in source, casts it into the matching field and gathers the five
 * star views into one array. It returns an unbinder that nulls those same fields. That unbinder
 * works once; a second unbind throws.
 */
package com.velrirex.pelveza.modules.xingzuo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class XingzuoCard$$ViewBinder<T extends com.velrirex.pelveza.modules.xingzuo.XingzuoCard> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, quoting the given field description, when the id is missing from
    // source. Every id listed here must therefore be in the layout.
    view = finder.findRequiredView(source, R.id.xingzuo_name, "field 'xingzuoName'");
    target.xingzuoName = finder.castView(view, R.id.xingzuo_name, "field 'xingzuoName'");
    view = finder.findRequiredView(source, R.id.xingzuo_date, "field 'xingzuoDate'");
    target.xingzuoDate = finder.castView(view, R.id.xingzuo_date, "field 'xingzuoDate'");
    view = finder.findRequiredView(source, R.id.match_xingzuo, "field 'matchXingzuo'");
    target.matchXingzuo = finder.castView(view, R.id.match_xingzuo, "field 'matchXingzuo'");
    view = finder.findRequiredView(source, R.id.luck_num, "field 'luckyNum'");
    target.luckyNum = finder.castView(view, R.id.luck_num, "field 'luckyNum'");
    view = finder.findRequiredView(source, R.id.lucky_color, "field 'luckyColor'");
    target.luckyColor = finder.castView(view, R.id.lucky_color, "field 'luckyColor'");
    // The array order follows the argument order: star_one is at index 0 and star_five at index 4.
    target.stars = Utils.arrayOf(finder.<ImageView>findRequiredView(source, R.id.star_one, "field 'stars'"), finder.<ImageView>findRequiredView(source, R.id.star_two, "field 'stars'"), finder.<ImageView>findRequiredView(source, R.id.star_three, "field 'stars'"), finder.<ImageView>findRequiredView(source, R.id.star_four, "field 'stars'"), finder.<ImageView>findRequiredView(source, R.id.star_five, "field 'stars'"));
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears their own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.velrirex.pelveza.modules.xingzuo.XingzuoCard> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target makes any repeated call fail the null check above instead of clearing
      // the fields twice.
      target = null;
    }

    protected void unbind(T target) {
      target.xingzuoName = null;
      target.xingzuoDate = null;
      target.matchXingzuo = null;
      target.luckyNum = null;
      target.luckyColor = null;
      target.stars = null;
    }
  }
}
