package com.amazon.ags.api.player;

/** Part of the GameCircle stand-in: told when the player signs in or out. */
public interface AGSignedInListener
{
	void onSignedInStateChange(boolean signedIn);
}
