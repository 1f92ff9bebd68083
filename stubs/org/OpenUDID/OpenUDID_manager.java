package org.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Replacement for OpenUDID: sync makes a random id once and keeps it in the app's preferences, so
 * it stays the same from start to start.
 */
public class OpenUDID_manager
{
	private static String openUDID = null;

	public static void sync(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("openudid", Context.MODE_PRIVATE);
		openUDID = prefs.getString("openudid", null);
		if (openUDID == null)
		{
			openUDID = UUID.randomUUID().toString();
			prefs.edit().putString("openudid", openUDID).commit();
		}
	}

	public static boolean isInitialized()
	{
		return openUDID != null;
	}

	public static String getOpenUDID()
	{
		return openUDID;
	}
}
