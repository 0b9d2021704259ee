/*
 * Drives InterstitialHelperBase with a stub that is always allowed and loaded and whose show
 * succeeds. One list records when the ad shows, which callbacks arrive and when the pending action
 * runs. For each state code, the expected lists fix the moment the action runs and show that it
 * runs exactly once.
 */
package com.mivorio.dev700274.app744542;

import android.app.Activity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class InterstitialHelperBaseTest {

    private static final class ShownAd extends InterstitialHelperBase {
        final List<String> events = new ArrayList<>();
        private final int state;

        ShownAd(int state) {
            this.state = state;
        }

        @Override
        protected boolean isAllowedFor(Activity activity) {
            return true;
        }

        @Override
        protected void load() {
        }

        @Override
        protected boolean isLoaded() {
            return true;
        }

        @Override
        protected boolean showAd() {
            events.add("show");
            return true;
        }

        @Override
        protected int getState() {
            return state;
        }

        /** Shows the ad, then ends it with the given callbacks, recording when the action runs. */
        List<String> run(String... callbacks) {
            // The action only records itself, so its place in the list shows when the base class
            // ran it.
            show(() -> events.add("run"));
            for (String callback : callbacks) {
                events.add(callback);
                // Each callback name is logged before its hook fires, so an action that the hook
                // triggers appears right after it.
                if (callback.equals("dismissed")) {
                    onAdDismissed();
                } else {
                    onAdFinished();
                }
            }
            return events;
        }
    }

    @Test
    public void eachStateRunsThePendingActionOnceAtItsMoment() {
        // Before show: the action comes ahead of the ad.
        assertEquals(Arrays.asList("run", "show", "finished"), new ShownAd(InterstitialState.RUN_BEFORE_SHOW).run("finished"));
        assertEquals(Arrays.asList("show", "run", "finished"), new ShownAd(InterstitialState.RUN_AFTER_SHOW).run("finished"));
        // On finish: the action waits past an earlier dismiss and runs only after the finish.
        assertEquals(Arrays.asList("show", "dismissed", "finished", "run"),
                new ShownAd(InterstitialState.RUN_ON_FINISH).run("dismissed", "finished"));
        // On dismiss: the action runs at the dismiss, and the later finish doesn't repeat it.
        assertEquals(Arrays.asList("show", "dismissed", "run", "finished"),
                new ShownAd(InterstitialState.RUN_ON_DISMISS).run("dismissed", "finished"));
    }
}
