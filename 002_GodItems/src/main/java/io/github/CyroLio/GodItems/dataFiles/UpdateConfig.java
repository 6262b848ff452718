package io.github.CyroLio.GodItems.dataFiles;

import io.github.CyroLio.GodItems.Main;

import java.util.Set;

public class UpdateConfig {

	private Main plugin;
	private ConfigManager defaults;

	public UpdateConfig(Main plugin, ConfigManager defaults) {
		this.plugin = plugin;
		this.defaults = defaults;
		
		
	}
	
	/**
	 * Fills in only the keys the live config lacks, so values already set are kept. getKeys(true)
	 * also lists nested paths.
	 */
	public void update() {
		Set<String> keys = defaults.getConfig().getKeys(true);
		for(String configKey: keys) {
			
			if(! plugin.getConfig().isSet(configKey)) {
				plugin.getConfig().set(configKey, defaults.getConfig().get(configKey));
			}
		
		}
		plugin.saveConfig();
	}
	
	
}
