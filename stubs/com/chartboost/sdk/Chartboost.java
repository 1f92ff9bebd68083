package com.chartboost.sdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Chartboost, an ad service: it takes each request, as "kind:location", and shows nothing. */
public class Chartboost
{
	public static final List<String> requests = new ArrayList<String>();

	public static void showInterstitial(String location)
	{
		requests.add("interstitial:" + location);
	}

	public static void showMoreApps(String location)
	{
		requests.add("more-apps:" + location);
	}

	public static void showRewardedVideo(String location)
	{
		requests.add("rewarded-video:" + location);
	}
}
