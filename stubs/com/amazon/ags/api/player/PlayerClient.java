package com.amazon.ags.api.player;

import com.amazon.ags.api.AGResponseHandle;

/** Part of the GameCircle stand-in: the signed-in player and the listener told of sign-ins. */
public class PlayerClient
{
	private Player player = null;
	private AGSignedInListener listener = null;

	public void setSignedInListener(AGSignedInListener signedInListener)
	{
		listener = signedInListener;
	}

	/** The player finishing the sign-in page, or null for signing out: only tests and tries call it. */
	public void setSignedInPlayer(Player signedIn)
	{
		player = signedIn;
		if (listener != null) listener.onSignedInStateChange(signedIn != null);
	}

	public AGResponseHandle<RequestPlayerResponse> getLocalPlayer(String userData)
	{
		return new AGResponseHandle<RequestPlayerResponse>(new RequestPlayerResponse(player));
	}
}
