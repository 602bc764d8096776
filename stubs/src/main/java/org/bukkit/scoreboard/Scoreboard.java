package org.bukkit.scoreboard;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Bukkit API's Scoreboard: its teams by name, kept in name order as a tab list sorts them.
 */
public class Scoreboard{
	private final Map<String, Team> teams = new TreeMap<>();

	public Team registerNewTeam(String name){
		if(teams.containsKey(name)){
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		Team team = new Team(this);
		teams.put(name, team);
		return team;
	}
	public Team getTeam(String name){
		return teams.get(name);
	}
	public Collection<Team> getTeams(){
		return teams.values();
	}
}
