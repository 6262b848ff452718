/*
 * Keeps a map from blocks to a saved material and block data, and schedules one delayed
 * main-thread task that writes every saved pair back onto its block.
 */
package io.github.CyroLio.GodItems;

import io.github.CyroLio.GodItems.Utils.Pair;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;

/**
 * Schedules restoration of recorded blocks to their stored materials and data after a delay.
 */
public class BlockTracker {
	public Main plugin;
	public BlockTracker(Main main) {
		this.plugin=main;
	}
	public HashMap<Block,Pair<Material,BlockData>> blocks=new HashMap<Block,Pair<Material,BlockData>>();
	public void restoreBlocks(int time) {
		// The delay is 20*time ticks, so time is in seconds at 20 ticks per second: a time of 3
		// gives 60 ticks.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
			@Override
			public void run() {
				blocks.forEach((b,m)->{b.setType(m.first());b.setBlockData(m.second());});
			}
		}, 20*time);
	}
}
