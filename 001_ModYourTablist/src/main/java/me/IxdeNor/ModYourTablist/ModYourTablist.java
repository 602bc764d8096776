/*
 * Gives each player a tab-list prefix based on the highest configured rank whose permission they
 * hold. onEnable writes the config defaults, builds one shared scoreboard with twenty numbered
 * rank teams plus a fallback team, copies the configured prefixes onto them, and only then
 * registers the join listener. On each join, setPrefix checks ranks from rank1 upward, puts the
 * player in the matching team, prefixes their display name, and pushes the shared scoreboard to
 * everyone online. The sb field must be set by onEnable before any join event is handled.
 */
package me.IxdeNor.ModYourTablist;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class ModYourTablist extends JavaPlugin implements Listener{
	/**
	 * One scoreboard shared by all players; teams are registered once in onEnable and players are
	 * added to them as they join.
	 */
	Scoreboard sb;
	@Override
    public void onEnable(){
		// Defaults must be in place before the rank and prefix keys below are read.
		loadConfig();
		// A new scoreboard, separate from the server's main one, so these teams exist only on this
		// board.
		sb = Bukkit.getScoreboardManager().getNewScoreboard();
		// Team names are zero-padded to eight digits so the tab list sorts players by rank
		for(int i = 1; i <= 20; i++){
			// Pads each number to eight characters: i = 7 gives "00000007" and i = 15 gives
			// "00000015", matching the names setPrefix looks up.
			if(i < 10){
				sb.registerNewTeam("0000000" + i);
			}else{
				if(i >= 10 && i < 100){
					sb.registerNewTeam("000000" + i);
				}else{
					sb.registerNewTeam("00000" + i);
				}
			}
		}
		for(int i = 1; i <= 20; i++){
			// A team only gets a prefix when rankN.prefix is set in the config; the team is
			// registered either way.
			if(getConfig().getString("rank" + i + ".prefix") != null){
				if(i < 10){
					sb.getTeam("0000000" + i).setPrefix(getConfig().getString("rank" + i + ".prefix"));
				}else{
					if(i >= 10 && i < 100){
						sb.getTeam("000000" + i).setPrefix(getConfig().getString("rank" + i + ".prefix"));
					}else{
						sb.getTeam("00000" + i).setPrefix(getConfig().getString("rank" + i + ".prefix"));
					}
				}
			}
		}
		// The fallback team sorts after every rank team because its name is the largest
		// eight-digit string.
		sb.registerNewTeam("99999999");
		sb.getTeam("99999999").setPrefix(getConfig().getString("default.prefix"));
		// Registered last so that onJoin never runs before sb and its teams exist.
		Bukkit.getPluginManager().registerEvents(this, this);
    }
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		// Every join reassigns that player and resends the board to everyone online.
		setPrefix(e.getPlayer());
	}
	/**
	 * Picks a team by walking rank1 to rank20 in order, adds the player to it, sets their display
	 * name and refreshes every online player's scoreboard.
	 */
	private void setPrefix(Player p){
		String team = "";
		// The chain stops at the first rank with no config value: if rank3 is absent, a player
		// holding only the rank4 permission still ends up in "99999999".
		if(getConfig().getString("rank1") != null){
			// The first permission that matches wins, so a player holding both the rank2 and rank5
			// permissions goes to "00000002"; rank1 has the highest priority.
			if(p.hasPermission(getConfig().getString("rank1.permission"))){
				team = "00000001";
			}else{
				if(getConfig().getString("rank2") != null){
					if(p.hasPermission(getConfig().getString("rank2.permission"))){
						team = "00000002";
					}else{
						if(getConfig().getString("rank3") != null){
							if(p.hasPermission(getConfig().getString("rank3.permission"))){
								team = "00000003";
							}else{
								if(getConfig().getString("rank4") != null){
									if(p.hasPermission(getConfig().getString("rank4.permission"))){
										team = "00000004";
									}else{
										if(getConfig().getString("rank5") != null){
											if(p.hasPermission(getConfig().getString("rank5.permission"))){
												team = "00000005";
											}else{
												if(getConfig().getString("rank6") != null){
													if(p.hasPermission(getConfig().getString("rank6.permission"))){
														team = "00000006";
													}else{
														if(getConfig().getString("rank7") != null){
															if(p.hasPermission(getConfig().getString("rank7.permission"))){
																team = "00000007";
															}else{
																if(getConfig().getString("rank8") != null){
																	if(p.hasPermission(getConfig().getString("rank8.permission"))){
																		team = "00000008";
																	}else{
																		if(getConfig().getString("rank9") != null){
																			if(p.hasPermission(getConfig().getString("rank9.permission"))){
																				team = "00000009";
																			}else{
																				if(getConfig().getString("rank10") != null){
																					if(p.hasPermission(getConfig().getString("rank10.permission"))){
																						team = "00000010";
																					}else{
																						if(getConfig().getString("rank11") != null){
																							if(p.hasPermission(getConfig().getString("rank11.permission"))){
																								team = "00000011";
																							}else{
																								if(getConfig().getString("rank12") != null){
																									if(p.hasPermission(getConfig().getString("rank12.permission"))){
																										team = "00000012";
																									}else{
																										if(getConfig().getString("rank13") != null){
																											if(p.hasPermission(getConfig().getString("rank13.permission"))){
																												team = "00000013";
																											}else{
																												if(getConfig().getString("rank14") != null){
																													if(p.hasPermission(getConfig().getString("rank14.permission"))){
																														team = "00000014";
																													}else{
																														if(getConfig().getString("rank15") != null){
																															if(p.hasPermission(getConfig().getString("rank15.permission"))){
																																team = "00000015";
																															}else{
																																if(getConfig().getString("rank16") != null){
																																	if(p.hasPermission(getConfig().getString("rank16.permission"))){
																																		team = "00000016";
																																	}else{
																																		if(getConfig().getString("rank17") != null){
																																			if(p.hasPermission(getConfig().getString("rank17.permission"))){
																																				team = "00000017";
																																			}else{
																																				if(getConfig().getString("rank18") != null){
																																					if(p.hasPermission(getConfig().getString("rank18.permission"))){
																																						team = "00000018";
																																					}else{
																																						if(getConfig().getString("rank19") != null){
																																							if(p.hasPermission(getConfig().getString("rank19.permission"))){
																																								team = "00000019";
																																							}else{
																																								if(getConfig().getString("rank20") != null){
																																									if(p.hasPermission(getConfig().getString("rank20.permission"))){
																																										team = "00000020";
																																									}else{
																																										// Reached when all twenty ranks are configured but
																																										// the player holds none of their permissions.
																																										team = "99999999";
																																									}
																																								}else{
																																									// Every else branch from here outward handles a
																																									// missing rank entry in the same way, by falling
																																									// back to the default team.
																																									team = "99999999";
																																								}
																																							}
																																						}else{
																																							team = "99999999";
																																						}
																																					}
																																				}else{
																																					team = "99999999";
																																				}
																																			}
																																		}else{
																																			team = "99999999";
																																		}
																																	}
																																}else{
																																	team = "99999999";
																																}
																															}
																														}else{
																															team = "99999999";
																														}
																													}
																												}else{
																													team = "99999999";
																												}
																											}
																										}else{
																											team = "99999999";
																										}
																									}
																								}else{
																									team = "99999999";
																								}
																							}
																						}else{
																							team = "99999999";
																						}
																					}
																				}else{
																					team = "99999999";
																				}
																			}
																		}else{
																			team = "99999999";
																		}
																	}
																}else{
																	team = "99999999";
																}
															}
														}else{
															team = "99999999";
														}
													}
												}else{
													team = "99999999";
												}
											}
										}else{
											team = "99999999";
										}
									}
								}else{
									team = "99999999";
								}
							}
						}else{
							team = "99999999";
						}
					}
				}else{
					team = "99999999";
				}
			}
		}else{
			team = "99999999";
		}
		// Team membership lives on the shared board, so the player shows under this team's prefix
		// and sort position in the tab list.
		sb.getTeam(team).addPlayer(p);
		// The display name is built from the team prefix plus the plain player name, so it matches
		// what the tab list shows for this team.
		p.setDisplayName(sb.getTeam(team).getPrefix() + p.getName());
		// Resends the board to every online player, not just the one joining, so players already
		// online also see the newcomer in their team.
		for(Player all : Bukkit.getOnlinePlayers()){
			all.setScoreboard(sb);
		}
	}
	public void loadConfig(){
		// Copies default values into the live config wherever keys are missing, and saveConfig
		// writes the result to the plugin's config file.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
