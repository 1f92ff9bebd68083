package com.amazon.ags.api.leaderboards;

import java.util.List;

/** Part of the GameCircle stand-in: the configured leaderboards. */
public class GetLeaderboardsResponse
{
	private final List<Leaderboard> leaderboards;

	public GetLeaderboardsResponse(List<Leaderboard> leaderboards)
	{
		this.leaderboards = leaderboards;
	}

	public boolean isError()
	{
		return leaderboards == null;
	}

	public List<Leaderboard> getLeaderboards()
	{
		return leaderboards;
	}
}
