package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's JavaPlugin: a plugin's base. Its config is plugins/NAME/config.yml, NAME being the one
 * in the jar's plugin.yml, with the jar's own config.yml as its defaults.
 */
public abstract class JavaPlugin{
	private FileConfiguration config;

	public void onEnable(){
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
	public FileConfiguration getConfig(){
		if(config == null){
			ClassLoader jar = getClass().getClassLoader();
			Map<String, Object> description = new Yaml().load(jar.getResourceAsStream("plugin.yml"));
			config = new FileConfiguration(new File("plugins/" + description.get("name"), "config.yml"),
					jar.getResourceAsStream("config.yml"));
		}
		return config;
	}
	public void saveConfig(){
		getConfig().save();
	}
}
