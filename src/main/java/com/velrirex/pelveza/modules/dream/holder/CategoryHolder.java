/*
 * Row holder for the dream category grid. The constructor inflates the layout, binds the grid and
 * attaches one adapter. Every bindModel refills that adapter from the service singleton and
 * ignores the model passed in.
 */
package com.velrirex.pelveza.modules.dream.holder;

import android.util.Log;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.modules.dream.DreamService;
import com.velrirex.pelveza.modules.dream.adapter.DreamCategoryAdapter;
import com.velrirex.pelveza.modules.dream.model.DreamModel;
import com.velrirex.pelveza.modules.dream.view.DreamCategoryView;
import com.zsoft.calendar.R;

/**
 * 分类Holder
 *
 */
public class CategoryHolder extends DreamBaseHolder {

    @BindView(R.id.grid_view)
    DreamCategoryView mGridView;

    private DreamCategoryAdapter adapter;

    public CategoryHolder(ViewGroup container) {
        super(container, R.layout.module_dream_category_layout);

        adapter = new DreamCategoryAdapter(itemView.getContext());

        ButterKnife.bind(this, itemView);

        Log.i("rili", "on CategoryHolder create..");

        // Must come after the bind call, because bind is what fills mGridView.
        mGridView.setAdapter(adapter);

    }

    @Override
    public void bindModel(DreamModel model) {
        adapter.setItems(DreamService.getInstance(App.context).getCategories());
    }

}
