/*
 * Wires a NightmareAnalysisFragment to its layout: bind looks up four views by id in the given
 * source and stores each in the matching target field, and the returned unbinder later nulls the
 * same four fields. The binder holds no state of its own; all per-binding state lives in the
 * InnerUnbinder it creates.
 */
package com.velrirex.pelveza.modules.dream.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrirex.pelveza.widget.I18NTextView;
import com.zsoft.calendar.R;

public class NightmareAnalysisFragment$$ViewBinder<T extends NightmareAnalysisFragment>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder,
            T target,
            Object source) {
        InnerUnbinder<T> viewBinding = createUnbinder(target);
        View view;
        // Each lookup is required, so a missing id makes the finder throw, and the quoted string
        // names the field in that error; castView then converts the view to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.iv_blur, "field 'mBlurImageView'");
        target.mBlurImageView = finder.castView(view, R.id.iv_blur, "field 'mBlurImageView'");
        view = finder.findRequiredView(source, R.id.itv_content, "field 'mContentI18TextView'");
        target.mContentI18TextView = finder.castView(view, R.id.itv_content, "field 'mContentI18TextView'");
        view = finder.findRequiredView(source, R.id.sv_description, "field 'mDescriptionLayout'");
        target.mDescriptionLayout = finder.castView(view, R.id.sv_description, "field 'mDescriptionLayout'");
        view = finder.findRequiredView(source, R.id.ll_modify, "field 'mModifyLinearLayout'");
        target.mModifyLinearLayout = finder.castView(view, R.id.ll_modify, "field 'mModifyLinearLayout'");
        return viewBinding;
    }

    /**
     * Subclasses can override this to supply an unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NightmareAnalysisFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Works once: the first call clears the fields and drops the target reference, so a second
         * call hits the null check and throws.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mBlurImageView = null;
            target.mContentI18TextView = null;
            target.mDescriptionLayout = null;
            target.mModifyLinearLayout = null;
        }
    }
}
