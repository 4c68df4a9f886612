/*
 * Exercises MainActivity's more tab and each screen it opens: the contact dialog, share, logout,
 * bank cards, vouchers, FAQ, feedback with picked pictures, password change and about. openMore
 * logs in and sets the main field, which open() and the tab assertions rely on, so it runs first
 * in each test. Backend state such as the contact type, cards and loans is set on the backend or
 * on the user record before the screen that loads it is opened. RecyclerViews are measured and
 * laid out through list() so that their rows are bound before getChildAt reads them.
 */
package com.solraro.borrowloan;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solraro.backend.User;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.MainActivity;
import com.solraro.borrowloan.view.cash.BindCardActivity;
import com.solraro.borrowloan.view.login.LoginActivity;
import com.solraro.borrowloan.view.mine.AboutActivity;
import com.solraro.borrowloan.view.mine.ChangePassActivity;
import com.solraro.borrowloan.view.mine.ExchangeActivity;
import com.solraro.borrowloan.view.mine.FeedBackActivity;
import com.solraro.borrowloan.view.mine.MyCardActivity;
import com.solraro.borrowloan.view.mine.ProblemActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The more tab and the screens it opens. */
public class MoreTest extends AppTest {
    /** A 1x1 PNG, the picture the system picker hands back. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    /**
     * Null until openMore runs; open() and every tab assertion read it.
     */
    private MainActivity main;

    /** Logs in, opens the more tab and waits for its profiles call (the contact row names its kind). */
    private void openMore(User user) {
        main = login(user);
        click(main.findViewById(R.id.tab_more));
        // The contact label starts with the generic contact-us text and changes once the profiles
        // answer gives its kind, so a changed label means the call has finished.
        waitFor(() -> !"联系我们".equals(text(main, R.id.phone_contact_tv)));
    }

