// Stand-in for Unity Ads 3.x UnityAds (ad service, not rebuilt): a plain in-process version.
// initialize keeps each listener it is given; load(p) makes p ready and tells onUnityAdsReady(p);
// removeListener lets one go; show on a ready p tells onUnityAdsStart(p) then onUnityAdsFinish(p,
// finishState), after which p needs loading again. finishState is COMPLETED, as when the viewer
// watches to the end; a test sets it to SKIPPED to play a viewer who skips. Every listener kept is
// told. Callbacks are posted to the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds {

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    /**
     * Only two error kinds are here; the Unity Ads 3.x enum has more, such as INITIALIZE_FAILED
     * and INTERNAL_ERROR.
     */
    public enum UnityAdsError {
        NOT_INITIALIZED,
        SHOW_ERROR
    }

    private static boolean initialized = false;
    private static List<IUnityAdsListener> listeners = new ArrayList<>();
    private static Set<String> readyPlacements = new HashSet<>();
    private static FinishState finishState = FinishState.COMPLETED;

    private UnityAds() {
    }

    /**
     * gameId and testMode are ignored and no ad server is contacted, whereas the real SDK uses the
     * game ID to fetch ads.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        initialized = true;
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void load(final String placementId) {
        if (!initialized || placementId == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                readyPlacements.add(placementId);
                for (IUnityAdsListener listener : currentListeners()) {
                    listener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return initialized && readyPlacements.contains(placementId);
    }

    public static void show(Activity activity, final String placementId) {
        if (!initialized) {
            tellError(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized");
            return;
        }
        if (!readyPlacements.remove(placementId)) {
            tellError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener listener : currentListeners()) {
                    listener.onUnityAdsStart(placementId);
                }
            }
        });
        final FinishState state = finishState;
        post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener listener : currentListeners()) {
                    listener.onUnityAdsFinish(placementId, state);
                }
            }
        });
    }

    private static void tellError(final UnityAdsError error, final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener listener : currentListeners()) {
                    listener.onUnityAdsError(error, message);
                }
            }
        });
    }

    // A copy, so a listener that calls initialize again while being told does not disturb the loop.
    private static List<IUnityAdsListener> currentListeners() {
        return new ArrayList<>(listeners);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
