package com.amazon.ags.api.whispersync;

import com.amazon.ags.api.whispersync.model.SyncableString;

import java.util.HashMap;
import java.util.Map;

/** Part of the GameCircle stand-in: the game's named strings, kept for the run. */
public class GameDataMap
{
	final Map<String, SyncableString> strings = new HashMap<String, SyncableString>();

	public SyncableString getLatestString(String name)
	{
		if (!strings.containsKey(name)) strings.put(name, new SyncableString());
		return strings.get(name);
	}
}
