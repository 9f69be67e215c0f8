/*
 * Connects a DeepAnalysisFragment to its analysis widget, content text, description layout and
 * modify layout. Each view is looked up by id in source and stored in the matching field. No click
 * handlers are attached, so the InnerUnbinder needs only the target, and unbind just nulls the
 * four fields. Calling unbind twice throws IllegalStateException.
 */
package com.velrirex.pelveza.modules.dream.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrirex.pelveza.modules.dream.widget.AnalysisDreamWidget;
import com.velrirex.pelveza.widget.I18NTextView;
import com.zsoft.calendar.R;

public class DeepAnalysisFragment$$ViewBinder<T extends DeepAnalysisFragment>
    implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // Each lookup fails at once, naming the missing field, so a layout lacking any of these
        // ids cannot be bound.
        target.mAnalysisDreamWidget = finder.castView(finder.<View>findRequiredView(source, 
                R.id.analysis, "field 'mAnalysisDreamWidget'"), R.id.analysis, 
                "field 'mAnalysisDreamWidget'");
        target.mContentI18TextView = finder.castView(finder.<View>findRequiredView(source, 
                R.id.itv_content, "field 'mContentI18TextView'"), R.id.itv_content, 
                "field 'mContentI18TextView'");
        target.mDescriptionLayout = finder.castView(finder.<View>findRequiredView(source, 
                R.id.sv_description, "field 'mDescriptionLayout'"), R.id.sv_description, 
                "field 'mDescriptionLayout'");
        target.mModifyLinearLayout = finder.castView(finder.<View>findRequiredView(source, 
                R.id.ll_modify, "field 'mModifyLinearLayout'"), R.id.ll_modify, 
                "field 'mModifyLinearLayout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends DeepAnalysisFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag, and null means the fields were already cleared.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.mAnalysisDreamWidget = null;
            target.mContentI18TextView = null;
            target.mDescriptionLayout = null;
            target.mModifyLinearLayout = null;
        }
    }
}
