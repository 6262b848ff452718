// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.v1_19_R1.CraftAttributeInstance;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftNonLiving.CraftFireball;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftNonLiving.CraftProjectile;
import org.bukkit.craftbukkit.v1_19_R1.inventory.CraftEntityEquipment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/** Health (max from GENERIC_MAX_HEALTH), attributes, potion effects (counting down each tick), equipment, air, killer. */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private final Map<Attribute, CraftAttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    protected EntityEquipment equipment = new CraftEntityEquipment();
    private double health;
    private Entity lastDamager;
    private Player killer;
    private int air = 300, arrows;
    private boolean invisible, ai = true, swimming, gliding, canPickup = true;

    public CraftLivingEntity(CraftWorld world, EntityType type, UUID id) {
        super(world, type, id);
        for (Attribute a : Attribute.values()) {
            // Only these five types, and players and mobs of any other type, get max health from
            // this switch; every other type gets the attribute's default, even where the game
            // gives that type another maximum.
            double def = a != Attribute.GENERIC_MAX_HEALTH ? a.getDefaultValue() : switch (type) {
                case BAT -> 6;
                case GHAST -> 10;
                case PILLAGER, VINDICATOR -> 24;
                case WITCH -> 26;
                case ENDER_DRAGON -> 200;
                default -> a.getDefaultValue();
            };
            attributes.put(a, new CraftAttributeInstance(a, def));
        }
        health = getMaxHealth();
    }

    @Override
    public void tick() {
        super.tick();
        // Effects here only count down and expire: poison, regeneration and the rest never change
        // health, as they do on the server.
        for (PotionEffect e : new ArrayList<>(effects.values())) {
            if (e.getDuration() <= 1) effects.remove(e.getType());
            else effects.put(e.getType(), e.withDuration(e.getDuration() - 1));
        }
    }

    @Override
    public double getHealth() { return Math.min(health, getMaxHealth()); }

    @Override
    public void setHealth(double h) {
        if (h < 0 || h > getMaxHealth()) throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + "(" + h + ")");
        health = h;
        if (h == 0) die();
    }

    @Override
    public double getMaxHealth() { return getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue(); }

    @Override
    public void damage(double amount) { damage(amount, null); }

    /** Lowers health (not below 0) unless the entity is invulnerable or dead; at 0 it dies. */
    @Override
    public void damage(double amount, Entity source) {
        if (dead || isInvulnerable()) return;
        if (source != null) lastDamager = source;
        // The raw amount comes off health with no armor reduction, damage cooldown or damage
        // event, unlike the server.
        health = Math.max(0, getHealth() - amount);
        if (health == 0) die();
    }

    /** Dies: dead, killed by the player who last damaged it (or shot it); a mob leaves the world, a player stays. */
    protected void die() {
        dead = true;
        if (lastDamager instanceof Projectile p && p.getShooter() != null) lastDamager = p.getShooter();
        if (lastDamager instanceof Player p) killer = p;
        // A mob is removed at once, with no death event, drops or death animation as on the
        // server.
        if (!(this instanceof Player)) world.removeEntity(this);
    }

    @Override
    public Player getKiller() { return killer; }

    public void setKiller(Player killer) { this.killer = killer; }

    @Override
    public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }

    /** Replaces any effect of the same type, unless that one is stronger (higher amplifier): then it stays and false comes back. */
    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        PotionEffect old = effects.get(effect.getType());
        if (old != null && old.getAmplifier() > effect.getAmplifier()) return false;
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }

    @Override
    public PotionEffect getPotionEffect(PotionEffectType type) { return effects.get(type); }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

    @Override
    public EntityEquipment getEquipment() { return equipment; }

    @Override
    public int getRemainingAir() { return air; }

    @Override
    public void setRemainingAir(int ticks) { air = ticks; }

    /**
     * Non-players always get 1.5 and players 1.62, even when sneaking, while the server uses each
     * entity type's own eye height.
     */
    @Override
    public Location getEyeLocation() { return getLocation().add(0, this instanceof Player ? 1.62 : 1.5, 0); }

    /** Spawns the projectile at the eye, flying where the entity looks, with this entity as shooter. */
    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> type) {
        EntityType t = null;
        for (EntityType et : EntityType.values()) if (et.getEntityClass() == type) t = et;
        if (t == null) throw new IllegalArgumentException("Not a projectile type: " + type);
        CraftEntity p = CraftEntity.create(world, t);
        Location eye = getEyeLocation();
        Vector dir = eye.getDirection();
        p.setLocation(eye);
        p.setVelocity(dir.clone().multiply(1.5));
        if (p instanceof CraftFireball f) f.setDirection(dir);
        ((CraftProjectile) p).setShooter(this);
        world.addEntity(p);
        return type.cast(p);
    }

    @Override
    public boolean isInvisible() { return invisible; }

    @Override
    public void setInvisible(boolean invisible) { this.invisible = invisible; }

    @Override
    public boolean hasAI() { return ai; }

    @Override
    public void setAI(boolean ai) { this.ai = ai; }

    @Override
    public boolean isSwimming() { return swimming; }

    public void setSwimming(boolean swimming) { this.swimming = swimming; }

    @Override
    public boolean isGliding() { return gliding; }

    public void setGliding(boolean gliding) { this.gliding = gliding; }

    @Override
    public boolean getCanPickupItems() { return canPickup; }

    @Override
    public void setCanPickupItems(boolean pickup) { canPickup = pickup; }

    @Override
    public int getArrowsInBody() { return arrows; }

    @Override
    public void setArrowsInBody(int count) { arrows = count; }
}
