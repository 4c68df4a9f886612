/*
 * Robolectric tests drive the home tab of MainActivity against the in-process backend. Each test
 * seeds a User, logs in and reads the page that the account poll draws. Tests then move
 * backend.dayOffset or change the User and call poll() to step the 20 s refresh forward on the
 * looper clock. The slide, pickPurpose and waitText helpers act only through view lookups and
 * synthetic touches on main, which login, home or ownHome must set first. A few tests stop and
 * restart the backend on its own port, so their calls fail while the screen runs.
 */
package com.solraro.borrowloan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solraro.backend.User;
import com.solraro.borrowloan.common.DeviceInfo;
import com.solraro.borrowloan.utils.EasyPickerView;
import com.solraro.borrowloan.view.base.MainActivity;
import com.solraro.borrowloan.view.cash.QuickCashActivity;
import com.solraro.borrowloan.view.cash.RecordActivity;
import com.solraro.borrowloan.view.message.MessageActivity;
import com.solraro.borrowloan.view.mine.MesageDetailActivity;
import com.solraro.borrowloan.view.splash.SesameWebActivity;
import com.solraro.borrowloan.view.verify.VerifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (HomeFragment in MainActivity) against the backend replacement. */
public class HomeTest extends AppTest {
    /**
     * Identity number that lets an application pass; the refusal test uses a different one.
     */
    private static final String ADULT_ID = "110101199001011234";
    /**
     * The activity that view() searches; every test sets it before using the lookup helpers.
     */
    private MainActivity main;

    /** A user who passed every verification step. */
    private User verified(String idNo) {
        User u = user();
        u.realName = "张三";
        u.idNo = idNo;
        // Every verification flag is set, so the apply flow goes straight to the credit request.
        u.personCert = u.personHcert = u.basicInfo = u.carrier = true;
        return u;
    }

    /** A verified user with a limit (in cents) that lasts until the given day from today. */
    private User granted(long limit, int days) {
        // Days may be negative: -1 gives a limit that lapsed yesterday.
        User u = verified(ADULT_ID);
        u.creditStatus = "PASS";
        u.creditLimit = limit;
        u.creditExpire = backend.today().plusDays(days).toString();
        return u;
    }

    /** A payday loan paid out and due on the given day from today. */
    private User.Loan loan(User u, String status, long amount, int dueIn) {
        User.Loan loan = new User.Loan();
        loan.id = backend.newId("L");
        loan.product = User.Loan.PAYDAY;
        loan.status = status;
        loan.amount = amount;
        loan.term = 7;
        // Applied seven days before the due date, matching the seven-day term.
        loan.applyDate = backend.today().plusDays(dueIn - 7).toString();
        User.Stage stage = new User.Stage();
        stage.seqNo = backend.newId("S");
        stage.period = 1;
        // A negative dueIn makes the stage overdue by that many days.
        stage.dueDate = backend.today().plusDays(dueIn).toString();
        stage.capital = amount;
        // 100000 × 7 × 5 / 10000 = 350 cents, so the bill shows 1003.50.
        stage.interest = amount * 7 * 5 / 10000;
        loan.stages.add(stage);
        u.loans.add(loan);
        return loan;
    }

    /** A payday repayment the bank settles today. */
    private User.Repayment repaidToday(User u) {
        User.Repayment r = new User.Repayment();
        r.seqNo = backend.newId("R");
        r.product = User.Loan.PAYDAY;
        // 100350 cents is 1003.50, a 1000.00 loan plus seven days' interest.
        r.amount = 100350;
        r.status = "SUCCESS";
        r.date = backend.today().toString();
        u.repayments.add(r);
        return r;
    }

    /** Logs the user in and starts the main screen under its own controller. */
    private ActivityController<MainActivity> ownHome(User u) {
        // The credentials are stored before launch so the splash screen logs in with them.
        MyApplication.mUserInfo.setPhone(u.phone);
        MyApplication.mUserInfo.setPassword(u.password);
        launch();
        // The controller is built from the splash screen's next intent but not yet created; the
        // caller decides when setup runs.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, nextIntent());
        main = c.get();
        return c;
    }

