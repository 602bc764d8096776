/*
 * Gives each player a name prefix from the first numbered config rank whose permission they hold.
 * One scoreboard, built at enable, holds a team per rank plus a default team; joins and the prefix
 * command both call setPrefix, which picks the team, sets the display name and shows the
 * scoreboard to everyone online.
 */
package me.IxdeNor.ModYourTablist;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class ModYourTablist extends JavaPlugin implements Listener{

	Scoreboard sb;
	
	public void onEnable(){
		loadConfig();
		
		this.sb = Bukkit.getScoreboardManager().getNewScoreboard();
		
		// One team per rank, named by the zero-padded rank number
		for(int i=1; i<1000;i++){
			if(i < 10){
				// Padding keeps each team name eight characters, so rank 7 becomes "00000007" and
				// rank 42 becomes "00000042".
				sb.registerNewTeam("0000000"+i);
			}else if(i < 100){
				sb.registerNewTeam("000000"+i);
			}else{
				sb.registerNewTeam("00000"+i);
			}
		}
		
		// Stops at the first rank with no prefix, so ranks must be numbered without gaps starting
		// from 1.
		for(int i=1;i < 1000 && this.getConfig().getString("rank"+i+".prefix") != null; i++){
			if(i < 10){
				sb.getTeam("0000000"+i).setPrefix(this.getConfig().getString("rank"+i+".prefix"));
			}else if(i < 100){
				sb.getTeam("000000"+i).setPrefix(this.getConfig().getString("rank"+i+".prefix"));
			}else{
				sb.getTeam("00000"+i).setPrefix(this.getConfig().getString("rank"+i+".prefix"));
			}
		}
		
		// Players who match no configured rank end up in this team.
		sb.registerNewTeam("99999999");
		sb.getTeam("99999999").setPrefix(this.getConfig().getString("default.prefix"));
		
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		setPrefix(e.getPlayer());
	}
	
	private void setPrefix(Player p){
		String team = "99999999";
		// Ranks are tested in ascending order and the break keeps the first match, so rank 1 wins
		// over rank 2 for a player holding both permissions.
		for(int i=1; i<1000 && this.getConfig().getString("rank"+i) != null; i++){
			if(p.hasPermission(this.getConfig().getString("rank"+i+".permission"))){
				if(i < 10){
					team = "0000000"+i;
				}else if(i < 100){
					team = "000000"+i;
				}else{
					team = "00000"+i;
				}
				break;
			}else{
				team = "99999999";
			}
		}
		
		sb.getTeam(team).addPlayer(p);
		p.setDisplayName(sb.getTeam(team).getPrefix()+p.getName());
		
		for(Player all : Bukkit.getOnlinePlayers()){
			all.setScoreboard(sb);
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdlabel, String[] args) {
		
		if(!(sender instanceof Player)){
			return false;
		}
		Player p = (Player) sender;
		
		if (cmd.getName().equalsIgnoreCase("prefix")) { 
			setPrefix(p);
			return true;
	    }
		return false;
	}
	
	
	public void loadConfig(){
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
