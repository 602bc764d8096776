package org.bukkit.scoreboard;

/**
 * Stand-in for the Bukkit API's ScoreboardManager: makes new, empty scoreboards.
 */
public class ScoreboardManager{
	public Scoreboard getNewScoreboard(){
		return new Scoreboard();
	}
}
