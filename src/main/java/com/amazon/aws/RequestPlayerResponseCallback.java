/*
 * Receives the local player profile requested by Utility.aws_read_up and forwards it to the native
 * side. On success the id, alias and avatar URL are read on the callback's thread, then packed on
 * the GL thread into an "aws_pull_up" message with keys "up-id", "up-alias" and "up-avata". An
 * error or a null player is only logged, and nothing is sent.
 */
package com.amazon.aws;

import android.util.Log;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.player.Player;
import com.amazon.ags.api.player.RequestPlayerResponse;
import com.easyndk.classes.AndroidNDKHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

//request AWS API after user sign in
public class RequestPlayerResponseCallback implements AGResponseCallback<RequestPlayerResponse> {

	private Cocos2dxActivity mActivity;
	public RequestPlayerResponseCallback(Cocos2dxActivity activity)
	{
		mActivity = activity;
	}
	
	@Override
	public void onComplete(RequestPlayerResponse response) {
		if (response.isError()) 
		{
			Log.i("utility","RequestPlayerResponse error");
		}else
		{
			 Log.i("utility","RequestPlayerResponse success");
			 final Player p = response.getPlayer();
			 if( p == null )
			 {
				 Log.i("utility","player is null, return");
				 return;
			 }
			 
			 // Copied into final locals so the GL-thread runnable can capture them after this
			 // callback returns.
			 final String up_id 	= p.getPlayerId();
			 final String up_alias	= p.getAlias();
			 final String up_avata	= p.getAvatarUrl();
				
	         mActivity.runOnGLThread(new Runnable() {
	          @Override
	          public void run(){
	        	JSONObject prms = new JSONObject();
	  	        try 
	  	        {
	  	        	prms.put("up-id", up_id);
	  	        	prms.put("up-alias", up_alias);
	  	        	prms.put("up-avata", up_avata);
	  		    } catch (JSONException e) 
	  		    {
	  				e.printStackTrace();
	  			}
	  	        AndroidNDKHelper.SendMessageWithParameters("aws_pull_up", prms);
		      }
	        });
			 
		}
	}
}
