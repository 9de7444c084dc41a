/*
 * Stand-in for the Unity engine's player events: what the player tells its host.
 */
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();
}
