/*
 * A Fragment base class that inflates the layout resource given to its constructor and records
 * whether it is attached and which activity hosts it. It also owns a main-looper Handler whose
 * messages reach handleMessage, which subclasses override. Once the activity is created, it posts
 * a check to the view's queue. If the view still has zero height, the check asks the window's
 * decor view to lay out again. onDestroy drops pending handler messages, and visibility hints are
 * ignored until onCreateView has run.
 */
package com.velrirex.pelveza.calendar.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseFragment extends Fragment implements Handler.Callback {

    /**
     * Bound to the main looper with this fragment as its callback, so a message sent from any
     * thread is handled on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper(), this);
    protected boolean attached = false;
    private boolean viewCreated;
    private int layoutResId;
    private Activity attachedActivity;

    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false marks the message as not handled; subclasses override this to act on
        // messages sent through handler.
        return false;
    }

    /**
     * Self-reference that the anonymous Runnable in onActivityCreated uses to reach the host
     * activity.
     */
    BaseFragment baseFragment;
    public BaseFragment(int layoutResId) {
        this.layoutResId = layoutResId;
        baseFragment = this;
    }

    public Activity getAttachedActivity() {
        return attachedActivity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            final View view = getView();
            if (view != null) {
                // Posting defers the check until the queued layout pass has run, so getHeight
                // reports the measured size and not the zero a view has before layout.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (view.getHeight() == 0) {
                                Window window = null;
                                if (baseFragment.getActivity() != null) {
                                    window = baseFragment.getActivity().getWindow();
                                }
                                // Gives up quietly when the fragment has no activity, or the
                                // window has no decor view, by the time the Runnable runs.
                                if (window == null || window.getDecorView() == null) {
                                    return;
                                }
                                window.getDecorView().requestLayout();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored for getAttachedActivity; onDetach clears only attached, so this keeps the last
        // activity after detach.
        this.attachedActivity = activity;
        super.onAttach(activity);
        attached = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token matches every pending callback and message, so nothing queued on handler
        // runs after the fragment is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisible()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hints that arrive before onCreateView are dropped, not saved for later.
        if (viewCreated) {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }
}
