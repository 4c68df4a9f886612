/*
 * Shows a full-screen hint dialog whose content is chosen by an integer state. Callers pass one of
 * the state constants to setState, which stores it and calls initViews; initViews hands off to one
 * init method, which shows that state's message views and button row and hides all the others. The
 * buttons come in two layouts: a single custom_ok_lt button, or a cancel_lt and sure_lt pair. The
 * three click handlers read the same state field to decide whether to close the dialog, post a
 * numbered Event through EventBusUtil, or open WaterVerifyActivity. Views are bound in onCreate,
 * so setState may only be called once the dialog has been created, for example after show().
 */
package com.solraro.borrowloan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.model.Event;
import com.solraro.borrowloan.utils.EventBusUtil;
import com.solraro.borrowloan.view.verify.WaterVerifyActivity;

public class WaterHintDialog extends Dialog {

    /**
     * State codes accepted by setState. Each value from 0 to 11 selects one init method in
     * initViews and one branch in each click handler. Any other value matches no branch in
     * initViews, so the views keep whatever the last state set.
     */
    public static final int HINT_DIALOG_STATE = 0;
    public static final int AUTH_DIALOG_STATE = 1;
    public static final int OVER_DIALOG_STATE = 2;
    public static final int OVER_DUE_STATE = 3;
    public static final int HAVE_HAND_STATE = 4;
    public static final int AUTH_OVER_DIALOG_STATE = 5;
    public static final int LOAN_BIND_STATE = 6;
    public static final int LOAN_RETURN_STATE = 7;
    public static final int REAL_NAME_FAIL_STATE = 8;
    public static final int REAL_NAME_OVER_STATE = 9;
    public static final int VERIFY_EXIT_STATE = 10;
    public static final int VERIFY_WAIT_STATE = 11;

    @BindView(R.id.cancel_lt) LinearLayout cancel_lt;
    @BindView(R.id.sure_lt) LinearLayout sure_lt;
    @BindView(R.id.cancel_tv) TextView cancel_tv;
    @BindView(R.id.sure_tv) TextView sure_tv;
    @BindView(R.id.custom_ok_lt) LinearLayout custom_ok_lt;
    @BindView(R.id.ok_hint_tv) TextView ok_hint_tv;
    @BindView(R.id.wait_active_tv) TextView wait_active_tv;
    @BindView(R.id.active_fail_first_tv) TextView active_fail_first_tv;
    @BindView(R.id.active_fail_second_tv) TextView active_fail_second_tv;
    @BindView(R.id.handle_tv) TextView handle_tv;
    @BindView(R.id.handle_hint_tv) TextView handle_hint_tv;
    @BindView(R.id.auth_over_tv) TextView auth_over_tv;
    @BindView(R.id.auth_over_hint_first_tv) TextView auth_over_hint_first_tv;
    @BindView(R.id.auth_over_hint_second_tv) TextView auth_over_hint_second_tv;
    @BindView(R.id.need_return_tv) TextView need_return_tv;
    @BindView(R.id.need_return_hint_tv) TextView need_return_hint_tv;
    @BindView(R.id.credit_over_tv) TextView credit_over_tv;
    @BindView(R.id.credit_over_hint_tv) TextView credit_over_hint_tv;
    @BindView(R.id.loan_bind_first_tv) TextView loan_bind_first_tv;
    @BindView(R.id.loan_bind_second_tv) TextView loan_bind_second_tv;
    @BindView(R.id.loan_return_tv) TextView loan_return_tv;
    @BindView(R.id.verify_last_tv) TextView verify_last_tv;
    @BindView(R.id.verify_real_name_tv) TextView verify_real_name_tv;
    @BindView(R.id.verify_real_name_first_tv) TextView verify_real_name_first_tv;
    @BindView(R.id.verify_real_name_sencond_tv) TextView verify_real_name_sencond_tv;
    @BindView(R.id.verify_real_name_over_tv) TextView verify_real_name_over_tv;
    @BindView(R.id.verify_real_name_over_first_tv) TextView verify_real_name_over_first_tv;
    @BindView(R.id.verify_real_name_over_sencond_tv) TextView verify_real_name_over_sencond_tv;
    @BindView(R.id.verify_wait_tv) TextView verify_wait_tv;
    @BindView(R.id.verify_wait_first_tv) TextView verify_wait_first_tv;

