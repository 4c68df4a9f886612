/*
 * Shows a bare progress spinner that back and outside taps cannot close, so the code that shows it
 * must also dismiss it.
 */
package com.solraro.borrowloan.view.dialog;

import android.app.Dialog;
import android.widget.ProgressBar;

import com.solraro.borrowloan.view.base.BaseActivity;

/** The spinner shown while a call runs. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(BaseActivity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
        setCancelable(false);
    }
}
