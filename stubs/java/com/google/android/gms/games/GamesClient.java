// Stand-in for the Play Games client and its server: signs in when the device has a Google
// account, and keeps this player's best scores, unlocked achievements and incremental steps.
package com.google.android.gms.games;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.OnAchievementsLoadedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GamesClient {
	public static final int STATUS_OK = 0;
	private static final int STATUS_NOT_SIGNED_IN = 4;

	private final Context context;
	private boolean connected;
	private final Map<String, Long> bestScores = new HashMap<String, Long>();
	private final Set<String> unlocked = new HashSet<String>();
	private final Map<String, Integer> steps = new HashMap<String, Integer>();

	public GamesClient(Context context) {
		this.context = context;
	}

	/** Signs in with the device's Google account; false when it has none. */
	public boolean connect() {
		// The real client's connect returns nothing and reports the outcome later through
		// connection callbacks; this stub decides at once from the device's Google accounts and
		// returns the result.
		connected = AccountManager.get(context).getAccountsByType("com.google").length > 0;
		return connected;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Scores and achievements are held in this object's maps, not sent to the games service as the
	 * real client does.
	 */
	public void submitScore(String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best)
			bestScores.put(leaderboardId, score);
	}

	public void unlockAchievement(String id) {
		unlocked.add(id);
	}

	public void incrementAchievement(String id, int numSteps) {
		Integer done = steps.get(id);
		steps.put(id, (done == null ? 0 : done) + numSteps);
	}

	public void loadAchievements(OnAchievementsLoadedListener listener) {
		List<Achievement> items = new ArrayList<Achievement>();
		if (connected) {
			Set<String> ids = new HashSet<String>(unlocked);
			ids.addAll(steps.keySet());
			for (String id : ids)
				items.add(new Achievement(id,
						unlocked.contains(id) ? Achievement.STATE_UNLOCKED : Achievement.STATE_REVEALED));
		}
		listener.onAchievementsLoaded(connected ? STATUS_OK : STATUS_NOT_SIGNED_IN, new AchievementBuffer(items));
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
				.putExtra("leaderboardId", leaderboardId)
				.putExtra("bestScore", bestScores.get(leaderboardId));
	}

	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}
}
