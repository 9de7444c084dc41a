/*
 * Stand-in for a permission library that no registry here serves: isGranted checks permissions with
 * Android, and with(activity).permission(p).request(callback) asks Android for those not yet granted
 * through the activity's result registry, then hands the answer to the callback: onGranted with the
 * granted ones, onDenied with the denied ones and whether Android will no longer ask.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.PermissionCallback;

/**
 * Asks Android for the listed permissions through the activity's result registry, under a key
 * numbered per request so requests don't collide, and splits the answer between onGranted and
 * onDenied; when every permission is already granted, the callback is told at once and nothing is
 * registered, and this stub needs a ComponentActivity.
 */
public final class XXPermissions {
    private static int requests;
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(PermissionCallback callback) {
        if (isGranted(activity, permissions.toArray(new String[0]))) {
            callback.onGranted(permissions, true);
            return;
        }
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(((ComponentActivity) activity).getActivityResultRegistry().register("XXPermissions" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher.get(0).unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    boolean doNotAskAgain = false;
                    for (String permission : permissions) {
                        if (Boolean.TRUE.equals(result.get(permission))) {
                            granted.add(permission);
                        } else {
                            denied.add(permission);
                            doNotAskAgain |= !activity.shouldShowRequestPermissionRationale(permission);
                        }
                    }
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, denied.isEmpty());
                    }
                    if (!denied.isEmpty()) {
                        callback.onDenied(denied, doNotAskAgain);
                    }
                }));
        launcher.get(0).launch(permissions.toArray(new String[0]));
    }
}
