package com.lorrovan.airmission;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.games.GamesClient;

/**
 * Shows R.layout.main and signs in to the games service on every start, then reports the
 * outcome through onSignInSucceeded or onSignInFailed.
 */
public abstract class BaseGameActivity extends Activity {
	protected GamesClient mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mHelper = new GamesClient(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		beginUserInitiatedSignIn();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	public boolean isSignedIn() {
		return mHelper.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		if (mHelper.connect())
			onSignInSucceeded();
		else
			onSignInFailed();
	}

	public GamesClient getGamesClient() {
		return mHelper;
	}
}
