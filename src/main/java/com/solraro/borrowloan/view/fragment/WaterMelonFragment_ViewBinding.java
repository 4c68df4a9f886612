/*
 * Connects WaterMelonFragment's view fields and click handlers to the inflated layout, and undoes
 * that wiring on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. Four of these views also get a
 * DebouncingOnClickListener that forwards to onClickMessage, onWakeUpClick, onClickBill or
 * onClickRecord. Those four views are kept in the view2131689882-style fields so unbind can remove
 * their listeners. unbind nulls every field it set and can succeed only once.
 */
package com.solraro.borrowloan.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class WaterMelonFragment_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; its null value is what marks the bindings as
     * already cleared.
     */
    private WaterMelonFragment target;

    /**
     * Holds the message_rlt view so unbind can detach its click listener; the next three fields do
     * the same for wake_up_lt, bill_rlt and record_rlt.
     */
    private View view2131689882;

    private View view2131689892;

    private View view2131689895;

    private View view2131689896;

    @UiThread
    public WaterMelonFragment_ViewBinding(final WaterMelonFragment target, View source)
    {
        this.target = target;

        View view;
        // A missing id makes the lookup throw; the description string names both the field and the
        // handler method so the error says which binding failed.
        view = Utils.findRequiredView(source, R.id.message_rlt, "field 'message_rlt' and method 'onClickMessage'");
        target.message_rlt = Utils.castView(view, R.id.message_rlt, "field 'message_rlt'", RelativeLayout.class);
        view2131689882 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap opens the target activity once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClickMessage();
            }
        });
        // Views with no click handler use the combined find-and-cast call, so nothing beyond the
        // target's field keeps a reference to them.
        target.unread_lt = Utils.findRequiredViewAsType(source, R.id.unread_lt, "field 'unread_lt'", LinearLayout.class);
        target.card_number_tv = Utils.findRequiredViewAsType(source, R.id.card_number_tv, "field 'card_number_tv'", TextView.class);
        target.have_number_tv = Utils.findRequiredViewAsType(source, R.id.have_number_tv, "field 'have_number_tv'", TextView.class);
        target.center_number_tv = Utils.findRequiredViewAsType(source, R.id.center_number_tv, "field 'center_number_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wake_up_lt, "field 'wake_up_lt' and method 'onWakeUpClick'");
        target.wake_up_lt = Utils.castView(view, R.id.wake_up_lt, "field 'wake_up_lt'", LinearLayout.class);
        view2131689892 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onWakeUpClick();
            }
        });
        target.wake_up_tv = Utils.findRequiredViewAsType(source, R.id.wake_up_tv, "field 'wake_up_tv'", TextView.class);
        target.wake_progress_iv = Utils.findRequiredViewAsType(source, R.id.wake_progress_iv, "field 'wake_progress_iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bill_rlt, "field 'bill_rlt' and method 'onClickBill'");
        target.bill_rlt = Utils.castView(view, R.id.bill_rlt, "field 'bill_rlt'", RelativeLayout.class);
        view2131689895 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClickBill();
            }
        });
        view = Utils.findRequiredView(source, R.id.record_rlt, "field 'record_rlt' and method 'onClickRecord'");
        target.record_rlt = Utils.castView(view, R.id.record_rlt, "field 'record_rlt'", RelativeLayout.class);
        view2131689896 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClickRecord();
            }
        });
        target.available_time = Utils.findRequiredViewAsType(source, R.id.available_time, "field 'available_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Reading into a local and nulling the field first makes a second unbind call hit the null
        // check and throw.
        WaterMelonFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references lets the fragment outlive its destroyed view without holding
        // on to it.
        target.message_rlt = null;
        target.unread_lt = null;
        target.card_number_tv = null;
        target.have_number_tv = null;
        target.center_number_tv = null;
        target.wake_up_lt = null;
        target.wake_up_tv = null;
        target.wake_progress_iv = null;
        target.bill_rlt = null;
        target.record_rlt = null;
        target.available_time = null;

        // Each listener is removed before its reference is dropped, since afterwards there would
        // be no way left to reach the view.
        view2131689882.setOnClickListener(null);
        view2131689882 = null;
        view2131689892.setOnClickListener(null);
        view2131689892 = null;
        view2131689895.setOnClickListener(null);
        view2131689895 = null;
        view2131689896.setOnClickListener(null);
        view2131689896 = null;
    }
}
