/*
 * Exercises the airmission activity under Robolectric against the stub ad and games classes. Each
 * test builds a fresh activity through launch, which can first register a Google account so that
 * the games client's connect succeeds or fails. The tests then call airmission's static methods
 * and check its static fields, the intents it starts, and the log lines read back by achieveData.
 */
package com.lorrovan.airmission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.OnAchievementsLoadedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class airmissionTest {

	static airmission launch(boolean withAccount) {
		// Without an account, the shadow AccountManager reports none of type "com.google", so the
		// games client's connect returns false.
		if (withAccount)
			shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
					.addAccount(new Account("player@example.com", "com.google"));
		// setup() drives create, start and resume, so BaseGameActivity.onStart has already
		// attempted sign-in by the time the activity is returned.
		return Robolectric.buildActivity(airmission.class).setup().get();
	}

	/** What the native stand-in was handed, one "true id" or "false id" a call. */
	static List<String> achieveData() {
		List<String> calls = new ArrayList<String>();
		// Each log message loses its "achieveData " prefix, so "achieveData true first_flight"
		// becomes "true first_flight".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game"))
			calls.add(item.msg.replace("achieveData ", ""));
		return calls;
	}

	@Test
	public void launchShowsMainWithBannerAtBottomCentreAndSignsIn() {
		airmission activity = launch(true);
		assertSame(activity, airmission.myProject);
		RelativeLayout layout = activity.findViewById(R.id.ADLayout);
		assertSame(layout, airmission.mAdView.getParent());
		// getRules is indexed by the verb constant, and RelativeLayout.TRUE in a slot means that
		// rule is set on the banner.
		int[] rules = ((RelativeLayout.LayoutParams) airmission.mAdView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertTrue(airmission.bool_signed);
		System.out.println("airmission started: banner in ADLayout, signed in = " + airmission.bool_signed);
	}

	@Test
	public void signInFailsWithoutGoogleAccount() {
		airmission activity = launch(false);
		assertFalse(airmission.bool_signed);
		assertFalse(airmission.isSignedInX());
		assertFalse(activity.isSignedIn());
	}

	@Test
	public void createSDKFolderMakesFolderUnderExternalStorage() {
		launch(true);
		// The call at 123 checks that a folder which already exists still counts as success.
		assertTrue(airmission.createSDKFolder("airmission/saves"));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "airmission/saves").isDirectory());
		assertTrue(airmission.createSDKFolder("airmission/saves"));
	}

	@Test
	public void admobVisibleHidesAndShowsBanner() {
		launch(true);
		airmission.admobVisible(false);
		assertEquals(View.INVISIBLE, airmission.mAdView.getVisibility());
		airmission.admobVisible(true);
		assertEquals(View.VISIBLE, airmission.mAdView.getVisibility());
		// With no banner, both calls must return without throwing; the test passes only if neither
		// throws.
		airmission.mAdView = null;
		airmission.admobVisible(false);
		airmission.admobNewAdv();
	}

	@Test
	public void admobNewAdvLoadsRequestWithKeywords() {
		launch(true);
		airmission.admobNewAdv();
		// loaded is the stub AdView's record of the last AdRequest, so the targeting that
		// airmission set can be inspected directly.
		assertEquals(new HashSet<String>(Arrays.asList("life", "shopping")), airmission.mAdView.loaded.keywords);
		assertNull(airmission.mAdView.loaded.location);
	}

	@Test
	public void isSignedInXReportsSignedInPlayerAndTouchesNoAchievement() {
		launch(true);
		assertTrue(airmission.isSignedInX());
		// The log stays empty, so checking sign-in sent nothing to the achievement callback.
		assertTrue(achieveData().isEmpty());
	}

	@Test
	public void gameServicesSignInSignsInOnceAccountIsAdded() {
		airmission activity = launch(false);
		// The account is added after launch, and connect checks the accounts again on each call,
		// so this sign-in can succeed where the first one failed.
		shadowOf(AccountManager.get(activity)).addAccount(new Account("player@example.com", "com.google"));
		airmission.gameServicesSignIn();
		assertTrue(airmission.bool_signed);
		assertTrue(activity.isSignedIn());
	}

	@Test
	public void leaderboardKeepsBestScoreAndShowsIt() {
		airmission activity = launch(true);
		// The stub keeps the higher score per leaderboard: 120, then 80, leaves 120, which comes
		// back in the "bestScore" extra as a Long, hence 120L.
		airmission.updateTopScoreLeaderboard(120, "YOUR_LEADERBOARD_ID");
		airmission.updateTopScoreLeaderboard(80, "YOUR_LEADERBOARD_ID");
		airmission.showLeaderboards();
		IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5001, shown.requestCode);
		assertEquals("YOUR_LEADERBOARD_ID", shown.intent.getStringExtra("leaderboardId"));
		assertEquals(120L, shown.intent.getSerializableExtra("bestScore"));
	}

	@Test
	public void getAchievementsPassesUnlockedAndIncrementedAndClosesBuffer() {
		airmission activity = launch(true);
		final List<AchievementBuffer> buffers = new ArrayList<AchievementBuffer>();
		// The activity's client is replaced by one that records every buffer it hands to
		// airmission's listener, so the buffer can be examined after airmission has used it.
		activity.mHelper = new GamesClient(activity) {
			@Override
			public void loadAchievements(final OnAchievementsLoadedListener listener) {
				super.loadAchievements(new OnAchievementsLoadedListener() {
					public void onAchievementsLoaded(int statusCode, AchievementBuffer buffer) {
						buffers.add(buffer);
						listener.onAchievementsLoaded(statusCode, buffer);
					}
				});
			}
		};
		airmission.unlockAchievement("first_flight");
		airmission.incrementAchievement(3, "hundred_kills");
		airmission.getAchievements();
		// Sets are compared because the stub builds its list from a HashSet, so the order is not
		// fixed; an unlocked id gives "true", and an id that was only incremented gives "false".
		assertEquals(new HashSet<String>(Arrays.asList("true first_flight", "false hundred_kills")),
				new HashSet<String>(achieveData()));
		// AchievementBuffer.close clears its list, so an empty iterator is what a buffer closed by
		// airmission yields.
		assertFalse(buffers.get(0).iterator().hasNext());
	}

	@Test
	public void achievementsLoadedWhileSignedOutReachNativeCodeAsNothing() {
		launch(false);
		airmission.unlockAchievement("first_flight");
		airmission.getAchievements();
		// While signed out, the stub's loadAchievements returns an empty buffer with a
		// not-signed-in status, so no log line appears.
		assertTrue(achieveData().isEmpty());
	}

	@Test
	public void showAchievementsStartsScreenAndPassesAchievements() {
		airmission activity = launch(true);
		airmission.unlockAchievement("first_flight");
		airmission.showAchievements();
		IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
		// The achievements screen uses the same request code, 5001, as the leaderboard screen.
		assertEquals(5001, shown.requestCode);
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shown.intent.getAction());
		assertEquals(Arrays.asList("true first_flight"), achieveData());
	}
}
