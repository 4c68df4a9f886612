/*
 * Drives the bill center, monthly and early repayment, repayment confirmation, trading records and
 * loan details against a backend whose data the test changes directly. login() gives the customer
 * one card and a repaying loan before signing in. Loans and stages are then added, paid or cleared
 * on the shared User objects, and the screens are expected to show them on their next call.
 * Helpers wait for list rows, lay lists out at a fixed size, pull them to refresh and scroll them
 * to check the ticks. The amounts are built in cents from 1000.00 capital and 15.00 interest a
 * stage, plus stage 1's 15.22 late fee, and the tests compare them with the totals shown and with
 * the extras sent on to ConfirmRefundActivity. Several tests also check that answers arriving
 * after a screen has closed change nothing.
 */
package com.solraro.borrowloan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solraro.backend.User;
import com.solraro.borrowloan.view.base.HomeActivity;
import com.solraro.borrowloan.view.base.MainActivity;
import com.solraro.borrowloan.view.billcenter.BillCenterActivity;
import com.solraro.borrowloan.view.billcenter.ConfirmRefundActivity;
import com.solraro.borrowloan.view.billcenter.LateRefundActivity;
import com.solraro.borrowloan.view.billcenter.PrePaymentActivity;
import com.solraro.borrowloan.view.billcenter.RefundResultActivity;
import com.solraro.borrowloan.view.billcenter.bean.ConfirmOrderBean;
import com.solraro.borrowloan.view.tradingrecord.BorrowDetailsActivity;
import com.solraro.borrowloan.view.tradingrecord.RefundDetailsActivity;
import com.solraro.borrowloan.view.tradingrecord.RefundDetailsListActivity;
import com.solraro.borrowloan.view.tradingrecord.TradingRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bill center and the trading records: a customer with a 3-month instalment loan of
 * 3000.00, 1000.00 capital and 15.00 interest a stage; stage 1 is 30 days overdue (late fee
 * 0.05%/day: 15.22), stage 2 is due today, stage 3 next month.
 */
public class BillTest extends AppTest {
    /**
     * Set by login() and read by the tests after it; loan is the first repaying loan.
     */
    private User user;
    private User.Loan loan;

    /**
     * A customer with a real name, an id number and one card, C1, for the instalment product. The
     * card and the loan are in place before login, so the first calls already see them.
     */
    private MainActivity login() {
        user = user();
        user.realName = "张三";
        user.idNo = "110101199001011234";
        User.Card card = new User.Card();
        card.id = "C1";
        card.product = User.Loan.STAGE;
        card.bankId = "ICBC";
        card.bankName = "工商银行";
        card.cardNo = "6222020200001234";
        card.phone = PHONE;
        user.cards.add(card);
        // The loan goes through loan(), which also puts it on user.loans, as it does for every
        // later loan.
        loan = repaying();
        return login(user);
    }

    /** Stage 1 due 30 days ago, stage 2 today, stage 3 in a month. */
    private User.Loan repaying() {
        // The due dates count from the backend's today, so stage 1 is always 30 days overdue
        // whatever day the tests run.
        return loan("REPAYING", backend.today().minusDays(30), backend.today(), backend.today().plusMonths(1));
    }

    /**
     * Needs at least three dates, one per stage in period order; extra dates are ignored.
     */
    private User.Loan loan(String status, java.time.LocalDate... dues) {
        User.Loan loan = new User.Loan();
        loan.id = backend.newId("L");
        loan.product = User.Loan.STAGE;
        loan.status = status;
        // Amounts are in cents: 300000 is 3000.00, and each stage is 100000 + 1500 = 1015.00.
        loan.amount = 300000;
        loan.term = 3;
        loan.purpose = "购物";
        // The loan is applied for one month before its first due date.
        loan.applyDate = dues[0].minusMonths(1).toString();
        loan.cardId = "C1";
        for (int i = 1; i <= 3; i++) {
            User.Stage stage = new User.Stage();
            // The loan id, a dash and the period; these are the values stage_seq_no_list carries.
            stage.seqNo = loan.id + "-" + i;
            stage.period = i;
            stage.dueDate = dues[i - 1].toString();
            stage.capital = 100000;
            stage.interest = 1500;
            loan.stages.add(stage);
        }
        // Added to the user the backend serves, so it shows on the screens' next call; the tests
        // rely on this to change data after login.
        user.loans.add(loan);
        return loan;
    }

