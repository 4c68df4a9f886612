/*
 * Gives each test a fresh backend, points the app at it through a system property, grants the
 * app's requested permissions and then drives screens by hand on Robolectric's main looper.
 * Activities are never started on their own: the app's start requests are only recorded, so the
 * tests read them with nextIntent, check the class in next and build each screen through start.
 * Every screen built is kept so that stopAll can tear it down after the last answers have drained.
 * Network answers come back as main-looper messages, so waitFor runs that looper until a condition
 * holds or ten seconds pass.
 */
package com.solraro.borrowloan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.solraro.backend.Backend;
import com.solraro.backend.User;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base of the app's tests: a backend replacement per test, the setting pointed at it, and the
 * app started the way the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The credentials user() registers with the backend; subclasses also use PHONE as the card's
     * phone and in the key of SMS codes.
     */
    protected static final String PHONE = "13912345678";
    protected static final String PASSWORD = "abc12345";

    /** One port for the whole run: the app, like a process, keeps the base URL of its first call. */
    private static int port;
    protected Backend backend;
    /**
     * Every activity built through start, in order, so stopAll can destroy them newest first.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // On the first test port is still 0. From then on it holds the first backend's port, so
        // each new backend listens where the app's kept base URL already points.
        backend = new Backend().start(port);
        port = backend.port();
        // Set before any activity starts, since the app reads its server from this property.
        System.setProperty(CommonUtils.SERVER_PROPERTY, backend.url());
        // Grants every permission the manifest requests, so no screen stops at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                RuntimeEnvironment.getApplication().getPackageManager()
                        .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 4096).requestedPermissions);
    }

    @After
    public void stopAll() throws InterruptedException {
        // Lets the calls still running finish while their screens are there to take the answers.
        for (int quiet = 0; quiet < 6; ) {
            // Counts consecutive idle checks and resets on any pending message, so the loop ends
            // only after six quiet passes in a row, at least 300 ms.
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Reverse order of start, so a screen opened from another is destroyed before the one
        // under it.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
        // Cleared before the backend stops; the next test sets it again for its own backend.
        System.clearProperty(CommonUtils.SERVER_PROPERTY);
        backend.stop();
    }

    /** A customer known to the backend. */
    protected User user() {
        // Each test builds a new backend, so the user is registered again every time.
        return backend.addUser(PHONE, PASSWORD);
    }

    /** Starts the launcher activity as the phone's home screen does. */
    protected Activity launch() {
        // The same intent the home screen sends, limited to the app's own package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        for (ResolveInfo info : found) {
            // Of the launcher activities found, the one whose class name ends in .LoginActivity
            // becomes the target; if several match, the last one wins.
            if (info.activityInfo.name.endsWith(".LoginActivity")) {
                main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        return start(main);
    }

    /** Logs the user in from the app's start (saved credentials, auto-login) and returns the main screen. */
    protected MainActivity login(User user) {
        // Written before launch, so the first screen finds the credentials saved and logs in by
        // itself.
        MyApplication.mUserInfo.setPhone(user.phone);
        MyApplication.mUserInfo.setPassword(user.password);
        launch();
        // Waits until the login flow starts MainActivity and asserts that this is what it started.
        return next(MainActivity.class);
    }

    /** Builds, starts and shows the activity an intent names. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name a component. Its class is loaded by name, and a missing class
            // fails the test as an AssertionError.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume and makes it visible.
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start the given activity, then starts it. */
    protected <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextIntent();
        // Robolectric only records a started intent, so the class is checked here and the activity
        // is then built by start.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected Intent nextIntent() {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous supplier pass the intent back out.
        final Intent[] started = new Intent[1];
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // getNextStartedActivity removes the intent it returns, so each call to nextIntent
                // takes a new one.
                started[0] = app.getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Runs the main looper until the condition holds (network answers arrive as its messages). */
    protected void waitFor(BooleanSupplier condition) {
        // Ten seconds from now; an answer that takes longer fails the test.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Posted messages run before each check, so an answer that has already arrived is
            // handled before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // The latest toast goes into the message, because the app reports most errors
                // through one.
                fail("timed out; latest toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                // The short pause lets the backend and network threads move on between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a toast with the text. */
    protected void waitForToast(final String text) {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Only the most recent toast counts: one with this text that a later toast has
                // replaced does not match.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Clicks a view and runs what the click posts. */
    protected void click(View view) {
        assertNotNull(view);
        view.performClick();
        // Runs whatever the click posted to the main looper, but does not wait for answers still
        // on the network.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
