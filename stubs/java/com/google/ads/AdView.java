// Stand-in for the AdMob SDK's banner, which serves no ads here: a grey box of the ad's size
// that keeps the last request it loaded.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private final AdSize size;
	public AdRequest loaded;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
		setBackgroundColor(Color.GRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(size.width, size.height);
	}

	public void loadAd(AdRequest request) {
		loaded = request;
	}
}
