/*
 * Base screen that, on create, stores itself and the application object, optionally joins the
 * event bus, then calls empty hooks in a set order for subclasses to fill. On destroy it leaves
 * the bus again. It also owns one loading dialog, which showProgress creates on first use and
 * reuses.
 */
package com.solraro.borrowloan.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solraro.borrowloan.MyApplication;
import com.solraro.borrowloan.utils.EventBusUtil;
import com.solraro.borrowloan.view.dialog.LoadingDialog;

/**
 * The screens' parent. onCreate runs the hooks in the order getIntentData, findViews, initViews,
 * addListeners, requestOnCreate; a screen that does its own setup overrides none of them.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * The same object as this, exposed for fragments and inner classes.
     */
    public BaseActivity mBaseActivity;
    public MyApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseActivity = this;
        myApplication = (MyApplication) getApplication();
        // A subclass returning true needs @Subscribe methods, since greenrobot EventBus refuses to
        // register a class without any.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        getIntentData();
        findViews(savedInstanceState);
        initViews();
        addListeners();
        requestOnCreate();
    }

    @Override
    protected void onDestroy() {
        // Must return the same value as in onCreate, so each registration is matched by exactly
        // one unregister.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        super.onDestroy();
    }

    protected void getIntentData() {
    }

    protected void findViews(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void addListeners() {
    }

    protected void requestOnCreate() {
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    private LoadingDialog mProgress;

    /** Shows the spinner while a call runs; repeated calls keep the one spinner. */
    public void showProgress() {
        if (mProgress == null) {
            mProgress = new LoadingDialog(this);
        }
        // No dialog is shown on a finishing screen, whose window may already be going away.
        if (!mProgress.isShowing() && !isFinishing()) {
            mProgress.show();
        }
    }

    /** Hides the spinner; may be called more than once per call. */
    public void disMissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }
}
