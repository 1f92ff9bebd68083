/*
 * Bridges the native game to Android services. The native side calls the public methods with JSON
 * parameters, and most of them hop onto the UI thread to reach Amazon Games (player profile,
 * Whispersync data, leaderboards), store billing, Chartboost ads or intents. Results go back
 * through AndroidNDKHelper.SendMessageWithParameters, mostly from the GL thread. Fields such as
 * activity, agsClient, gameData and the billing helpers are public and never assigned in this
 * class, so they must be set before the methods that use them run. mCurrentStore picks the store
 * for purchases and store links.
 */
package com.drararen.util;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.leaderboards.GetLeaderboardsResponse;
import com.amazon.ags.api.leaderboards.Leaderboard;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;
import com.amazon.ags.api.player.PlayerClient;
import com.amazon.ags.api.player.RequestPlayerResponse;
import com.amazon.ags.api.whispersync.GameDataMap;
import com.amazon.ags.api.whispersync.model.SyncableString;
import com.amazon.aws.GetLeaderboardsResponseCallback;
import com.amazon.aws.RequestPlayerResponseCallback;
import com.amazon.aws.SubmitScoreResponseCallback;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.chartboost.sdk.Chartboost;
import com.easyndk.classes.AndroidNDKHelper;
import com.google.biling.util.IabHelper;
import com.sec.android.iap.lib.helper.SamsungIapHelper;

import java.util.HashMap;
import java.util.Vector;

import org.OpenUDID.OpenUDID_manager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

import utility.payments.sumsang.SamsangObserver;

public class Utility 
{
    /**
     * Store codes kept in mCurrentStore and sent as-is by sendSTI, so the native side sees 0, 1 or
     * 2.
     */
    public static final int STORE_GOOGLE = 0;
    public static final int STORE_AMAZON     = 1;
    public static final int STORE_SAMSUNG   = 2;
    
	public Cocos2dxActivity activity 	= null;
	public 	String				sAppName = null;
	public 	int					icon	 = 0;

	/**
	 * Defaults to STORE_GOOGLE; buy and goAppStore branch on this value.
	 */
	public 	int					mCurrentStore = STORE_GOOGLE;                   //current android store
	
	public 	IabHelper					ggIapHelper;						//helper for google store payment
    public 	IabHelper.OnIabPurchaseFinishedListener	ggPuchaseObserver;	//callback listener of google paymnet
    
    public  HashMap<String, String>		IDS_2_ITEMS;					//translate id to item, for samsung
    public 	HashMap<String, String> 	ITEMS_2_IDS;					//translate item to id, for samsung
    public 	String						SS_ITEM_GROUP_ID;				//item group ID, for samsung
    
    public 	SamsungIapHelper	ssIapHelper		= null;
    public 	SamsangObserver		ssPurchaseObserver;

	public		AmazonGamesClient agsClient 	= null;				//AWS
	/**
	 * Static, so all instances and the callbacks share them; a null value makes lb_save_score
	 * fetch the leaderboard list before submitting.
	 */
	public  static String	  	  LEADBOARD_SCORE_ID;				//ID of score leadboard, set once the leaderboards are fetched
	public	static String		  LEADBOARD_EXP_ID;					//ID of exp leadboard, set once the leaderboards are fetched
	
	public  Vector<Leaderboard> lbs = new Vector<Leaderboard>();
	public 	GameDataMap 		gameData = null;
	
	/**
	 * Shuts the static Amazon Games client down on the UI thread; any exception it throws is
	 * caught and ignored.
	 */
	public 	void aws_shutdown(JSONObject prms)
	{
		activity.runOnUiThread(new Runnable() { 
	          @Override
	          public void run(){
	        	  Log.i("utility","aws_shutdown");
	        	  try{
	        		  AmazonGamesClient.shutdown();
	        	  }
	        	  catch(Exception e)
	        	  {
	        		  
	        	  }
	          }});
	}
	
	
	
	/**
	 * Opens the Amazon Games sign-in page on the UI thread; when the client is not ready, the call
	 * only logs.
	 */
	public void showLogin(JSONObject prms)
	{
		activity.runOnUiThread(new Runnable() { 
	          @Override
	          public void run(){
	            Log.i("utility",">>show Login page");
	            if( !check_aws_avaliable() )
	            {
	            	Log.i("utility","show Login page fail, as aws is not avaliable");
	            	return;
	            }
	            agsClient.showSignInPage("");
	          }});
	}
	