    /**
     * Caller-supplied label that setState stores alongside the state. It is public so callers can
     * read it back from the dialog.
     */
    public String tag = "";

    /**
     * Only applies the dim_dialog style here. No views exist yet; the layout is inflated in
     * onCreate.
     */
    public WaterHintDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    /**
     * Starts at HINT_DIALOG_STATE, so a click before any setState call takes the hint branches: ok
     * and cancel both just close the dialog.
     */
    private int state = HINT_DIALOG_STATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示，去掉默认内边距
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window win = getWindow();
        // Clearing the decor view's padding lets the content reach the window edges; without it,
        // the MATCH_PARENT size set below would still leave the default inset around the layout.
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.MATCH_PARENT;
        // setAttributes applies the changed width and height to the window; editing lp alone does
        // not resize it.
        win.setAttributes(lp);
        setContentView(R.layout.hint_custom_dialog_layout);
        // Binding must come after setContentView, because ButterKnife looks up each @BindView id
        // in the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Only states that show custom_ok_lt can reach this handler: wait-active, over, overdue,
     * have-hand, loan-bind, loan-return, real-name-over and verify-wait. Each of these ends in
     * dismiss, except overdue, which posts event 8.
     */
    @OnClick(R.id.custom_ok_lt)
    void onOkClick() {
        if (state == HINT_DIALOG_STATE) {
            dismiss();
        } else if (state == AUTH_OVER_DIALOG_STATE) {
            // Posts event code 7 without calling dismiss, so the dialog stays showing after this
            // click.
            Event event = new Event<>(7);
            EventBusUtil.sendEvent(event);
        } else if (state == HAVE_HAND_STATE) {
            dismiss();
        } else if (state == OVER_DUE_STATE) {
            // Posts event code 8 and does not dismiss, so the dialog remains on screen after the
            // event is sent.
            Event event = new Event<>(8);
            EventBusUtil.sendEvent(event);
        } else {
            // Covers the over, loan-bind, loan-return, real-name-over and verify-wait states; in
            // each of them the ok button only closes the dialog.
            dismiss();
        }
    }

    /**
     * cancel_lt is made visible only by the auth, auth-over, real-name-fail and verify-exit init
     * methods. Every branch dismisses; two of them also post an event.
     */
    @OnClick(R.id.cancel_lt)
    void onCancelClick() {
        if (state == REAL_NAME_FAIL_STATE) {
            // dismiss is requested before event 3 is posted, so subscribers receive the event
            // while the dialog is already closing.
            dismiss();
            Event event = new Event<>(3);
            EventBusUtil.sendEvent(event);
        } else if (state == VERIFY_EXIT_STATE) {
            dismiss();
            // Event code 2 marks the verify-exit state and uses the same order as above: dismiss
            // first, then post.
            Event event = new Event<>(2);
            EventBusUtil.sendEvent(event);
        } else {
            // Auth and auth-over reach this branch: cancel only closes the dialog and posts no
            // event.
            dismiss();
        }
    }

    /**
     * sure_lt appears in the same four states as cancel_lt. In auth and auth-over it opens
     * WaterVerifyActivity; in real-name-fail and verify-exit it falls through to the dismiss call
     * alone.
     */
    @OnClick(R.id.sure_lt)
    void onSureClick() {
        if (state == AUTH_DIALOG_STATE) {
            // The intent is started from the dialog's context and carries no extras, so the
            // activity receives neither the state nor the tag.
            Intent intent = new Intent(getContext(), WaterVerifyActivity.class);
            getContext().startActivity(intent);
        } else if (state == AUTH_OVER_DIALOG_STATE) {
            Intent intent = new Intent(getContext(), WaterVerifyActivity.class);
            getContext().startActivity(intent);
        }
        // Runs for every state after any launch, so the dialog closes whether or not an activity
        // was started.
        dismiss();
    }

