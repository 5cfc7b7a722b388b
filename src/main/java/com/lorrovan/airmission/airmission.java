/*
 * Runs the game's native library inside an activity that stores itself in a static field, so
 * static methods can reach it. It adds a banner ad to the bottom of a layout and forwards
 * leaderboard and achievement requests to the games client. Achievement states go back to native
 * code through achieveData. Every static method uses myProject without checking it, so onCreate
 * must run before any of them is called.
 */
package com.lorrovan.airmission;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.OnAchievementsLoadedListener;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class airmission extends BaseGameActivity {
	private Cocos2dxGLSurfaceView mGLView;
    static {
        System.loadLibrary("game");
    }
	static airmission myProject;
	static AdView mAdView = null;
	static String achievex  = "";
	static boolean bool_signed = false;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Set before anything else, because initAdmob passes myProject to the AdView constructor
		// and every static method reaches the activity through it.
		myProject = this;
        super.onCreate(savedInstanceState);
        initAdmob(AdSize.BANNER, "YOUR_AD_UNIT_ID");
	}
	
	/**
	 * Resolves path against the external storage root, so "a/b" becomes root/a/b. Returns true if
	 * that path already exists, otherwise returns what mkdirs reports, which also creates any
	 * missing parent directories.
	 */
	static boolean createSDKFolder(String path) {		
	    File directory = new File(Environment.getExternalStorageDirectory().getPath() + '/' + path);
	    	// have the object build the directory structure, if needed.
		if(directory.exists())
		{
			return true;
		}
		else
		{
			return directory.mkdirs();
		}
	}
	
	/**
	 * Implemented in the "game" library loaded above; getAchievements calls it once for each
	 * achievement it loads.
	 */
	static native void achieveData(boolean unlocked, String achievementId);
	
	private void initAdmob(AdSize iAdSize, String adUnitId)
	{
		RelativeLayout mLayout = findViewById(R.id.ADLayout);		
        mAdView = new AdView(myProject, iAdSize, adUnitId);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner keeps its own wrap_content size, centered horizontally and pinned to the
        // bottom of ADLayout.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        
        mAdView.setLayoutParams(layoutParams);
        mLayout.addView(mAdView);
	}
	
	/**
	 * Does nothing until initAdmob has set mAdView. Both branches post the change with
	 * runOnUiThread because view state must change on the UI thread, so this can be called from
	 * any thread. INVISIBLE hides the banner but keeps its space in the layout.
	 */
	static void admobVisible(final boolean visible)
	{
		if(mAdView != null)
		{
			if(!visible)
			{
		        try{
					myProject.runOnUiThread(new Runnable() {
				    	public void run() {
					        mAdView.setVisibility(View.INVISIBLE);
				    	}
					});
				}catch(Exception e){
					System.out.println(e.getMessage());
				}
			}
			else {
		        try{
					myProject.runOnUiThread(new Runnable() {
						public void run() {
							mAdView.setVisibility(View.VISIBLE);
						}
					});
				}catch(Exception e){
					System.out.println(e.getMessage());
				}
			}
		}
	}
	
	static void admobNewAdv()
	{
		if(mAdView != null)
		{
	        try{
				myProject.runOnUiThread(new Runnable() {
			    	public void run() {
			    		// A new request with the same two keywords is built on every call.
			    		AdRequest request = new AdRequest();
			    		request.setLocation(null);
			    		Set<String> keywords = new HashSet<String>();
			    		keywords.add("life");
			    		keywords.add("shopping");
			    		request.setKeywords(keywords);
			    		mAdView.loadAd(request);
			    	}
				});
			}catch(Exception e){
				System.out.println(e.getMessage());
			}
		}
	}

    /* ----------以上admob代码-----------   */
	@Override
	public void onSignInFailed() {
		bool_signed = false;
	}
	@Override
	public void onSignInSucceeded() {
		bool_signed = true;
	}
	
	public static boolean isSignedInX(){
		// True only when the helper exists and the user is signed in; myProject must already be
		// set.
		if(myProject.mHelper != null && myProject.isSignedIn())		
			return true;
		else
			return false;
	}
	public static void  gameServicesSignIn(){
		myProject.runOnUiThread(new Runnable(){
			public void run() {
				myProject.beginUserInitiatedSignIn();
			}
		
		});
	}
	public static void updateTopScoreLeaderboard(int score,String leaderboardid) {
		// Sign-in is only started here and not waited for, so submitScore runs right after it
		// whatever the sign-in state.
		if(!myProject.isSignedIn()) myProject.beginUserInitiatedSignIn();
		myProject.getGamesClient().submitScore(leaderboardid, score);	
	}

	public static void unlockAchievement(String achievementID) {
		if(!myProject.isSignedIn()) myProject.beginUserInitiatedSignIn();
		myProject.getGamesClient().unlockAchievement(achievementID);
	}
	public static void incrementAchievement(int incrementAll,String achievementID) {
		if(!myProject.isSignedIn()) myProject.beginUserInitiatedSignIn();
		myProject.getGamesClient().incrementAchievement(achievementID,incrementAll);
	}
	//get achievements data from google and pass it to native code
	public static void getAchievements() {
		if(!myProject.isSignedIn()) myProject.beginUserInitiatedSignIn();
		myProject.getGamesClient().loadAchievements(new OnAchievementsLoadedListener(){
			@Override
			public void onAchievementsLoaded(int statusCode,AchievementBuffer items) {
				// The buffer is read only on STATUS_OK, but it is closed for every status code.
				if(statusCode==GamesClient.STATUS_OK)
				{
					//start  to read data
					for(Achievement achievement : items)
					{
						String achievementId = achievement.getAchievementId();
						int state = achievement.getState();
						// Any state other than STATE_UNLOCKED is reported to native code as false.
						if(state==Achievement.STATE_UNLOCKED){
							achieveData(true,achievementId);
						}
						else {
							achieveData(false,achievementId);
						}
					}
				}
				items.close();
				
			}			
		});
	}
		  
	   public static void showLeaderboards()
	   {		   
		   if(!myProject.isSignedIn()) myProject.beginUserInitiatedSignIn();
		   myProject.runOnUiThread(new Runnable() {
			    public void run() {
					// 显示当前用户的排行榜
				   myProject.startActivityForResult(myProject.getGamesClient().getLeaderboardIntent("YOUR_LEADERBOARD_ID"), 5001);
			    }
			});	
				
	    }

	   public static void showAchievements()
	   {				   
		   if(!myProject.isSignedIn()) myProject.beginUserInitiatedSignIn();
		   myProject.runOnUiThread(new Runnable() {
			    public void run() {

					// 显示当前用户的成就列表
				   myProject.startActivityForResult(myProject.getGamesClient().getAchievementsIntent(), 5001);
				   // After the achievements screen is launched, current achievement states are
				   // also reloaded and passed to native code.
				   getAchievements();
			    }
			});		
	    }
}
