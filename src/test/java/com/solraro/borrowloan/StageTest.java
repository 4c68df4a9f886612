/*
 * Robolectric tests that drive the app's second home screen against the in-process backend,
 * covering HomeActivity's tab bar and tiles, the membership card's states, the instalment ticker
 * and the loan form through submission. Each test changes the backend's User objects directly,
 * then opens or refreshes a screen and waits for the view to show the new answer. Every
 * ActivityController the test builds is recorded in own, so stopAll can tear them down after the
 * base class lets pending calls finish. home holds the current HomeActivity, and page, shown,
 * refreshCard and openLoan all read it, so openHome must run first.
 */
package com.solraro.borrowloan;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solraro.backend.User;
import com.solraro.borrowloan.utils.TokenInterceptor;
import com.solraro.borrowloan.utils.pickerview.OptionsPickerView;
import com.solraro.borrowloan.view.base.HomeActivity;
import com.solraro.borrowloan.view.billcenter.BillCenterActivity;
import com.solraro.borrowloan.view.cash.BindCardActivity;
import com.solraro.borrowloan.view.cash.LoanActivity;
import com.solraro.borrowloan.view.cash.LoanResultActivity;
import com.solraro.borrowloan.view.dialog.ReturnDialog;
import com.solraro.borrowloan.view.dialog.WaterHintDialog;
import com.solraro.borrowloan.view.fragment.HomeFragment;
import com.solraro.borrowloan.view.fragment.HomePageFragment;
import com.solraro.borrowloan.view.fragment.MoreFragment;
import com.solraro.borrowloan.view.fragment.WaterMelonFragment;
import com.solraro.borrowloan.view.login.LoginActivity;
import com.solraro.borrowloan.view.message.MessageActivity;
import com.solraro.borrowloan.view.tradingrecord.BorrowDetailsActivity;
import com.solraro.borrowloan.view.tradingrecord.TradingRecordActivity;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordBean;
import com.solraro.borrowloan.view.verify.WaterVerifyActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The second home: HomeActivity's tabs, the membership card and the instalment loan. */
public class StageTest extends AppTest {
    /**
     * Controllers built by this class, in creation order; stopAll destroys them newest first.
     */
    private final List<ActivityController<?>> own = new ArrayList<>();
    /**
     * Set by openHome and reused by every helper that looks up fragments or restarts the screen.
     */
    private ActivityController<HomeActivity> home;