    /**
     * Re-renders the dialog from the current state. It is public, but because it touches bound
     * views it carries the same precondition as setState: onCreate must already have run.
     */
    public void initViews() {
        // Example: setState(OVER_DUE_STATE, t) reaches initHaveOverDueView, which shows
        // need_return_tv and need_return_hint_tv with a single button labeled 前往还款; tapping that
        // button posts event 8.
        if (state == HINT_DIALOG_STATE) {
            initWaitActiveView();
        } else if (state == AUTH_DIALOG_STATE) {
            initAuthView();
        } else if (state == OVER_DIALOG_STATE) {
            initOverView();
        } else if (state == OVER_DUE_STATE) {
            initHaveOverDueView();
        } else if (state == HAVE_HAND_STATE) {
            initHandView();
        } else if (state == AUTH_OVER_DIALOG_STATE) {
            initAuthOverView();
        } else if (state == LOAN_BIND_STATE) {
            initLoanBindView();
        } else if (state == LOAN_RETURN_STATE) {
            initLoanReturnBindView();
        } else if (state == REAL_NAME_FAIL_STATE) {
            initRealNameFailView();
        } else if (state == REAL_NAME_OVER_STATE) {
            initRealNameOverView();
        } else if (state == VERIFY_EXIT_STATE) {
            initVerifyExitView();
        } else if (state == VERIFY_WAIT_STATE) {
            initVerifyWaitView();
        }
    }

    // 显示等待激活信息
    private void initWaitActiveView() {
        // Every init method sets the visibility of every message view, not just the ones it shows,
        // because one dialog instance can be switched between states. Dropping a GONE line would
        // leave the previous state's text on screen.
        cancel_lt.setVisibility(View.GONE);
        sure_lt.setVisibility(View.GONE);
        custom_ok_lt.setVisibility(View.VISIBLE);
        // The single-button label for the hint state. onOkClick's HINT_DIALOG_STATE branch turns a
        // tap into a plain dismiss.
        ok_hint_tv.setText("我知道了");
        wait_active_tv.setVisibility(View.VISIBLE);
        active_fail_first_tv.setVisibility(View.GONE);
        active_fail_second_tv.setVisibility(View.GONE);
        handle_tv.setVisibility(View.GONE);
        handle_hint_tv.setVisibility(View.GONE);
        auth_over_tv.setVisibility(View.GONE);
        auth_over_hint_first_tv.setVisibility(View.GONE);
        auth_over_hint_second_tv.setVisibility(View.GONE);
        need_return_tv.setVisibility(View.GONE);
        need_return_hint_tv.setVisibility(View.GONE);
        credit_over_tv.setVisibility(View.GONE);
        credit_over_hint_tv.setVisibility(View.GONE);
        loan_bind_first_tv.setVisibility(View.GONE);
        loan_bind_second_tv.setVisibility(View.GONE);
        loan_return_tv.setVisibility(View.GONE);
        verify_last_tv.setVisibility(View.GONE);
        verify_real_name_tv.setVisibility(View.GONE);
        verify_real_name_first_tv.setVisibility(View.GONE);
        verify_real_name_sencond_tv.setVisibility(View.GONE);
        verify_real_name_over_tv.setVisibility(View.GONE);
        verify_real_name_over_first_tv.setVisibility(View.GONE);
        verify_real_name_over_sencond_tv.setVisibility(View.GONE);
        verify_wait_tv.setVisibility(View.GONE);
        verify_wait_first_tv.setVisibility(View.GONE);
    }

