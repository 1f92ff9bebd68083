package com.amazon.ags.api.whispersync;

import com.amazon.ags.api.whispersync.model.SyncableString;

import java.util.HashMap;
import java.util.Map;

/** Part of the GameCircle stand-in: the game's data, and the cloud copy that flush makes of it. */
public class WhispersyncClient
{
	private final GameDataMap gameData = new GameDataMap();
	/** Each name and its value, as the last flush sent them. */
	public final Map<String, String> cloud = new HashMap<String, String>();

	public GameDataMap getGameData()
	{
		return gameData;
	}

	public void flush()
	{
		for (Map.Entry<String, SyncableString> s : gameData.strings.entrySet()) cloud.put(s.getKey(), s.getValue().getValue());
	}
}
