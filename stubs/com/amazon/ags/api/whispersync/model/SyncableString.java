package com.amazon.ags.api.whispersync.model;

/** Part of the GameCircle stand-in: a named string kept in Whispersync. */
public class SyncableString
{
	private String value = null;

	public String getValue()
	{
		return value;
	}

	public void set(String newValue)
	{
		value = newValue;
	}
}
