/*
 * Hosts the Unity player, which ActivityLifecycleHandler builds and assigns to mUnityPlayer; the
 * activity itself only forwards focus changes to the shared ActivityBridge and sends its task to
 * the back when the player unloads, and it does both only after the handler has marked this
 * instance initialized.
 */
package com.drabelix;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

import unnamed.ActivityBridge;

public class MainActivity extends FragmentActivity implements IUnityPlayerLifecycleEvents {
    @Keep
    public UnityPlayer mUnityPlayer;

    ActivityBridge bridge;
    private JSONObject jsonObject;

    public MainActivity() {
        this.bridge = ActivityBridge.INSTANCE;
        this.jsonObject = new JSONObject();
    }

    public void onUnityPlayerUnloaded() {
        if (hasInit()) {
            this.moveTaskToBack(true);
        }
    }

    public void onUnityPlayerQuitted() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.hasInit()) {
            this.bridge.onWindowFocusChanged(this, hasFocus);
        }

    }

    public String toString() {
        return this.hasInit() && this.bridge.getDelegate() == null ? this.bridge.toString() : super.toString();
    }

    private boolean hasInit() {
        try {
            // A missing map entry unboxes null and throws, which the catch turns into false.
            return ActivityLifecycleHandler.initializedActivities.get(this.hashCode());
        } catch (Exception e) {
            return false;
        }
    }
}
