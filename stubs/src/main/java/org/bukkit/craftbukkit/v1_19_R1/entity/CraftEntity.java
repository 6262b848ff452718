// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_19_R1.CraftServer;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftMobs.*;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftNonLiving.*;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

/** Any entity: position, velocity, name, metadata, fire/freeze ticks, flags. It is in the world between its spawn and remove(). */
public class CraftEntity implements Entity {
    protected final CraftServer server;
    protected CraftWorld world;
    private final UUID id;
    private final EntityType type;
    private double x, y, z;
    private float yaw, pitch;
    private Vector velocity = new Vector();
    private String customName;
    private boolean nameVisible, invulnerable, glowing;
    private int fireTicks, freezeTicks;
    protected boolean dead;
    private Entity vehicle;
    private final Map<String, List<MetadataValue>> metadata = new LinkedHashMap<>();

    protected CraftEntity(CraftWorld world, EntityType type, UUID id) {
        this.server = world.getServer();
        this.world = world;
        this.type = type;
        this.id = id;
    }

    /** A new entity of that type, not yet in the world. */
    public static CraftEntity create(CraftWorld w, EntityType t) {
        return switch (t) {
            case ZOMBIE, ZOMBIE_VILLAGER, ZOMBIFIED_PIGLIN -> new CraftZombie(w, t);
            case HUSK -> new CraftHusk(w, t);
            case DROWNED -> new CraftDrowned(w, t);
            case SKELETON -> new CraftSkeleton(w, t);
            case STRAY -> new CraftStray(w, t);
            case WITHER_SKELETON -> new CraftWitherSkeleton(w, t);
            case PILLAGER -> new CraftPillager(w, t);
            case VINDICATOR -> new CraftVindicator(w, t);
            case BAT -> new CraftBat(w, t);
            case HORSE -> new CraftHorse(w, t);
            case BLAZE, GHAST, SHULKER, WITCH -> new CraftMonster(w, t);
            case ENDER_DRAGON -> new CraftLivingEntity(w, t, UUID.randomUUID());
            case ARROW -> new CraftArrow(w, t);
            case TRIDENT -> new CraftTrident(w, t);
            case SNOWBALL -> new CraftSnowball(w, t);
            case FIREBALL -> new CraftFireball(w, t);
            case SHULKER_BULLET -> new CraftShulkerBullet(w, t);
            case SPLASH_POTION -> new CraftThrownPotion(w, t);
            case AREA_EFFECT_CLOUD -> new CraftAreaEffectCloud(w, t);
            case DROPPED_ITEM -> new CraftItem(w, t);
            case PLAYER -> throw new IllegalArgumentException("Players join, they are not created");
        };
    }

    /** Moves the entity without any check (spawning, internals). */
    public void setLocation(Location l) {
        world = (CraftWorld) l.getWorld();
        x = l.getX();
        y = l.getY();
        z = l.getZ();
        yaw = l.getYaw();
        pitch = l.getPitch();
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    /** Runs once a server tick while the entity is in a world. */
    public void tick() {
        // Fire ticks only count down here, and a burning entity takes no damage, unlike in the
        // game.
        if (fireTicks > 0) fireTicks--;
        if (freezeTicks > 0) freezeTicks = Math.max(0, freezeTicks - 2);
    }

    @Override
    public UUID getUniqueId() { return id; }

    @Override
    public EntityType getType() { return type; }

    @Override
    public World getWorld() { return world; }

    @Override
    public Location getLocation() { return new Location(world, x, y, z, yaw, pitch); }

    @Override
    public Vector getVelocity() { return velocity.clone(); }

    @Override
    public void setVelocity(Vector v) { velocity = v.clone(); }

    @Override
    public boolean teleport(Location l) {
        // Any vehicle set through setVehicle stays set, so isInsideVehicle() is still true after a
        // teleport; Bukkit first takes the entity off its vehicle.
        if (dead) return false;
        if (l.getWorld() != world && isValid()) {
            world.removeEntity(this);
            ((CraftWorld) l.getWorld()).addEntity(this);
        }
        setLocation(l);
        return true;
    }

    @Override
    public boolean teleport(Entity destination) { return teleport(destination.getLocation()); }

    @Override
    public List<Entity> getNearbyEntities(double dx, double dy, double dz) {
        List<Entity> out = new ArrayList<>(world.getNearbyEntities(getLocation(), dx, dy, dz));
        out.remove(this);
        return out;
    }

    @Override
    public void remove() {
        dead = true;
        world.removeEntity(this);
    }

    @Override
    public boolean isDead() { return dead; }

    @Override
    public boolean isValid() { return !dead && world.getEntity(id) == this; }

    @Override
    public String getCustomName() { return customName; }

    @Override
    public void setCustomName(String name) { customName = name == null || name.isEmpty() ? null : name; }

    @Override
    public boolean isCustomNameVisible() { return nameVisible; }

    @Override
    public void setCustomNameVisible(boolean visible) { nameVisible = visible; }

    @Override
    public int getFireTicks() { return fireTicks; }

    @Override
    public void setFireTicks(int ticks) { fireTicks = ticks; }

    @Override
    public int getFreezeTicks() { return freezeTicks; }

    @Override
    public void setFreezeTicks(int ticks) { freezeTicks = Math.max(0, ticks); }

    @Override
    public boolean isInvulnerable() { return invulnerable; }

    @Override
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

    @Override
    public boolean isGlowing() { return glowing; }

    @Override
    public void setGlowing(boolean glowing) { this.glowing = glowing; }

    @Override
    public boolean isInsideVehicle() { return vehicle != null; }

    /** Puts the entity on (or, with null, off) a vehicle. */
    public void setVehicle(Entity vehicle) { this.vehicle = vehicle; }

    @Override
    public void setMetadata(String key, MetadataValue value) {
        List<MetadataValue> values = metadata.computeIfAbsent(key, k -> new ArrayList<>());
        values.removeIf(v -> v.getOwningPlugin() == value.getOwningPlugin());
        values.add(value);
    }

    @Override
    public List<MetadataValue> getMetadata(String key) { return new ArrayList<>(metadata.getOrDefault(key, List.of())); }

    @Override
    public boolean hasMetadata(String key) { return !metadata.getOrDefault(key, List.of()).isEmpty(); }

    /** The custom name, or the type's name ("Wither Skeleton"). */
    @Override
    public String getName() {
        if (customName != null) return customName;
        StringBuilder sb = new StringBuilder();
        for (String w : type.name().toLowerCase(Locale.ROOT).split("_")) sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return sb.toString();
    }

    @Override
    public void sendMessage(String message) {}

    @Override
    public Server getServer() { return server; }

    @Override
    public boolean isOp() { return false; }

    @Override
    public void setOp(boolean op) { throw new UnsupportedOperationException("Cannot change the operator status of an entity"); }

    @Override
    public boolean hasPermission(String name) { return server.hasPermission(isOp(), name); }

    @Override
    public String toString() { return getClass().getSimpleName() + "{" + getName() + ", " + id + "}"; }
}
