package com.drararen.deathslots2;

import android.os.Bundle;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.aws.AGSignedInListenerImp;
import com.drararen.util.Utility;
import com.easyndk.classes.AndroidNDKHelper;
import com.google.biling.util.IabHelper;
import com.google.biling.util.IabHelper.IabResult;
import com.google.biling.util.IabHelper.Purchase;
import com.sec.android.iap.lib.helper.SamsungIapHelper;

import java.util.HashMap;

import org.OpenUDID.OpenUDID_manager;
import org.cocos2dx.lib.Cocos2dxActivity;

import utility.payments.sumsang.SamsangObserver;

/**
 * The game's activity: sets up Utility, registers it as the receiver of the native game's messages,
 * and starts OpenUDID, GameCircle and the stores' helpers.
 */
public class MainActivity extends Cocos2dxActivity
{
	public Utility utility = new Utility();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		utility.activity = this;
		utility.sAppName = getApplicationInfo().loadLabel(getPackageManager()).toString();
		AndroidNDKHelper.SetNDKReceiver(utility);
		OpenUDID_manager.sync(this);

		AmazonGamesClient.initialize().setCallback(new AGResponseCallback<AmazonGamesClient>() {
			@Override
			public void onComplete(AmazonGamesClient client){
				utility.agsClient = client;
				utility.gameData = AmazonGamesClient.getWhispersyncClient().getGameData();
				client.getPlayerClient().setSignedInListener(new AGSignedInListenerImp(MainActivity.this, utility));
			}});

		// The app's Play key is not in the repo, so the helper is given none.
		utility.ggIapHelper = new IabHelper();
		utility.ggPuchaseObserver = new IabHelper.OnIabPurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(IabResult result, Purchase info){
				SamsangObserver.sendBuy(MainActivity.this, result.isSuccess(), info == null ? null : info.getSku());
			}};

		// The seller's Samsung item IDs are not in the repo, so the catalogue starts empty.
		utility.ssIapHelper = new SamsungIapHelper();
		utility.ssPurchaseObserver = new SamsangObserver(this, utility, BuildConfig.DEBUG);
		utility.ITEMS_2_IDS = new HashMap<String, String>();
		utility.IDS_2_ITEMS = new HashMap<String, String>();
		utility.SS_ITEM_GROUP_ID = "";
	}
}
