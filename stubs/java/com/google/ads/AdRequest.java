// Stand-in for the AdMob SDK's ad request: keeps the targeting it was given.
package com.google.ads;

import android.location.Location;

import java.util.Set;

public class AdRequest {
	public Location location;
	public Set<String> keywords;

	public void setLocation(Location location) {
		this.location = location;
	}

	public void setKeywords(Set<String> keywords) {
		this.keywords = keywords;
	}
}
