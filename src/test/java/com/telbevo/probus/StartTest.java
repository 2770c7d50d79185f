package com.telbevo.probus;

import com.telbevo.probus.view.activity.LoginActivity;
import com.telbevo.probus.view.activity.SplashActivity;

import org.junit.Test;

/** The app's start, from its launcher: the README's start command runs this test and prints where it lands. */
public class StartTest extends AppTest {

    @Test
    public void withNoTokenTheSplashOpensLogin() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        System.out.println("Landed on " + login.getLocalClassName() + " (" + login.getTitle() + ")");
    }
}
