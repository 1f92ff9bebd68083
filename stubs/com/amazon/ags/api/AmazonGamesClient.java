package com.amazon.ags.api;

import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.player.PlayerClient;
import com.amazon.ags.api.whispersync.WhispersyncClient;

/**
 * Stand-in for GameCircle, Amazon's sign-in and game service: no service is reached, and its
 * players, saved strings and leaderboards are kept in memory until the next initialize.
 */
public class AmazonGamesClient
{
	private static AmazonGamesClient client = null;

	private final PlayerClient playerClient = new PlayerClient();
	private final LeaderboardsClient leaderboardsClient = new LeaderboardsClient();
	private final WhispersyncClient whispersyncClient = new WhispersyncClient();
	/** How often the sign-in page was asked for. */
	public int signInPagesShown = 0;

	/** Starts the service; the handle answers the ready client. */
	public static AGResponseHandle<AmazonGamesClient> initialize()
	{
		client = new AmazonGamesClient();
		return new AGResponseHandle<AmazonGamesClient>(client);
	}

	public static boolean isInitialized()
	{
		return client != null;
	}

	public static void shutdown()
	{
		client = null;
	}

	public static WhispersyncClient getWhispersyncClient()
	{
		return client.whispersyncClient;
	}

	public void showSignInPage(String userData)
	{
		signInPagesShown++;
	}

	public PlayerClient getPlayerClient()
	{
		return playerClient;
	}

	public LeaderboardsClient getLeaderboardsClient()
	{
		return leaderboardsClient;
	}
}
