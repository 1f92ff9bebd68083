package com.amazon.ags.api.leaderboards;

/** Part of the GameCircle stand-in: a leaderboard, as the GameCircle console configures it. */
public class Leaderboard
{
	private final String id;

	public Leaderboard(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}
}
