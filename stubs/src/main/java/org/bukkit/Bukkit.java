package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Stand-in for the Bukkit API's Bukkit: hands a plugin the parts of the StandInServer that runs it.
 */
public final class Bukkit{
	static StandInServer server;

	public static ScoreboardManager getScoreboardManager(){
		return new ScoreboardManager();
	}
	public static PluginManager getPluginManager(){
		return server.pluginManager;
	}
	public static Collection<Player> getOnlinePlayers(){
		return server.players.values();
	}
}
