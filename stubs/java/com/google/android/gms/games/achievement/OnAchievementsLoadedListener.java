// Stand-in for the Play Games callback that receives loaded achievements.
package com.google.android.gms.games.achievement;

public interface OnAchievementsLoadedListener {
	void onAchievementsLoaded(int statusCode, AchievementBuffer buffer);
}
