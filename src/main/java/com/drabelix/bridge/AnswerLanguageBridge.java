/*
 * Singleton the game uses for language changes, notification permission and the notification-click
 * callback. init must run first, and MainApplication calls it, because changeLanguage and
 * setBlockIds do nothing while context is null. Permission checks and requests use the activity
 * held by ActivityBridge, and they return false or do nothing when there is none. The launcher's
 * onActivityCreated requests the permission right after the bridge's onCreate.
 */
package com.drabelix.bridge;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import unnamed.ActivityBridge;
import unnamed.AppStateManager;
import unnamed.BridgeTag;
import unnamed.LogProvider;
import unnamed.PermissionCallback;
import unnamed.PermissionCallbackDefaults;

public class AnswerLanguageBridge {

    public static AnswerLanguageBridge bridge;
    private Context context;
    private AnswerCallback callback;

    public AnswerLanguageBridge(){

    }

    public static AnswerLanguageBridge getInstance() {
        if(bridge == null) {
            bridge = new AnswerLanguageBridge();
        }
        return bridge;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void changeLanguage(String languageCode) {
        if(this.context == null) return;
        // The context passed here is the one stored by init, which MainApplication supplies as the
        // application itself.
        AppStateManager.INSTANCE.changeLanguage(context, languageCode);
    }

    public void setEnterMainPageCompleted() {
        AppStateManager.INSTANCE.setEnterMainPageCompleted();
    }

    public void setBlockIds(String ids) {
        if(this.context == null) return;
        // The ids are only logged; nothing else is done with them.
        LogProvider.INSTANCE.get(BridgeTag.class).log("blockIds:" + ids);
    }

    public boolean checkInstalled(String packageName) {
        boolean isInstalled = AppUtils.isAppInstalled(packageName);
        LogProvider.INSTANCE.get(BridgeTag.class).log("包名：" + packageName + "，是否安装：" + isInstalled);
        return isInstalled;
    }

    public boolean isGrantedNotificationPermission() {
        ActivityBridge unityBridge = ActivityBridge.INSTANCE;
        // Without a bridge activity the permission is reported as not granted rather than checked.
        if(unityBridge.getActivity() == null) {
            LogProvider.INSTANCE.get(BridgeTag.class).log("桥接Activity为空！");
            return false;
        }
        return XXPermissions.isGranted(unityBridge.getActivity(), Manifest.permission.POST_NOTIFICATIONS);
    }

    public void requestNotificationPermission() {
        ActivityBridge unityBridge = ActivityBridge.INSTANCE;
        if(unityBridge.getActivity() == null) {
            LogProvider.INSTANCE.get(BridgeTag.class).log("桥接Activity为空！");
            return;
        }
        // Denials are handed to PermissionCallbackDefaults; a grant needs no further action here.
        XXPermissions.with(unityBridge.getActivity()).permission("android.permission.POST_NOTIFICATIONS").request(new PermissionCallback() {
            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                PermissionCallbackDefaults.onDenied(this, permissions, doNotAskAgain);
            }
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {

            }
        });
    }

    public void setCallback(AnswerCallback callback) {
        this.callback = callback;
        // The callback is kept for getCallback and also passed to AppStateManager.
        AppStateManager.INSTANCE.setCallback(callback);
    }

    public AnswerCallback getCallback() {
        return callback;
    }
}
