// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit;

import java.util.Collection;
import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    Environment getEnvironment();

    long getTime();

    void setTime(long time);

    <T> boolean setGameRule(GameRule<T> rule, T value);

    <T> T getGameRuleValue(GameRule<T> rule);

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    Chunk getChunkAt(int x, int z);

    List<Entity> getEntities();

    List<LivingEntity> getLivingEntities();

    List<Player> getPlayers();

    Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

    Entity spawnEntity(Location location, EntityType type);

    Item dropItem(Location location, ItemStack item);

    Item dropItemNaturally(Location location, ItemStack item);

    void strikeLightningEffect(Location location);

    boolean createExplosion(Location location, float power, boolean setFire, boolean breakBlocks);

    void playEffect(Location location, Effect effect, int data);

    void spawnParticle(Particle particle, Location location, int count);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);

    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, T data);

    enum Environment { NORMAL, NETHER, THE_END }
}
