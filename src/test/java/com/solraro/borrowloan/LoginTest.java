/*
 * Drives the login, auto-login, registration and password-reset screens through Robolectric
 * against the in-process backend held in the inherited backend field. Each test checks the toasts
 * the screens show and the state left behind in the backend's User records, in
 * MyApplication.mUserInfo and in the "UserInfoFile" shared preferences. Text is set on the
 * EditTexts directly before clicking. Server answers arrive off the main thread, so tests wait on
 * a toast or on the next started activity before asserting. SMS codes are read back from
 * backend.smsCodes under the key phone + ":" + purpose, so a code must be requested before it is
 * read.
 */
package com.solraro.borrowloan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solraro.backend.User;
import com.solraro.borrowloan.view.ForgetActivity;
import com.solraro.borrowloan.view.base.MainActivity;
import com.solraro.borrowloan.view.login.LoginActivity;
import com.solraro.borrowloan.view.login.RegisterActivity;
import com.solraro.borrowloan.view.splash.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, auto-login, register, reset the password, token expiry. */
public class LoginTest extends AppTest {
    /**
     * A phone with no user in the backend, for cases that need an unregistered number; it has
     * eleven digits, so it passes the format check that the ten-digit "1391234567" fails.
     */
    private static final String NEW_PHONE = "13812340000";

    /**
     * The eye button toggles the input type: one tap gives the visible-password variation, and a
     * second tap restores class text with the password variation. The second assertion therefore
     * checks that the masked type comes back, not just that the type changed.
     */
    @Test
    public void logsInShowsPasswordAndOpensMain() {
        User user = user();
        Activity login = launch();
        EditText pwd = login.findViewById(R.id.pwd_input);
        click(login.findViewById(R.id.pwd_show));
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        click(login.findViewById(R.id.pwd_show));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());

