/*
 * Robolectric tests drive the bill tab, order detail, repayment, result page, card binding and
 * quick cash against the in-process backend. Each test builds its User records before logging in,
 * then changes them to steer later polls. The customer, card and loan builders seed a user, and
 * billTab, repayDialog, bindScreen and quickCash bring a screen to a known state. Waiting goes
 * through waitFor and the main looper's test clock rather than real time. Amounts are in cents, so
 * 100000 shows as 1000.00, and seeded loans charge 0.05% interest a day.
 */
package com.solraro.borrowloan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solraro.backend.User;
import com.solraro.borrowloan.model.BankCardInfoValue;
import com.solraro.borrowloan.model.Event;
import com.solraro.borrowloan.utils.AnimPtrFrameLayout;
import com.solraro.borrowloan.utils.EventBusUtil;
import com.solraro.borrowloan.view.base.MainActivity;
import com.solraro.borrowloan.view.cash.BankListActivity;
import com.solraro.borrowloan.view.cash.BillActivity;
import com.solraro.borrowloan.view.cash.BindCardActivity;
import com.solraro.borrowloan.view.cash.DiffActivity;
import com.solraro.borrowloan.view.cash.DiffDetailActivity;
import com.solraro.borrowloan.view.cash.OrderdetailActivity;
import com.solraro.borrowloan.view.cash.QuickCashActivity;
import com.solraro.borrowloan.view.cash.QuickCashResultActivity;
import com.solraro.borrowloan.view.cash.RecordActivity;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.solraro.borrowloan.view.dialog.VcodeDialog;
import com.solraro.borrowloan.view.fragment.CashFragement;
import com.solraro.borrowloan.view.splash.WebActivity;
import com.solraro.borrowloan.view.verify.FaceVerifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bill tab and the cash screens: bills, order detail, repayment, result page, bank cards. */
public class CashTest extends AppTest {
    /**
     * The number the seeded card carries and every happy-path binding types; the bind tests check
     * the bound card has it rather than the number typed after the code request.
     */
    static final String CARD_NO = "6222021234567894";

    /** A customer with a valid limit of 2000.00 and the face check done. */
    User customer() {
        User u = user();
        u.creditStatus = "PASS";
        // In cents: 200000 is the 2000.00 that available() reports again once a loan is fully
        // repaid.
        u.creditLimit = 200000;
        // Thirty days out, so the limit stays valid when a test moves backend.dayOffset forward by
        // a day.
        u.creditExpire = backend.today().plusDays(30).toString();
        u.personCert = u.personHcert = u.basicInfo = u.carrier = true;
        return u;
    }

    User.Card card(User u) {
        // Adds one payday card with the user's own phone, which the repay screen's card row shows;
        // tests that need the no-card branches skip this builder.
        User.Card c = new User.Card();
        c.id = "AG1";
        c.product = User.Loan.PAYDAY;
        c.bankId = "ICBC";
        c.bankName = "工商银行";
        c.cardNo = CARD_NO;
        c.phone = u.phone;
        u.cards.add(c);
        return c;
    }

    /** A payday loan paid out `ago` days ago for `days` days; paid when `paid`. */
    User.Loan loan(User u, long amount, int days, int ago, boolean paid) {
        User.Loan l = new User.Loan();
        l.id = backend.newId("L");
        l.product = User.Loan.PAYDAY;
        l.purpose = "CONSUME";
        // Status must agree with the stage's paid flag, since the screens read both.
        l.status = paid ? "FINISH" : "REPAYING";
        l.amount = amount;
        l.term = days;
        l.applyDate = backend.today().minusDays(ago).toString();
        User.Stage s = new User.Stage();
        s.seqNo = backend.newId("S");
        // Due date is payout day plus term, so ago larger than days makes the stage overdue: ago
        // 10 and days 7 put the due date three days back.
        s.dueDate = backend.today().minusDays(ago).plusDays(days).toString();
        s.capital = amount;
        // Integer interest at 0.05% a day: 100000 × 14 × 5 / 10000 = 700 cents, so capital plus
        // interest shows as 1007.00.
        s.interest = amount * days * 5 / 10000;
        s.paid = paid;
        // A paid stage is settled yesterday, so it already counts as finished rather than as being
        // repaid today.
        s.paidDate = paid ? backend.today().minusDays(1).toString() : null;
        l.stages.add(s);
        u.loans.add(l);
        return l;
    }