	//requests the local player's profile; the result is sent to the native side as "aws_pull_up"
	public void aws_read_up(JSONObject prms)
	{
		// prms is never read, so AGSignedInListenerImp can pass null; the availability check runs
		// when the runnable executes, not when this method is called.
		activity.runOnUiThread(new Runnable() { 
	          @Override
	          public void run(){
		         Log.i("utility",">>retrive user profile");
		         if( !check_aws_avaliable() )
		         {
		        	 Log.i("utility","aws_read_up fail, as aws is not avaliable");
		        	 return;
		         }
		         PlayerClient pc = agsClient.getPlayerClient();
		         AGResponseHandle<RequestPlayerResponse> rpp = pc.getLocalPlayer("");
		         rpp.setCallback(new RequestPlayerResponseCallback(activity));
	          }});
	}
	
	

	//reads users' game data from Whispersync and sends it to the native side
	public void wsp_read_ud(JSONObject prms)
	{
		activity.runOnUiThread(new Runnable() { 
	          @Override
	          public void run(){
				Log.i("utility",">>submit user data");
			         if( !check_aws_avaliable() )
			         {
			        	 Log.i("utility","wsp_read_ud fail, as aws is not avaliable");
			        	 return;
			         }
	    	        // gameData is not covered by check_aws_avaliable, so it must already be
	    	        // assigned; the values are read here on the UI thread and handed to the GL
	    	        // thread as final strings.
	    	        final SyncableString chips 	= gameData.getLatestString("ud-chips");
	    	        final SyncableString exp 	= gameData.getLatestString("ud-exp");

	    	        final String sChips = chips.getValue();
	    	        final String sExp	= exp.getValue();
	    	        
	    			Log.i("utility","wsp_read_ud sucess, ud-chips:"+sChips+" ud-exp:"+sExp);
	    			
	    			activity.runOnGLThread(new Runnable() { 
	  		          @Override
	  		          public void run(){
	  		        	JSONObject prms = new JSONObject();
	  		  	        try 
	  		  	        {
	  		  	        	prms.put("ud-chips", sChips);
	  		  	        	prms.put("ud-exp", sExp);
	  		  		    } catch (JSONException e) 
	  		  		    {
	  		  				e.printStackTrace();
	  		  			}
	  		  	        AndroidNDKHelper.SendMessageWithParameters("wsp_read_ud", prms);
	  			      }
	  		        });
	     	        
	          }});
	}
	
