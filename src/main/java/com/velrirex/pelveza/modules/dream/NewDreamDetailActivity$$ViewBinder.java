/*
 * Connects NewDreamDetailActivity's view fields and tab click handlers to its inflated layout
 * through ButterKnife. bind looks up each view by id in source, casts it to the field's type and
 * stores it on the target. It also wires the three tab views to the activity's tab click methods.
 * It returns an InnerUnbinder that keeps those three views, so a later unbind can detach their
 * listeners and null every bound field. bind must run after the layout exists, since every lookup
 * is a required one.
 */
package com.velrirex.pelveza.modules.dream;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrirex.pelveza.widget.I18NTextView;
import com.zsoft.calendar.R;

public class NewDreamDetailActivity$$ViewBinder<T extends NewDreamDetailActivity> implements ViewBinder<T>{


    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so each tab view can be recorded on it as soon as it is
        // found; createUnbinder lets a subclass supply its own unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        target.mContentViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_content, "field 'mContentViewPager'"), R.id.vp_content, "field 'mContentViewPager'");
        target.mDivider = (View) finder.findRequiredView(source, R.id.divider_nightmare, "field 'mDivider'");
        target.mIndicatorLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_ground, "field 'mIndicatorLayout'"), R.id.ll_ground, "field 'mIndicatorLayout'");
        // One lookup serves both the field and the click listener, so the description names both
        // uses in case the view cannot be found.
        View view = finder.findRequiredView(source, R.id.tab_item_0, "field 'mTabBasic' and method 'onBasicTabClick'");
        target.mTabBasic = (I18NTextView) finder.castView(view, R.id.tab_item_0, "field 'mTabBasic'");
        unbinder.tabBasicView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so the
        // page switch is not repeated by a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBasicTabClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tab_item_1, "field 'mTabDeep' and method 'onDeepTabClick'");
        target.mTabDeep = (I18NTextView) finder.castView(view, R.id.tab_item_1, "field 'mTabDeep'");
        unbinder.tabDeepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDeepTabClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tab_item_2, "field 'mTabNightmare' and method 'onNightmareTabClick'");
        target.mTabNightmare = (I18NTextView) finder.castView(view, R.id.tab_item_2, "field 'mTabNightmare'");
        unbinder.tabNightmareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNightmareTabClick();
            }
        });
        target.mTitleI18TextView = (I18NTextView) finder.castView((View) finder.findRequiredView(source, R.id.itv_title, "field 'mTitleI18TextView'"), R.id.itv_title, "field 'mTitleI18TextView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind; the three view references exist only so their click listeners
     * can be cleared.
     */
    protected static class InnerUnbinder<T extends NewDreamDetailActivity> implements Unbinder {
        View tabBasicView;
        View tabDeepView;
        View tabNightmareView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the first one set target to null.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.mContentViewPager = null;
            target.mDivider = null;
            target.mIndicatorLayout = null;
            // Listeners are removed through the saved views rather than the target's fields, which
            // are being nulled in the same pass.
            this.tabBasicView.setOnClickListener(null);
            target.mTabBasic = null;
            this.tabDeepView.setOnClickListener(null);
            target.mTabDeep = null;
            this.tabNightmareView.setOnClickListener(null);
            target.mTabNightmare = null;
            target.mTitleI18TextView = null;
        }
    }

}
