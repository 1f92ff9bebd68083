package com.amazon.ags.constants;

/** Part of the GameCircle stand-in: the spans a rank is counted over. */
public enum LeaderboardFilter
{
	GLOBAL_ALL_TIME, GLOBAL_WEEK, GLOBAL_DAY
}
