/*
 * Tracks the launcher activity through application lifecycle callbacks and drives the shared
 * ActivityBridge from them. The first launcher activity created is marked in initializedActivities
 * and stored as currentActivity. It then has five modules registered on the bridge and receives
 * the Unity player that UnityPlayerModule provides. A second launcher instance created while one
 * is current is finished at once. Later start, resume, pause, stop and destroy events reach the
 * bridge only for launcher activities marked true, and destroy clears both the mark and
 * currentActivity so that a new instance can initialize again.
 */
package com.drabelix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.bridge.AnswerLanguageBridge;

import java.util.HashMap;

import unnamed.ActivityBridge;
import unnamed.AppStateManager;
import unnamed.ExtensionModule;
import unnamed.InitModule;
import unnamed.PluginModule;
import unnamed.ServiceModule;
import unnamed.UnityPlayerModule;

public class ActivityLifecycleHandler {
    /**
     * Read by AnswerGameBridge and cleared on destroy; null means no initialized launcher activity
     * is live.
     */
    public static Activity currentActivity = null;
    /**
     * Keyed by activity hashCode; an entry is true only between initialization in
     * onActivityCreated and onActivityDestroyed.
     */
    public static HashMap<Integer, Boolean> initializedActivities = new HashMap<>();
    ActivityBridge unityBridge = ActivityBridge.INSTANCE;
    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            if (isLauncherActivity(activity)) {
                // Every launcher activity first gets an explicit false entry, so a duplicate
                // finished just below still reads as not initialized and all its later callbacks
                // are ignored.
                initializedActivities.put(activity.hashCode(), false);
            }

            if (isLauncherActivity(activity) && currentActivity != null) {
                activity.finish();
                return;
            }

            // Modules are registered before the bridge's onCreate, and the Unity player is read
            // from its provider only after onCreate has run.
            if (isLauncherActivity(activity) && !isActivityInitialized(activity)) {
                initializedActivities.put(activity.hashCode(), true);
                currentActivity = activity;
                unityBridge.register(new InitModule());
                unityBridge.register(new ServiceModule());
                unityBridge.register(new PluginModule());
                unityBridge.register(new ExtensionModule());
                UnityPlayerModule unityPlayerProvider = new UnityPlayerModule();
                unityBridge.register(unityPlayerProvider);
                unityBridge.onCreate(activity);
                ((MainActivity)currentActivity).mUnityPlayer = unityPlayerProvider.getUnityPlayer();
                // 请求通知权限
                AnswerLanguageBridge.getInstance().requestNotificationPermission();
            }
        }

        public void onActivityDestroyed(@NonNull Activity activity) {
            if (isLauncherActivity(activity) && isActivityInitialized(activity)) {
                initializedActivities.put(activity.hashCode(), false);
                // Shared state is released and currentActivity cleared before the bridge's
                // onDestroy, so a launcher instance created afterwards is accepted rather than
                // finished.
                AppStateManager.INSTANCE.release();
                currentActivity = null;
                unityBridge.onDestroy(activity);
            }
        }

        public void onActivityPaused(@NonNull Activity activity) {
            if (isLauncherActivity(activity) && isActivityInitialized(activity)) {
                unityBridge.onPause(activity);
            }
        }

        public void onActivityResumed(@NonNull Activity activity) {
            if (isLauncherActivity(activity) && isActivityInitialized(activity)) {
                unityBridge.onResume(activity);
            }
        }

        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        public void onActivityStarted(@NonNull Activity activity) {
            if (isLauncherActivity(activity) && isActivityInitialized(activity)) {
                unityBridge.onStart(activity);
            }
        }

        public void onActivityStopped(@NonNull Activity activity) {
            if (isLauncherActivity(activity) && isActivityInitialized(activity)) {
                unityBridge.onStop(activity);
            }
        }
    };

    public ActivityLifecycleHandler() {
    }

    /**
     * Returns true for any MainActivity, otherwise only for an activity started with the LAUNCHER
     * category and a MAIN action; missing categories or action, or any exception while reading the
     * intent, give false.
     */
    public static boolean isLauncherActivity(Activity activity) {
        try {
            if (activity instanceof MainActivity) {
                return true;
            }

            if (activity.getIntent().getCategories() == null) {
                return false;
            }

            if (activity.getIntent().getAction() == null) {
                return false;
            }

            // The action is matched as a substring, so any action string containing the MAIN
            // action text passes.
            if (activity.getIntent().getCategories().contains("android.intent.category.LAUNCHER") && activity.getIntent().getAction().contains("android.intent.action.MAIN")) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    private boolean isActivityInitialized(Activity activity) {
        try {
            // A missing entry yields null, and calling booleanValue on it throws, which the catch
            // turns into false.
            return initializedActivities.get(activity.hashCode()).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }
}