    /** Waits, without running the main looper, until no call is on the wire (OkHttp names its thread after the URL meanwhile). */
    private static void callsDone() throws InterruptedException {
        // quiet counts 50 ms checks in a row with no thread named "OkHttp http"; a busy check
        // resets it to 0, and ten quiet checks (at least 500 ms) end the wait. Callbacks stay
        // queued because the main looper is not run.
        for (int quiet = 0; quiet < 10; ) {
            Thread.sleep(50);
            quiet = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().startsWith("OkHttp http")) ? 0 : quiet + 1;
        }
    }

    /**
     * Logs the user in with an unread message and waits for its dot: the account state has
     * arrived (the scene page shows before it, so it alone tells nothing).
     */
    private void home(User u) {
        User.Message m = new User.Message();
        m.id = "M1";
        m.title = "授信成功";
        m.content = "恭喜您获得借款额度2000.00元";
        m.date = "2026-01-02";
        u.messages.add(m);
        main = login(u);
        // The unread dot shows only after the account state arrived, which the scene page alone
        // does not prove.
        waitVisible(R.id.unread_lt);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // The cast is unchecked; a wrong view type fails at the caller.
        return (T) main.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void waitVisible(final int id) {
        // Null-checked because the view may not be inflated yet when the wait starts.
        waitFor(() -> view(id) != null && view(id).isShown());
    }

    private void waitText(final int id, final String text) {
        waitFor(() -> view(id) != null && text.equals(text(id)));
    }

    /** Lets the screen lay out (frames run on the main looper's clock). */
    private void frame() {
        // 50 ms of looper time is enough for a layout pass to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Drags the first seek bar in the container to the given share of its width. */
    private void slide(int container, float share) {
        frame();
        // The seek bar is the container's first child, and its width is known only after the frame
        // above.
        View bar = ((ViewGroup) view(container)).getChildAt(0);
        // A share of 1f taps the right edge, the maximum.
        float x = share * bar.getWidth();
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
        // Runs the work the bar's change posts, such as the fee trial request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the purpose one row below the first in the purpose dialog the view opens. */
    private void pickPurpose(int opener) {
        click(view(opener));
        // The latest dialog is the purpose picker the opener just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        final EasyPickerView picker = dialog.findViewById(R.id.home_content_options1);
        // The picker must have a current index before a tap can move it.
        waitFor(() -> picker.getCurIndex() >= 0);
        // A row is taken as 40 dp, so the tap lands one row below the picker's centre.
        float row = 40 * main.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        float y = picker.getHeight() / 2f + row;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        click(dialog.findViewById(R.id.sure_lt));
    }

    /** The 20 s account poll. */
    private void poll() {
        // Advancing 20 s of looper time fires the next account poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
    }

    @Test
    public void accountStateDrawsThePageAndPollsIt() {
        // A 2000.00 limit valid for 30 days draws the limit page.
        home(granted(200000, 30));
        waitVisible(R.id.home_have_number_lt);
        assertEquals("2000.00", text(R.id.home_have_content_cash_tv));
        assertEquals("总额度:2000.00", text(R.id.home_have_total_number));
        // The limit lapses: the next poll shows the re-apply card.
        backend.dayOffset = 31;
        // Day 31 is past the 30-day expiry, so this poll redraws the page.
        poll();
        waitText(R.id.cash_center_tv, "申请贷款");
        assertEquals("暂无额度", text(R.id.home_content_cash_tv));
        assertFalse(view(R.id.home_have_number_lt).isShown());
    }

    @Test
    public void sliderRunsTheFeeTrialAndTheDetailPopupShowsIt() {
        // A fresh user starts at 500 for 7 days: 500 + 1.75 interest = 501.75.
        main = login(user());
        waitText(R.id.number_day_tv, "500元");
        waitText(R.id.home_content_cash_right_tv, "501.75");
        slide(R.id.number_seekbar_lt, 1f);
        assertEquals("5000元", text(R.id.number_day_tv));
        // 5000.00 for 7 days at 0.05% a day.
        waitText(R.id.home_content_cash_right_tv, "5017.50");
        click(view(R.id.right_icon_lt));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The popup repeats the amount and term, then shows the interest and the total.
        assertEquals("5000元 7天", ((TextView) dialog.findViewById(R.id.detail_tv)).getText().toString());
        assertEquals("17.50", ((TextView) dialog.findViewById(R.id.home_dialog_cash_number)).getText().toString());
        assertEquals("5017.50", ((TextView) dialog.findViewById(R.id.home_dialog_total_number)).getText().toString());
        click(dialog.findViewById(R.id.home_content_close));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void limitWithoutCarrierShowsTheSceneAndTheTrialRefusesTooMuch() {
        // A 6000.00 limit, above the 5000.00 largest single loan, and no carrier check, so the
        // scene card shows.
        User u = granted(600000, 30);
        u.carrier = false;
        home(u);
        waitText(R.id.home_content_cash_right_tv, "501.75");
        assertTrue(view(R.id.home_content_scene_lt).isShown());
        // The bar reaches the limit, which is above what one loan may be.
        slide(R.id.number_seekbar_lt, 1f);
        assertEquals("6000元", text(R.id.number_day_tv));
        // The trial for 6000 is refused with the allowed range.
        waitForToast("单笔借款金额须为500.00至5000.00元,且为500元的整数倍");
    }

    @Test
    public void applyOpensVerifyAtTheMissingStep() {
        User u = user();
        u.realName = "张三";
        // Only the first step is done, so applying opens the verify screen at the missing step.
        u.personCert = true;
        home(u);
        assertTrue(view(R.id.home_content_scene_lt).isShown());
        pickPurpose(R.id.first_home_use_lt);
        click(view(R.id.home_submit_lt));
        Intent intent = nextIntent();
        assertEquals(VerifyActivity.class.getName(), intent.getComponent().getClassName());
        // The verify intent carries the step, a flag to apply afterwards and the user as JSON.
        assertEquals(4, intent.getIntExtra("state", -1));
        assertTrue(intent.getBooleanExtra("needApplication", false));
        assertTrue(intent.getStringExtra("userJson").contains("张三"));
    }

    @Test
    public void applyNeedsAPurposeThenGrantsTheLimit() {
        home(verified(ADULT_ID));
        click(view(R.id.home_submit_lt));
        // Applying without a purpose is refused first.
        waitForToast("请选择借款用途");
        pickPurpose(R.id.first_home_use_lt);
        assertEquals("个人消费", text(R.id.first_home_use_tv));
        // Picking a purpose fills both purpose labels, on the first page and on the limit page.
        assertEquals("个人消费", text(R.id.home_use_tv));
        click(view(R.id.home_submit_lt));
        waitForToast("申请成功请稍后");
        click(view(R.id.home_submit_lt));
        // A second tap while the application waits shows the waiting toast.
        waitForToast("认证成功,请等待");
        poll();
        // The poll after the grant shows the 2000.00 limit.
        waitVisible(R.id.home_have_number_lt);
        assertEquals("2000.00", text(R.id.home_have_content_cash_tv));
    }

    @Test
    public void carrierInProgressHoldsTheApplication() {
        User u = verified(ADULT_ID);
        // With the carrier check still running, the application is held on the client.
        u.carrierPending = true;
        home(u);
        pickPurpose(R.id.first_home_use_lt);
        click(view(R.id.home_submit_lt));
        waitForToast("运营商认证中,请等待");
        // No credit status is written, so no application reached the backend.
        assertNull(u.creditStatus);
    }

    @Test
    public void refusedApplicationShowsTheFailedStepperAndTheWait() {
        // This identity number makes the application get refused.
        home(verified("110101201501011234"));
        pickPurpose(R.id.first_home_use_lt);
        click(view(R.id.home_submit_lt));
        waitForToast("申请成功请稍后");
        poll();
        waitVisible(R.id.progress_failed_lt);
        assertFalse(view(R.id.progress_ing_lt).isShown());
        // Accepts either 29 or 30 days in the wait text.
        assertTrue(text(R.id.frozen_tv).matches("请(29|30)天后再次尝试"));
    }

    @Test
    public void expiredLimitWithALoanIsRenewedOnce() {
        // The limit lapsed yesterday, and a 1000.00 loan falls due in 5 days.
        User u = granted(200000, -1);
        loan(u, "REPAYING", 100000, 5);
        main = login(u);
        waitText(R.id.cash_center_tv, "申请贷款");
        // 1000.00 plus 7 days' interest.
        assertEquals("1003.50", text(R.id.home_content_need_return_cash));
        assertTrue(view(R.id.home_content_cash_record_lt).isShown());
        click(view(R.id.home_content_cash_button_lt));
        // The first tap renews the limit; the second only reports the renewal in progress.
        waitForToast("申请成功");
        click(view(R.id.home_content_cash_button_lt));
        waitForToast("重新授信中,请稍后");
        poll();
        // After the poll, 1000.00 is left of the 2000.00 limit, with the loan still open.
        waitText(R.id.home_content_cash_tv, "1000.00");
        assertEquals("总额度:2000.00", text(R.id.home_content_total_number));
    }

    @Test
    public void laterStatesGetTheButtonTheirLabelOffers() {
        // While the limit lasts, the loan to repay holds the button.
        User u = granted(200000, 3);
        // The loan falls due in 5 days and the limit lapses after 3.
        User.Loan loan = loan(u, "REPAYING", 100000, 5);
        main = login(u);
        waitVisible(R.id.home_content_cash_record_lt);
        // While the limit lasts, the button stays disabled because the loan is what the page
        // offers.
        assertFalse(view(R.id.home_content_cash_button_lt).isEnabled());
        // Day 4 is past the expiry but before the due date.
        backend.dayOffset = 4;
        poll();
        waitText(R.id.cash_center_tv, "申请贷款");
        assertTrue(view(R.id.home_content_cash_button_lt).isEnabled());
        // Repaid today with the limit lapsed: the button offers verification, not the renewal.
        loan.status = "FINISH";
        loan.stages.get(0).paid = true;
        loan.stages.get(0).paidDate = backend.today().toString();
        repaidToday(u);
        // Saved to show that the tap below leaves the limit unrenewed.
        String expire = u.creditExpire;
        poll();
        waitText(R.id.cash_center_tv, "立即认证");
        click(view(R.id.home_content_cash_button_lt));
        waitForToast("运营商认证中,请等待");
        // The expiry is unchanged, so no renewal was requested.
        assertEquals(expire, u.creditExpire);
    }

    @Test
    public void withoutTheProductConfigThePageFollowsTheAccountAndWithdrawWaits() throws Exception {
        User u = granted(200000, 30);
        repaidToday(u);
        ActivityController<MainActivity> c = ownHome(u);
        // The port is kept so the backend comes back where the app expects it.
        int port = backend.port();
        backend.stop();
        try {
            // The screen starts while the backend is down, so its first calls fail.
            c.setup();
            callsDone();
            backend.start(port);
            poll();
            // Once the backend is back, the poll shows today's repayment as being repaid.
            waitText(R.id.bank_number_tv, "1003.50");
            // Settled the next day: the limit page, whose bars need the product config.
            backend.dayOffset = 1;
            poll();
            waitVisible(R.id.home_have_number_lt);
            pickPurpose(R.id.home_user_lt);
            click(view(R.id.home_home_submit_lt));
            // Withdrawing starts nothing while the product config is missing.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // The screen is torn down in finally, even when an assertion fails.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void aFailedCallAnsweredAfterTheHomeClosedIsDropped() throws Exception {
        // The fee trial must have answered before the backend stops.
        ActivityController<MainActivity> c = ownHome(user()).setup();
        waitText(R.id.home_content_cash_right_tv, "501.75");
        frame();
        int port = backend.port();
        backend.stop();
        // The bar asks for a new fee trial; its failure waits on the main looper until the screen is gone.
        View bar = ((ViewGroup) view(R.id.number_seekbar_lt)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Touching at the full width moves the bar to its maximum and starts a new trial, which
        // fails.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth(), 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth(), 5, 0));
        callsDone();
        c.pause().stop().destroy();
        // The queued failure runs only after the screen is destroyed; the test passes when nothing
        // throws.
        shadowOf(Looper.getMainLooper()).idle();
        // Restarted on the same port for the remaining tests and teardown.
        backend.start(port);
    }

    @Test
    public void withdrawHandsThePickedLoanToQuickCash() {
        // A 3000.00 limit, which the amount bar reaches at its end.
        main = login(granted(300000, 30));
        waitVisible(R.id.home_have_number_lt);
        click(view(R.id.home_home_submit_lt));
        waitForToast("请选择借款用途");
        pickPurpose(R.id.home_user_lt);
        // Both bars at their maximum: 3000 yuan and 28 days.
        slide(R.id.home_number_seekbar_lt, 1f);
        slide(R.id.home_time_seekbar_lt, 1f);
        assertEquals("3000元", text(R.id.home_number_day_tv));
        click(view(R.id.home_home_submit_lt));
        Intent intent = nextIntent();
        assertEquals(QuickCashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3000, intent.getIntExtra("cash", 0));
        assertEquals(28, intent.getIntExtra("time", 0));
        assertEquals(0, intent.getIntExtra("state", -1));
        // The picked purpose is handed on as the string "2", and the state as 0.
        assertEquals("2", intent.getStringExtra("purpose"));
    }

    @Test
    public void repayOpensTheFirstWaitingLoanAndOverdueShowsTheHint() {
        User u = granted(200000, 30);
        // Due two days ago: 100000 + 350 interest + 2 × 100 penalty = 100550 cents, shown as
        // 1005.50.
        User.Loan first = loan(u, "REPAYING", 100000, -2);
        main = login(u);
        waitVisible(R.id.home_content_cash_record_lt);
        // The available amount is 2000.00 minus the 1000.00 on loan.
        assertEquals("1000.00", text(R.id.home_content_cash_tv));
        // Capital, 7 days' interest and 2 days' penalty, as the repay screen asks for.
        assertEquals("1005.50", text(R.id.home_content_need_return_cash));
        assertEquals(first.stages.get(0).dueDate, text(R.id.home_need_return_time));
        // The overdue hint shows on the repay card.
        assertTrue(view(R.id.state_lt).isShown());
        click(view(R.id.home_content_return_lt));
        Intent intent = nextIntent();
        assertEquals(RecordActivity.class.getName(), intent.getComponent().getClassName());
        // The repay button passes the loan's id as recordid.
        assertEquals(first.id, intent.getStringExtra("recordid"));
    }

    @Test
    public void repayingAndPendingLoansShowTheirStates() {
        User u = granted(200000, 30);
        // Built like repaidToday, but with a fixed sequence number.
        User.Repayment r = new User.Repayment();
        r.seqNo = "R1";
        r.product = User.Loan.PAYDAY;
        r.amount = 100350;
        r.status = "SUCCESS";
        r.date = backend.today().toString();
        u.repayments.add(r);
        main = login(u);
        // A repayment made today is still being settled.
        waitText(R.id.bank_number_tv, "1003.50");
        assertEquals(r.date, text(R.id.cash_state_time_tv));
        assertTrue(view(R.id.result_rlt).isShown());
        // A positive width shows the amount has been laid out, not just set.
        assertTrue(view(R.id.bank_number_tv).getWidth() > 0);
        // The next day it is settled; a loan under review shows the stepper.
        backend.dayOffset = 1;
        // A loan under review, due in 8 days, shows the stepper on the next poll.
        loan(u, "AUDITING", 100000, 8);
        poll();
        waitVisible(R.id.home_content_verify_layout);
        assertEquals("等待银行放款", text(R.id.home_status_verify_tv));
        assertEquals("提现中", text(R.id.progress_ok_tv));
    }

    @Test
    public void messagesListAndOpenOne() {
        User u = granted(200000, 30);
        // home() adds one unread message to this user.
        home(u);
        User.Message m = u.messages.get(0);
        click(view(R.id.message_lt));
        MessageActivity list = next(MessageActivity.class);
        final RecyclerView rows = list.findViewById(R.id.message_recyclerview);
        waitFor(() -> {
            // Each check advances the looper so the message list gets laid out.
            frame();
            return rows.getChildCount() == 1;
        });
        // Opening the list marks the message read on the backend.
        assertTrue(m.read);
        click(rows.getChildAt(0));
        MesageDetailActivity detail = next(MesageDetailActivity.class);
        assertEquals("2026-01-02", ((TextView) detail.findViewById(R.id.date_tv)).getText().toString());
        // The detail shows the message's date and full content.
        assertEquals(m.content, ((TextView) detail.findViewById(R.id.content_t)).getText().toString());
    }

    @Test
    public void newsTilesOpenTheArticleOnlyAfterIdentity() {
        User u = user();
        main = login(u);
        waitText(R.id.top_left_tv, "如何提高借款额度");
        // Without identity verification, a tile shows a hint dialog instead of opening the
        // article.
        click(view(R.id.top_left_lt));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        click(hint.findViewById(R.id.custom_ok_lt));
        assertFalse(hint.isShowing());
        // The news only allows reading after a poll sees the identity step done.
        u.personCert = true;
        poll();
        // Taps show the hint until the polled news lets the user read.
        final Intent[] opened = new Intent[1];
        // Taps until one starts an activity; earlier taps still show the hint.
        waitFor(() -> {
            view(R.id.top_middle_lt).performClick();
            opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return opened[0] != null;
        });
        Intent intent = opened[0];
        assertEquals(SesameWebActivity.class.getName(), intent.getComponent().getClassName());
        // The article URL is the backend's base URL plus news/2, tagged with the opening fragment.
        assertEquals(backend.url() + "news/2", intent.getStringExtra("url"));
        assertEquals("HomeFragment", intent.getStringExtra("tag"));
    }

    @Test
    public void locationFixFillsDeviceInfo() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        // The GPS provider's last known fix is what the app reads at start.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Reset so a value left by an earlier test cannot satisfy the wait.
        DeviceInfo.latitude = "";
        main = login(user());
        waitFor(() -> "31.2".equals(DeviceInfo.latitude));
        assertEquals("121.5", DeviceInfo.longitude);
    }

    @Test
    public void stateExtraOfMainActivitySetsTheHomeState() throws Exception {
        main = login(granted(200000, 30));
        waitVisible(R.id.home_have_number_lt);
        // The same string extra the result page's back button sends.
        Intent intent = new Intent(main, MainActivity.class).putExtra("state", "5");
        // MainActivity is singleTask: the result page's intent reaches the running one.
        Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
        // onNewIntent is protected, so it is called through reflection.
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(main, intent);
        assertTrue(view(R.id.home_content_cash_lt).isShown());
        // State "5" shows the cash card with its button disabled.
        assertFalse(view(R.id.home_content_cash_button_lt).isEnabled());
    }
}