	/**
	 * Copies "ud-chips" and "ud-exp" from prms into the Whispersync strings of the same names.
	 * Both keys are read before anything is written, so if either is missing the JSONException is
	 * printed and neither value changes.
	 */
	public void wsp_save_ud(JSONObject prms)
	{
		activity.runOnUiThread(new Runnable() { 
	          @Override
	          public void run(){
				Log.i("utility",">>submit user data");
			         if( !check_aws_avaliable() )
			         {
			        	 Log.i("utility","wsp_save_ud fail, as aws is not avaliable");
			        	 return;
			         }
	    	        try {
						String sChips = prms.getString("ud-chips");
				        String sExp	  = prms.getString("ud-exp");
				        
				        final SyncableString chips 	= gameData.getLatestString("ud-chips");
				        final SyncableString exp 	= gameData.getLatestString("ud-exp");
				        chips.set(sChips);
				        exp.set(sExp);
				        
				        Log.i("utility","wsp_save_ud sucess, ud-chips:"+sChips+" ud-exp:"+sExp);
				        
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
	          }});
	}
	
	/**
	 * Asks the Whispersync client to flush on the UI thread, after the same availability check;
	 * the client is reached statically through AmazonGamesClient rather than through agsClient.
	 */
	public void wsp_flush(JSONObject prms)
	{
		activity.runOnUiThread(new Runnable() { 
	          @Override
	          public void run(){
			         if( !check_aws_avaliable() )
			         {
			        	 Log.i("utility","wsp_flush fail, as aws is not avaliable");
			        	 return;
			         }
	    	        AmazonGamesClient.getWhispersyncClient().flush();
	          }});
	}
		
	//reading users' scores from the leadboard is not implemented yet
	public void lb_read_scores(JSONObject prms)
	{
		activity.runOnUiThread(new Runnable() { 
	          @Override
	          public void run(){
	        	  
        	  Log.i("utility",">>retrive users scores from leadboard");
	          if( !check_aws_avaliable() )
	          {
  	        	Log.i("utility","lb_read_scores fail, as aws is not avaliable");
	        	return;
	          }
	          
	          Log.i("utility",">>how to show all users' scores???");
    	          
	          }});
	}
	
	//submits chips or exp to its leadboard; fetches the leadboard IDs first when they are unknown
	public void lb_save_score(JSONObject prms)
	{
		activity.runOnUiThread(new Runnable() { 
	          @Override
	          public void run(){
	          if( !check_aws_avaliable() )
	          {
		         Log.i("utility","lb_save_score fail, as aws is not avaliable");
		         return;
	          }
	          
	          LeaderboardsClient lbc = agsClient.getLeaderboardsClient();
	          
	          String sChips 			= null;
	          String sExp 				= null;
	          String sVal				= null;
	          String sTargetLeadborad 	= null;
	          
	          // Each key is read in its own try, so a missing "ud-chips" does not stop "ud-exp"
	          // from being read, and the reverse.
	          try {
					sChips = prms.getString("ud-chips");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
	          try {
					sExp = prms.getString("ud-exp");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
	          
	          if( sChips != null && !sChips.equals("")  )
	          {
	        	  sTargetLeadborad = LEADBOARD_SCORE_ID;
	        	  sVal = sChips;
	          }
	          // Exp is checked second, so when both are non-empty it wins:
	          // {"ud-chips":"500","ud-exp":"30"} submits 30 to LEADBOARD_EXP_ID, and the chips
	          // value is not submitted.
	          if( sExp != null && !sExp.equals("")  )
	          {
	        	  sTargetLeadborad = LEADBOARD_EXP_ID;
	        	  sVal = sExp;
	          }
	          
	          // The target is null when neither value was given or the chosen board ID is still
	          // unknown. In the second case the list is fetched, and GetLeaderboardsResponseCallback
	          // calls this method again with the same prms.
	          if( sTargetLeadborad != null )
	          {
	        	  // The chosen string is parsed as a long, e.g. "1200" becomes 1200;
	        	  // SubmitScoreResponseCallback later sends the resulting ranks back to the native
	        	  // side.
	        	  Long val = Long.parseLong(sVal);
		          Log.i("utility","submit to lb:"+sTargetLeadborad+" sValue:"+sVal+" value:"+val);
		          
	        	  AGResponseHandle<SubmitScoreResponse> ssr = lbc.submitScore(sTargetLeadborad, val, "");
		          ssr.setCallback(new SubmitScoreResponseCallback(activity));
	          }
	          else if( sVal != null )
	          {
	        	  AGResponseHandle<GetLeaderboardsResponse> glr = lbc.getLeaderboards("");
	        	  glr.setCallback(new GetLeaderboardsResponseCallback(activity,Utility.this,prms));
	          }
    	     
	          }});	
	}
	
	/**
	 * Posts an empty runnable, so the call does nothing beyond scheduling it.
	 */
	public void lb_flush(JSONObject prms)
	{
		activity.runOnUiThread(new Runnable() { 
	          @Override
	          public void run(){
	          }});
	}
	
	/**
	 * Ready only when the static client reports itself initialized and this instance holds a
	 * client; the profile, Whispersync and leaderboard methods return early otherwise.
	 */
	private Boolean check_aws_avaliable()
	{
		if( ! AmazonGamesClient.isInitialized() )return false;
		if( agsClient == null                     )return false;
		return true;
	}
	
	//app store access support
	public void goAppStore(JSONObject prms){
		activity.runOnUiThread(new Runnable() { 
			@Override
			public void run(){
				Intent it = new Intent("android.intent.action.VIEW");
		    	// Starts from the Google market prefix and switches to the Amazon or Samsung
		    	// prefix when mCurrentStore matches; the package name is appended, and the view
		    	// intent is shown through a chooser.
		    	String marketAddress = "market://details?id=";
		    	if(mCurrentStore==STORE_AMAZON)
		    	{
		    		marketAddress = "amzn://apps/android?p=";
		    	}
		    	else if(mCurrentStore==STORE_SAMSUNG)
		    	{
		    		marketAddress = "samsungapps://ProductDetail/";
		    	}
		    	
		    	
		    	it.setData(Uri.parse(marketAddress+activity.getPackageName()));   	
		    	it = Intent.createChooser(it, null);  
		    	activity.startActivity(it);
				
			}
		});	
    }
	    
	/**
	 * Returns the OpenUDID identifier and also sends it to the native side as "recvUUID". If
	 * OpenUDID is not initialized, it returns an empty string and sends nothing. It runs on the
	 * calling thread, and feedback calls it from the UI thread to build its subject.
	 */
	public String getKey()
    {
        String udid = "";
        if (OpenUDID_manager.isInitialized()) 
        {
            udid = OpenUDID_manager.getOpenUDID();
            JSONObject prms = new JSONObject();
            try {
				prms.put("uuid", udid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
            AndroidNDKHelper.SendMessageWithParameters("recvUUID", prms);
        }
        return udid;
    }
	
	/**
	 * Sends mCurrentStore to the native side as "recvSTI" under key "sti", directly on the calling
	 * thread rather than the GL thread.
	 */
	public void sendSTI()
    {
        JSONObject prms = new JSONObject();
        
        try {
			prms.put("sti", mCurrentStore);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        AndroidNDKHelper.SendMessageWithParameters("recvSTI", prms);
    }
	
	//event logging is currently a no-op
	public void uLog(final String event)
    {
        activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}});
    }

	//payment suppor interface here
	public void buy(JSONObject prms) throws JSONException
	{
		// The sku is read before the UI-thread hop, so a missing "sku" throws JSONException to the
		// caller and nothing is posted. A store value other than the three constants makes the
		// purchase do nothing.
		final String sku = prms.getString("sku");
		Log.i("purchase","purchase sku:"+sku);
		
		activity.runOnUiThread(new Runnable() { 
	          @Override
	          public void run(){
	      	    	if(mCurrentStore==STORE_AMAZON )
	    	    	{
	        		    buyAmazon(sku);
	    	    	}
	    	    	else if(mCurrentStore==STORE_GOOGLE )
	    	    	{				
		    			buyGoogle(sku);
	    	    	}
	    	    	else if(mCurrentStore==STORE_SAMSUNG )
	    	    	{
	    	    		buySamsung(sku);
	    	    	}
	          }});
		
	}
	
	/**
	 * Looks up the Samsung item ID for the sku in ITEMS_2_IDS, but uses the sku itself when the
	 * observer's getConsoleStatus() is true. Payment starts in SS_ITEM_GROUP_ID, and
	 * ssPurchaseObserver receives the result. This method is public and runs on the caller's
	 * thread when called directly instead of through buy.
	 */
	public void buySamsung(String sku) 
	{
        String itemID = ITEMS_2_IDS.get(sku);
        if(ssPurchaseObserver.getConsoleStatus())
        {
        	itemID = sku;
        }
        
        Log.i("utility",">> buy samsung sku:"+itemID);
        ssIapHelper.startPayment(SS_ITEM_GROUP_ID, itemID, true, ssPurchaseObserver);
	}

    private void buyAmazon(String sku)
    {
    	 PurchasingManager.initiatePurchaseRequest(sku);
    }
	
    private void buyGoogle(String sku) 
    {
		try {
			// Starts the Google purchase flow with request code 1011 and an empty payload string;
			// any Throwable is only printed.
			ggIapHelper.launchPurchaseFlow(activity, sku, 1011, ggPuchaseObserver,
							"");
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
    
    
  //ad show support here
	public void showCBADs(JSONObject prms) throws JSONException 
    {
		// The Chartboost location comes from prms "cb" and is read before posting, so a missing
		// key throws to the caller. The more-apps and rewarded-video calls below use the fixed
		// location "Home Screen".
		final String location = prms.getString("cb");
		activity.runOnUiThread(new Runnable() { 
	          @Override
	          public void run(){
	    	        Chartboost.showInterstitial(location);
	          }});
    }

    public void showCBMore(JSONObject prms) 
    {
		activity.runOnUiThread(new Runnable() { 
	          @Override
	          public void run(){
	    	        Chartboost.showMoreApps("Home Screen");            
	          }});
    }

    public void showCBVideo(JSONObject prms) 
    {
		activity.runOnUiThread(new Runnable() { 
	          @Override
	          public void run(){
	        	Chartboost.showRewardedVideo("Home Screen");
	          }});
    }
    
 public void feedback(JSONObject prms)
 {
	 	activity.runOnUiThread(new Runnable() { 
          @Override
          public void run(){
				// Opens a plain-text mail chooser to a fixed feedback address. The subject is the
				// app name, " Feedback" and the device key in brackets, e.g. "MyGame
				// Feedback[abc123]", or "[]" when the key is empty. Building the subject calls
				// getKey, which also sends the key as "recvUUID".
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				String[] strEmailReciver = new String[] { "feedback@studio.example" };                                                                                    
				intent.putExtra(Intent.EXTRA_EMAIL, strEmailReciver);
				String title = sAppName+ " Feedback"+"["+ getKey() +"]";

				intent.putExtra(Intent.EXTRA_SUBJECT, title);

				
				 activity.startActivity(Intent.createChooser(intent, title));
          }});
	}
   
 public void postNotification(JSONObject prms)
 {
	 Log.i("utility","postNotification not implemented");	 
 }
	 
}
