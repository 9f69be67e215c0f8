/*
 * Row holder for one dream category block. bindModel shows the model's keyword and icon, remembers
 * the model, and puts up to nine of its items into the text slots, tagging each slot with its
 * item. A click on a slot reads the item back from the tag, records it in search history and opens
 * the detail screen. The more-buttons hand the model's type and keyword to the hosting activity.
 */
package com.velrirex.pelveza.modules.dream.holder;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.modules.dream.DreamActivity;
import com.velrirex.pelveza.modules.dream.NewDreamDetailActivity;
import com.velrirex.pelveza.modules.dream.model.DreamItemModel;
import com.velrirex.pelveza.modules.dream.model.DreamModel;
import com.velrirex.pelveza.modules.dream.mvc.OnFragmentInteractionListener;
import com.zsoft.calendar.R;

/**
 * 列表item Holder
 *
 */
public class DreamItemHolder extends DreamBaseHolder {

    @BindViews({ R.id.item_text_1, R.id.item_text_2, R.id.item_text_3, R.id.item_text_4,
            R.id.item_text_5, R.id.item_text_6, R.id.item_text_7, R.id.item_text_8, R.id.item_text_9, })
    TextView[] textViews;

    @BindView(R.id.item_icon)
    ImageView mItemIcon;

    @BindView(R.id.item_title)
    TextView mItemTitle;

    DreamModel model;

    public DreamItemHolder(ViewGroup container) {
        super(container, R.layout.module_dream_item_layout);
        ButterKnife.bind(this, itemView);

        Log.i("rili", "on DreamItemHolder create..");
    }

    /**
     * Does nothing before the first bindModel, or when the holder's context does not implement
     * OnFragmentInteractionListener.
     */
    @OnClick({ R.id.look_more, R.id.more })
    public void onMoreClick() {
        if (model == null) {
            return;
        }
        if (itemView.getContext() instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener interactionListener = (OnFragmentInteractionListener) itemView
                    .getContext();

            interactionListener.onFragmentEvent(model.dreamType, model.keyword, false);
        }
    }

    @OnClick({ R.id.item_text_1, R.id.item_text_2, R.id.item_text_3, R.id.item_text_4,
            R.id.item_text_5, R.id.item_text_6, R.id.item_text_7, R.id.item_text_8, R.id.item_text_9 })
    public void onItemClick(View view) {
        // A slot left empty by bindModel has a null tag, so tapping it does nothing.
        DreamItemModel dreamItem = (DreamItemModel) view.getTag();
        if (dreamItem == null || model == null) {
            return;
        }

        DreamActivity.addSearchHistory(dreamItem.description);

        // Casts the holder's context to Activity, so the holder must sit in an activity context.
        NewDreamDetailActivity.start((Activity) itemView.getContext(), dreamItem.type, dreamItem.title,
                dreamItem.subtitle, dreamItem.description);
    }

    @Override
    public void bindModel(DreamModel model) {
        // The title is the keyword followed by 篇, and sourceId must be a drawable resource id.
        mItemTitle.setText(String.format("%s篇", model.keyword));
        mItemIcon.setImageResource(model.sourceId);

        // Both click handlers read this field; until the first bind it is null and they return
        // early.
        this.model = model;

        // A recycled holder first empties every slot, so no text or tag of an earlier model stays.
        for (TextView textView : textViews) {
            textView.setTag(null);
            textView.setText("");
        }
        if (model.items == null) {
            return;
        }

        // Caps the count at the slot count. For example, 12 items fill all nine slots and 4 items
        // fill the first four. Slots past the count stay empty.
        int size = model.items.size() > textViews.length ? textViews.length : model.items.size();
        for (int i = 0; i < size; i++) {
            textViews[i].setTag(model.items.get(i));
            textViews[i].setText(model.items.get(i).title);
        }
    }
}
