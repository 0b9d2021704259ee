/*
 * Base class for interstitial ad helpers that run a caller's action at a point chosen by
 * getState(): before the ad, right after showing, or when the ad finishes or is dismissed. show
 * stores the action and calls showAd, and the subclass later calls onAdFinished or onAdDismissed.
 * The action runs at most once because runPendingAction clears it, and each run is followed by an
 * ad preload. A static receiver stores the audio item from a paused playback event while
 * awaitingAudio is set.
 */
package com.mivorio.dev700274.app744542;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
	protected abstract boolean isAllowedFor(Activity activity);
	protected abstract void load();
	protected abstract boolean isLoaded();
	protected abstract boolean showAd();
	protected abstract int getState();
	
	public static class AudioServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			
			final String action = intent.getAction();
			if ("".equals(action)) {
				final String event = intent.getStringExtra("");
				switch (PlaybackEvents.PlaybackEvent.valueOf(event)) {
					case Paused:
						// Only one pause is captured: the item is stored and the waiting flag
						// cleared.
						if (awaitingAudio) {
							pendingAudio = intent.getParcelableExtra("");
							awaitingAudio = false;
						}
						break;
					default:
						break;
				}
			}
		}
	};

	static Context appContext;
	static AudioServiceReceiver audioReceiver;
	static boolean awaitingAudio;
	static AudioItem pendingAudio;

	protected void onClosed() { }
	
	boolean adsEnabled = true;
	
	private Runnable pendingAction;
	
	/**
	 * Clearing after the run makes the action fire at most once, even when several callbacks reach
	 * it.
	 */
	private void runPendingAction() {
		if(pendingAction != null ) {
			pendingAction.run();
			pendingAction = null;
		}
	}
	
	protected final void onAdDismissed() {
		if (getState() == InterstitialState.RUN_ON_DISMISS) {
			runPendingAction();
		}

		AdManager.preload();

	}
	
	protected final void onAdFinished() {
		// RUN_ON_DISMISS is also handled here, so whichever of finish or dismissal comes first
		// runs the action.
		if (getState() == InterstitialState.RUN_ON_FINISH || getState() == InterstitialState.RUN_ON_DISMISS) {
			runPendingAction();
		}

		AdManager.preload();
	}
	
	public final boolean show(Runnable runAfter) {
		pendingAction = runAfter;
		
		// With RUN_BEFORE_SHOW the action runs before the ad appears, and the later calls find
		// nothing left to run.
		if (getState() == InterstitialState.RUN_BEFORE_SHOW) {
			runPendingAction();
			AdManager.preload();
		}
		
		boolean shown = showAd();
		// Run the pending action right away when nothing was shown.
		if (!shown || getState() == InterstitialState.RUN_AFTER_SHOW) {
			runPendingAction();
			AdManager.preload();
		}
		
		return shown;
	}
	
}