    /** Opens HomeActivity from its launcher entry, goes to the xigua tab and taps the entry there. */
    private <T extends Activity> T melon(int entry, Class<T> cls) {
        // HomeActivity is built directly by class, not through launch().
        HomeActivity home = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), HomeActivity.class.getName()));
        // xigua_lt switches to the tab that holds the bill and record entries.
        click(home.findViewById(R.id.xigua_lt));
        click(home.findViewById(entry));
        return next(cls);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void waitForText(final Activity activity, final int id, final String text) {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return text.equals(text(activity, id));
            }
        });
    }

    /** Lays the list out and returns its row at the position. */
    private View row(RecyclerView rv, int pos) {
        // An exact 720 × 4000 layout leaves room to bind every row the tests read; a row that was
        // not laid out comes back null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    private void waitForRows(final RecyclerView rv, final int count) {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The adapter may be replaced by each answer, so it is read again on every check.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == count;
            }
        });
        // The lists ask twice on opening, and each answer brings a new list: the last one stays.
        for (int quiet = 0; quiet < 6; ) {
            // The same six-quiet-passes rule as stopAll: once the count matches, answers still
            // pending are let in, so the list checked is the last one.
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
    }

    private void waitForIdleProgress() {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The progress dialog is the latest one, and it must have been shown and then
                // closed.
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && !dialog.isShowing();
            }
        });
    }

    /** Pulls the list down, as a user does to refresh it. */
    private void pull(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp; the 300 px drag from down to move is what makes
        // the refresh layout start a refresh.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** Scrolls a short window of the list down and back: each row shown is ticked only if it is row 0. */
    private void scrollThrough(RecyclerView rv, int checkBox) {
        // Only 400 px tall, so just a few rows fit and scrolling reuses row views.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 400);
        // Forty 100 px steps down and forty back up, 4000 px each way, past both ends of the list.
        for (int dy : new int[] {100, -100}) {
            for (int i = 0; i < 40; i++) {
                rv.scrollBy(0, dy);
                for (int c = 0; c < rv.getChildCount(); c++) {
                    View child = rv.getChildAt(c);
                    // A reused view must show the tick of the row it now holds, and only position
                    // 0 was ticked.
                    assertEquals(rv.getChildAdapterPosition(child) == 0, ((CheckBox) child.findViewById(checkBox)).isChecked());
                }
            }
        }
    }

    @Test
    public void billCenterShowsWhatIsOwedAndOpensTheLists() {
        // login() comes first, so marking stage 1 as paid changes a loan the backend already
        // holds.
        login();
        // Stage 1 repaid: nothing is overdue, so the marker shows.
        loan.stages.get(0).paid = true;
        loan.stages.get(0).paidDate = backend.today().toString();
        BillCenterActivity bill = melon(R.id.bill_rlt, BillCenterActivity.class);
        // With stage 1 paid, stages 2 and 3 remain: 2 × 1000.00 capital = 2000.00.
        waitForText(bill, R.id.activity_bill_center_amount_tv, "2000.00");
        assertEquals("1", text(bill, R.id.activity_bill_center_conut_tv));
        // Stage 2, due today, is the only stage in the monthly bill: 1000.00 + 15.00 = 1015.00,
        // count 1.
        assertEquals("1015.00", text(bill, R.id.item_bill_center_overdue_total_amount_tv));
        assertEquals("1", text(bill, R.id.item_bill_center_overdue_total_count_tv));
        // Early repayment takes both stages left: 2 × 1015.00 = 2030.00.
        assertEquals("2030.00", text(bill, R.id.item_bill_center_bill_pre_peyment_total_amount_tv));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.item_bill_center_bill_overdue_refund_iv).getVisibility());
        click(bill.findViewById(R.id.item_bill_center_bill_overdue_refund_btn));
        // The intent is only read and its screen is not built, so the bill center stays in front
        // for the second click.
        assertEquals(LateRefundActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(bill.findViewById(R.id.item_bill_center_bill_pre_peyment_btn));
        assertEquals(PrePaymentActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void monthlyRepaymentTicksStagesForConfirmation() {
        // The monthly screen is started by class from the MainActivity that login leaves open.
        LateRefundActivity late = start(new Intent(login(), LateRefundActivity.class));
        RecyclerView rv = (RecyclerView) late.findViewById(R.id.activity_late_refund_rv);
        // Stage 1 (overdue) and stage 2 (due today) are listed; stage 3 is not due yet.
        waitForRows(rv, 2);
        // Stage 1 is 1000.00 + 15.00 + 15.22 late fee = 1030.22, stage 2 is 1015.00, and together
        // they make 2045.22.
        assertEquals("2045.22", text(late, R.id.activity_late_refund_amount_tv));
        View overdue = row(rv, 0);
        View current = row(rv, 1);
        assertEquals(View.VISIBLE, overdue.findViewById(R.id.item_late_refund_overdue_flag_ll).getVisibility());
        assertEquals(View.GONE, current.findViewById(R.id.item_late_refund_overdue_flag_ll).getVisibility());
        assertEquals("15.22", ((TextView) overdue.findViewById(R.id.item_late_refund_sub_demurrage_tv)).getText().toString());
        // A row's details start open, and each click on the row header flips them.
        View sub = overdue.findViewById(R.id.item_late_refund_sub_include);
        assertEquals(View.VISIBLE, sub.getVisibility());
        click(overdue.findViewById(R.id.item_late_refund_rl));
        assertEquals(View.GONE, sub.getVisibility());
        click(overdue.findViewById(R.id.item_late_refund_rl));
        assertEquals(View.VISIBLE, sub.getVisibility());
        // Each row opens and closes its own details.
        click(overdue.findViewById(R.id.item_late_refund_rl));
        click(current.findViewById(R.id.item_late_refund_rl));
        assertEquals(View.GONE, current.findViewById(R.id.item_late_refund_sub_include).getVisibility());
        // Ticking both rows sums them into the footer total.
        click(overdue.findViewById(R.id.item_late_refund_cb));
        click(current.findViewById(R.id.item_late_refund_cb));
        assertEquals("2045.22", text(late, R.id.item_late_refund_total_amount_tv));
        click(late.findViewById(R.id.activity_late_refund_refund_btn));
        Bundle extras = next(ConfirmRefundActivity.class).getIntent().getExtras();
        // The amount goes on in cents: 2045.22 becomes 204522.
        assertEquals(204522, extras.getInt("refund_amt"));
        assertEquals(Arrays.asList(loan.id + "-1", loan.id + "-2"), extras.getStringArrayList("stage_seq_no_list"));

        // A refresh brings the list back with nothing ticked, and nothing ticked is sent on. Five
        // more loans make it longer than the screen: a row scrolled into view shows its own tick.
        for (int i = 0; i < 5; i++) {
            // Each repaying loan adds two rows, stage 1 and stage 2, so six loans give 12.
            repaying();
        }
        pull(late.findViewById(R.id.activity_late_refund_srl));
        waitForRows(rv, 12);
        // The rebuilt list starts unticked, so the total is back to 0.00.
        assertEquals("0.00", text(late, R.id.item_late_refund_total_amount_tv));
        click(late.findViewById(R.id.activity_late_refund_refund_btn));
        extras = next(ConfirmRefundActivity.class).getIntent().getExtras();
        assertEquals(0, extras.getInt("refund_amt"));
        // With nothing ticked the extra is absent, not an empty list.
        assertNull(extras.getStringArrayList("stage_seq_no_list"));
        // Only row 0 is ticked before the scroll; scrollThrough then checks every row it shows.
        click(row(rv, 0).findViewById(R.id.item_late_refund_cb));
        scrollThrough(rv, R.id.item_late_refund_cb);
    }

    @Test
    public void earlyRepaymentShowsThePlanAndTakesTheWholeBill() {
        PrePaymentActivity pre = start(new Intent(login(), PrePaymentActivity.class));
        RecyclerView rv = (RecyclerView) pre.findViewById(R.id.activity_pre_payment_rv);
        // One bill per loan, and only one loan so far.
        waitForRows(rv, 1);
        View bill = row(rv, 0);
        // The whole bill: 3 × 1015.00 + 15.22 late fee = 3060.22.
        assertEquals("3060.22", ((TextView) bill.findViewById(R.id.item_pre_payment_capital_tv)).getText().toString());
        assertEquals("3", ((TextView) bill.findViewById(R.id.item_pre_payment_remain_num_tv)).getText().toString());
        click(bill.findViewById(R.id.item_pre_payment_refund_plan_ll));
        // The plan comes by a call, so the wait is for a showing dialog that holds the plan list,
        // not the progress dialog.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_refund_list_rv) != null;
            }
        });
        Dialog plan = ShadowDialog.getLatestDialog();
        RecyclerView planRv = (RecyclerView) plan.findViewById(R.id.dialog_refund_list_rv);
        assertEquals(3, planRv.getAdapter().getItemCount());
        // Row 0 is stage 1 with its late fee: 1015.00 + 15.22 = 1030.22.
        assertEquals("1030.22", ((TextView) row(planRv, 0).findViewById(R.id.item_refund_plan_list_amount_tv)).getText().toString());
        click(plan.findViewById(R.id.dialog_refund_list_back_ll));
        assertFalse(plan.isShowing());
        click(bill.findViewById(R.id.item_pre_payment_cb));
        assertEquals("3060.22", text(pre, R.id.activity_pre_payment_total_amount_tv));
        click(pre.findViewById(R.id.activity_pre_payment_btn));
        Bundle extras = next(ConfirmRefundActivity.class).getIntent().getExtras();
        // 3060.22 in cents, sent together with all three stage numbers.
        assertEquals(306022, extras.getInt("refund_amt"));
        assertEquals(3, extras.getStringArrayList("stage_seq_no_list").size());

        // A refresh brings the bills back with one divider between rows and nothing ticked, and
        // nothing ticked is sent on. Nine more loans make the list scroll: a row scrolled into
        // view shows its own tick.
        for (int i = 0; i < 9; i++) {
            // One bill per loan: the first loan and nine more give 10 rows.
            repaying();
        }
        pull(pre.findViewById(R.id.activity_pre_payment_srl));
        waitForRows(rv, 10);
        // Refreshing does not stack decorations: there is still exactly one after the second load.
        assertEquals(1, rv.getItemDecorationCount());
        assertEquals("0.00", text(pre, R.id.activity_pre_payment_total_amount_tv));
        click(pre.findViewById(R.id.activity_pre_payment_btn));
        extras = next(ConfirmRefundActivity.class).getIntent().getExtras();
        assertEquals(0, extras.getInt("refund_amt"));
        assertNull(extras.getStringArrayList("stage_seq_no_list"));
        click(row(rv, 0).findViewById(R.id.item_pre_payment_cb));
        scrollThrough(rv, R.id.item_pre_payment_cb);

        // A plan that comes after the user has left shows no dialog on the closed screen.
        ActivityController<PrePaymentActivity> left = Robolectric.buildActivity(PrePaymentActivity.class,
                new Intent(pre, PrePaymentActivity.class)).setup();
        // A second screen built with its own controller, which is not kept for stopAll.
        RecyclerView leftRv = (RecyclerView) left.get().findViewById(R.id.activity_pre_payment_rv);
        waitForRows(leftRv, 10);
        // The dialog shown before the click, to compare with the latest dialog afterwards.
        Dialog shown = ShadowDialog.getLatestDialog();
        row(leftRv, 0).findViewById(R.id.item_pre_payment_refund_plan_ll).performClick();
        // The screen is destroyed before the plan's answer is handled.
        left.pause().stop().destroy();
        // About one second of looper runs, so the answer can arrive and be dropped.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        // The same object is still the latest dialog, so no plan dialog was opened.
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    /** Opens the confirm screen as the monthly list does with stage 1 ticked, and asks for the code. */
    private ConfirmRefundActivity confirmStageOne() {
        // Built as the monthly list would send it with only stage 1 ticked.
        Intent intent = new Intent(login(), ConfirmRefundActivity.class);
        // 1030.22 in cents: stage 1 with its late fee.
        intent.putExtra("refund_amt", 103022);
        intent.putStringArrayListExtra("stage_seq_no_list", new ArrayList<>(Arrays.asList(loan.id + "-1")));
        ConfirmRefundActivity confirm = start(intent);
        // The card shows as the bank name and the card number's first four and last four digits.
        waitForText(confirm, R.id.activity_confirm_refund_bank_crad_tv, "工商银行(6222****1234)");
        assertEquals("1030.22", text(confirm, R.id.activity_confirm_refund_amount_tv));
        click(confirm.findViewById(R.id.activity_confirm_refund_send_sms_tv));
        // The send button is disabled at once, on the click itself.
        assertFalse(confirm.findViewById(R.id.activity_confirm_refund_send_sms_tv).isEnabled());
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The backend records a repayment when the code is asked for, and that repayment's
                // seqNo keys the SMS code.
                return !user.repayments.isEmpty();
            }
        });
        // The progress dialog has then closed, so the screen is ready for input.
        waitForIdleProgress();
        return confirm;
    }

    @Test
    public void confirmWithTheSmsCodeSettlesTheStage() {
        ConfirmRefundActivity confirm = confirmStageOne();
        // The backend keeps each code under the phone, ":REPAY " and the repayment's seqNo.
        String code = backend.smsCodes.get(PHONE + ":REPAY " + user.repayments.get(0).seqNo);
        ((TextView) confirm.findViewById(R.id.activity_confirm_refund_sms_code_et)).setText(code);
        click(confirm.findViewById(R.id.activity_confirm_refund_refund_btn));
        RefundResultActivity result = next(RefundResultActivity.class);
        // Status "1" is what the result screen receives for this settled repayment.
        assertEquals("1", ((ConfirmOrderBean) result.getIntent().getSerializableExtra("confirm_order_bean")).getStatus());
        assertTrue(loan.stages.get(0).paid);
        assertFalse(loan.stages.get(1).paid);
        click(result.findViewById(R.id.activity_refund_result_query_refund_btn));
        assertEquals(TradingRecordActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(result.findViewById(R.id.activity_refund_result_title_back_ll));
        // Back finishes the result screen rather than starting another screen.
        assertTrue(result.isFinishing());
        // The token the calls carry in their headers is not written to the device log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(item -> item.msg.contains(user.token)));
    }

    @Test
    public void aWrongSmsCodeSettlesNothing() {
        ConfirmRefundActivity confirm = confirmStageOne();
        ((TextView) confirm.findViewById(R.id.activity_confirm_refund_sms_code_et)).setText("000000x");
        // The backend's request lines go to System.out, and capturing it lets the test count the
        // payment calls.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(log, true));
        try {
            click(confirm.findViewById(R.id.activity_confirm_refund_refund_btn));
            waitForIdleProgress();
        } finally {
            // Restored in finally, so a failing click does not leave output captured for later
            // tests.
            System.setOut(out);
        }
        // The refused repayment reached the backend once: a failed payment call is not sent again.
        assertEquals(1, log.toString().split("POST /consumption-gate/api/v2/repays/repayment -> 400", -1).length - 1);
        // No result screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(loan.stages.get(0).paid);
        // The repayment is still waiting for a code.
        assertEquals("WAIT_CODE", user.repayments.get(0).status);
    }

    @Test
    public void aRepaymentWithNoStageTickedSendsNoCode() {
        LateRefundActivity late = start(new Intent(login(), LateRefundActivity.class));
        waitForRows((RecyclerView) late.findViewById(R.id.activity_late_refund_rv), 2);
        // Nothing is ticked, so the confirm screen gets amount 0 and no stage list.
        click(late.findViewById(R.id.activity_late_refund_refund_btn));
        ConfirmRefundActivity confirm = next(ConfirmRefundActivity.class);
        waitForText(confirm, R.id.activity_confirm_refund_bank_crad_tv, "工商银行(6222****1234)");
        assertEquals("0.00", text(confirm, R.id.activity_confirm_refund_amount_tv));
        click(confirm.findViewById(R.id.activity_confirm_refund_send_sms_tv));
        waitForIdleProgress();
        // No repayment was created and no code was issued.
        assertTrue(user.repayments.isEmpty());
        assertTrue(backend.smsCodes.isEmpty());
        ((TextView) confirm.findViewById(R.id.activity_confirm_refund_sms_code_et)).setText("123456");
        click(confirm.findViewById(R.id.activity_confirm_refund_refund_btn));
        // With no code asked for, confirming stops at a toast telling the user to get the SMS code
        // first.
        waitForToast("请先获取短信验证码");

        // With no card to pay from, asking for the code sends nothing.
        user.cards.clear();
        // The new confirm screen loads after the cards were cleared.
        ConfirmRefundActivity noCard = start(new Intent(confirm, ConfirmRefundActivity.class));
        waitForIdleProgress();
        click(noCard.findViewById(R.id.activity_confirm_refund_send_sms_tv));
        waitForIdleProgress();
        assertTrue(user.repayments.isEmpty());
    }

    @Test
    public void tradingRecordsListLoansAndRepayments() {
        login();
        // Due three, two and one months ago, so its applyDate is four months back.
        User.Loan finished = loan("FINISH", backend.today().minusMonths(3), backend.today().minusMonths(2), backend.today().minusMonths(1));
        User.Repayment repayment = new User.Repayment();
        repayment.seqNo = "R1";
        repayment.product = User.Loan.STAGE;
        // 101500 cents shows as 1015.00.
        repayment.amount = 101500;
        repayment.status = "SUCCESS";
        repayment.date = finished.applyDate;
        user.repayments.add(repayment);
        final TradingRecordActivity records;
        // The repayments tab is taken before the loans come (the backend holds its answers meanwhile).
        synchronized (backend) {
            // While the lock is held the opening screen's calls cannot be answered, so the
            // repayments tab is chosen before the loans arrive.
            records = melon(R.id.record_rlt, TradingRecordActivity.class);
            click(records.findViewById(R.id.activity_reading_record_refund_record_tv));
        }
        final RecyclerView[] refunds = new RecyclerView[1];
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The fragment's list exists only once its tab is shown, so it is looked up on
                // every check.
                refunds[0] = (RecyclerView) records.findViewById(R.id.fragment_refund_record_rv);
                return refunds[0] != null && refunds[0].getAdapter() != null && refunds[0].getAdapter().getItemCount() == 1;
            }
        });
        View refund = row(refunds[0], 0);
        assertEquals("还款成功", ((TextView) refund.findViewById(R.id.item_refund_record_state_tv)).getText().toString());
        assertEquals("1015.00", ((TextView) refund.findViewById(R.id.item_refund_record_amount_tv)).getText().toString());
        click(refund.findViewById(R.id.item_refund_record_rl));
        // Opening a repayment record only shows this toast.
        waitForToast("敬请期待!");

        click(records.findViewById(R.id.activity_reading_record_borrow_record_tv));
        RecyclerView borrows = (RecyclerView) records.findViewById(R.id.fragment_borrow_record_rv);
        // Both loans are listed: the repaying one and the finished one.
        waitForRows(borrows, 2);
        View newest = row(borrows, 0);
        // Newest first: row 0 is the repaying loan and row 1 the finished one.
        assertEquals("提现成功", ((TextView) newest.findViewById(R.id.item_borrow_record_state_tv)).getText().toString());
        assertEquals("已结清", ((TextView) row(borrows, 1).findViewById(R.id.item_borrow_record_state_tv)).getText().toString());
        // Two loans of 3000.00 each.
        assertEquals("6000.00", text(records, R.id.fragment_borrow_record_amount_tv));
        assertEquals("2", text(records, R.id.fragment_borrow_record_num_tv));
        // The loans first asked for did not reach the closed tab's views.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("borrowloan")) {
            assertFalse(item.msg, item.msg.contains("NullPointerException"));
        }
        click(newest.findViewById(R.id.item_borrow_record_rl));
        BorrowDetailsActivity details = next(BorrowDetailsActivity.class);
        // The record opened belongs to the repaying loan.
        assertEquals(loan.id, details.mBorrowRecordBean.getLoan_id());
    }

    @Test
    public void tradingRecordsWithNothingInThemShowNoRecord() {
        login();
        // Cleared after login, so the records screen gets no loans.
        user.loans.clear();
        TradingRecordActivity records = melon(R.id.record_rlt, TradingRecordActivity.class);
        waitFor(() -> records.findViewById(R.id.fragment_borrow_record_none_ll).getVisibility() == View.VISIBLE);
        click(records.findViewById(R.id.activity_reading_record_refund_record_tv));
        waitFor(() -> {
            // The repayments fragment's view is null until that tab is shown.
            View none = records.findViewById(R.id.fragment_refund_record_none_ll);
            return none != null && none.getVisibility() == View.VISIBLE;
        });
    }

    private BorrowDetailsActivity details(User.Loan loan) {
        // Only the loan id is filled in; the screen loads the rest by call.
        com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordBean bean = new com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordBean();
        bean.setLoan_id(loan.id);
        BorrowDetailsActivity details = start(new Intent(RuntimeEnvironment.getApplication(), BorrowDetailsActivity.class).putExtra("borrow_record_bean", bean));
        // Waits until the details call has come back and its progress dialog has closed.
        waitForIdleProgress();
        return details;
    }

    @Test
    public void borrowDetailsFollowTheLoanState() {
        login();
        // All three stages are paid today, so stage 1 was paid 30 days after it fell due.
        for (User.Stage stage : loan.stages) {
            stage.paid = true;
            stage.paidDate = backend.today().toString();
        }
        loan.status = "FINISH";
        BorrowDetailsActivity finished = details(loan);
        assertEquals(View.VISIBLE, finished.findViewById(R.id.activity_borrow_detail_success_sv).getVisibility());
        assertEquals(View.VISIBLE, finished.findViewById(R.id.activity_borrow_details_square_tv).getVisibility());
        // The loan amount of 300000 cents.
        assertEquals("3000.00", text(finished, R.id.activity_borrow_details_capital_title_tv));
        assertEquals("3000.00", text(finished, R.id.item_borrow_detail_detail_refund_capital_tv));
        // 3 × 15.00 interest.
        assertEquals("45.00", text(finished, R.id.item_borrow_detail_detail_refund_interest_tv));
        // The card shows as the bank name and the last four digits only.
        assertEquals("工商银行(1234)", text(finished, R.id.item_borrow_detail_detail_id_card_tv));
        click(finished.findViewById(R.id.item_borrow_detail_detail_refund_detail_check_tv));
        RefundDetailsListActivity stages = next(RefundDetailsListActivity.class);
        RecyclerView rv = (RecyclerView) stages.findViewById(R.id.activity_refund_detail_list_rv);
        // One row per stage.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(loan.stages.get(0).dueDate + "  还第1期",
                ((TextView) row(rv, 0).findViewById(R.id.item_refund_details_list_data_tv)).getText().toString());
        // Stage 1 was paid 30 days late: its late days and fee stay on record.
        assertEquals("30天", ((TextView) row(rv, 0).findViewById(R.id.item_refund_details_list_overdue_days_tv)).getText().toString());
        click(finished.findViewById(R.id.item_borrow_detail_detail_compact_tv));
        Intent web = nextIntent();
        assertEquals(com.solraro.borrowloan.view.splash.WebActivity.class.getName(), web.getComponent().getClassName());
        // The contract opens as a web page of type LOAN for this loan.
        assertEquals("LOAN", web.getStringExtra("type"));
        assertEquals(loan.id, web.getStringExtra("loan_id"));

        // A second loan, still repaying, with stage 1 overdue.
        BorrowDetailsActivity repaying = details(repaying());
        assertEquals(View.VISIBLE, repaying.findViewById(R.id.activity_borrow_details_overdue_flag_tv).getVisibility());
        // None of its three stages is paid.
        assertEquals("剩余3期未还", text(repaying, R.id.activity_borrow_details_remain_num_tv));
        click(repaying.findViewById(R.id.item_borrow_detail_details_rl));
        assertEquals(PrePaymentActivity.class.getName(), nextIntent().getComponent().getClassName());

        // A loan under audit, with every stage due in the future.
        BorrowDetailsActivity auditing = details(loan("AUDITING", backend.today().plusMonths(1), backend.today().plusMonths(2), backend.today().plusMonths(3)));
        assertEquals(View.VISIBLE, auditing.findViewById(R.id.activity_borrow_detail_failed_ll).getVisibility());
        assertEquals(View.VISIBLE, auditing.findViewById(R.id.borrow_failed_sys_review_ll).getVisibility());
        assertEquals("申请使用额度3000.00元,期限3期", text(auditing, R.id.item_borrow_detail_progress_apply_complete_amount_tv));
        // No re-apply button is shown while the loan is under audit.
        assertEquals(View.GONE, auditing.findViewById(R.id.re_apply).getVisibility());

        // The repayment's detail links to the loan with no record in hand: an empty one is asked for.
        RefundDetailsActivity repaid = start(new Intent(RuntimeEnvironment.getApplication(), RefundDetailsActivity.class));
        // This details screen was started with no extras.
        click(repaid.findViewById(R.id.activity_refund_detail_check_tv));
        // The loan id stays null.
        assertNull(next(BorrowDetailsActivity.class).mBorrowRecordBean.getLoan_id());
    }

    @Test
    public void aCallAfterLogoutShowsNoBill() {
        MainActivity main = login();
        click(main.findViewById(R.id.tab_more));
        click(main.findViewById(R.id.logout));
        // The latest dialog is the logout confirmation.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_lt));
        waitForToast("退出登录成功");
        // The bill screen is opened after logout anyway, and its bill call brings nothing to show.
        BillCenterActivity bill = start(new Intent(main, BillCenterActivity.class));
        waitForIdleProgress();
        assertEquals("0.00", text(bill, R.id.activity_bill_center_amount_tv));
        // The marker stays hidden when no bill was loaded.
        assertEquals(View.GONE, bill.findViewById(R.id.item_bill_center_bill_overdue_refund_iv).getVisibility());
    }
}
