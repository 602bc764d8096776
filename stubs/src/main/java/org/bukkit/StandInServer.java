package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server, doing the host's part and no more: it loads one plugin through its plugin.yml,
 * enables it, then takes console lines, "join NAME PERMISSION...", "grant NAME PERMISSION" and
 * "run NAME COMMAND ARGS...", and after each prints every online player's display name and what their tab list shows.
 */
public class StandInServer{
	final Map<String, Player> players = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	public final JavaPlugin plugin;
	private final Map<?, ?> commands;

	/** Loads and enables the plugin that the plugin.yml of the given class loader names. */
	public StandInServer(ClassLoader jar) throws ReflectiveOperationException{
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(jar.getResourceAsStream("plugin.yml"));
		Object commands = description.get("commands");
		this.commands = commands instanceof Map ? (Map<?, ?>) commands : new LinkedHashMap<>();
		plugin = (JavaPlugin) jar.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}
	/** Starts the plugin jar named by the argument and reads console lines from standard input. */
	public static void main(String[] args) throws Exception{
		StandInServer server = new StandInServer(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = console.readLine()) != null; ){
			System.out.print("> " + line + "\n" + server.console(line));
		}
	}
	/** Carries out one console line and gives what the server prints for it. */
	public String console(String line) throws ReflectiveOperationException{
		String[] words = line.trim().split("\\s+");
		Player player = words.length > 1 ? players.get(words[1]) : null;
		String said = "";
		if(words[0].equals("join") && words.length > 1){
			player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}else if(words[0].equals("grant") && words.length == 3 && player != null){
			player.grant(words[2]);
		}else if(words[0].equals("run") && words.length > 2 && player != null){
			String label = words[2].replaceFirst("^/", "").toLowerCase();
			if(commands.containsKey(label)){
				plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 3, words.length));
			}else{
				said = "Unknown command /" + label + "\n";
			}
		}else{
			return "Lines: join NAME PERMISSION..., grant NAME PERMISSION (an online player), run NAME COMMAND ARGS...\n";
		}
		StringBuilder out = new StringBuilder(said);
		for(Player online : players.values()){
			StringJoiner tabList = new StringJoiner(", ");
			if(online.getScoreboard() != null){
				for(Team team : online.getScoreboard().getTeams()){
					for(String name : team.getEntries()){
						tabList.add(team.getPrefix() + name);
					}
				}
			}
			out.append(online.getName() + ", shown as \"" + online.getDisplayName() + "\", sees: " + tabList + "\n");
		}
		return out.toString();
	}
}