    /** Taps a row of the more tab and starts the screen it opens. */
    private <T extends Activity> T open(int row, Class<T> cls) {
        click(main.findViewById(row));
        return next(cls);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the first item of the primary clip; call it only after a copy action has put something
     * there.
     */
    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Installs a client app. */
    private static void install(String packageName, String signature) {
        // Registers a package with one signature built from the given hex string in the shadow
        // package manager, so that lookups for that package name succeed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature(signature)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Measures the list at exactly 720 by 4000 pixels and lays it out so the adapter binds rows
     * into child views. Call it again after a change to see the re-bound rows.
     */
    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv;
    }

    /**
     * With the default contact type, the label reads contact phone and the dialog button reads
     * dial. Confirming starts ACTION_DIAL with "tel:" plus the backend's number and closes the
     * dialog.
     */
    @Test
    public void moreTabShowsPhoneAndDialsContact() {
        openMore(user());
        assertEquals(PHONE, text(main, R.id.mine_phone));
        assertEquals("联系电话", text(main, R.id.phone_contact_tv));
        click(main.findViewById(R.id.tel));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("拨打", ((TextView) dialog.findViewById(R.id.sure_tv)).getText().toString());
        click(dialog.findViewById(R.id.sure_lt));
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + backend.contactNumber, dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void qqContactIsCopied() {
        // Setting the QQ contact type before openMore changes the label and turns the dialog into
        // an OK button that copies the number instead of dialling it.
        backend.contactType = "QQ";
        backend.contactNumber = "800012345";
        openMore(user());
        assertEquals("联系QQ", text(main, R.id.phone_contact_tv));
        click(main.findViewById(R.id.tel));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.sure_tv)).getText().toString());
        click(dialog.findViewById(R.id.sure_lt));
        assertEquals("联系QQ已复制", ShadowToast.getTextOfLatestToast());
        assertEquals("800012345", clip());
        assertFalse(dialog.isShowing());
    }

    /**
     * With no client installed, both share targets only show an install-first toast, and the
     * dialog stays open.
     */
    @Test
    public void shareWithoutClientsAsksToInstall() {
        openMore(user());
        click(main.findViewById(R.id.share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.qq_lt));
        assertEquals("请先安装QQ客户端", ShadowToast.getTextOfLatestToast());
        click(dialog.findViewById(R.id.friend_lt));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    /**
     * Both packages get the same signature string. The QQ share closes the dialog and is started
     * for a result, with an invite URL whose recommendNo is the user's phone.
     */
    @Test
    public void shareToQqAndWechat() {
        install("com.tencent.mobileqq", "0123456789abcdef");
        install("com.tencent.mm", "0123456789abcdef");
        openMore(user());
        click(main.findViewById(R.id.share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.qq_lt));
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult share = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("https://share.example/invite/qq?source=android&recommendNo=" + PHONE,
                share.intent.getStringExtra("targetUrl"));

        // This WeChat is not one the SDK accepts: moments are refused as too old.
        click(main.findViewById(R.id.share));
        click(dialog.findViewById(R.id.friend_lt));
        waitForToast("安装的微信版本过低，无法分享到朋友圈");
    }

    @Test
    public void logoutClearsTheUserAndEndsTheToken() {
        User user = user();
        openMore(user);
        // The token is kept before logout so it can be put back as a stale copy below.
        String token = user.token;
        click(main.findViewById(R.id.logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_lt));
        waitForToast("退出登录成功");
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(CommonUtils.isEmpty(MyApplication.mUserInfo.getTokenId()));
        // A stale copy of the old token: the backend answers 401 and the app asks for a login again.
        MyApplication.mUserInfo.setTokenId(token);
        // ExchangeActivity sends a request when it starts, so the stale token is used at once and
        // the login intent follows.
        start(new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class));
        Intent login = nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("NOT_LOGIN", login.getStringExtra("TAG"));
    }

    /**
     * On the first visit there are no cards, so the bind row shows and its intent carries no
     * cardInfo. After a card is added to the user record, reopening the screen hides the bind row
     * and lists the card instead.
     */
    @Test
    public void myCardsListBindAndChange() {
        User user = user();
        openMore(user);
        MyCardActivity cards = open(R.id.bank_lt, MyCardActivity.class);
        // The latest dialog right after opening is the loading dialog; it closing marks the end of
        // the card request.
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.bind_lt).getVisibility());
        click(cards.findViewById(R.id.bind_lt));
        Intent bind = nextIntent();
        assertEquals(BindCardActivity.class.getName(), bind.getComponent().getClassName());
        assertNull(bind.getStringExtra("cardInfo"));

        // The card goes straight onto the backend's user record, so the next card request returns
        // it without using the bind screen.
        User.Card card = new User.Card();
        card.id = "C1";
        card.product = User.Loan.PAYDAY;
        card.bankName = "招商银行";
        card.cardNo = "6225880112345678";
        card.phone = PHONE;
        user.cards.add(card);
        cards = open(R.id.bank_lt, MyCardActivity.class);
        final MyCardActivity shown = cards;
        waitFor(() -> shown.findViewById(R.id.bind_lt).getVisibility() == View.GONE);
        RecyclerView rv = list(cards, R.id.bank_recyclerview);
        View row = rv.getChildAt(0);
        assertEquals("招商银行", ((TextView) row.findViewById(R.id.bank_name)).getText().toString());
        click(row.findViewById(R.id.change_lt));
        Intent change = nextIntent();
        assertEquals(BindCardActivity.class.getName(), change.getComponent().getClassName());
        // cardInfo carries the card as text; here it is only checked for the bank name.
        assertTrue(change.getStringExtra("cardInfo").contains("招商银行"));
    }

    /**
     * One repaying loan with purpose GAME yields two rows: first a plain TextView notice
     * containing a site address, then one voucher row with a 16-character code and the loan's
     * apply date.
     */
    @Test
    public void vouchersListAndCopy() {
        User user = user();
        User.Loan loan = new User.Loan();
        loan.id = "L1";
        loan.product = User.Loan.PAYDAY;
        loan.purpose = "GAME";
        loan.status = "REPAYING";
        loan.applyDate = "2026-12-01";
        user.loans.add(loan);
        openMore(user);
        final ExchangeActivity vouchers = open(R.id.game_coin_lt, ExchangeActivity.class);
        final RecyclerView rv = vouchers.findViewById(R.id.content_recyclerview);
        // Counting adapter items waits for the request without needing a layout; list() then binds
        // the rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        RecyclerView shown = list(vouchers, R.id.content_recyclerview);
        assertTrue(((TextView) shown.getChildAt(0)).getText().toString().contains("show.games258.com"));
        View row = shown.getChildAt(1);
        String code = ((TextView) row.findViewById(R.id.code_tv)).getText().toString();
        assertEquals(16, code.length());
        assertEquals("2026-12-01", ((TextView) row.findViewById(R.id.date_tv)).getText().toString());
        click(row.findViewById(R.id.copy_tv));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(code, clip());
    }

    /**
     * The list shows 37 rows. Row 0 shows problems[0] as its title and problems[1] as its content,
     * so the array entries pair a title with the content that follows it. Each tap re-binds the
     * row, so list() runs again before its visibility is read.
     */
    @Test
    public void faqExpandsAndCollapses() {
        openMore(user());
        ProblemActivity faq = open(R.id.faq, ProblemActivity.class);
        RecyclerView rv = list(faq, R.id.bank_recyclerview);
        assertEquals(37, rv.getAdapter().getItemCount());
        String[] problems = faq.getResources().getStringArray(R.array.problem_array);
        View row = rv.getChildAt(0);
        assertEquals(problems[0], ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        click(row.findViewById(R.id.title_lt));
        row = list(faq, R.id.bank_recyclerview).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.title_content_lt).getVisibility());
        assertEquals(problems[1], ((TextView) row.findViewById(R.id.content_tv)).getText().toString());
        click(row.findViewById(R.id.title_lt));
        row = list(faq, R.id.bank_recyclerview).getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.title_content_lt).getVisibility());
    }

    /**
     * Empty content is rejected locally. The counter shows characters typed out of 200, here 7 for
     * the seven-character text. A successful send finishes the screen, and the record gets one
     * feedback with no pictures.
     */
    @Test
    public void feedbackWithoutPictures() {
        User user = user();
        openMore(user);
        FeedBackActivity feedback = open(R.id.feedback, FeedBackActivity.class);
        click(feedback.findViewById(R.id.submit_lt));
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.content_et)).setText("还款提醒很及时");
        assertEquals("7/200", text(feedback, R.id.length_tv));
        click(feedback.findViewById(R.id.submit_lt));
        waitForToast("反馈成功");
        assertTrue(feedback.isFinishing());
        assertEquals("还款提醒很及时", user.feedbacks.get(0).content);
        assertTrue(user.feedbacks.get(0).pictures.isEmpty());
    }

    /**
     * The picker answer carries two URIs in ClipData, and the list then counts three items, so the
     * add tile is one of them. Deleting the first picture leaves two items, and exactly one
     * picture is sent.
     */
    @Test
    public void feedbackWithPictures() throws Exception {
        User user = user();
        openMore(user);
        FeedBackActivity feedback = open(R.id.feedback, FeedBackActivity.class);
        RecyclerView rv = list(feedback, R.id.pic_rv);
        click(rv.getChildAt(0).findViewById(R.id.iv));
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("pictures", picture("a.png"));
        clip.addItem(new ClipData.Item(picture("b.png")));
        picked.setClipData(clip);
        // Delivers the picked intent as the result of the request that the tile tap started.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        rv = list(feedback, R.id.pic_rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        click(rv.getChildAt(0).findViewById(R.id.del_del_icon));
        assertEquals(2, list(feedback, R.id.pic_rv).getAdapter().getItemCount());
        ((EditText) feedback.findViewById(R.id.content_et)).setText("截图如下");
        click(feedback.findViewById(R.id.submit_lt));
        waitForToast("反馈成功");
        assertEquals("截图如下", user.feedbacks.get(0).content);
        assertEquals(1, user.feedbacks.get(0).pictures.size());
    }

    /**
     * Writes the PNG bytes into the app's cache directory and returns a file URI, so the app reads
     * real image data from the pick.
     */
    private static Uri picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        return Uri.fromFile(file);
    }

    /**
     * Fills the three fields and submits. Local failures toast at once, while server answers need
     * waitForToast.
     */
    private void changePassword(ChangePassActivity screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.pass_et)).setText(old);
        ((EditText) screen.findViewById(R.id.new_pass_et)).setText(fresh);
        ((EditText) screen.findViewById(R.id.confirm_pass_et)).setText(confirm);
        click(screen.findViewById(R.id.submit_lt));
    }

    /**
     * Length is checked at both ends: 5 and 17 characters both fail. A mismatch is caught locally.
     * A wrong old password reaches the backend, which leaves the password unchanged and the screen
     * open.
     */
    @Test
    public void changePasswordChecks() {
        User user = user();
        openMore(user);
        ChangePassActivity screen = open(R.id.password_lt, ChangePassActivity.class);
        changePassword(screen, PASSWORD, "12345", "12345");
        assertEquals("密码应为6-16位", ShadowToast.getTextOfLatestToast());
        changePassword(screen, PASSWORD, "12345678901234567", "12345678901234567");
        assertEquals("密码应为6-16位", ShadowToast.getTextOfLatestToast());
        changePassword(screen, PASSWORD, "newpass1", "newpass2");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        changePassword(screen, "wrong123", "newpass1", "newpass1");
        waitForToast("原密码错误");
        assertEquals(PASSWORD, user.password);
        assertFalse(screen.isFinishing());
    }

    /**
     * Success closes the screen and updates both the backend record and the in-memory user info.
     */
    @Test
    public void changePassword() {
        User user = user();
        openMore(user);
        ChangePassActivity screen = open(R.id.password_lt, ChangePassActivity.class);
        changePassword(screen, PASSWORD, "newpass1", "newpass1");
        waitForToast("密码修改成功");
        assertTrue(screen.isFinishing());
        assertEquals("newpass1", user.password);
        assertEquals("newpass1", MyApplication.mUserInfo.getPassword());
    }

    /**
     * The toast wraps the WeChat id between a label and a search hint, but only the bare id is
     * placed on the clipboard.
     */
    @Test
    public void aboutShowsVersionAndCopiesWechat() {
        openMore(user());
        AboutActivity about = open(R.id.about, AboutActivity.class);
        assertEquals("借个芝麻 v1.0", text(about, R.id.version_tv));
        click(about.findViewById(R.id.wechat_tv));
        assertEquals("微信号：example_wechat  已复制，可在微信中输入搜索", ShadowToast.getTextOfLatestToast());
        assertEquals("example_wechat", clip());
    }
}
