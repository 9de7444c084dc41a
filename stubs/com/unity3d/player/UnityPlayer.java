/*
 * Stand-in for the Unity engine's player: a plain view with no engine behind it. It logs each
 * lifecycle and focus call its host makes under the tag UnityPlayer, and unload, the engine's part,
 * tells its events listener that the game is unloaded.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private final IUnityPlayerLifecycleEvents events;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        super(context);
        this.events = events;
    }

    public void onStart() {
        log("start");
    }

    public void resume() {
        log("resume");
    }

    public void pause() {
        log("pause");
    }

    public void onStop() {
        log("stop");
    }

    public void windowFocusChanged(boolean hasFocus) {
        log("focus " + hasFocus);
    }

    public void destroy() {
        log("destroy");
    }

    public void unload() {
        log("unload");
        if (events != null) {
            events.onUnityPlayerUnloaded();
        }
    }

    private static void log(String call) {
        Log.i("UnityPlayer", call);
    }
}
