/*
 * Application class that keeps a static reference to itself and owns the one billing object that
 * AndroidLauncher fetches through getInstance().getBillingFlow().
 */
package com.rensadex.mrdudec;

import android.app.Application;

import billing.f;

public class App extends Application {
    private static App instance;
    private final f billingFlow = new f(this, new f.j() {
        @Override
        public String c() {
            return "BASE64_PUBLIC_KEY_PLACEHOLDER";
        }
    });

    public App() {
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public f getBillingFlow() {
        return billingFlow;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
