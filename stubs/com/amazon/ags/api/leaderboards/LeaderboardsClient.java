package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.constants.LeaderboardFilter;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the GameCircle stand-in: the leaderboards that tests and tries configure, and the scores
 * kept on each. Every score is from this run, so the day and week spans rank as all time does.
 */
public class LeaderboardsClient
{
	public final List<Leaderboard> leaderboards = new ArrayList<Leaderboard>();
	/** The scores submitted to each board, by its ID. */
	public final Map<String, List<Long>> scores = new HashMap<String, List<Long>>();

	public AGResponseHandle<GetLeaderboardsResponse> getLeaderboards(String userData)
	{
		return new AGResponseHandle<GetLeaderboardsResponse>(new GetLeaderboardsResponse(new ArrayList<Leaderboard>(leaderboards)));
	}

	/** A score on an unknown board is an error answer. */
	public AGResponseHandle<SubmitScoreResponse> submitScore(String id, long score, String userData)
	{
		Map<LeaderboardFilter, Integer> ranks = null;
		Map<LeaderboardFilter, Boolean> improveds = null;
		for (Leaderboard lb : leaderboards)
		{
			if (!lb.getId().equals(id)) continue;
			if (!scores.containsKey(id)) scores.put(id, new ArrayList<Long>());
			int rank = 1;
			boolean improved = true;
			for (long kept : scores.get(id))
			{
				if (kept > score) rank++;
				if (kept >= score) improved = false;
			}
			scores.get(id).add(score);
			ranks = new EnumMap<LeaderboardFilter, Integer>(LeaderboardFilter.class);
			improveds = new EnumMap<LeaderboardFilter, Boolean>(LeaderboardFilter.class);
			for (LeaderboardFilter filter : LeaderboardFilter.values())
			{
				ranks.put(filter, rank);
				improveds.put(filter, improved);
			}
		}
		return new AGResponseHandle<SubmitScoreResponse>(new SubmitScoreResponse(ranks, improveds));
	}
}
