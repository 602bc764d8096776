package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Stand-in for the Bukkit API's Player: an online player, the permissions they hold, their display name and the
 * scoreboard that their tab list shows.
 */
public class Player implements CommandSender{
	private final String name;
	private final Set<String> permissions;
	private String displayName;
	private Scoreboard scoreboard;

	public Player(String name, Collection<String> permissions){
		this.name = name;
		this.permissions = new HashSet<>(permissions);
		displayName = name;
	}
	public String getName(){
		return name;
	}
	public boolean hasPermission(String name){
		return permissions.contains(name);
	}
	public void grant(String permission){
		permissions.add(permission);
	}
	public String getDisplayName(){
		return displayName;
	}
	public void setDisplayName(String name){
		displayName = name;
	}
	public Scoreboard getScoreboard(){
		return scoreboard;
	}
	public void setScoreboard(Scoreboard scoreboard){
		this.scoreboard = scoreboard;
	}
}
