/*
 * Handles the leaderboard list that Utility.lb_save_score fetches when the board ID it needs is
 * still unknown. On success it fills the static Utility.LEADBOARD_SCORE_ID and LEADBOARD_EXP_ID on
 * the UI thread from the returned IDs. It then calls lb_save_score again with the score parameters
 * it was built with, so the pending submit can find its board. An error or an empty list is only
 * logged, and that score is not submitted.
 */
package com.amazon.aws;

import android.util.Log;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.leaderboards.GetLeaderboardsResponse;
import com.amazon.ags.api.leaderboards.Leaderboard;
import com.drararen.util.Utility;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class GetLeaderboardsResponseCallback implements AGResponseCallback<GetLeaderboardsResponse> 
{
	Cocos2dxActivity _activity	= null;
	Utility _utility 			= null;
	JSONObject _score			= null;
	public GetLeaderboardsResponseCallback(Cocos2dxActivity activity,Utility uti,JSONObject score)
	{
		_activity 	= activity;
		_utility 	= uti;
		_score		= score;
	}
	
	@Override
	public void onComplete(GetLeaderboardsResponse response) 
	{
	    if (response.isError()) {
	        // log error to console
	    	Log.i("utility","GetLeaderboardsResponse error");
	    } 
	    else 
	    {
	        // retrieve data from response
	        final List<Leaderboard> lbs = response.getLeaderboards();
	        if( lbs == null || lbs.size() == 0 )
	        {
				Log.i("utility","leaderboad not config normally, double check it");
	        }
	        else
	        {
				Log.i("utility","GetLeaderboardsResponse success");
				_activity.runOnUiThread(new Runnable() { 
					           @Override
					           public void run(){
					        	   for (int i =0; i != lbs.size(); i++)
					        	   {
					        		   Leaderboard lb = lbs.get(i);
					        		   Log.i("utility","get leaderboad:"+lb.getId());
					        		   // Boards are told apart by substring: an ID containing
					        		   // "001" becomes the score board, otherwise one containing
					        		   // "002" becomes the exp board, and a later match overwrites
					        		   // an earlier one.
					        		   if( lb.getId().contains("001") )Utility.LEADBOARD_SCORE_ID = lb.getId();
					        		   else if( lb.getId().contains("002") )Utility.LEADBOARD_EXP_ID = lb.getId();
					        		   
					        	   }
					        	   _utility.lb_save_score(_score);
					           }
				});				
	        }

	    }
	}
}
