package com.solraro.borrowloan;

import android.app.Activity;

import com.solraro.borrowloan.view.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheLoginScreen() {
        Activity activity = launch();
        assertTrue(activity instanceof LoginActivity);
        for (int id : new int[]{R.id.phone_input, R.id.pwd_input, R.id.login, R.id.register, R.id.forget}) {
            assertNotNull(activity.findViewById(id));
        }
    }
}
