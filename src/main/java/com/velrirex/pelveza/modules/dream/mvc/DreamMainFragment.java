/*
 * Shows a vertical RecyclerView of dream sections. onCreateView records the fragment in
 * dreamMainFragment and inflates the layout. onViewCreated binds the views, creates and attaches
 * the DreamMainAdapter, and only then starts loadCategories. That method builds the section models
 * on an io thread and hands them to the adapter on the main thread. refreshAdapter re-notifies the
 * adapter, for example after the models change elsewhere.
 */
package com.velrirex.pelveza.modules.dream.mvc;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.modules.dream.DreamActivity;
import com.velrirex.pelveza.modules.dream.DreamService;
import com.velrirex.pelveza.modules.dream.adapter.DreamMainAdapter;
import com.velrirex.pelveza.modules.dream.model.DreamModel;
import com.velrirex.pelveza.utils.RxUtils;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DreamMainFragment extends Fragment {
    @BindView(R.id.list_view)
    RecyclerView mListView;

    DreamMainAdapter adapter;
    /**
     * Assigned in onCreateView and read from the subscriber and the item decoration instead of the
     * implicit outer reference.
     */
    DreamMainFragment dreamMainFragment;


    private void loadCategories() {
        // Emits exactly one list through onNext and never calls onCompleted. Errors thrown while
        // building the list reach onError, which only logs them.
        Observable.create(new Observable.OnSubscribe<List<DreamModel>>() {
            @Override
            public void call(Subscriber<? super List<DreamModel>> subscriber) {
                List<DreamModel> arrayList = new ArrayList<>();
                // Header row with view type 1; -1 means it belongs to no category.
                arrayList.add(new DreamModel(1, -1, "解梦分类", R.drawable.ic_category));
                // view type 0: the hot dreams panel, which also fills the search bar's hot words
                arrayList.add(new DreamModel(0, -1, "热门", R.drawable.ic_category));

                // Each name becomes one type-2 row, so three names give a list of five models:
                // header, hot panel, then the three categories.
                String categoryNames[] = DreamService.getInstance(App.context).getCategoryNames();

                Log.i("rili", "categoryNames length: " + categoryNames.length);

                // view type 2: one row per category with its first dream words
                for (int i = 0; i < categoryNames.length; i++) {
                    Log.i("rili", "content: " + categoryNames[i]);
                    DreamModel model = new DreamModel(2, i, categoryNames[i], R.drawable.ic_category);
                    // Loads the category's items on the io thread and reads getActivity() there,
                    // so the fragment is expected to still be attached.
                    model.loadItems(getActivity());
                    arrayList.add(model);
                }

                Log.i("rili", "dream arrayList: size: " + arrayList.size());
                subscriber.onNext(arrayList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DreamModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("big-calendar", Log.getStackTraceString(e));
                    }

                    @Override
                    public void onNext(List<DreamModel> list) {
                        // list.get(0) cannot fail because the list always holds at least the
                        // header and hot rows.
                        Log.i("rili", "call notify data changed." + "  list size:" + list.size() + " list content:" + list.get(0).keyword);
                        dreamMainFragment.adapter.setModels(list);
                    }
                });
    }

    /**
     * Does nothing until onViewCreated has created the adapter.
     */
    public void refreshAdapter() {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        dreamMainFragment = this;
        return inflater.inflate(R.layout.module_dream_main_fragment_layout,
                container, false);
    }

    /**
     * Assumes the host activity is a DreamActivity; when the fragment is detached, getActivity()
     * is null and nothing happens.
     */
    void onBackClicked(View view){
        DreamActivity activity = (DreamActivity) getActivity();
        if(activity != null) {
            activity.resetSearchBar();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mListView is null until this bind, so it must run before the list is configured.
        ButterKnife.bind(this, view);

        Log.i("rili", "DreamMainFragment onViewCreated...");
        adapter = new DreamMainAdapter(getActivity());
        mListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, the last one included, gets a 10dp gap below it.
                outRect.bottom = RxUtils.dpToPx(dreamMainFragment.getContext(), 10.0F);
            }
        });
        mListView.setAdapter(adapter);
        // Started last so the adapter is built and attached before setModels is called.
        loadCategories();

    }

}
