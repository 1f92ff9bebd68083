/*
 * Relays Amazon Games sign-in changes to the game. On a sign-in, the UI thread asks the shared
 * Utility to fetch the player profile. Every change, in or out, is sent from the GL thread to the
 * native side as "signStatus" with a boolean "status".
 */
package com.amazon.aws;

import com.amazon.ags.api.player.AGSignedInListener;
import com.easyndk.classes.AndroidNDKHelper;
import com.drararen.util.Utility;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class AGSignedInListenerImp implements AGSignedInListener
{
	Cocos2dxActivity _activity = null;
	Utility _utility = null;
	
	public    AGSignedInListenerImp(Cocos2dxActivity activity,Utility uti)
	{
		_activity = activity;
		_utility = uti;
	}
	
	@Override
	public void onSignedInStateChange(final boolean signedIn)
	{	
		_activity.runOnUiThread(new Runnable() {
  	      @Override
  	      public void run(){
  	    	if( signedIn )_utility.aws_read_up(null);
  	      }
  	    });
				
		// The two runnables go to different threads, so the native side may get "signStatus"
		// before or after the profile request starts.
		_activity.runOnGLThread(new Runnable() {
		      @Override
		      public void run(){
		    	JSONObject prms = new JSONObject();
		        try {
					prms.put("status", signedIn);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		        AndroidNDKHelper.SendMessageWithParameters("signStatus", prms);
		      }
		    });
	}

}