    /** The bill tab of the main screen, after its bills arrived. */
    RecyclerView billTab(User u) {
        MainActivity main = login(u);
        // The bill tab's fragment only exists after this click, so the search below depends on it.
        click(main.findViewById(R.id.tab_bill));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CashFragement) {
                RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.content_recyclerview);
                // Animations and minimum loading time are switched off before waiting; otherwise
                // the refresh could not end while the test clock stands still.
                final AnimPtrFrameLayout frame = frame(list);
                // The first load is over when the refresh ends (its minimum time passing on the test clock).
                waitFor(() -> {
                    // Each check advances the looper clock by 100 ms, so the refresh's posted
                    // timers run while waitFor polls.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    return !frame.isRefreshing();
                });
                // Returns only after the rows are laid out, so row() is safe to call on the
                // result.
                return waitForRows(list);
            }
        }
        // Reached only when no CashFragement is attached after the tab click.
        throw new AssertionError("no bill tab");
    }

    /** The list's refresh frame with its animations and minimum loading time off (the test clock stands still). */
    static AnimPtrFrameLayout frame(RecyclerView list) {
        // The list's direct parent must be the AnimPtrFrameLayout; the cast fails for any other
        // layout.
        AnimPtrFrameLayout frame = (AnimPtrFrameLayout) list.getParent();
        frame.setDurationToClose(0);
        frame.setDurationToCloseHeader(0);
        frame.setLoadingMinTime(0);
        return frame;
    }

    /** Pulls the list down by half the screen and lets go. */
    static void pull(AnimPtrFrameLayout frame) {
        // All events share one timestamp; only the y positions matter for the pull.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Thirty move events in 20 px steps, from y 120 to 700, drag the content 600 px below the
        // first touch.
        for (int y = 120; y <= 700; y += 20) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    RecyclerView waitForRows(final RecyclerView list) {
        // True only when every adapter item has a child view, there is at least one item and no
        // layout is pending; an empty adapter never satisfies it.
        waitFor(() -> list.getChildCount() >= list.getAdapter().getItemCount() && list.getAdapter().getItemCount() > 0
                && !list.isLayoutRequested());
        return list;
    }

    /** Runs the main looper for half a second, for answers in flight that change nothing on screen. */
    void settle() {
        // Uses the wall clock, not the looper clock, so the half second passes while waitFor keeps
        // running posted work.
        final long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static View row(RecyclerView list, int position) {
        // The holder is null for a position that is not laid out, which throws here; callers wait
        // for rows first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void clickLink(TextView view, String label) {
        // Assumes the text was set as a Spanned; plain text fails the cast.
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // The first span whose covered text contains the label is clicked directly through
            // onClick, without any touch handling.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().contains(label)) {
                span.onClick(view);
                return;
            }
        }
        throw new AssertionError("no link " + label);
    }

    Intent intent(Class<?> cls) {
        // An explicit intent in the application context, for start() and for comparing against
        // started intents.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void billTabShowsNoRecordThenTheWaitingAndFinishedOrders() {
        User u = customer();
        card(u);
        RecyclerView list = billTab(u);
        // Before any loan: a summary row plus a no-record row.
        assertEquals(2, list.getAdapter().getItemCount());
        // The summary shows a zero total and hides its pay button.
        assertEquals("0.00", text(row(list, 0), R.id.record_number));
        assertFalse(shown(row(list, 0), R.id.pay_lt));
        assertTrue(shown(row(list, 1), R.id.no_record_lt));

        // 1000.00 lent 3 days ago for 14 days: still current, 1007.00 due in 11 days.
        User.Loan open = loan(u, 100000, 14, 3, false);
        loan(u, 50000, 7, 20, true);
        // The tab reloads its bills every 20 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // After the poll the list holds the summary, the open order and the finished order.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        waitForRows(list);
        View top = row(list, 0);
        // 100000 capital + 700 interest = 100700 cents.
        assertEquals("1007.00", text(top, R.id.record_number));
        assertEquals(open.stages.get(0).dueDate, text(top, R.id.record_date_time_tv));
        // A current bill hides the overdue state panel.
        assertFalse(shown(top, R.id.state_lt));
        assertEquals("立即还款", text(top, R.id.record_btn_title_tv));
        assertEquals("1000.00", text(row(list, 1), R.id.quick_cash_center_left_number_iv));
        assertEquals("使用中", text(row(list, 1), R.id.quick_cash_center_right_title_iv));
        assertEquals("已结清", text(row(list, 2), R.id.quick_cash_center_right_title_iv));

        // The summary's pay button opens the repay screen.
        click(top.findViewById(R.id.pay_lt));
        assertEquals(RecordActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(row(list, 1).findViewById(R.id.content_rlt));
        Intent detail = nextIntent();
        // An in-use order opens its detail with state 0 and passes the order as a string extra
        // that contains its id.
        assertEquals(0, detail.getIntExtra("state", -1));
        assertTrue(detail.getStringExtra("detail").contains(open.id));
        click(row(list, 2).findViewById(R.id.content_rlt));
        // A finished order opens its detail with state 2.
        assertEquals(2, nextIntent().getIntExtra("state", -1));

        // With only finished orders left, the pending-order row takes no room.
        open.status = "FINISH";
        open.stages.get(0).paid = true;
        open.stages.get(0).paidDate = backend.today().minusDays(1).toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Both orders finished gives four rows, and row 1 is the pending-order slot laid out at
        // zero height.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        waitForRows(list);
        assertEquals(0, row(list, 1).getHeight());
    }

    @Test
    public void overdueOrderDetailShowsItsPanelAgreementsAndRepay() {
        User u = customer();
        card(u);
        // Paid out 10 days ago for 7 days, so due 3 days ago.
        User.Loan late = loan(u, 100000, 7, 10, false);
        RecyclerView list = billTab(u);
        // An overdue bill shows the summary's state panel and the order row's overdue label.
        assertTrue(shown(row(list, 0), R.id.state_lt));
        assertEquals("已逾期", text(row(list, 1), R.id.quick_cash_center_right_title_iv));
        click(row(list, 1).findViewById(R.id.content_rlt));
        Activity detail = next(OrderdetailActivity.class);
        View root = detail.getWindow().getDecorView();
        assertTrue(shown(root, R.id.finish_lt));
        assertFalse(shown(root, R.id.need_repay_lt));
        // 3 days late: 0.1% of 1000.00 a day on top of capital and 7 days' interest.
        assertEquals("3天", text(root, R.id.wait_day_tv));
        assertEquals("3.00", text(root, R.id.wait_over_number_tv));
        // 100000 capital + 350 interest + 3 × 100 penalty = 100650 cents.
        assertEquals("1006.50", text(root, R.id.wait_repay_tv));
        assertEquals(late.id, text(root, R.id.order_number_tv));

        // The loan-contract link opens WebActivity with type LOAN and this loan's id.
        clickLink((TextView) detail.findViewById(R.id.register_tv), "借款合同");
        Intent web = nextIntent();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("LOAN", web.getStringExtra("type"));
        assertEquals(late.id, web.getStringExtra("loan_id"));
        // The detail's own repay button also leads to the repay screen.
        click(detail.findViewById(R.id.quick_cash_lt));
        assertEquals(RecordActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** RecordActivity as the home tab opens it, with the code dialog shown by "确认还款". */
    VcodeDialog repayDialog(User u, User.Loan loan) {
        login(u);
        // The recordid extra selects which loan the repay screen loads.
        Activity record = start(intent(RecordActivity.class).putExtra("recordid", loan.id));
        final RecyclerView list = (RecyclerView) record.findViewById(R.id.content_recyclerview);
        // Two rows, amount and card, and the card row must be bound with the bank name before the
        // test goes on.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null
                && text(row(list, 1), R.id.card_name_tv).equals("工商银行"));
        assertEquals("1007.00", text(row(list, 0), R.id.record_number));
        assertEquals(u.phone, text(row(list, 1), R.id.phone_tv));
        // This button submits the repayment order; the backend records it before the code dialog
        // is used.
        click(record.findViewById(R.id.see_lt));
        // The order's answer has arrived once the loading dialog is gone.
        waitFor(() -> u.repayments.size() == 1 && ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        // Scans every dialog shown so far, because the loading dialog may have been the latest
        // one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof VcodeDialog) {
                final VcodeDialog vcode = (VcodeDialog) d;
                // Returns only once the dialog's code button is disabled, so callers act after the
                // code step has begun.
                waitFor(() -> !vcode.findViewById(R.id.get_vcode_lt).isEnabled());
                return vcode;
            }
        }
        throw new AssertionError("no code dialog");
    }

    @Test
    public void repayWithTheSmsCodeSettlesTheBill() {
        User u = customer();
        card(u);
        User.Loan loan = loan(u, 100000, 14, 3, false);
        // The code is read from backend.smsCodes under the phone plus ":repay", the key the
        // backend stores it under.
        VcodeDialog dialog = repayDialog(u, loan);
        ((EditText) dialog.findViewById(R.id.vcode_et)).setText(backend.smsCodes.get(u.phone + ":repay"));
        click(dialog.findViewById(R.id.vcode_sure__lt));
        waitForToast("还款成功");
        // State 2 is the repay-submitted variant of the result page.
        assertEquals(2, next(QuickCashResultActivity.class).getIntent().getIntExtra("state", -1));
        assertTrue(loan.stages.get(0).paid);
        assertEquals("FINISH", loan.status);
        // The repayment recorded is the full 1007.00 in cents.
        assertEquals(100700, u.repayments.get(0).amount);
        // Repaying frees the whole limit again.
        assertEquals(200000, u.available());

        // The bank settles it today: the bill shows as being repaid, with what was paid, from
        // tomorrow as finished.
        RecyclerView list = billTab(u);
        // Repaid today, the summary's button is labeled as being repaid and still shows what was
        // paid.
        assertEquals("还款中", text(row(list, 0), R.id.record_btn_title_tv));
        assertEquals("1007.00", text(row(list, 0), R.id.record_number));
        // Shifting the backend's day makes today's payment count as settled on the next 20 s poll.
        backend.dayOffset = 1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Three rows: the summary, the pending-order slot and the settled order.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        waitForRows(list);
        assertFalse(shown(row(list, 0), R.id.pay_lt));
        assertEquals("已结清", text(row(list, 2), R.id.quick_cash_center_right_title_iv));
    }

    @Test
    public void repayRefusesAnEmptyOrWrongCode() {
        User u = customer();
        card(u);
        User.Loan loan = loan(u, 100000, 14, 3, false);
        VcodeDialog dialog = repayDialog(u, loan);
        // An empty code is refused before any request is sent.
        click(dialog.findViewById(R.id.vcode_sure__lt));
        waitForToast("验证码不能为空");
        ((EditText) dialog.findViewById(R.id.vcode_et)).setText("000000".equals(backend.smsCodes.get(u.phone + ":repay")) ? "111111" : "000000");
        // The typed value always differs from the stored code, whatever the backend generated.
        click(dialog.findViewById(R.id.vcode_sure__lt));
        waitForToast("验证码错误");
        // State 3 is the repay-failure variant of the result page.
        assertEquals(3, next(QuickCashResultActivity.class).getIntent().getIntExtra("state", -1));
        assertFalse(loan.stages.get(0).paid);
    }

    @Test
    public void repayWithoutACardShowsTheBillAndAsksForOne() {
        User u = customer();
        loan(u, 100000, 14, 3, false);
        login(u);
        // Without a recordid extra the screen still loads the open bill.
        Activity record = start(intent(RecordActivity.class));
        RecyclerView list = waitForRows((RecyclerView) record.findViewById(R.id.content_recyclerview));
        assertEquals("1007.00", text(row(list, 0), R.id.record_number));
        click(record.findViewById(R.id.see_lt));
        // Submitting without a card stops at the bind-card toast, so no repayment reaches the
        // backend.
        waitForToast("请绑定银行卡");
        assertTrue(u.repayments.isEmpty());
    }

    @Test
    public void resultPageShowsEachVariantAndGoesHome() {
        // Indexed by state: the title, then the label of the top bar.
        String[][] expected = {{"借款申请提交成功", "快速提现"}, {"抱歉, 无法完成申请", "快速提现"},
                {"还款申请提交成功", "确认还款"}, {"抱歉, 无法完成还款", "确认还款"}};
        for (int state = 0; state < 4; state++) {
            Activity page = start(intent(QuickCashResultActivity.class).putExtra("state", state));
            View root = page.getWindow().getDecorView();
            assertEquals(expected[state][0], text(root, R.id.quick_cash_result_tv));
            assertEquals(expected[state][1], text(root, R.id.center_text));
            // Even states show the success panel, odd ones the failure hint.
            assertEquals(state % 2 == 0, shown(root, R.id.result_rlt));
            assertEquals(state % 2 == 1, shown(root, R.id.quick_cash_fail_hint));
            // Only the last state checks the back button: it goes home with the string extra "5".
            if (state == 3) {
                click(page.findViewById(R.id.quick_cash_back_lt));
                Intent home = nextIntent();
                assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
                assertEquals("5", home.getStringExtra("state"));
            }
        }
    }

    /** BindCardActivity with the bank picked in BankListActivity and the card typed in. */
    Activity bindScreen(Intent intent, String cardNo, String phone) {
        Activity bind = start(intent);
        // The bank row starts BankListActivity for a result; the test captures that intent.
        click(bind.findViewById(R.id.bank_rlt));
        Intent pick = nextIntent();
        assertEquals(BankListActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is started by hand from the captured intent.
        Activity banks = start(pick);
        final RecyclerView list = (RecyclerView) banks.findViewById(R.id.bank_recyclerview);
        waitForRows(list);
        // The first bank's row shows its per-transaction and daily limits.
        assertEquals("单笔50000, 单日200000", text(row(list, 0), R.id.bank_card_hint_tv));
        // Tapping a bank finishes the picker with its result.
        click(row(list, 0));
        assertTrue(banks.isFinishing());
        // Robolectric does not route results between activities, so the picker's code and intent
        // are fed to the bind screen by hand.
        shadowOf(bind).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("工商银行", text(bind.getWindow().getDecorView(), R.id.quick_cash_number_tv));
        ((EditText) bind.findViewById(R.id.bank_number_et)).setText(cardNo);
        ((EditText) bind.findViewById(R.id.bank_phone_et)).setText(phone);
        return bind;
    }

    void typeCodeAndBind(final Activity bind, String phone) {
        // Asking for the code needs the bank, a valid number and a valid phone already filled in.
        click(bind.findViewById(R.id.get_vcode_lt));
        // Waits both for the backend to store the code under the phone plus ":bindcard" and for
        // the countdown to show.
        waitFor(() -> backend.smsCodes.containsKey(phone + ":bindcard")
                && bind.findViewById(R.id.count_down_tv).getVisibility() == View.VISIBLE);
        // The code button is disabled while the countdown runs.
        waitFor(() -> !bind.findViewById(R.id.get_vcode_lt).isEnabled());
        // Lets any answers still in flight finish before the form is touched again.
        settle();
        // Ticks the service agreement, which binding requires.
        click(bind.findViewById(R.id.bind_agree_lt));
        ((EditText) bind.findViewById(R.id.vcode_et)).setText(backend.smsCodes.get(phone + ":bindcard"));
        // A number typed after the code was asked for is not the card that gets bound.
        ((EditText) bind.findViewById(R.id.bank_number_et)).setText("6222021234567891");
        // Runs pending main-looper work so the edits are processed before the bind tap.
        shadowOf(Looper.getMainLooper()).idle();
        click(bind.findViewById(R.id.bind_lt));
    }

    @Test
    public void bindCardReturnsTheNewCard() {
        User u = customer();
        login(u);
        Activity bind = bindScreen(intent(BindCardActivity.class), CARD_NO, "13800001111");
        // The top-right button shows a note dialog, and its OK button closes it.
        click(bind.findViewById(R.id.right_lt));
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        click(note.findViewById(R.id.ok_lt));
        assertFalse(note.isShowing());
        // The second agreement link opens the web page with type WITHHOLD_AGENT.
        click(bind.findViewById(R.id.aggrent_second_tv));
        assertEquals("WITHHOLD_AGENT", nextIntent().getStringExtra("type"));

        typeCodeAndBind(bind, "13800001111");
        waitForToast("绑卡成功");
        assertTrue(bind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The result carries the new card as a JSON BankCardInfoValue in the bankCardInfoValue
        // extra.
        BankCardInfoValue card = new Gson().fromJson(shadowOf(bind).getResultIntent().getStringExtra("bankCardInfoValue"),
                BankCardInfoValue.class);
        assertEquals("工商银行", card.getBank_name());
        // The bound number is CARD_NO, the one typed before the code request.
        assertEquals(CARD_NO, card.getBank_card_no());
        assertEquals(1, u.cards.size());
        // The agreement number handed back is the backend's id for the new card.
        assertEquals(card.getAgreement_no(), u.cards.get(0).id);
        assertEquals("13800001111", u.cards.get(0).phone);
    }

    @Test
    public void changeCardReplacesTheBoundCard() {
        User u = customer();
        User.Card old = card(u);
        login(u);
        // A cardInfo extra holding the old agreement number puts the screen in change mode, which
        // answers with a different toast.
        BankCardInfoValue info = new BankCardInfoValue();
        info.setAgreement_no(old.id);
        info.setBank_name(old.bankName);
        Activity bind = bindScreen(intent(BindCardActivity.class).putExtra("cardInfo", new Gson().toJson(info)),
                CARD_NO, u.phone);
        typeCodeAndBind(bind, u.phone);
        waitForToast("换绑成功");
        assertTrue(bind.isFinishing());
        assertEquals(1, u.cards.size());
        // The old card is gone and one card with a new id takes its place.
        assertFalse(old.id.equals(u.cards.get(0).id));
    }

    @Test
    public void bindCardChecksBankNumberPhoneTickAndCode() {
        User u = customer();
        login(u);
        Activity bind = start(intent(BindCardActivity.class));
        // The phone field starts with the logged-in user's phone.
        assertEquals(u.phone, ((EditText) bind.findViewById(R.id.bank_phone_et)).getText().toString());
        click(bind.findViewById(R.id.get_vcode_lt));
        // Validation order for the code request: the bank first, then the card number, then the
        // phone, then the number's own check.
        waitForToast("请选择银行");
        // A fresh screen with the bank picked but no card number.
        bind = bindScreen(intent(BindCardActivity.class), "", u.phone);
        click(bind.findViewById(R.id.get_vcode_lt));
        waitForToast("请输入银行卡");
        ((EditText) bind.findViewById(R.id.bank_number_et)).setText("6222021234567891");
        ((EditText) bind.findViewById(R.id.bank_phone_et)).setText("1380000111");
        // A ten-digit phone is refused.
        click(bind.findViewById(R.id.get_vcode_lt));
        waitForToast(" 手机号码不正确");
        ((EditText) bind.findViewById(R.id.bank_phone_et)).setText(u.phone);
        // With the phone fixed, the card number itself is refused, which is the last check before
        // a code is sent.
        click(bind.findViewById(R.id.get_vcode_lt));
        waitForToast("银行卡号有误,请核对");
        // After a refused request the code button stays enabled and the backend stores no code.
        assertTrue(bind.findViewById(R.id.get_vcode_lt).isEnabled());
        assertNull(backend.smsCodes.get(u.phone + ":bindcard"));

        // Bind-side checks in order: the agreement tick, then a typed code, then whether a code
        // was ever requested.
        click(bind.findViewById(R.id.bind_lt));
        waitForToast("请仔细阅读并勾选服务协议");
        click(bind.findViewById(R.id.bind_agree_lt));
        click(bind.findViewById(R.id.bind_lt));
        waitForToast("请填写验证码");
        ((EditText) bind.findViewById(R.id.vcode_et)).setText("123456");
        click(bind.findViewById(R.id.bind_lt));
        waitForToast("请获取验证码");
        // None of the refused attempts adds a card.
        assertTrue(u.cards.isEmpty());
    }

    @Test
    public void billActivityAndPhotoDiffWorkWhenStarted() {
        User u = customer();
        card(u);
        loan(u, 100000, 14, 3, false);
        loan(u, 50000, 7, 20, true);
        login(u);
        // BillActivity loads the same bill list as the tab, here started on its own.
        final RecyclerView list = (RecyclerView) start(intent(BillActivity.class)).findViewById(R.id.content_recyclerview);
        AnimPtrFrameLayout frame = frame(list);
        // Three rows: the summary, the open order and the finished order.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The first load's 0.5 s minimum refresh time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForRows(list);
        assertEquals("1007.00", text(row(list, 0), R.id.record_number));
        // Repaid today, the bill shows what is being repaid.
        User.Stage paid = u.loans.get(0).stages.get(0);
        // Marked paid today with the loan finished, so the next poll shows the bill as being
        // repaid.
        paid.paid = true;
        paid.paidDate = backend.today().toString();
        u.loans.get(0).status = "FINISH";
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && "还款中".equals(text(row(list, 0), R.id.record_btn_title_tv)));
        assertEquals("1007.00", text(row(list, 0), R.id.record_number));
        // Another finished loan, picked up by the pull-to-refresh rather than by the poll.
        loan(u, 30000, 7, 10, true);
        pull(frame);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Closed, a bill screen reloads its bills no more.
        ActivityController<BillActivity> closed = Robolectric.buildActivity(BillActivity.class, intent(BillActivity.class)).setup();
        final RecyclerView gone = (RecyclerView) closed.get().findViewById(R.id.content_recyclerview);
        frame(gone);
        waitFor(() -> gone.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After destroy, a new loan and a full poll interval leave this list's count at 4, so the
        // screen's reload stops with it.
        closed.pause().stop().destroy();
        loan(u, 30000, 7, 10, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        settle();
        assertEquals(4, gone.getAdapter().getItemCount());
        Activity diff = start(intent(DiffActivity.class));
        // The compare button on DiffActivity opens the detail, whose own button leads to the
        // result page.
        click(diff.findViewById(R.id.diff_lt));
        Activity detail = next(DiffDetailActivity.class);
        assertEquals("比对成功", text(detail.getWindow().getDecorView(), R.id.diff_result_tv));
        click(detail.findViewById(R.id.diff_lt));
        assertEquals(QuickCashResultActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** QuickCashActivity as the home tab opens it, once its fee trial and card arrived. */
    Activity quickCash(User u, String purpose) {
        login(u);
        // Extras as the home tab sends them: the purpose, state 1, 14 days and 1000 as cash.
        final Activity quick = start(intent(QuickCashActivity.class).putExtra("purpose", purpose).putExtra("state", 1)
                .putExtra("time", 14).putExtra("cash", 1000));
        // The total stays empty until the fee trial answers.
        waitFor(() -> !text(quick.getWindow().getDecorView(), R.id.quick_total_number_tv).isEmpty());
        // Lets the card request that follows the trial finish too.
        settle();
        return quick;
    }

    @Test
    public void quickCashLendsOntoTheBoundCard() {
        User u = customer();
        card(u);
        Activity quick = quickCash(u, "CONSUME");
        View root = quick.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.card_name_tv).equals("工商银行"));
        // 1000.00 plus 14 days at 0.05% a day: 7.00 interest, 1007.00 in all.
        assertEquals("1007.00", text(root, R.id.quick_total_number_tv));
        assertEquals("7.00", text(root, R.id.accrual_number_tv));
        assertEquals("-20.00", text(root, R.id.game_number_tv));
        // This row opens the hidden breakdown section.
        click(quick.findViewById(R.id.down_rlt));
        assertTrue(shown(root, R.id.down_lt));
        clickLink((TextView) quick.findViewById(R.id.agreement_tv), "付款委托书");
        Intent web = nextIntent();
        assertEquals("WITHHOLD_PAY", web.getStringExtra("type"));
        // The cash extra is passed on as the string "1000".
        assertEquals("1000", web.getStringExtra("cash"));
        click(quick.findViewById(R.id.card_agreement_tv));
        assertEquals("WITHHOLD_PAY", nextIntent().getStringExtra("type"));
        // Ticks the agreement that withdrawing requires.
        click(quick.findViewById(R.id.agreement_rlt));
        click(quick.findViewById(R.id.quick_cash_lt));
        waitForToast("请求成功");
        // State 0 is the loan-submitted variant of the result page.
        assertEquals(0, next(QuickCashResultActivity.class).getIntent().getIntExtra("state", -1));
        assertTrue(quick.isFinishing());
        assertEquals(1, u.loans.size());
        assertEquals(100000, u.loans.get(0).amount);
        // The backend records the loan with purpose GAME.
        assertEquals("GAME", u.loans.get(0).purpose);
        // 200000 limit minus the 100000 lent.
        assertEquals(100000, u.available());
    }

    @Test
    public void withdrawIsRefusedWithoutTickCardOrFaceCheckAndWhileALoanIsOpen() {
        User u = customer();
        // The face check is left undone so the client-side check stops the withdrawal.
        u.personHcert = false;
        // An open loan makes the backend refuse once the client checks pass.
        loan(u, 50000, 7, 1, false);
        Activity quick = quickCash(u, null);
        // Client checks run in order: the agreement tick, then a bound card, then the face check.
        click(quick.findViewById(R.id.quick_cash_lt));
        waitForToast("请仔细阅读并勾选服务协议");
        click(quick.findViewById(R.id.agreement_rlt));
        click(quick.findViewById(R.id.quick_cash_lt));
        waitForToast("请绑定银行卡");
        click(quick.findViewById(R.id.bank_rlt));
        Intent bind = nextIntent();
        assertEquals(BindCardActivity.class.getName(), bind.getComponent().getClassName());
        // Stands in for BindCardActivity's result; card(u) also gives the backend a card under the
        // same id.
        BankCardInfoValue bound = new BankCardInfoValue();
        bound.setAgreement_no(card(u).id);
        bound.setBank_name("工商银行");
        shadowOf(quick).receiveResult(bind, Activity.RESULT_OK,
                new Intent().putExtra("bankCardInfoValue", new Gson().toJson(bound)));
        assertEquals("工商银行", text(quick.getWindow().getDecorView(), R.id.card_name_tv));
        click(quick.findViewById(R.id.quick_cash_lt));
        // With the tick and a card in place, the missing face check opens FaceVerifyActivity.
        assertEquals(FaceVerifyActivity.class.getName(), nextIntent().getComponent().getClassName());
        // With the face check done, the server refuses a second loan while one is open.
        u.personHcert = true;
        click(quick.findViewById(R.id.quick_cash_lt));
        waitForToast("您有未还清的借款,请还款后再借");
        // State 1 is the loan-failure variant of the result page, and no second loan is created.
        assertEquals(1, next(QuickCashResultActivity.class).getIntent().getIntExtra("state", -1));
        assertEquals(1, u.loans.size());
        // Once this event is posted and the looper runs, the quick cash screen finishes.
        EventBusUtil.sendEvent(new Event(9));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quick.isFinishing());
    }
}
