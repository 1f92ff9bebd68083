/*
 * Reports the outcome of a leaderboard submit started by Utility.lb_save_score. An error response,
 * or a missing rank or improvement map, is logged and ends the call with nothing sent. Otherwise
 * the rank and improvement flag for the global all-time, daily and weekly filters are logged. The
 * three ranks are then sent on the GL thread as "lb_save_score" under "rk-global", "rk-week" and
 * "rk-day".
 */
package com.amazon.aws;

import android.util.Log;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;
import com.amazon.ags.constants.LeaderboardFilter;
import com.easyndk.classes.AndroidNDKHelper;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitScoreResponseCallback implements AGResponseCallback<SubmitScoreResponse>
{
	private Cocos2dxActivity _activity;
	
	public SubmitScoreResponseCallback(Cocos2dxActivity activity)
	{
		_activity = activity;
	}
    
	@Override
	public void onComplete(SubmitScoreResponse response) 
	{
	    if (response.isError()) 
	    {
	        // log error
	    	Log.i("utility","SubmitScoreResponse error");
	    	return;
	    }
	    
    	Log.i("utility","SubmitScoreResponse success");

	    // get information from successful score submit.
	    final Map<LeaderboardFilter, Boolean> improveds  = response.getRankImproved();
	    final Map<LeaderboardFilter, Integer> ranks 	 =  response.getNewRank();
	    
	    if( improveds == null || ranks == null )
	    {
	    	Log.i("utility","improveds or ranks is null, return");
	    	return;
	    }
	    
	    
        // The same three locals are reused for each filter; these lookups feed only the log, and
        // the improvement flags go no further than the log.
        LeaderboardFilter lbf = LeaderboardFilter.GLOBAL_ALL_TIME;
		Integer rk 			  = ranks.get(lbf);
		Boolean rk_imp 		  = improveds.get(lbf);
	    Log.i("utility","rank of GLOBAL_ALL_TIME:"+rk+" improved:"+rk_imp);
	    
	    lbf = LeaderboardFilter.GLOBAL_DAY;
		rk 			  = ranks.get(lbf);
		rk_imp 		  = improveds.get(lbf);
	    Log.i("utility","rank of GLOBAL_DAY:"+rk+" improved:"+rk_imp);
	    
	    lbf = LeaderboardFilter.GLOBAL_WEEK;
		rk 			  = ranks.get(lbf);
		rk_imp 		  = improveds.get(lbf);
	    Log.i("utility","rank of GLOBAL_WEEK:"+rk+" improved:"+rk_imp);
	    
     
	_activity.runOnGLThread(new Runnable() {
       @Override
       public void run(){
     	JSONObject prms = new JSONObject();
	        try 
	        {
	        	// Ranks are sent as strings, and a filter absent from the map gives a null
	        	// Integer, which String.valueOf turns into the text "null", e.g.
	        	// {"rk-global":"57","rk-week":"null","rk-day":"3"}.
	        	prms.put("rk-global", String.valueOf(ranks.get(LeaderboardFilter.GLOBAL_ALL_TIME)));
	        	prms.put("rk-week", String.valueOf(ranks.get(LeaderboardFilter.GLOBAL_WEEK)));
	        	prms.put("rk-day", String.valueOf(ranks.get(LeaderboardFilter.GLOBAL_DAY)));
		    } catch (JSONException e) 
		    {
				e.printStackTrace();
			}
	        AndroidNDKHelper.SendMessageWithParameters("lb_save_score", prms);
		  }
	    });
	}	
}