    // 显示未认证信息
    private void initAuthView() {
        // Two-button layout: cancel reads 暂时不 and closes the dialog; sure reads 前往认证 and opens
        // WaterVerifyActivity before closing.
        cancel_lt.setVisibility(View.VISIBLE);
        sure_lt.setVisibility(View.VISIBLE);
        custom_ok_lt.setVisibility(View.GONE);
        cancel_tv.setText("暂时不");
        sure_tv.setText("前往认证");
        wait_active_tv.setVisibility(View.GONE);
        custom_ok_lt.setVisibility(View.GONE);
        // Only this state shows the two active_fail texts.
        active_fail_first_tv.setVisibility(View.VISIBLE);
        active_fail_second_tv.setVisibility(View.VISIBLE);
        handle_tv.setVisibility(View.GONE);
        handle_hint_tv.setVisibility(View.GONE);
        auth_over_tv.setVisibility(View.GONE);
        auth_over_hint_first_tv.setVisibility(View.GONE);
        auth_over_hint_second_tv.setVisibility(View.GONE);
        need_return_tv.setVisibility(View.GONE);
        need_return_hint_tv.setVisibility(View.GONE);
        credit_over_tv.setVisibility(View.GONE);
        credit_over_hint_tv.setVisibility(View.GONE);
        loan_bind_first_tv.setVisibility(View.GONE);
        loan_bind_second_tv.setVisibility(View.GONE);
        loan_return_tv.setVisibility(View.GONE);
        verify_last_tv.setVisibility(View.GONE);
        verify_real_name_tv.setVisibility(View.GONE);
        verify_real_name_first_tv.setVisibility(View.GONE);
        verify_real_name_sencond_tv.setVisibility(View.GONE);
        verify_real_name_over_tv.setVisibility(View.GONE);
        verify_real_name_over_first_tv.setVisibility(View.GONE);
        verify_real_name_over_sencond_tv.setVisibility(View.GONE);
        verify_wait_tv.setVisibility(View.GONE);
        verify_wait_first_tv.setVisibility(View.GONE);
    }

    // 显示额度结束信息
    private void initOverView() {
        // The single button reads 重新唤醒, but for OVER_DIALOG_STATE onOkClick takes its final else
        // branch, which only dismisses.
        cancel_lt.setVisibility(View.GONE);
        sure_lt.setVisibility(View.GONE);
        custom_ok_lt.setVisibility(View.VISIBLE);
        ok_hint_tv.setText("重新唤醒");
        wait_active_tv.setVisibility(View.GONE);
        active_fail_first_tv.setVisibility(View.GONE);
        active_fail_second_tv.setVisibility(View.GONE);
        handle_tv.setVisibility(View.GONE);
        handle_hint_tv.setVisibility(View.GONE);
        auth_over_tv.setVisibility(View.GONE);
        auth_over_hint_first_tv.setVisibility(View.GONE);
        auth_over_hint_second_tv.setVisibility(View.GONE);
        need_return_tv.setVisibility(View.GONE);
        need_return_hint_tv.setVisibility(View.GONE);
        // The credit_over pair is the only message content shown for this state.
        credit_over_tv.setVisibility(View.VISIBLE);
        credit_over_hint_tv.setVisibility(View.VISIBLE);
        loan_bind_first_tv.setVisibility(View.GONE);
        loan_bind_second_tv.setVisibility(View.GONE);
        loan_return_tv.setVisibility(View.GONE);
        verify_last_tv.setVisibility(View.GONE);
        verify_real_name_tv.setVisibility(View.GONE);
        verify_real_name_first_tv.setVisibility(View.GONE);
        verify_real_name_sencond_tv.setVisibility(View.GONE);
        verify_real_name_over_tv.setVisibility(View.GONE);
        verify_real_name_over_first_tv.setVisibility(View.GONE);
        verify_real_name_over_sencond_tv.setVisibility(View.GONE);
        verify_wait_tv.setVisibility(View.GONE);
        verify_wait_first_tv.setVisibility(View.GONE);
    }

    // 显示有未还借款信息
    private void initHaveOverDueView() {
        // Single-button layout labeled 前往还款; in this state onOkClick posts event 8 instead of
        // dismissing.
        cancel_lt.setVisibility(View.GONE);
        sure_lt.setVisibility(View.GONE);
        custom_ok_lt.setVisibility(View.VISIBLE);
        ok_hint_tv.setText("前往还款");
        wait_active_tv.setVisibility(View.GONE);
        active_fail_first_tv.setVisibility(View.GONE);
        active_fail_second_tv.setVisibility(View.GONE);
        handle_tv.setVisibility(View.GONE);
        handle_hint_tv.setVisibility(View.GONE);
        auth_over_tv.setVisibility(View.GONE);
        auth_over_hint_first_tv.setVisibility(View.GONE);
        auth_over_hint_second_tv.setVisibility(View.GONE);
        // The need_return pair carries the overdue message.
        need_return_tv.setVisibility(View.VISIBLE);
        need_return_hint_tv.setVisibility(View.VISIBLE);
        credit_over_tv.setVisibility(View.GONE);
        credit_over_hint_tv.setVisibility(View.GONE);
        loan_bind_first_tv.setVisibility(View.GONE);
        loan_bind_second_tv.setVisibility(View.GONE);
        loan_return_tv.setVisibility(View.GONE);
        verify_last_tv.setVisibility(View.GONE);
        verify_real_name_tv.setVisibility(View.GONE);
        verify_real_name_first_tv.setVisibility(View.GONE);
        verify_real_name_sencond_tv.setVisibility(View.GONE);
        verify_real_name_over_tv.setVisibility(View.GONE);
        verify_real_name_over_first_tv.setVisibility(View.GONE);
        verify_real_name_over_sencond_tv.setVisibility(View.GONE);
        verify_wait_tv.setVisibility(View.GONE);
        verify_wait_first_tv.setVisibility(View.GONE);
    }

