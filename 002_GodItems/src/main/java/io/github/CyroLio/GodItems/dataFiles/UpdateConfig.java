package io.github.CyroLio.GodItems.dataFiles;

import io.github.CyroLio.GodItems.Main;

import java.util.HashSet;

public class UpdateConfig {

	private Main plugin;
	private ConfigManager temp;

	public UpdateConfig(Main plugin, ConfigManager temp) {
		this.plugin = plugin;
		this.temp = temp;
		
		
	}
	
	/**
	 * Fills in only the keys the live config lacks, so values already set are kept. getKeys(true)
	 * also lists nested paths.
	 */
	public void update() {
		HashSet<String> keys = (HashSet<String>) temp.getConfig().getKeys(true);
		for(Object key: keys.toArray()) {
			String configKey = (String) key;
			
			if(! plugin.getConfig().isSet(configKey)) {
				plugin.getConfig().set(configKey, temp.getConfig().get(configKey));
			}
		
		}
		plugin.saveConfig();
	}
	
	
}
