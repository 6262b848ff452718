/*
 * Records the UUID of each mob a spawner creates in a shared static set, which MobsSpawnEvent
 * checks to skip its rolls; this listener only adds entries.
 */
package io.github.CyroLio.GodItems.listeners;

import java.util.HashSet;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.SpawnerSpawnEvent;

public class SpawnFromSpawnerEvent implements Listener {
    public static HashSet<UUID> spawner_spawned = new HashSet<>();

    @EventHandler
    public void spawn(SpawnerSpawnEvent event) {
        spawner_spawned.add(event.getEntity().getUniqueId());
    }
}
