/*
 * Shows one month of a paged calendar as a grid. newInstance stores the page index in the
 * arguments, and onViewCreated starts loadCalendar. loadCalendar builds the month's adapter on a
 * computation thread and delivers it to the main thread, where it is set on the grid. When the
 * page is the real current month, the adapter is kept and the listener gets onMonthLoaded; date
 * taps also go to that listener. onDestroyView unbinds the views and cancels a pending load, and
 * the delivery step also checks for a destroyed view.
 */
package com.velrirex.pelveza.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelveza.ui.adapter.CalendarGridAdapter;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.RxUtils;
import com.velrirex.pelveza.widget.SameLayout;
import com.zsoft.calendar.R;

import java.util.Calendar;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CalendarFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView, so an async result can find it null.
     */
    @BindView(R.id.gridview) GridView mGridView;
    /**
     * Set only when this page is the current month; it stays null on every other page.
     */
    private CalendarGridAdapter adapter;
    /**
     * Count of months since January 1901. It is written on the worker thread and read on the main
     * thread in onNext.
     */
    private int position;
    /**
     * Index of today's month, computed with the same month count so it can be compared with
     * position.
     */
    private int currentPosition;
    /**
     * The in-flight load; onDestroyView cancels it.
     */
    private Subscription subscription;
    private OnDateClickListener calendarListener;
    Unbinder unbinder;

    /**
     * The index is stored as a boxed Integer through putSerializable and read back with a cast in
     * loadCalendar.
     */
    public static CalendarFragment newInstance(int position) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putSerializable("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadCalendar() {
        final Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the +1 gives 1..12 and the -1 below undoes it. For
        // March 2024, curMonth is 3 and currentPosition is 123*12+2 = 1478.
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        // pages count months starting from January 1901
        currentPosition = (curYear - 1901) * 12 + curMonth - 1;
        // Without arguments nothing is loaded, and the grid stays without an adapter.
        if (null != this.getArguments()) {
            // The adapter is built on the computation scheduler and delivered on the Android main
            // thread.
            subscription = Observable.create(new Observable.OnSubscribe<CalendarGridAdapter>() {
                @Override
                public void call(Subscriber<? super CalendarGridAdapter> subscriber) {
                    position = (Integer) getArguments().getSerializable("position");
                    // Inverts the page index: 1478 gives year 1901+1478/12 = 2024 and month
                    // 1478%12+1 = 3.
                    int year = 1901 + position / 12;
                    int month = position % 12 + 1;
                    long startTime = System.currentTimeMillis();
                    // The selected date is empty. The parent fragment must be a MainFragment,
                    // otherwise the cast throws ClassCastException.
                    CalendarGridAdapter gridAdapter = new CalendarGridAdapter(getActivity(), year, month, "", (MainFragment) getParentFragment());
                    Logger.error("big-calendar", "Timeadater-----------"+(System.currentTimeMillis() -startTime));
                    subscriber.onNext(gridAdapter);
                }
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CalendarGridAdapter>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(CalendarGridAdapter gridAdapter) {
                    // The view may have been destroyed between the request and the delivery.
                    if (mGridView == null) {
                        Logger.info("big-calendar", "mGridVie is null !!!! return.");
                        return;
                    }
                    mGridView.setAdapter(gridAdapter);
                    mGridView.setTag(position);
                    int year = 1901 + position / 12;
                    int month = position % 12 + 1;
                    // Only the page showing today's month reports onMonthLoaded and keeps its
                    // adapter.
                    if (position == currentPosition) {
                        adapter = gridAdapter;
                        if (calendarListener != null) {
                            calendarListener.onMonthLoaded(adapter, year, month);
                        }
                    }
                    mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Each cell must be a SameLayout whose first child is a FrameLayout
                            // holding the date TextView first; any other layout makes these casts
                            // throw.
                            SameLayout cell = (SameLayout) parent.getChildAt(position);
                            FrameLayout gridCellLayout = (FrameLayout) cell.getChildAt(0);
                            TextView dateView = (TextView) gridCellLayout.getChildAt(0);
                            // Cells whose date view has no tag are ignored. A tagged tap needs
                            // calendarListener set, or it throws.
                            if (null != dateView.getTag()) {
                                Logger.debug("big-calendar", "onItemClick");
                                calendarListener.onDateClick(dateView, parent, position);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds the adapter synchronously on the caller's thread and replaces the grid's adapter. It
     * needs the view to be bound.
     */
    public CalendarGridAdapter createAdapter(Context context, int year, int month, String selectedDate) {
        CalendarGridAdapter gridAdapter = new CalendarGridAdapter(context, year, month, selectedDate, (MainFragment) getParentFragment());
        mGridView.setAdapter(gridAdapter);
        return gridAdapter;
    }

    public void setCalendarListener(OnDateClickListener onDateClickListener) {
        calendarListener = onDateClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        // Keeps the unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, then the pending load is cancelled.
        unbinder.unbind();
        RxUtils.unsubscribe(subscription);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts only once the views are bound.
        loadCalendar();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
        }
    }

    /**
     * onDateClick gets the tapped date view and cell index, and onMonthLoaded gets the 1-based
     * month.
     */
    public interface OnDateClickListener {
        void onDateClick(TextView dateTV, AdapterView<?> parent, int position);
        void onMonthLoaded(CalendarGridAdapter adapter, int year, int month);
    }

}
