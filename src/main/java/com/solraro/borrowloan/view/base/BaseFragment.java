/*
 * Base tab that takes its view from the abstract createView. In onViewCreated it optionally joins
 * the event bus and runs empty hooks in a set order. onDestroyView leaves the bus, so registration
 * follows the view's lifetime, not the fragment's.
 */
package com.solraro.borrowloan.view.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solraro.borrowloan.utils.EventBusUtil;

/**
 * The tabs' parent: createView makes the view, then getIntentData, initViews, addListeners and
 * requestOnViewCreated run on it.
 */
public abstract class BaseFragment extends Fragment {
    public BaseActivity mBaseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other activity makes this cast throw.
        mBaseActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view rebuilt after onDestroyView registers again, matching the unregister there.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        getIntentData();
        initViews(view);
        addListeners();
        requestOnViewCreated();
    }

    @Override
    public void onDestroyView() {
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * The returned root view is what initViews later receives.
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void getIntentData() {
    }

    protected void initViews(View view) {
    }

    protected void addListeners() {
    }

    protected void requestOnViewCreated() {
    }

    protected boolean isRegisterEventBus() {
        return false;
    }
}
