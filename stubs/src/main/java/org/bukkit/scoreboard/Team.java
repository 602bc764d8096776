package org.bukkit.scoreboard;

import java.util.Set;
import java.util.TreeSet;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Bukkit API's Team: a name prefix and the names of its players; a player is on one team of a
 * scoreboard at a time.
 */
public class Team{
	private final Scoreboard scoreboard;
	private final Set<String> entries = new TreeSet<>();
	private String prefix = "";

	Team(Scoreboard scoreboard){
		this.scoreboard = scoreboard;
	}
	public String getPrefix(){
		return prefix;
	}
	public void setPrefix(String prefix){
		this.prefix = prefix;
	}
	public void addPlayer(Player player){
		for(Team team : scoreboard.getTeams()){
			team.entries.remove(player.getName());
		}
		entries.add(player.getName());
	}
	public Set<String> getEntries(){
		return entries;
	}
}
