/*
 * Connects a DreamCategoryItemHolder to its views. bind looks up the icon and name views by id and
 * stores them in the holder's fields. It also routes clicks on the item view to onItemClick
 * through a debouncing listener. The returned InnerUnbinder keeps that clicked view so unbind can
 * detach the listener and null the fields, and it can run only once.
 */
package com.velrirex.pelveza.modules.dream.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zsoft.calendar.R;

public class DreamCategoryAdapter$DreamCategoryItemHolder$$ViewBinder<T extends DreamCategoryAdapter.DreamCategoryItemHolder>
    implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView fails with the quoted field description if the id is missing from
        // source. castView checks that the view suits the field's type.
        target.mIcon = finder.castView(finder.<View>findRequiredView(source, R.id.item_image, 
                "field 'mIcon'"), R.id.item_image, "field 'mIcon'");
        target.mName = finder.castView(finder.<View>findRequiredView(source, R.id.item_name, 
                "field 'mName'"), R.id.item_name, "field 'mName'");
        // The holder has no field for this view, so it is kept on the unbinder, where unbind can
        // still reach it to remove the listener.
        unbinder.itemView = finder.<View>findRequiredView(source, R.id.item_view, "method 'onItemClick'");
        unbinder.itemView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view){
                target.onItemClick();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends DreamCategoryAdapter.DreamCategoryItemHolder>
        implements Unbinder {
        private T target;

        View itemView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // On a second unbind, target is already null, so it throws instead of touching
            // released views.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.mIcon = null;
            target.mName = null;

            itemView.setOnClickListener(null);
        }
    }
}
