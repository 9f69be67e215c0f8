/*
 * Feeds a three-column grid of dream categories. setItems copies the given ContentValues, appends
 * one fixed extra entry, then asks the refresh listener to redraw. Each cell is a
 * DreamCategoryItemHolder that shows the entry's image and text. On click it reports its position,
 * a name and whether it is the extra entry, but only when the adapter's context implements
 * OnFragmentInteractionListener.
 */
package com.velrirex.pelveza.modules.dream.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.modules.dream.holder.MeasureItemBaseHolder;
import com.velrirex.pelveza.modules.dream.mvc.OnFragmentInteractionListener;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.List;

public class DreamCategoryAdapter extends MeasureViewAdapter<DreamCategoryAdapter.DreamCategoryItemHolder> {
    private List<ContentValues> items = new ArrayList<>();

    public DreamCategoryAdapter(Context context) {
        super(context);
    }

    public DreamCategoryItemHolder createHolder(Context context) {
        return new DreamCategoryItemHolder( context);
    }

    @Override
    public DreamCategoryItemHolder newHolder(Context context) {
        return createHolder(context);
    }

    @Override
    public void bindHolder(DreamCategoryItemHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    /**
     * The caller's list is copied, so later changes to it do not show, and null counts as empty.
     * The extra entry is appended after the copy on every call. For example, with 5 input items
     * getItemCount returns 6 and position 5 holds the extra entry.
     */
    public void setItems(List<ContentValues> items) {
        this.items.clear();
        if (null != items) {
            this.items.addAll(items);
        }
        ContentValues scienceEntry = new ContentValues();
        scienceEntry.put("text", "百科类");
        scienceEntry.put("image", R.drawable.zgjm_bb12_image);
        this.items.add(scienceEntry);

        refresh();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @Override
    public int getSpanCount() {
        return 3;
    }

    public  class DreamCategoryItemHolder extends MeasureItemBaseHolder {
        @BindView(R.id.item_image) ImageView mIcon;

        @BindView(R.id.item_name) TextView mName;
        private ContentValues item;
        private int position;

        /**
         * Link to the enclosing adapter, used on click to reach its context.
         */
        final DreamCategoryAdapter adapter;

        public DreamCategoryItemHolder( Context context) {
            super(context);
            adapter = DreamCategoryAdapter.this;

            // Fills mIcon and mName and wires clicks on item_view through the matching ViewBinder.
            ButterKnife.bind(this, view);
        }

        @Override
        public int getLayoutId() {
            return R.layout.module_dream_category_grid_layout;
        }

        public void bind(ContentValues contentValues, int position) {
            this.item = contentValues;
            this.position = position;

            mIcon.setImageResource(contentValues.getAsInteger("image"));
            mName.setText(contentValues.getAsString("text"));
        }

        @OnClick(R.id.item_view)
        public void onItemClick() {
            // Before bind has stored an item, clicks do nothing.
            if (null == item || null == adapter.context) {
                return;
            }

            // The extra entry is recognised only by its drawable id. Any caller item with the same
            // drawable is treated the same way and gets the fixed name.
            boolean isScience = item.getAsInteger("image") == R.drawable.zgjm_bb12_image;

            String name =  (isScience) ? "梦的百科" : item.getAsString("text") ;
            if (adapter.context instanceof OnFragmentInteractionListener) {
                ((OnFragmentInteractionListener) adapter.context).onFragmentEvent(this.position, name, isScience);
            }
        }
    }
}