    // 显示处理中信息
    private void initHandView() {
        // Single button labeled 知道了; HAVE_HAND_STATE has its own branch in onOkClick, and that
        // branch only dismisses.
        cancel_lt.setVisibility(View.GONE);
        sure_lt.setVisibility(View.GONE);
        custom_ok_lt.setVisibility(View.VISIBLE);
        ok_hint_tv.setText("知道了");
        wait_active_tv.setVisibility(View.GONE);
        active_fail_first_tv.setVisibility(View.GONE);
        active_fail_second_tv.setVisibility(View.GONE);
        handle_tv.setVisibility(View.VISIBLE);
        handle_hint_tv.setVisibility(View.VISIBLE);
        auth_over_tv.setVisibility(View.GONE);
        auth_over_hint_first_tv.setVisibility(View.GONE);
        auth_over_hint_second_tv.setVisibility(View.GONE);
        need_return_tv.setVisibility(View.GONE);
        need_return_hint_tv.setVisibility(View.GONE);
        credit_over_tv.setVisibility(View.GONE);
        credit_over_hint_tv.setVisibility(View.GONE);
        loan_bind_first_tv.setVisibility(View.GONE);
        loan_bind_second_tv.setVisibility(View.GONE);
        loan_return_tv.setVisibility(View.GONE);
        verify_last_tv.setVisibility(View.GONE);
        verify_real_name_tv.setVisibility(View.GONE);
        verify_real_name_first_tv.setVisibility(View.GONE);
        verify_real_name_sencond_tv.setVisibility(View.GONE);
        verify_real_name_over_tv.setVisibility(View.GONE);
        verify_real_name_over_first_tv.setVisibility(View.GONE);
        verify_real_name_over_sencond_tv.setVisibility(View.GONE);
        verify_wait_tv.setVisibility(View.GONE);
        verify_wait_first_tv.setVisibility(View.GONE);
    }

    // 显示认证过期信息
    private void initAuthOverView() {
        // Two-button layout: cancel reads 返回 and only closes the dialog; sure reads 前往认证 and opens
        // WaterVerifyActivity, the same as the auth state.
        cancel_lt.setVisibility(View.VISIBLE);
        sure_lt.setVisibility(View.VISIBLE);
        custom_ok_lt.setVisibility(View.GONE);
        cancel_tv.setText("返回");
        sure_tv.setText("前往认证");
        wait_active_tv.setVisibility(View.GONE);
        active_fail_first_tv.setVisibility(View.GONE);
        active_fail_second_tv.setVisibility(View.GONE);
        handle_tv.setVisibility(View.GONE);
        handle_hint_tv.setVisibility(View.GONE);
        // All three auth_over texts are shown together for this state.
        auth_over_tv.setVisibility(View.VISIBLE);
        auth_over_hint_first_tv.setVisibility(View.VISIBLE);
        auth_over_hint_second_tv.setVisibility(View.VISIBLE);
        need_return_tv.setVisibility(View.GONE);
        need_return_hint_tv.setVisibility(View.GONE);
        credit_over_tv.setVisibility(View.GONE);
        credit_over_hint_tv.setVisibility(View.GONE);
        loan_bind_first_tv.setVisibility(View.GONE);
        loan_bind_second_tv.setVisibility(View.GONE);
        loan_return_tv.setVisibility(View.GONE);
        verify_last_tv.setVisibility(View.GONE);
        verify_real_name_tv.setVisibility(View.GONE);
        verify_real_name_first_tv.setVisibility(View.GONE);
        verify_real_name_sencond_tv.setVisibility(View.GONE);
        verify_real_name_over_tv.setVisibility(View.GONE);
        verify_real_name_over_first_tv.setVisibility(View.GONE);
        verify_real_name_over_sencond_tv.setVisibility(View.GONE);
        verify_wait_tv.setVisibility(View.GONE);
        verify_wait_first_tv.setVisibility(View.GONE);
    }

