/*
 * Robolectric tests that start MainActivity, then drive its Utility the way the native game does:
 * each message goes through the stub bridge's sendToJava, and the test checks what came back in
 * AndroidNDKHelper.sent, which intents were started, and what the service stubs recorded. The
 * bridge, Chartboost and PurchasingManager keep their records in static lists, so each test clears
 * the ones it reads before acting. setUp must reset the static leaderboard IDs before building the
 * activity, then empty the bridge's list, so start-up traffic is not mistaken for a handler's
 * answer.
 */
package com.drararen.deathslots2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.leaderboards.Leaderboard;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.player.Player;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.chartboost.sdk.Chartboost;
import com.drararen.util.Utility;
import com.easyndk.classes.AndroidNDKHelper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.OpenUDID.OpenUDID_manager;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import utility.payments.sumsang.SamsangObserver;

/** Each job driven as the native game drives it: a message through the bridge to the started app. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest
{
	private MainActivity activity;
	private Utility utility;

	@Before
	public void setUp()
	{
		// These fields are static, so they are nulled here to stop board IDs found by one test
		// from leaking into the next.
		Utility.LEADBOARD_SCORE_ID = null;
		Utility.LEADBOARD_EXP_ID = null;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		utility = activity.utility;
		// Drops whatever start-up sent, so received() holds only what the test's own messages
		// caused.
		AndroidNDKHelper.sent.clear();
	}

	private Object send(String name, String prms) throws Throwable
	{
		// A null prms reaches the handler as a null JSONObject; handlers that take no parameter
		// are called without it. Exceptions thrown by the handler come out of this call unwrapped.
		return AndroidNDKHelper.sendToJava(name, prms == null ? null : new JSONObject(prms));
	}

	/** What Java sent to the native side, a line each, and forgets it. */
	private String received()
	{
		StringBuilder all = new StringBuilder();
		// One line per message, "name json", so a whole exchange can be compared as a single
		// string.
		for (Map.Entry<String, JSONObject> m : AndroidNDKHelper.sent) all.append(m.getKey()).append(' ').append(m.getValue()).append('\n');
		AndroidNDKHelper.sent.clear();
		return all.toString();
	}

	private Intent chosen()
	{
		// The handler starts a chooser, so the intent it actually built is the one under
		// EXTRA_INTENT.
		return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void start() throws Throwable
	{
		assertSame(activity, utility.activity);
		assertEquals("Slots", utility.sAppName);
		assertTrue(AmazonGamesClient.isInitialized());
		send("sendSTI", null);
		// With no store chosen, the store index is 0, the same index the Google scheme has below.
		assertEquals("recvSTI {\"sti\":0}\n", received());
	}

	@Test
	public void storePageOpensInTheCurrentStoresScheme() throws Throwable
	{
		String[] schemes = { "market://details?id=", "amzn://apps/android?p=", "samsungapps://ProductDetail/" };
		// The schemes array is indexed by store, so this relies on STORE_GOOGLE, STORE_AMAZON and
		// STORE_SAMSUNG being 0, 1 and 2 in that order.
		for (int store = Utility.STORE_GOOGLE; store <= Utility.STORE_SAMSUNG; store++)
		{
			utility.mCurrentStore = store;
			send("goAppStore", "{}");
			assertEquals(schemes[store] + "com.drararen.deathslots2", chosen().getDataString());
		}
	}

	@Test
	public void deviceKeyIsSentOnceSyncedAndKeptFromStartToStart() throws Throwable
	{
		String key = (String) send("getKey", null);
		assertEquals("recvUUID {\"uuid\":\"" + key + "\"}\n", received());
		// Clearing the static id by reflection makes the manager look unsynced: getKey then
		// returns "" and sends nothing.
		Field synced = OpenUDID_manager.class.getDeclaredField("openUDID");
		synced.setAccessible(true);
		synced.set(null, null);
		assertEquals("", send("getKey", null));
		assertEquals("", received());
		// A second start runs sync again, which reads the id saved in preferences rather than
		// making a new one.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(key, send("getKey", null));
	}

	@Test
	public void storeIdIsTheCurrentStore() throws Throwable
	{
		utility.mCurrentStore = Utility.STORE_SAMSUNG;
		send("sendSTI", null);
		assertEquals("recvSTI {\"sti\":2}\n", received());
	}

	@Test
	public void feedbackMailIsTitledWithAppNameAndKey() throws Throwable
	{
		send("feedback", "{}");
		Intent mail = chosen();
		assertEquals("feedback@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Slots Feedback[" + OpenUDID_manager.getOpenUDID() + "]", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void adsReachChartboost() throws Throwable
	{
		Chartboost.requests.clear();
		send("showCBADs", "{\"cb\":\"Level End\"}");
		send("showCBMore", "{}");
		send("showCBVideo", "{}");
		// A banner request without "cb" throws JSONException and records nothing, while more-apps
		// and video fall back to "Home Screen".
		try
		{
			send("showCBADs", "{}");
			fail();
		}
		catch (JSONException expected)
		{
		}
		assertEquals(Arrays.asList("interstitial:Level End", "more-apps:Home Screen", "rewarded-video:Home Screen"), Chartboost.requests);
	}

	@Test
	public void signInAndOutAreSentWithTheProfileOnSignIn() throws Throwable
	{
		send("showLogin", "{}");
		assertEquals(1, utility.agsClient.signInPagesShown);
		// Signing in makes the listener send the profile first and the sign-in status after it;
		// signing out sends only the status.
		utility.agsClient.getPlayerClient().setSignedInPlayer(new Player("p1", "Ann", "ann.png"));
		assertEquals("aws_pull_up {\"up-id\":\"p1\",\"up-alias\":\"Ann\",\"up-avata\":\"ann.png\"}\nsignStatus {\"status\":true}\n", received());
		utility.agsClient.getPlayerClient().setSignedInPlayer(null);
		assertEquals("signStatus {\"status\":false}\n", received());
	}

	@Test
	public void playerProfileIsSentOnlyForASignedInPlayer() throws Throwable
	{
		// With nobody signed in, the local player answer is an error, so nothing is sent.
		send("aws_read_up", "{}");
		assertEquals("", received());
		utility.agsClient.getPlayerClient().setSignedInPlayer(new Player("p2", "Bo", null));
		received();
		send("aws_read_up", "{}");
		// A null avatar drops its key, because JSONObject.put with a null value leaves the key
		// out.
		assertEquals("aws_pull_up {\"up-id\":\"p2\",\"up-alias\":\"Bo\"}\n", received());
	}

	@Test
	public void cloudSaveIsReadBackAndFlushed() throws Throwable
	{
		send("wsp_save_ud", "{\"ud-chips\":\"1500\",\"ud-exp\":\"30\"}");
		// Saving 99 after 1500 still reads back 1500, and leaving ud-exp out keeps its earlier 30.
		send("wsp_save_ud", "{\"ud-chips\":\"99\"}");
		send("wsp_read_ud", "{}");
		assertEquals("wsp_read_ud {\"ud-chips\":\"1500\",\"ud-exp\":\"30\"}\n", received());
		send("wsp_flush", "{}");
		// The cloud copy changes only on flush, which copies every saved string.
		assertEquals("30", AmazonGamesClient.getWhispersyncClient().cloud.get("ud-exp"));
	}

	@Test
	public void scoresGoToTheirBoardsOnceTheListIsFetched() throws Throwable
	{
		LeaderboardsClient lbc = utility.agsClient.getLeaderboardsClient();
		// With no boards yet, no ID is found, so nothing is submitted or sent and the next save
		// fetches the list again.
		send("lb_save_score", "{\"ud-chips\":\"1500\"}");
		assertEquals("", received());
		assertTrue(lbc.scores.isEmpty());

		lbc.leaderboards.add(new Leaderboard("board_001"));
		lbc.leaderboards.add(new Leaderboard("board_002"));
		lbc.submitScore("board_001", 2000, "");
		send("lb_save_score", "{\"ud-chips\":\"1500\"}");
		// The board already holds 2000, so 1500 is beaten once and ranks 2; the stub gives that
		// rank to all three spans.
		assertEquals("lb_save_score {\"rk-global\":\"2\",\"rk-week\":\"2\",\"rk-day\":\"2\"}\n", received());
		assertEquals(Arrays.asList(2000L, 1500L), lbc.scores.get("board_001"));

		// A second fetch would take this later "002" board instead.
		lbc.leaderboards.add(new Leaderboard("later_002"));
		send("lb_save_score", "{\"ud-exp\":\"30\"}");
		assertEquals("lb_save_score {\"rk-global\":\"1\",\"rk-week\":\"1\",\"rk-day\":\"1\"}\n", received());
		assertEquals(Arrays.asList(30L), lbc.scores.get("board_002"));

		// An empty value is no value: nothing is submitted, and the list is not fetched over and over.
		send("lb_save_score", "{\"ud-chips\":\"\"}");
		assertEquals("", received());
	}

	@Test
	public void afterShutdownGameCircleHandlersSendNothing() throws Throwable
	{
		send("aws_shutdown", "{}");
		ShadowLog.clear();
		for (String handler : new String[] { "showLogin", "aws_read_up", "wsp_read_ud", "wsp_save_ud", "wsp_flush", "lb_save_score" })
		{
			send(handler, "{\"ud-chips\":\"1\",\"ud-exp\":\"1\"}");
		}
		assertEquals("", received());
		int refused = 0;
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("utility")) if (log.msg.endsWith("aws is not avaliable")) refused++;
		// One refusal is logged for each of the six handlers; the log was cleared first, so
		// earlier entries are not counted.
		assertEquals(6, refused);
	}

	@Test
	public void amazonBuyTakesTheSkuAndABuyWithoutSkuBuysNothing() throws Throwable
	{
		utility.mCurrentStore = Utility.STORE_AMAZON;
		PurchasingManager.requests.clear();
		send("buy", "{\"sku\":\"chips_1\"}");
		try
		{
			// A buy without "sku" throws before any request, so only chips_1 is recorded.
			send("buy", "{}");
			fail();
		}
		catch (JSONException expected)
		{
		}
		assertEquals(Arrays.asList("chips_1"), PurchasingManager.requests);
	}

	@Test
	public void googleBuySendsTheOutcome() throws Throwable
	{
		send("buy", "{\"sku\":\"chips_1\"}");
		// Unpaid, the sku is null and its key is left out.
		assertEquals("buy {\"status\":false}\n", received());
		utility.ggIapHelper.answerPaid();
		send("buy", "{\"sku\":\"chips_1\"}");
		assertEquals("buy {\"status\":true,\"sku\":\"chips_1\"}\n", received());
	}

	@Test
	public void samsungBuySendsTheOutcomeWithTheGamesSku() throws Throwable
	{
		utility.mCurrentStore = Utility.STORE_SAMSUNG;
		send("buy", "{\"sku\":\"chips_1\"}");
		assertEquals("buy {\"status\":false}\n", received());
		// A fresh observer with console status off makes the paid item ID go back through
		// IDS_2_ITEMS, so the game's own sku is reported.
		utility.ssPurchaseObserver = new SamsangObserver(activity, utility, false);
		utility.ITEMS_2_IDS.put("chips_1", "000001");
		utility.IDS_2_ITEMS.put("000001", "chips_1");
		utility.ssIapHelper.answerPaid();
		send("buy", "{\"sku\":\"chips_1\"}");
		assertEquals("buy {\"status\":true,\"sku\":\"chips_1\"}\n", received());
	}
}
