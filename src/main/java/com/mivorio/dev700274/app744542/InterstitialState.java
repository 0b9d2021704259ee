/*
 * Int codes that choose when the ad helper runs its pending action.
 */
package com.mivorio.dev700274.app744542;

/**
 * When InterstitialHelperBase runs its pending action.
 */
final class InterstitialState {
    static final int RUN_BEFORE_SHOW = 0;
    static final int RUN_AFTER_SHOW = 1;
    /**
     * Waits for the finish callback even when a dismiss came first.
     */
    static final int RUN_ON_FINISH = 2;
    /**
     * Runs at the dismiss; a later finish does not run it again.
     */
    static final int RUN_ON_DISMISS = 3;
}
