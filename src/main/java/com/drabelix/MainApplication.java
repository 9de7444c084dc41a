/*
 * Gates startup on StartupCheck: if it passes, services, modules, the lifecycle handler and the
 * language bridge are initialized and consent is recorded as true; otherwise nothing is
 * initialized and consent is recorded as false.
 */
package com.drabelix;

import androidx.multidex.MultiDexApplication;

import com.drabelix.bridge.AnswerLanguageBridge;

import unnamed.AppModules;
import unnamed.AppServices;
import unnamed.SdkConsent;
import unnamed.StartupCheck;

public class MainApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // 判断是否符合条件，如果符合，就开启SDK的初始化
        if(StartupCheck.INSTANCE.isAllowed(this)) {

            AppServices.INSTANCE.init(this);
            AppModules.INSTANCE.init(this);

            registerActivityLifecycleCallbacks(new ActivityLifecycleHandler().lifecycleCallbacks);
            AnswerLanguageBridge.getInstance().init(this);
            SdkConsent.set(this, true);
        } else {
            SdkConsent.set(this, false);
        }
    }
}