    // 显示借款绑定信息
    private void initLoanBindView() {
        // Single button labeled 我知道了, which onOkClick turns into a dismiss; the loan_bind pair
        // below is the message.
        cancel_lt.setVisibility(View.GONE);
        sure_lt.setVisibility(View.GONE);
        ok_hint_tv.setText("我知道了");
        wait_active_tv.setVisibility(View.GONE);
        custom_ok_lt.setVisibility(View.VISIBLE);
        active_fail_first_tv.setVisibility(View.GONE);
        active_fail_second_tv.setVisibility(View.GONE);
        handle_tv.setVisibility(View.GONE);
        handle_hint_tv.setVisibility(View.GONE);
        auth_over_tv.setVisibility(View.GONE);
        auth_over_hint_first_tv.setVisibility(View.GONE);
        auth_over_hint_second_tv.setVisibility(View.GONE);
        need_return_tv.setVisibility(View.GONE);
        need_return_hint_tv.setVisibility(View.GONE);
        credit_over_tv.setVisibility(View.GONE);
        credit_over_hint_tv.setVisibility(View.GONE);
        loan_bind_first_tv.setVisibility(View.VISIBLE);
        loan_bind_second_tv.setVisibility(View.VISIBLE);
        loan_return_tv.setVisibility(View.GONE);
        verify_last_tv.setVisibility(View.GONE);
        verify_real_name_tv.setVisibility(View.GONE);
        verify_real_name_first_tv.setVisibility(View.GONE);
        verify_real_name_sencond_tv.setVisibility(View.GONE);
        verify_real_name_over_tv.setVisibility(View.GONE);
        verify_real_name_over_first_tv.setVisibility(View.GONE);
        verify_real_name_over_sencond_tv.setVisibility(View.GONE);
        verify_wait_tv.setVisibility(View.GONE);
        verify_wait_first_tv.setVisibility(View.GONE);
    }

    // 显示借款还款绑定信息
    private void initLoanReturnBindView() {
        // Same button setup as loan-bind, but only loan_return_tv is shown as the message.
        cancel_lt.setVisibility(View.GONE);
        sure_lt.setVisibility(View.GONE);
        ok_hint_tv.setText("我知道了");
        wait_active_tv.setVisibility(View.GONE);
        custom_ok_lt.setVisibility(View.VISIBLE);
        active_fail_first_tv.setVisibility(View.GONE);
        active_fail_second_tv.setVisibility(View.GONE);
        handle_tv.setVisibility(View.GONE);
        handle_hint_tv.setVisibility(View.GONE);
        auth_over_tv.setVisibility(View.GONE);
        auth_over_hint_first_tv.setVisibility(View.GONE);
        auth_over_hint_second_tv.setVisibility(View.GONE);
        need_return_tv.setVisibility(View.GONE);
        need_return_hint_tv.setVisibility(View.GONE);
        credit_over_tv.setVisibility(View.GONE);
        credit_over_hint_tv.setVisibility(View.GONE);
        loan_bind_first_tv.setVisibility(View.GONE);
        loan_bind_second_tv.setVisibility(View.GONE);
        loan_return_tv.setVisibility(View.VISIBLE);
        verify_last_tv.setVisibility(View.GONE);
        verify_real_name_tv.setVisibility(View.GONE);
        verify_real_name_first_tv.setVisibility(View.GONE);
        verify_real_name_sencond_tv.setVisibility(View.GONE);
        verify_real_name_over_tv.setVisibility(View.GONE);
        verify_real_name_over_first_tv.setVisibility(View.GONE);
        verify_real_name_over_sencond_tv.setVisibility(View.GONE);
        verify_wait_tv.setVisibility(View.GONE);
        verify_wait_first_tv.setVisibility(View.GONE);
    }

