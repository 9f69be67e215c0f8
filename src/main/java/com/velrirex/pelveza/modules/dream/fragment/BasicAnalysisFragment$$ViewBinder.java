/*
 * Connects a BasicAnalysisFragment to its views. bind fills the banner layout, banner image and
 * description fields from source by id. It sends clicks on the banner image to onBannerClick
 * through a debouncing listener. The returned InnerUnbinder remembers the banner view so unbind
 * can remove that listener while nulling the fields, and a second unbind throws.
 */
package com.velrirex.pelveza.modules.dream.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrirex.pelveza.widget.I18NTextView;
import com.zsoft.calendar.R;

public class BasicAnalysisFragment$$ViewBinder<T extends BasicAnalysisFragment>
    implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        target.mBannerLayout = finder.castView(finder.<View>findRequiredView(source, 
                R.id.fl_banner, "field 'mBannerLayout'"), R.id.fl_banner, 
                "field 'mBannerLayout'");
        // One lookup serves both the field and the click handler, so the description string names
        // both.
        View view = (View) finder.<View>findRequiredView(source, R.id.iv_banner, 
                "field 'mBannerImageView' and method 'onBannerClick'");
        target.mBannerImageView = finder.castView(view, R.id.iv_banner, 
                "field 'mBannerImageView'");
        // Kept on the unbinder so the listener can be removed without relying on the fragment's
        // field.
        unbinder.bannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view){
                target.onBannerClick();
            }
        });
        target.mDescriptionI18TextView = finder.castView(finder.<View>findRequiredView(source, 
                R.id.itv_description, "field 'mDescriptionI18TextView'"), R.id.itv_description, 
                "field 'mDescriptionI18TextView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BasicAnalysisFragment> implements Unbinder {
        private T target;

        View bannerView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.mBannerLayout = null;
            // Clearing the listener also drops the anonymous listener's reference to the fragment.
            bannerView.setOnClickListener(null);
            target.mBannerImageView = null;
            target.mDescriptionI18TextView = null;
        }
    }
}
