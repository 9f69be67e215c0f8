/*
 * Row holder for the hot dreams block. Building it binds its views, picks a dream service and
 * starts loading hot dreams off the main thread. The loaded list is delivered on the main thread
 * to the hosting activity, if that activity implements OnFragmentInteractionListener, and to the
 * hot view. Taps on hot entries land in onClick, which reads the dream from the tapped view's tag
 * and opens its detail screen.
 */
package com.velrirex.pelveza.modules.dream.holder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.modules.dream.DreamActivity;
import com.velrirex.pelveza.modules.dream.DreamService;
import com.velrirex.pelveza.modules.dream.NewDreamDetailActivity;
import com.velrirex.pelveza.modules.dream.model.DreamModel;
import com.velrirex.pelveza.modules.dream.mvc.OnFragmentInteractionListener;
import com.velrirex.pelveza.modules.dream.view.HotView;
import com.velrirex.pelveza.utils.CacheManager;
import com.zsoft.calendar.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 热门Holder
 *
 */
public class HotHolder extends DreamBaseHolder implements View.OnClickListener {

    @BindView(R.id.hot_view)
    HotView mHotView;

    protected DreamService dreamService;

    HotHolder hotHolder;

    public HotHolder(ViewGroup container) {
        super(container, R.layout.module_dream_hot_layout);

        Log.i("rili", "on HotHolder create..");

        ButterKnife.bind(this, itemView);

        // Set after bind so that mHotView exists; the hot view gets this holder as its click
        // listener.
        mHotView.setOnHotClickListener(this);

        // The container's context must be a DreamActivity or this cast throws; if that activity
        // has no service yet, the singleton is used.
        dreamService = ((DreamActivity) container.getContext()).dreamService;
        if (dreamService == null) {
            dreamService = DreamService.getInstance(App.context);
        }

        // The load callback below reaches the views through this field.
        hotHolder = this;

        // Runs last because parsing uses the service and the callback uses the hot view.
        loadHotDreams();

    }

    @OnClick(R.id.switch_page)
    public void onSwitchPageClick() {
        mHotView.relayout();
    }

    @Override
    public void bindModel(DreamModel model) {
        if (mHotView != null) {
            mHotView.refresh();
        }
    }

    protected void loadHotDreams() {

        Observable.create(new Observable.OnSubscribe<ArrayList<DreamService.Dream>>() {
            @Override
            public void call(Subscriber<? super ArrayList<DreamService.Dream>> subscriber) {

                // no cache is read here, so the built-in list below is always used
                CacheManager.CacheObj cacheObj = null;

                if (cacheObj != null && !cacheObj.isEmpty()) {
                    try {
                        JSONObject object = new JSONObject((String) cacheObj.data);

                        JSONArray hotArray = object.has("msg") ? object
                                .optJSONArray("msg") : null;

                        subscriber.onNext(dreamService.parseDreams(hotArray));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if ("1".equals(cacheObj.key)
                            && Math.abs(cacheObj.timestamp - System.currentTimeMillis()) > 600000L) {
                    }
                } else {
                    try {
                        // A fixed list handed to parseDreams and emitted once; if parsing throws,
                        // nothing is emitted and the hot view stays unfilled.
                        JSONArray array = new JSONArray("[1,11,6,233,296,5,9,19,75,63,105,208,710,101,202,170,107,106,58]");
                        subscriber.onNext(dreamService.parseDreams(array));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<DreamService.Dream>>() {
                    @Override
                    public void call(ArrayList<DreamService.Dream> dreams) {
                        // Parsing ran on an io thread, and this runs on the main thread; if either
                        // view is null, neither the activity nor the hot view receives the list.
                        if (hotHolder.itemView == null || hotHolder.mHotView == null) {
                            return;
                        }
                        Context context = hotHolder.itemView.getContext();
                        if (context instanceof OnFragmentInteractionListener) {
                            OnFragmentInteractionListener interactionListener = (OnFragmentInteractionListener) context;
                            interactionListener.onDreamsLoaded(dreams);
                        }
                        hotHolder.mHotView.setHotDream(dreams);
                    }
                });
    }

    @Override
    public void onClick(View v) {

        // Only views tagged with a Dream count; any other tap is ignored.
        if (v.getTag() == null || !(v.getTag() instanceof DreamService.Dream)) {
            return;
        }

        DreamService.Dream dream = (DreamService.Dream) v.getTag();

        // The click is recorded on the service singleton, not on the dreamService field; then the
        // detail screen opens and the description goes into search history.
        DreamService.getInstance(App.context).recordClick(dream.type);

        NewDreamDetailActivity.start((Activity) itemView.getContext(), dream.type, dream.title, dream.subtitle, dream.description);

        DreamActivity.addSearchHistory(dream.description);

    }

}
