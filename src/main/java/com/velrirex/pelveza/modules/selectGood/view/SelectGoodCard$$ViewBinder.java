/*
 * Binds the six views of the select-good card layout to SelectGoodCard's fields and returns an
 * unbinder that sets them back to null. bind finds each view by id as required, casts it to the
 * field's type and assigns it. The returned InnerUnbinder holds the card until unbind is called
 * once; a second call throws.
 */
package com.velrirex.pelveza.modules.selectGood.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class SelectGoodCard$$ViewBinder<T extends SelectGoodCard> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);

        View view;
        // findRequiredView fails at bind time when the id is missing from the layout instead of
        // leaving the field null, and the quoted field name goes into that error message.
        view = finder.findRequiredView(source, R.id.expand, "field 'mExpand'");
        target.mExpand = finder.castView(view, R.id.expand, "field 'mExpand'");

        view = finder.findRequiredView(source, R.id.select_good_type, "field 'mItemsListView'");
        target.mItemsListView = finder.castView(view, R.id.select_good_type, "field 'mItemsListView'");

        view = finder.findRequiredView(source, R.id.more, "field 'mMore'");
        target.mMore = finder.castView(view, R.id.more, "field 'mMore'");

        view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
        target.mRoot = finder.castView(view, R.id.root, "field 'mRoot'");

        view = finder.findRequiredView(source, R.id.title_icon, "field 'mTitleIcon'");
        target.mTitleIcon = finder.castView(view, R.id.title_icon, "field 'mTitleIcon'");

        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can supply an unbinder that also clears fields it adds.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends SelectGoodCard> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so this check is what turns a repeated
            // unbind into an IllegalStateException instead of a silent second clearing.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.unbind(this.target);
            this.target = null;
        }

        /**
         * Clears exactly the six fields assigned in bind, so a field added there must also be
         * cleared here.
         */
        protected void unbind(T target) {
            target.mExpand = null;
            target.mItemsListView = null;
            target.mMore = null;
            target.mRoot = null;
            target.mTitleIcon = null;
            target.mTitleName = null;
        }
    }
}
