package com.bellaza.crazydialect;

import com.bellaza.crazydialect.base.BaseApp;

/**
 * The Application under test (robolectric.properties): the app against the stand-in server.
 */
public class TestApp extends BaseApp {

    @Override
    public void onCreate() {
        TestServer.ensureStarted();
        super.onCreate();
    }
}
