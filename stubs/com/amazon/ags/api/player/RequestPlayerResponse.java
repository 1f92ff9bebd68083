package com.amazon.ags.api.player;

/** Part of the GameCircle stand-in: the local player, an error when nobody is signed in. */
public class RequestPlayerResponse
{
	private final Player player;

	public RequestPlayerResponse(Player player)
	{
		this.player = player;
	}

	public boolean isError()
	{
		return player == null;
	}

	public Player getPlayer()
	{
		return player;
	}
}