    // 实名认证失败信息
    private void initRealNameFailView() {
        // Two-button layout: cancel reads 不改了, dismisses and posts event 3; sure reads 返回修改 and
        // only dismisses. ok_hint_tv gets a label even though its row is hidden here.
        cancel_lt.setVisibility(View.VISIBLE);
        sure_lt.setVisibility(View.VISIBLE);
        ok_hint_tv.setText("我知道了");
        custom_ok_lt.setVisibility(View.GONE);
        cancel_tv.setText("不改了");
        sure_tv.setText("返回修改");
        wait_active_tv.setVisibility(View.GONE);
        active_fail_first_tv.setVisibility(View.GONE);
        active_fail_second_tv.setVisibility(View.GONE);
        handle_tv.setVisibility(View.GONE);
        handle_hint_tv.setVisibility(View.GONE);
        auth_over_tv.setVisibility(View.GONE);
        auth_over_hint_first_tv.setVisibility(View.GONE);
        auth_over_hint_second_tv.setVisibility(View.GONE);
        need_return_tv.setVisibility(View.GONE);
        need_return_hint_tv.setVisibility(View.GONE);
        credit_over_tv.setVisibility(View.GONE);
        credit_over_hint_tv.setVisibility(View.GONE);
        loan_bind_first_tv.setVisibility(View.GONE);
        loan_bind_second_tv.setVisibility(View.GONE);
        loan_return_tv.setVisibility(View.GONE);
        verify_last_tv.setVisibility(View.GONE);
        verify_real_name_tv.setVisibility(View.GONE);
        // The first and second verify_real_name texts are the message for a failed real-name
        // check.
        verify_real_name_first_tv.setVisibility(View.VISIBLE);
        verify_real_name_sencond_tv.setVisibility(View.VISIBLE);
        verify_real_name_over_tv.setVisibility(View.GONE);
        verify_real_name_over_first_tv.setVisibility(View.GONE);
        verify_real_name_over_sencond_tv.setVisibility(View.GONE);
        verify_wait_tv.setVisibility(View.GONE);
        verify_wait_first_tv.setVisibility(View.GONE);
    }

    // 实名认证结束信息
    private void initRealNameOverView() {
        // Single button labeled 返回首页; tapping it only closes the dialog, through onOkClick's else
        // branch.
        cancel_lt.setVisibility(View.GONE);
        sure_lt.setVisibility(View.GONE);
        ok_hint_tv.setText("返回首页");
        wait_active_tv.setVisibility(View.GONE);
        custom_ok_lt.setVisibility(View.VISIBLE);
        active_fail_first_tv.setVisibility(View.GONE);
        active_fail_second_tv.setVisibility(View.GONE);
        handle_tv.setVisibility(View.GONE);
        handle_hint_tv.setVisibility(View.GONE);
        auth_over_tv.setVisibility(View.GONE);
        auth_over_hint_first_tv.setVisibility(View.GONE);
        auth_over_hint_second_tv.setVisibility(View.GONE);
        need_return_tv.setVisibility(View.GONE);
        need_return_hint_tv.setVisibility(View.GONE);
        credit_over_tv.setVisibility(View.GONE);
        credit_over_hint_tv.setVisibility(View.GONE);
        loan_bind_first_tv.setVisibility(View.GONE);
        loan_bind_second_tv.setVisibility(View.GONE);
        loan_return_tv.setVisibility(View.GONE);
        verify_last_tv.setVisibility(View.GONE);
        verify_real_name_tv.setVisibility(View.GONE);
        verify_real_name_first_tv.setVisibility(View.GONE);
        verify_real_name_sencond_tv.setVisibility(View.GONE);
        // All three verify_real_name_over texts are shown together for this state.
        verify_real_name_over_tv.setVisibility(View.VISIBLE);
        verify_real_name_over_first_tv.setVisibility(View.VISIBLE);
        verify_real_name_over_sencond_tv.setVisibility(View.VISIBLE);
        verify_wait_tv.setVisibility(View.GONE);
        verify_wait_first_tv.setVisibility(View.GONE);
    }

