// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.level.WorldServer;
import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_19_R1.block.CraftBlock;
import org.bukkit.craftbukkit.v1_19_R1.block.CraftBlockData;
import org.bukkit.craftbukkit.v1_19_R1.block.CraftChest;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftNonLiving.CraftItem;
import org.bukkit.craftbukkit.v1_19_R1.inventory.CraftInventory;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A world: blocks (a map by position, AIR where nothing is set), entities, time, environment, game rules and one biome.
 * Lightning and explosions are written to the server log and kept in {@link #getLog()}; nothing is damaged.
 */
public class CraftWorld implements World {
    private static final CraftBlockData AIR = new CraftBlockData(Material.AIR);
    private final CraftServer server;
    private final String name;
    private final WorldServer handle = new WorldServer(this);
    private Environment environment;
    private long time;
    private Biome biome = Biome.PLAINS;
    private final Map<GameRule<?>, Object> rules = new HashMap<>();
    private final Map<Pos, CraftBlockData> blocks = new HashMap<>();
    private final Map<Pos, CraftInventory> chests = new LinkedHashMap<>();
    private final Map<UUID, CraftEntity> entities = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();

    private record Pos(int x, int y, int z) {}

    public CraftWorld(CraftServer server, String name, Environment environment) {
        this.server = server;
        this.name = name;
        this.environment = environment;
    }

    public WorldServer getHandle() { return handle; }

    public CraftServer getServer() { return server; }

    @Override
    public String getName() { return name; }

    @Override
    public Environment getEnvironment() { return environment; }

    public void setEnvironment(Environment environment) { this.environment = environment; }

    public Biome getBiome() { return biome; }

    /** The biome of every block of the world. */
    public void setBiome(Biome biome) { this.biome = biome; }

    @Override
    public long getTime() { return time; }

    @Override
    public void setTime(long time) { this.time = Math.floorMod(time, 24000L); }

    @Override
    public <T> boolean setGameRule(GameRule<T> rule, T value) {
        rules.put(rule, value);
        return true;
    }

    @Override
    public <T> T getGameRuleValue(GameRule<T> rule) { return rule.getType().cast(rules.getOrDefault(rule, rule.getDefaultValue())); }

    /** Lines of the lightning and explosions that happened here. */
    public List<String> getLog() { return log; }

    private void log(String line) {
        log.add(line);
        System.out.println("[" + name + "] " + line);
    }

    @Override
    public Block getBlockAt(int x, int y, int z) { return new CraftBlock(this, x, y, z); }

    @Override
    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    public CraftBlockData getBlockData(int x, int y, int z) { return blocks.getOrDefault(new Pos(x, y, z), AIR); }

    public void setBlockData(int x, int y, int z, CraftBlockData data) {
        Pos p = new Pos(x, y, z);
        if (data.getMaterial() == Material.AIR) blocks.remove(p);
        else blocks.put(p, data);
        if (data.getMaterial() == Material.CHEST) chests.computeIfAbsent(p, k -> new CraftInventory(27));
        else chests.remove(p);
    }

    public BlockState getState(int x, int y, int z) {
        Location at = new Location(this, x, y, z);
        CraftInventory chest = chests.get(new Pos(x, y, z));
        if (chest != null) return new CraftChest(at, chest);
        Material type = getBlockData(x, y, z).getMaterial();
        return new BlockState() {
            @Override
            public Material getType() { return type; }

            @Override
            public Location getLocation() { return at.clone(); }

            @Override
            public boolean update() {
                setBlockData(x, y, z, new CraftBlockData(type));
                return true;
            }
        };
    }

    @Override
    public Chunk getChunkAt(int x, int z) { return new CraftChunk(this, x, z); }

    BlockState[] getTileEntities(int cx, int cz) {
        return chests.keySet().stream().filter(p -> p.x >> 4 == cx && p.z >> 4 == cz).map(p -> getState(p.x, p.y, p.z)).toArray(BlockState[]::new);
    }

    public void addEntity(CraftEntity e) { entities.put(e.getUniqueId(), e); }

    public void removeEntity(CraftEntity e) { entities.remove(e.getUniqueId()); }

    public CraftEntity getEntity(UUID id) { return entities.get(id); }

    void tick() {
        time = (time + 1) % 24000;
        for (CraftEntity e : new ArrayList<>(entities.values())) e.tick();
    }

    @Override
    public List<Entity> getEntities() { return new ArrayList<>(entities.values()); }

    @Override
    public List<LivingEntity> getLivingEntities() {
        List<LivingEntity> out = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof LivingEntity l) out.add(l);
        return out;
    }

    @Override
    public List<Player> getPlayers() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof Player p) out.add(p);
        return out;
    }

    @Override
    public Collection<Entity> getNearbyEntities(Location l, double x, double y, double z) {
        ArrayList<Entity> out = new ArrayList<>();
        for (CraftEntity e : entities.values()) {
            if (Math.abs(e.getX() - l.getX()) <= x && Math.abs(e.getY() - l.getY()) <= y && Math.abs(e.getZ() - l.getZ()) <= z) out.add(e);
        }
        return out;
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        if (type == EntityType.PLAYER || type == EntityType.DROPPED_ITEM) throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
        CraftEntity e = CraftEntity.create(this, type);
        e.setLocation(location);
        addEntity(e);
        return e;
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        CraftItem e = (CraftItem) CraftEntity.create(this, EntityType.DROPPED_ITEM);
        e.setItemStack(item);
        e.setLocation(location);
        addEntity(e);
        return e;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) { return dropItem(location, item); }

    @Override
    public void strikeLightningEffect(Location l) { log("Lightning effect at " + pos(l)); }

    @Override
    public boolean createExplosion(Location l, float power, boolean setFire, boolean breakBlocks) {
        log("Explosion at " + pos(l) + " power " + power + (setFire ? " with fire" : "") + (breakBlocks ? " breaking blocks" : ""));
        // Always returns true; Bukkit returns false when the explosion is cancelled.
        return true;
    }

    private static String pos(Location l) { return String.format(java.util.Locale.ROOT, "%.2f, %.2f, %.2f", l.getX(), l.getY(), l.getZ()); }

    @Override
    public void playEffect(Location location, Effect effect, int data) {}

    @Override
    public void spawnParticle(Particle particle, Location location, int count) {}

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double dx, double dy, double dz) {}

    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, double dx, double dy, double dz, T data) {}

    @Override
    public String toString() { return "CraftWorld{name=" + name + "}"; }
}