        type(login, R.id.phone_input, PHONE);
        type(login, R.id.pwd_input, PASSWORD);
        click(login.findViewById(R.id.login));
        // The success toast is awaited before next() because the login answer arrives
        // asynchronously and MainActivity is only started after it.
        waitForToast("登录成功");
        next(MainActivity.class);
        assertTrue(login.isFinishing());
        // The token compared here is the one the backend put on the user record at this login, so
        // a match shows the app kept the server's token.
        assertEquals(user.token, MyApplication.mUserInfo.getTokenId());
        assertEquals(user.id, MyApplication.mUserInfo.getId());
        assertEquals(PHONE, MyApplication.mUserInfo.getPhone());
        assertEquals(PASSWORD, MyApplication.mUserInfo.getPassword());
        // The password stays in memory only: the stored user info holds no copy of it.
        assertFalse(stored(PASSWORD));
    }

    /**
     * Local checks toast synchronously, which is why the latest toast is read right after the
     * click with no wait: ten digits fail the phone check, and five characters fail the 6–16
     * length rule.
     */
    @Test
    public void loginChecksInputAndServerAnswers() {
        User user = user();
        Activity login = launch();
        type(login, R.id.phone_input, "1391234567");
        type(login, R.id.pwd_input, PASSWORD);
        click(login.findViewById(R.id.login));
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_input, PHONE);
        type(login, R.id.pwd_input, "12345");
        click(login.findViewById(R.id.login));
        assertEquals("密码应为6-16位", ShadowToast.getTextOfLatestToast());

        // A well-formed but wrong password reaches the backend, which answers that the phone or
        // password is wrong; the user gets no token and the screen stays open.
        type(login, R.id.pwd_input, "wrong-pass");
        click(login.findViewById(R.id.login));
        waitForToast("手机号或密码错误");
        assertNull(user.token);
        assertFalse(login.isFinishing());

        // The password field still holds "wrong-pass", and only the phone changes to an unknown
        // number; the app moves on to RegisterActivity, and the not-registered toast is read after
        // that start.
        type(login, R.id.phone_input, NEW_PHONE);
        click(login.findViewById(R.id.login));
        next(RegisterActivity.class);
        assertEquals("手机号未注册", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With a saved phone and password, TAG "NOT_LOGIN" still fills both fields from
     * MyApplication.mUserInfo but must not log in by itself.
     */
    @Test
    public void autoLoginUnlessNotLogin() {
        User user = user();
        MyApplication.mUserInfo.setPhone(PHONE);
        MyApplication.mUserInfo.setPassword(PASSWORD);
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("TAG", "NOT_LOGIN"));
        assertEquals(PHONE, text(login, R.id.phone_input));
        assertEquals(PASSWORD, text(login, R.id.pwd_input));
        // Half a second of real time gives any automatic login request the chance to run; no
        // started activity and a still-null token show that none did.
        idleAWhile();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(user.token);

        // An explicit login afterwards still yields the backend token, so the user record itself
        // is able to log in.
        login(user);
        assertEquals(user.token, MyApplication.mUserInfo.getTokenId());
    }

    /**
     * The agreement box starts unticked: two taps return it to the disagree image, and a third
     * shows agree, leaving it ticked for the registration below.
     */
    @Test
    public void registersWithSmsCode() {
        Activity register = openRegister();
        ImageView tick = register.findViewById(R.id.ok_check_iv);
        click(register.findViewById(R.id.agreement_rlt));
        click(register.findViewById(R.id.agreement_rlt));
        assertEquals(R.mipmap.btn_disagree, shadowOf(tick.getDrawable()).getCreatedFromResId());
        click(register.findViewById(R.id.agreement_rlt));
        assertEquals(R.mipmap.btn_agree, shadowOf(tick.getDrawable()).getCreatedFromResId());
        click(register.findViewById(R.id.card_agreement_tv));
        Intent web = nextIntent();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("REGISTER", web.getStringExtra("type"));

        type(register, R.id.phone_input, NEW_PHONE);
        final View getCode = register.findViewById(R.id.get_vcode_lt);
        final TextView countDown = register.findViewById(R.id.count_down_tv);
        click(getCode);
        // The countdown becoming visible marks the send as done and the button as disabled; idling
        // the main looper for 61 seconds runs the countdown out, which re-enables the button with
        // the retry label.
        waitFor(() -> countDown.getVisibility() == View.VISIBLE);
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取", text(register, R.id.get_vcode_tv));

        // The code is read under NEW_PHONE + ":REGISTER", the entry the get-code tap above
        // created.
        type(register, R.id.code_input, backend.smsCodes.get(NEW_PHONE + ":REGISTER"));
        type(register, R.id.pwd_input, PASSWORD);
        type(register, R.id.pwd_confirm_input, PASSWORD);
        click(register.findViewById(R.id.rg_button));
        waitForToast("注册成功");
        next(MainActivity.class);
        // The new record is looked up by phone, showing that registration stored the password and
        // left the app logged in with that record's token.
        User user = backend.usersByPhone.get(NEW_PHONE);
        assertEquals(PASSWORD, user.password);
        assertEquals(user.token, MyApplication.mUserInfo.getTokenId());
    }

    /**
     * Each click fixes the previous failure so that the next check shows, in the order agreement,
     * phone, code, password length, confirmation. The get-code tap with an empty phone has its own
     * toast text, padded with two spaces on each side. "000000" only needs to be non-empty here,
     * because every failure in this test is local.
     */
    @Test
    public void registerChecksInOrder() {
        Activity register = openRegister();
        click(register.findViewById(R.id.get_vcode_lt));
        assertEquals("  手机号码不正确  ", ShadowToast.getTextOfLatestToast());
        View button = register.findViewById(R.id.rg_button);
        click(button);
        assertEquals("请阅读并勾选服务协议", ShadowToast.getTextOfLatestToast());
        click(register.findViewById(R.id.agreement_rlt));
        click(button);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        type(register, R.id.phone_input, NEW_PHONE);
        click(button);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.code_input, "000000");
        type(register, R.id.pwd_input, "12345");
        click(button);
        assertEquals("密码应为6-16位", ShadowToast.getTextOfLatestToast());
        type(register, R.id.pwd_input, PASSWORD);
        type(register, R.id.pwd_confirm_input, PASSWORD + "x");
        click(button);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerRejectsWrongCodeAndKnownPhone() {
        // PHONE is registered here so that the second half can reach the already-registered
        // answer.
        user();
        Activity register = openRegister();
        click(register.findViewById(R.id.agreement_rlt));
        type(register, R.id.phone_input, NEW_PHONE);
        click(register.findViewById(R.id.get_vcode_lt));
        // The test waits on the code map, not on the countdown, so the code exists before wrong()
        // reads it.
        waitFor(() -> backend.smsCodes.containsKey(NEW_PHONE + ":REGISTER"));
        type(register, R.id.code_input, wrong(backend.smsCodes.get(NEW_PHONE + ":REGISTER")));
        type(register, R.id.pwd_input, PASSWORD);
        type(register, R.id.pwd_confirm_input, PASSWORD);
        click(register.findViewById(R.id.rg_button));
        waitForToast("验证码错误");
        assertFalse(backend.usersByPhone.containsKey(NEW_PHONE));

        // Only the phone changes, to the registered one; the backend answers with the
        // already-registered toast and the screen stays open.
        type(register, R.id.phone_input, PHONE);
        click(register.findViewById(R.id.rg_button));
        waitForToast("手机号已注册");
        assertFalse(register.isFinishing());
    }

    /**
     * The reset code is stored under the purpose LOGIN_PASSWORD_RESET; as in registration, the
     * countdown appearing is awaited before the code is read.
     */
    @Test
    public void resetsForgottenPasswordAndLogsInWithIt() {
        User user = user();
        Activity forget = openForget();
        type(forget, R.id.phone_input, PHONE);
        final TextView countDown = forget.findViewById(R.id.count_down_tv);
        click(forget.findViewById(R.id.get_vcode_lt));
        waitFor(() -> countDown.getVisibility() == View.VISIBLE);
        type(forget, R.id.code_input, backend.smsCodes.get(PHONE + ":LOGIN_PASSWORD_RESET"));
        type(forget, R.id.pwd_input, "newpass99");
        type(forget, R.id.pwd_confirm_input, "newpass99");
        click(forget.findViewById(R.id.submit_button));
        waitForToast("密码修改成功 请重新登录");
        // The new password must not end up in the preferences file either.
        assertFalse(stored("newpass99"));
        // The reset screen opens LoginActivity, and by then the backend record already holds the
        // new password.
        next(LoginActivity.class);
        assertEquals("newpass99", user.password);
        // the login screen it opens logs in with the new password by itself
        next(MainActivity.class);
        assertEquals(user.token, MyApplication.mUserInfo.getTokenId());
    }

    /**
     * The local checks run in the order phone, code, length, confirmation, for both the get-code
     * and submit taps. "12812345678" has eleven digits yet fails, so the phone check does more
     * than count digits.
     */
    @Test
    public void forgetChecksInputAndCode() {
        User user = user();
        Activity forget = openForget();
        View submit = forget.findViewById(R.id.submit_button);
        type(forget, R.id.phone_input, "12812345678");
        click(forget.findViewById(R.id.get_vcode_lt));
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        click(submit);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.phone_input, PHONE);
        click(submit);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.code_input, "000000");
        type(forget, R.id.pwd_input, "12345");
        click(submit);
        assertEquals("密码应为6-16位", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.pwd_input, "newpass99");
        type(forget, R.id.pwd_confirm_input, "newpass98");
        click(submit);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        // The code is sent through the backend directly, skipping the screen, so that a wrong code
        // of the right length can be built from it. pwd_input still holds "newpass99", and the
        // confirmation is set to match it, so only the code fails.
        backend.sendSms(PHONE, "LOGIN_PASSWORD_RESET");
        type(forget, R.id.code_input, wrong(backend.smsCodes.get(PHONE + ":LOGIN_PASSWORD_RESET")));
        type(forget, R.id.pwd_confirm_input, "newpass99");
        click(submit);
        waitForToast("验证码错误");
        assertEquals(PASSWORD, user.password);
    }

    /**
     * Runs two rounds to show that token expiry is handled again after a re-login, not just the
     * first time. Removing the token from usersByToken makes the bill tab's request fail, which
     * starts LoginActivity with TAG "NOT_LOGIN".
     */
    @Test
    public void expiredTokenSendsToLoginEveryTime() {
        User user = user();
        MainActivity main = login(user);
        for (int round = 0; round < 2; round++) {
            backend.usersByToken.remove(user.token);
            click(main.findViewById(R.id.tab_bill));
            Intent intent = nextIntent();
            assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("NOT_LOGIN", intent.getStringExtra("TAG"));
            // The interceptor finishes the screen on OkHttp's thread, just after starting the login.
            waitFor(main::isFinishing);
            // The login intent is started by hand. Its fields are filled from the saved phone and
            // password, so tapping login suffices, and main becomes the new MainActivity for the
            // next round.
            Activity login = start(intent);
            click(login.findViewById(R.id.login));
            main = next(MainActivity.class);
        }
    }

    /**
     * Both start a fresh login screen, tap its link and return the screen it started.
     */
    private Activity openRegister() {
        click(launch().findViewById(R.id.register));
        return next(RegisterActivity.class);
    }

    private Activity openForget() {
        click(launch().findViewById(R.id.forget));
        return next(ForgetActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the user info the app keeps on the device holds the value. */
    private static boolean stored(String value) {
        // Mode 0 is MODE_PRIVATE; containsValue looks through every stored entry, so any key
        // holding exactly this string counts.
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserInfoFile", 0).getAll().containsValue(value);
    }

    /** Another code of the same length. */
    private static String wrong(String code) {
        // Only the first digit changes, raised by one modulo 10: "482913" becomes "582913", and a
        // leading 9 wraps to 0. This relies on a non-empty code that starts with a digit; the int
        // is joined to the rest of the code by string concatenation.
        return (code.charAt(0) - '0' + 1) % 10 + code.substring(1);
    }

    /** Gives the app time to send a request it should not send. */
    private void idleAWhile() {
        // Uses wall-clock time, not the looper clock, so background request threads get real time
        // to act; the condition turns true after 500 ms.
        final long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
    }
}