    // 用户退出验证信息
    private void initVerifyExitView() {
        // Two-button layout: cancel reads 暂时不, dismisses and posts event 2; sure reads 继续唤醒 and
        // only dismisses.
        cancel_lt.setVisibility(View.VISIBLE);
        sure_lt.setVisibility(View.VISIBLE);
        ok_hint_tv.setText("返回首页");
        custom_ok_lt.setVisibility(View.GONE);
        cancel_tv.setText("暂时不");
        sure_tv.setText("继续唤醒");
        wait_active_tv.setVisibility(View.GONE);
        active_fail_first_tv.setVisibility(View.GONE);
        active_fail_second_tv.setVisibility(View.GONE);
        handle_tv.setVisibility(View.GONE);
        handle_hint_tv.setVisibility(View.GONE);
        auth_over_tv.setVisibility(View.GONE);
        auth_over_hint_first_tv.setVisibility(View.GONE);
        auth_over_hint_second_tv.setVisibility(View.GONE);
        need_return_tv.setVisibility(View.GONE);
        need_return_hint_tv.setVisibility(View.GONE);
        credit_over_tv.setVisibility(View.GONE);
        credit_over_hint_tv.setVisibility(View.GONE);
        loan_bind_first_tv.setVisibility(View.GONE);
        loan_bind_second_tv.setVisibility(View.GONE);
        loan_return_tv.setVisibility(View.GONE);
        // verify_last_tv is the only message view this state shows.
        verify_last_tv.setVisibility(View.VISIBLE);
        verify_real_name_tv.setVisibility(View.GONE);
        verify_real_name_first_tv.setVisibility(View.GONE);
        verify_real_name_sencond_tv.setVisibility(View.GONE);
        verify_real_name_over_tv.setVisibility(View.GONE);
        verify_real_name_over_first_tv.setVisibility(View.GONE);
        verify_real_name_over_sencond_tv.setVisibility(View.GONE);
        verify_wait_tv.setVisibility(View.GONE);
        verify_wait_first_tv.setVisibility(View.GONE);
    }

    // 显示等待验证信息
    private void initVerifyWaitView() {
        // Single button labeled 知道了, which only dismisses. The cancel_tv and sure_tv labels set
        // below sit in rows that this method hides.
        cancel_lt.setVisibility(View.GONE);
        sure_lt.setVisibility(View.GONE);
        ok_hint_tv.setText("知道了");
        custom_ok_lt.setVisibility(View.VISIBLE);
        cancel_tv.setText("暂时不");
        sure_tv.setText("继续唤醒");
        wait_active_tv.setVisibility(View.GONE);
        active_fail_first_tv.setVisibility(View.GONE);
        active_fail_second_tv.setVisibility(View.GONE);
        handle_tv.setVisibility(View.GONE);
        handle_hint_tv.setVisibility(View.GONE);
        auth_over_tv.setVisibility(View.GONE);
        auth_over_hint_first_tv.setVisibility(View.GONE);
        auth_over_hint_second_tv.setVisibility(View.GONE);
        need_return_tv.setVisibility(View.GONE);
        need_return_hint_tv.setVisibility(View.GONE);
        credit_over_tv.setVisibility(View.GONE);
        credit_over_hint_tv.setVisibility(View.GONE);
        loan_bind_first_tv.setVisibility(View.GONE);
        loan_bind_second_tv.setVisibility(View.GONE);
        loan_return_tv.setVisibility(View.GONE);
        verify_last_tv.setVisibility(View.GONE);
        verify_real_name_tv.setVisibility(View.GONE);
        verify_real_name_first_tv.setVisibility(View.GONE);
        verify_real_name_sencond_tv.setVisibility(View.GONE);
        verify_real_name_over_tv.setVisibility(View.GONE);
        verify_real_name_over_first_tv.setVisibility(View.GONE);
        verify_real_name_over_sencond_tv.setVisibility(View.GONE);
        // The verify_wait pair is the message for this state.
        verify_wait_tv.setVisibility(View.VISIBLE);
        verify_wait_first_tv.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the state and tag, then re-renders at once through initViews. It must run after
     * onCreate, for example after show(); otherwise the bound views are null. Calling it again on
     * a showing dialog switches the content in place.
     */
    public void setState(int state, String tag) {
        this.state = state;
        this.tag = tag;
        initViews();
    }
}
