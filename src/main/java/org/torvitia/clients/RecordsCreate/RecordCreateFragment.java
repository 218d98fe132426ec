/*
 * Shows a single layout chosen by the caller as one pager page, and reports to an optional
 * callback once that layout has been inflated. newInstance stores the layout id in the arguments
 * bundle, onCreate reads it back, onCreateView inflates it, and onViewCreated fires the callback.
 */
package org.torvitia.clients.RecordsCreate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.torvitia.clients.ui.base.callback.BaseNoArgsCallback;

public class RecordCreateFragment extends Fragment {
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";
    private static final String TAG = "Debug";

    /**
     * Set by the owner before the view is created, and called on every onViewCreated, so it runs
     * again each time the view is recreated. It is a plain field outside the arguments bundle, so
     * an instance the system recreates starts with it null.
     */
    public BaseNoArgsCallback loadViewsCallback = null;

    /**
     * Layout to inflate; stays 0 until onCreate finds the argument.
     */
    private int layoutResId;

    /**
     * Use this factory method to create a new instance of
     * this fragment showing the given layout.
     * @return A new instance of fragment.
     */
    public static RecordCreateFragment newInstance(int layoutResId) {
        Log.v(TAG,
                "RecordCreateFragment newInstance start"
        );
        RecordCreateFragment fragment = new RecordCreateFragment();
        Bundle args = new Bundle();
        // The id lives in the arguments rather than only in a field so that it comes back when the
        // system recreates the fragment through the empty constructor.
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        fragment.setArguments(args);
        Log.v(TAG,
                "RecordCreateFragment newInstance return"
        );
        return fragment;
    }

    public RecordCreateFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.v(TAG,
                "RecordCreateFragment onCreate start"
        );
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_LAYOUT_RES_ID))
                layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
        }
        Log.v(TAG,
                "RecordCreateFragment onCreate end"
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.v(TAG,
                "RecordCreateFragment onCreateView"
        );
        // Inflate the layout for this fragment
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.v(TAG,
                "RecordCreateFragment onViewCreated"
        );

        if (loadViewsCallback != null)
            loadViewsCallback.onCall();
    }
}
