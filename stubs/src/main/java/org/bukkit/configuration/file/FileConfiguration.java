package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's FileConfiguration: a plugin's config.yml, read and written as YAML, with the defaults
 * that the plugin jar bundles. options() gives the configuration itself, which takes copyDefaults.
 */
public class FileConfiguration{
	private final File file;
	private final Map<String, Object> defaults;
	private final Map<String, Object> values;

	public FileConfiguration(File file, InputStream defaults){
		this.file = file;
		try{
			this.defaults = load(defaults);
			values = load(file.exists() ? new FileInputStream(file) : null);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	private static Map<String, Object> load(InputStream in) throws IOException{
		Map<String, Object> map = null;
		if(in != null){
			try(InputStream yaml = in){
				map = new Yaml().load(yaml);
			}
		}
		return map == null ? new LinkedHashMap<>() : map;
	}
	public FileConfiguration options(){
		return this;
	}
	/** With true, copies in each default key that the saved values lack, and leaves saved values alone. */
	public void copyDefaults(boolean copy){
		if(copy){
			copy(defaults, values);
		}
	}
	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> to){
		for(Map.Entry<String, Object> entry : from.entrySet()){
			Object saved = to.putIfAbsent(entry.getKey(), entry.getValue());
			if(saved instanceof Map && entry.getValue() instanceof Map){
				copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) saved);
			}
		}
	}
	/** Follows a dotted path; null where a key is missing, and a section's text for a section. */
	public String getString(String path){
		Object value = values;
		for(String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null ? null : String.valueOf(value);
	}
	public void save(){
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = Files.newBufferedWriter(file.toPath())){
			new Yaml(options).dump(values, out);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