    /** Closes the screens this test drives itself after the base has let the calls finish. */
    @After
    @Override
    public void stopAll() throws InterruptedException {
        // The base runs first so in-flight calls can finish before the screens they answer to are
        // destroyed.
        super.stopAll();
        // Walks backwards so a screen opened on top of another is torn down before the one beneath
        // it.
        for (int i = own.size() - 1; i >= 0; i--) {
            try {
                // A controller whose activity a test already destroyed throws here, and the loop
                // moves on to the rest.
                own.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    /** A customer who passed every verification step, so the card is given on the first look. */
    private User verified() {
        // Each call asks the base for the user, so the flags are set on the same object the
        // backend serves.
        User u = user();
        // These four flags are what moves the card out of the not-verified state in
        // cardStatesOpenAnActivityOrADialog.
        u.personCert = u.personHcert = u.basicInfo = u.carrier = true;
        return u;
    }

    /**
     * Adds a bank card for the instalment product to the user and returns it, so a test can match
     * its id in intents and in the loan made.
     */
    private User.Card card(User u) {
        User.Card c = new User.Card();
        // Takes a fresh id from the backend so it does not clash with other ids the backend hands
        // out.
        c.id = backend.newId("AG");
        c.product = User.Loan.STAGE;
        c.bankId = "ICBC";
        c.bankName = "工商银行";
        c.cardNo = "6222020200112233445";
        // Uses the customer's own phone as the card's phone.
        c.phone = u.phone;
        u.cards.add(c);
        return c;
    }

    /** An instalment loan of the amount, one stage due on the day given. */
    private static void stageLoan(User u, long amount, String due) {
        // Amounts are in hundredths of a yuan: 300000 shows as 3000.00, and the card limit
        // comparisons use the same unit.
        User.Loan loan = new User.Loan();
        // The id is fixed, so each call adds another loan with id L1.
        loan.id = "L1";
        loan.product = User.Loan.STAGE;
        loan.status = "REPAYING";
        loan.amount = amount;
        // term says 3, but only one stage is added, holding the whole amount; only its due date
        // decides whether the loan is overdue.
        loan.term = 3;
        User.Stage s = new User.Stage();
        s.seqNo = "S1";
        s.capital = amount;
        s.dueDate = due;
        loan.stages.add(s);
        u.loans.add(loan);
    }

    /** Starts HomeActivity from its own launcher entry, as the phone's home screen does. */
    private HomeActivity openHome() {
        // Builds the launcher intent that the package manager would resolve for this app's
        // package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // If no launcher entry ends in .HomeActivity, main keeps no class name, and buildActivity
        // still starts HomeActivity from the class given.
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.endsWith(".HomeActivity")) {
                main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        // setup() takes the activity through create, start and resume, so its first card request
        // is already under way when this returns.
        home = Robolectric.buildActivity(HomeActivity.class, main).setup();
        own.add(home);
        return home.get();
    }

    /** Logs in, opens HomeActivity and waits for the card to be drawn. */
    private View openCard(User u) {
        // Logging in first gives the card call a session; withoutSessionTheCardCallOpensLogin
        // shows what happens without it.
        login(u);
        openHome();
        return awaitCard();
    }

    /**
     * Returns the home page's view once the card number field holds PHONE, the sign that the card
     * answer has been bound.
     */
    private View awaitCard() {
        final View page = page(HomePageFragment.class);
        // Polls because the answer arrives on a network thread and is posted back to the main
        // looper.
        waitFor(() -> PHONE.equals(text(page, R.id.card_number_tv)));
        return page;
    }

    /** Fetches the card again, as coming back to the screen does. */
    private View refreshCard() {
        ((TextView) page(HomePageFragment.class).findViewById(R.id.card_number_tv)).setText("");
        // Clearing the number first keeps awaitCard from passing on the old value before the new
        // answer arrives.
        home.pause().resume();
        return awaitCard();
    }

    /**
     * Returns the view of the first attached fragment of the class, or null when none is attached,
     * so callers that dereference it rely on the tab having been created.
     */
    private View page(Class<? extends Fragment> cls) {
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * A fragment that exists but sits in a hidden tab counts as not shown, which is how the tab
     * tests tell the active page.
     */
    private boolean shown(Class<? extends Fragment> cls) {
        View v = page(cls);
        return v != null && v.isShown();
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the latest dialog only while it is still on screen, so a dismissed hint reads as no
     * dialog.
     */
    private static Dialog showing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Opens the loan form from the card's use button and waits for the products and profiles. */
    private LoanActivity openLoan(User u) {
        // The click only records the next intent under Robolectric, so the form is built from that
        // intent by hand.
        click(openCard(u).findViewById(R.id.wake_up_lt));
        ActivityController<LoanActivity> c = Robolectric.buildActivity(LoanActivity.class, nextIntent()).setup();
        own.add(c);
        final LoanActivity loan = c.get();
        // The hint 500~20000 appears once the product limits have loaded; before that amount
        // checks and submit behave as in loanFormUsedOrLeftBeforeItsProductsArrive.
        waitFor(() -> "500~20000".equals(((EditText) loan.findViewById(R.id.number_et)).getHint().toString()));
        return loan;
    }

    /** Taps a picker row once its picker is built and chooses the item at the index. */
    private void pick(final View row, int index) {
        // The picker is only built after its options arrive, so the row is clicked again until an
        // OptionsPickerView is the showing dialog.
        waitFor(() -> {
            click(row);
            return showing() instanceof OptionsPickerView;
        });
        Dialog picker = showing();
        ((NumberPicker) picker.findViewById(R.id.options1)).setValue(index);
        click(picker.findViewById(R.id.btnSubmit));
    }

    /** Types the amount and leaves the field. */
    private void amount(LoanActivity loan, String value) {
        // Focus, then text, then clearing focus, so the form's check on leaving the field runs
        // with the new value.
        EditText et = loan.findViewById(R.id.number_et);
        et.requestFocus();
        et.setText(value);
        et.clearFocus();
        // Runs the work the focus change posted, so the toast and the cleared field can be
        // asserted straight after.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out the plan list at a fixed 720 by 2000 so the RecyclerView binds its
     * rows; without layout, findViewHolderForAdapterPosition finds no holder.
     */
    private static RecyclerView rows(Dialog d) {
        RecyclerView rv = d.findViewById(R.id.content_recyclerview);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2000);
        return rv;
    }

    /**
     * Collects the text of every TextView under v, depth first; views that are neither a TextView
     * nor a group add nothing.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * The tiles on the home page and the bar entries both switch tabs, and both the icon and the
     * label of the chosen entry become selected.
     */
    @Test
    public void tabsSwitchByBarAndTiles() {
        View page = openCard(verified());
        HomeActivity a = home.get();
        assertTrue(shown(HomePageFragment.class));
        assertTrue(a.findViewById(R.id.home_iv).isSelected() && a.findViewById(R.id.home_tv).isSelected());
        click(page.findViewById(R.id.xigua_rlt));
        assertTrue(shown(WaterMelonFragment.class));
        assertFalse(shown(HomePageFragment.class));
        assertTrue(a.findViewById(R.id.xigua_iv).isSelected());
        assertFalse(a.findViewById(R.id.home_iv).isSelected());
        // Returns to the home tab first so the zima tile on the home page is visible to click.
        click(a.findViewById(R.id.home_lt));
        click(page.findViewById(R.id.zima_rlt));
        assertTrue(shown(HomeFragment.class));
        assertTrue(a.findViewById(R.id.zima_tv).isSelected());
        click(a.findViewById(R.id.mine_lt));
        assertTrue(shown(MoreFragment.class));
        assertTrue(a.findViewById(R.id.mine_iv).isSelected());
        assertFalse(a.findViewById(R.id.zima_iv).isSelected());
    }

    /**
     * With skip off the token is checked, so a card call made with no login sends the app to
     * LoginActivity.
     */
    @Test
    public void withoutSessionTheCardCallOpensLogin() {
        TokenInterceptor.skip = false;
        openHome();
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        TokenInterceptor.skip = false;
    }

    @Test
    public void cardShowsLimitTimeAndUnreadOnBothPages() {
        // The single unread message is what makes the unread marker visible on the home page.
        User u = verified();
        User.Message m = new User.Message();
        m.id = "M1";
        u.messages.add(m);
        View page = openCard(u);
        // The limit is shown on both pages in the same form, 10000.00, and the expiry is the
        // user's cardExpire unchanged.
        assertEquals("最高10000.00", text(page, R.id.center_number_tv));
        assertEquals("使用", text(page, R.id.wake_up_tv));
        assertEquals(u.cardExpire, text(page, R.id.available_time));
        assertTrue(page.findViewById(R.id.unread_lt).isShown());
        click(home.get().findViewById(R.id.xigua_lt));
        View melon = page(WaterMelonFragment.class);
        assertEquals(PHONE, text(melon, R.id.card_number_tv));
        assertEquals("最高10000.00", text(melon, R.id.center_number_tv));
        assertEquals(u.cardExpire, text(melon, R.id.available_time));
    }

    @Test
    public void cardStatesOpenAnActivityOrADialog() {
        // Starts from an unverified user, then changes only backend fields between refreshes, so
        // each block tests one card state in turn.
        User u = user();
        View page = openCard(u);
        // 0: not verified → the verification wizard
        assertEquals("唤醒", text(page, R.id.wake_up_tv));
        click(page.findViewById(R.id.wake_up_lt));
        assertEquals(WaterVerifyActivity.class.getName(), nextIntent().getComponent().getClassName());
        // 3: usable → the loan form
        u.personCert = u.personHcert = u.basicInfo = u.carrier = true;
        page = refreshCard();
        click(page.findViewById(R.id.wake_up_lt));
        assertEquals(LoanActivity.class.getName(), nextIntent().getComponent().getClassName());
        // 4: used up → nothing
        stageLoan(u, u.cardLimit, backend.today().plusDays(10).toString());
        page = refreshCard();
        assertEquals("用光啦", text(page, R.id.wake_up_tv));
        assertEquals("0.00", text(page, R.id.center_number_tv));
        click(page.findViewById(R.id.wake_up_lt));
        // In that state the button starts nothing and shows no dialog.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(showing());
        // 6: a stage overdue → the overdue hint with its repay button
        u.loans.get(0).stages.get(0).dueDate = backend.today().minusDays(1).toString();
        page = refreshCard();
        click(page.findViewById(R.id.wake_up_lt));
        Dialog hint = showing();
        assertTrue(hint instanceof WaterHintDialog);
        assertTrue(hint.findViewById(R.id.need_return_tv).isShown());
        assertTrue(hint.findViewById(R.id.custom_ok_lt).isShown());
        assertEquals("前往还款", ((TextView) hint.findViewById(R.id.ok_hint_tv)).getText().toString());
        click(hint.findViewById(R.id.custom_ok_lt));
        assertEquals(BillCenterActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Dismissed so the next showing() call cannot return this hint.
        hint.dismiss();
        // 2: refused → the hint whose sure button opens the verification wizard
        u.loans.clear();
        u.cardStatus = "REFUSE";
        page = refreshCard();
        assertEquals("唤醒", text(page, R.id.wake_up_tv));
        click(page.findViewById(R.id.wake_up_lt));
        hint = showing();
        assertTrue(hint.findViewById(R.id.active_fail_first_tv).isShown());
        click(hint.findViewById(R.id.sure_lt));
        assertEquals(WaterVerifyActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertNull(showing());
        // 5: expired → the limit shows as lapsed
        u.cardStatus = "PASS";
        // An expiry of yesterday with a passed status gives the lapsed state, whose OK button only
        // closes the hint.
        u.cardExpire = backend.today().minusDays(1).toString();
        page = refreshCard();
        assertEquals("额度失效", text(page, R.id.center_number_tv));
        click(page.findViewById(R.id.wake_up_lt));
        hint = showing();
        assertTrue(hint.findViewById(R.id.credit_over_tv).isShown());
        assertTrue(hint.findViewById(R.id.custom_ok_lt).isShown());
        click(hint.findViewById(R.id.custom_ok_lt));
        assertFalse(hint.isShowing());
    }

    @Test
    public void tickerShowsTheLatestInstalmentLoans() {
        // The ticker lists other customers' loans, so a second user with a 300000 loan is needed.
        User other = backend.addUser("13800001111", PASSWORD);
        stageLoan(other, 300000, backend.today().plusDays(20).toString());
        openCard(verified());
        click(home.get().findViewById(R.id.xigua_lt));
        final View banner = page(WaterMelonFragment.class).findViewById(R.id.message_banner_cv);
        waitFor(() -> {
            List<String> texts = new ArrayList<>();
            texts(banner, texts);
            // The loan reads as 3000.00 over 3 stages, and the phone keeps its first three and
            // last four digits: 13800001111 becomes 138****1111.
            return texts.contains("138****1111 成功借款3000.00元, 分3期");
        });
    }

    @Test
    public void melonEntriesOpenBillsRecordsAndMessages() {
        openCard(verified());
        click(home.get().findViewById(R.id.xigua_lt));
        View melon = page(WaterMelonFragment.class);
        // Each entry only records its intent, so the three clicks can be checked one after another
        // from the same page.
        click(melon.findViewById(R.id.bill_rlt));
        assertEquals(BillCenterActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(melon.findViewById(R.id.record_rlt));
        assertEquals(TradingRecordActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(melon.findViewById(R.id.message_rlt));
        assertEquals(MessageActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void instalmentLoanIsPlannedSubmittedAndBilled() {
        User u = verified();
        // The bound card must exist before the form opens, because the form reads it while
        // loading.
        User.Card card = card(u);
        LoanActivity loan = openLoan(u);
        waitFor(() -> "工商银行".equals(text(loan.getWindow().getDecorView(), R.id.card_name_tv)));
        click(loan.findViewById(R.id.bank_rlt));
        Intent bind = nextIntent();
        assertEquals(BindCardActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen gets the product id and the current card's details, which include the
        // card id.
        assertEquals("HGXGSTAGE001", bind.getStringExtra("productId"));
        assertTrue(bind.getStringExtra("cardInfo").contains(card.id));

        // 1000 yuan is stored as 100000 in hundredths, as the loan check further down shows.
        amount(loan, "1000");
        pick(loan.findViewById(R.id.loan_time_rlt), 0);
        View root = loan.getWindow().getDecorView();
        assertEquals("3", text(root, R.id.loan_time_tv));
        // 1000 over 3 stages gives 333.33 capital plus 8.00 interest per month, so 341.33.
        waitFor(() -> "341.33".equals(text(root, R.id.month_tv)));
        click(loan.findViewById(R.id.month_rlt));
        Dialog plan = showing();
        assertTrue(plan instanceof ReturnDialog);
        RecyclerView rv = rows(plan);
        assertEquals(3, rv.getAdapter().getItemCount());
        View last = rv.findViewHolderForAdapterPosition(2).itemView;
        // The last row takes the rounding remainder: 333.33 + 333.33 + 333.34 = 1000.00, so its
        // total is 341.34.
        assertEquals("本金333.34+利息8.00", text(last, R.id.detail_tv));
        assertEquals("341.34元", text(last, R.id.total_tv));
        click(plan.findViewById(R.id.back_rlt));

        pick(loan.findViewById(R.id.return_rlt), 0);
        pick(loan.findViewById(R.id.use_rlt), 1);
        assertEquals("等额本息", text(root, R.id.return_tv));
        assertEquals("普通消费", text(root, R.id.use_tv));
        click(loan.findViewById(R.id.agree_rlt));
        click(loan.findViewById(R.id.sure_lt));
        // The success toast comes before the result screen, which is then read from the next
        // intent.
        waitForToast("请求成功");
        LoanResultActivity result = next(LoanResultActivity.class);
        User.Loan made = u.loans.get(0);
        assertEquals(100000, made.amount);
        assertEquals(3, made.stages.size());
        assertEquals(card.id, made.cardId);
        assertEquals("普通消费", made.purpose);
        click(result.findViewById(R.id.progress_lt));
        Intent details = nextIntent();
        assertEquals(BorrowDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the new loan's id inside a serialized BorrowRecordBean.
        assertEquals(made.id, ((BorrowRecordBean) details.getSerializableExtra("borrow_record_bean")).getLoan_id());
    }

    @Test
    public void loanAmountPeriodAndSubmitChecks() {
        User u = verified();
        LoanActivity loan = openLoan(u);
        View root = loan.getWindow().getDecorView();
        // 300 is below the range, so the field is cleared and the toast names the range.
        amount(loan, "300");
        assertEquals("借款范围为500~20000", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(root, R.id.number_et));
        // 1200 is in range but not a multiple of 500, so it is also cleared.
        amount(loan, "1200");
        assertEquals("请输入500的倍数", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(root, R.id.number_et));
        // Submit checks run in a fixed order: agreement, amount, period, repayment method,
        // purpose, then bank card; each click below fixes one and meets the next.
        click(loan.findViewById(R.id.sure_lt));
        assertEquals("请仔细阅读并勾选服务协议", ShadowToast.getTextOfLatestToast());
        click(loan.findViewById(R.id.agree_rlt));
        click(loan.findViewById(R.id.sure_lt));
        assertEquals("借款范围为500~20000", ShadowToast.getTextOfLatestToast());
        amount(loan, "2000");
        click(loan.findViewById(R.id.sure_lt));
        assertEquals("请选择借款期数", ShadowToast.getTextOfLatestToast());
        pick(loan.findViewById(R.id.loan_time_rlt), 1);
        click(loan.findViewById(R.id.sure_lt));
        assertEquals("请选择还款方式", ShadowToast.getTextOfLatestToast());
        pick(loan.findViewById(R.id.return_rlt), 0);
        click(loan.findViewById(R.id.sure_lt));
        assertEquals("请选择借款用途", ShadowToast.getTextOfLatestToast());
        pick(loan.findViewById(R.id.use_rlt), 0);
        click(loan.findViewById(R.id.sure_lt));
        assertEquals("请绑定银行卡", ShadowToast.getTextOfLatestToast());
        // The card is bound, but the card has only 1000.00 left: the backend refuses the loan.
        card(u);
        // The existing loan takes all but 100000 of the limit, so 1000.00 is left and a 2000
        // request is refused.
        stageLoan(u, u.cardLimit - 100000, backend.today().plusDays(10).toString());
        // Restarting the newest controller, the loan form, makes it fetch the card it now has.
        own.get(own.size() - 1).pause().resume();
        waitFor(() -> "工商银行".equals(text(root, R.id.card_name_tv)));
        click(loan.findViewById(R.id.sure_lt));
        waitForToast("可用额度不足, 剩余1000.00元");
        // Only the loan added by stageLoan remains; the refused request adds none.
        assertEquals(1, u.loans.size());
    }

    @Test
    public void loanFormUsedOrLeftBeforeItsProductsArrive() {
        click(openCard(verified()).findViewById(R.id.wake_up_lt));
        Intent form = nextIntent();
        LoanActivity loan;
        // The backend answers nothing while the test holds it, as on a slow network.
        synchronized (backend) {
            ActivityController<LoanActivity> c = Robolectric.buildActivity(LoanActivity.class, form).setup();
            own.add(c);
            loan = c.get();
            // The amount and the confirm wait for the products' limits.
            amount(loan, "1000");
            click(loan.findViewById(R.id.agree_rlt));
            click(loan.findViewById(R.id.sure_lt));
            // Submitting before the limits arrive shows the network-error toast rather than an
            // amount check.
            assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
            // A form left at once takes no answers once it is gone.
            Robolectric.buildActivity(LoanActivity.class, form).setup().pause().stop().destroy();
        }
        final EditText et = loan.findViewById(R.id.number_et);
        // After the lock is released the first form still receives its limits, while the destroyed
        // second form takes none.
        waitFor(() -> "500~20000".equals(String.valueOf(et.getHint())));
    }

    @Test
    public void refusedRateCallLeavesNoPlan() {
        LoanActivity loan = openLoan(verified());
        EditText et = loan.findViewById(R.id.number_et);
        // The field keeps focus, so the leave-field check does not run on 100 and the toast count
        // below starts clean.
        et.requestFocus();
        et.setText("100");
        int toasts = ShadowToast.shownToastCount();
        // The refusal shows nothing, so wait for the backend to log its answer and for every call's
        // thread (OkHttp names it after the URL while it runs) to have handed its answer to the looper.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Standard output is redirected so the backend's printed answer line can be waited for.
        System.setOut(new PrintStream(log, true));
        try {
            pick(loan.findViewById(R.id.loan_time_rlt), 0);
            // Waits both for the rate call's 400 answer to be logged and for no OkHttp call thread
            // to be running, so every answer has been handed to the main looper.
            waitFor(() -> log.toString().contains("tax/rate/info -> 400") && Thread.getAllStackTraces().keySet()
                    .stream().noneMatch(t -> t.getName().startsWith("OkHttp http")));
        } finally {
            // Restored in finally so a failing wait does not leave output captured for later
            // tests.
            System.setOut(out);
        }
        // Runs the answers posted to the main looper before checking that they changed nothing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) loan.findViewById(R.id.month_tv)).getText().toString());
        assertEquals(toasts, ShadowToast.shownToastCount());
        click(loan.findViewById(R.id.month_rlt));
        // After the refusal the plan dialog opens with no rows.
        assertEquals(0, rows(showing()).getAdapter().getItemCount());
    }
}
