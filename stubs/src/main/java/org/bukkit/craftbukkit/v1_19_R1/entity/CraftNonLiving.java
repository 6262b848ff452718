// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;
import org.bukkit.util.Vector;

/** Projectiles, dropped items and effect clouds. Nothing moves by itself: velocity is kept, not applied. */
public final class CraftNonLiving {
    private CraftNonLiving() {}

    public static class CraftProjectile extends CraftEntity implements Projectile {
        private LivingEntity shooter;
        private boolean bounce;

        CraftProjectile(CraftWorld w, EntityType t) { super(w, t, UUID.randomUUID()); }

        @Override
        public LivingEntity getShooter() { return shooter; }

        @Override
        public void setShooter(LivingEntity shooter) { this.shooter = shooter; }

        @Override
        public boolean doesBounce() { return bounce; }

        @Override
        public void setBounce(boolean bounce) { this.bounce = bounce; }
    }

    public static class CraftArrow extends CraftProjectile implements Arrow {
        CraftArrow(CraftWorld w, EntityType t) { super(w, t); }
    }

    public static class CraftTrident extends CraftProjectile implements Trident {
        CraftTrident(CraftWorld w, EntityType t) { super(w, t); }
    }

    public static class CraftSnowball extends CraftProjectile implements Snowball {
        CraftSnowball(CraftWorld w, EntityType t) { super(w, t); }
    }

    public static class CraftFireball extends CraftProjectile implements Fireball {
        private Vector direction = new Vector();
        private float yield = 1;
        private boolean incendiary = true;

        CraftFireball(CraftWorld w, EntityType t) { super(w, t); }

        @Override
        public Vector getDirection() { return direction.clone(); }

        @Override
        public void setDirection(Vector direction) { this.direction = direction.clone(); }

        @Override
        public float getYield() { return yield; }

        @Override
        public void setYield(float yield) { this.yield = yield; }

        @Override
        public boolean isIncendiary() { return incendiary; }

        @Override
        public void setIsIncendiary(boolean incendiary) { this.incendiary = incendiary; }
    }

    public static class CraftShulkerBullet extends CraftProjectile implements ShulkerBullet {
        private Entity target;

        CraftShulkerBullet(CraftWorld w, EntityType t) { super(w, t); }

        @Override
        public Entity getTarget() { return target; }

        @Override
        public void setTarget(Entity target) { this.target = target; }
    }

    public static class CraftThrownPotion extends CraftProjectile implements ThrownPotion {
        private ItemStack item = new ItemStack(Material.SPLASH_POTION);

        CraftThrownPotion(CraftWorld w, EntityType t) { super(w, t); }

        @Override
        public ItemStack getItem() { return item.clone(); }

        @Override
        public void setItem(ItemStack item) {
            // Any type whose name ends in POTION passes, plain potions included, while the server
            // accepts only splash and lingering potions.
            if (!item.getType().name().endsWith("POTION")) throw new IllegalArgumentException("ItemStack must be a potion");
            this.item = item.clone();
        }

        /**
         * Only the meta's custom effects come back, without those of the base potion, which the
         * server also includes.
         */
        @Override
        public Collection<PotionEffect> getEffects() { return ((PotionMeta) item.getItemMeta()).getCustomEffects(); }
    }

    public static class CraftAreaEffectCloud extends CraftEntity implements AreaEffectCloud {
        /**
         * Duration and radius stay as set: the cloud never shrinks, expires or applies its
         * effects, unlike on the server.
         */
        private int duration = 600;
        private float radius = 3;
        private PotionData base = new PotionData(PotionType.UNCRAFTABLE);
        private final List<PotionEffect> effects = new ArrayList<>();

        CraftAreaEffectCloud(CraftWorld w, EntityType t) { super(w, t, UUID.randomUUID()); }

        @Override
        public int getDuration() { return duration; }

        @Override
        public void setDuration(int ticks) { duration = ticks; }

        @Override
        public float getRadius() { return radius; }

        @Override
        public void setRadius(float radius) { this.radius = radius; }

        @Override
        public PotionData getBasePotionData() { return base; }

        @Override
        public void setBasePotionData(PotionData data) { base = data; }

        @Override
        public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
            for (int i = 0; i < effects.size(); i++) {
                if (effects.get(i).getType() == effect.getType()) {
                    if (!overwrite) return false;
                    effects.set(i, effect);
                    return true;
                }
            }
            return effects.add(effect);
        }

        @Override
        public List<PotionEffect> getCustomEffects() { return new ArrayList<>(effects); }
    }

    public static class CraftItem extends CraftEntity implements Item {
        private ItemStack stack = new ItemStack(Material.STICK);

        CraftItem(CraftWorld w, EntityType t) { super(w, t, UUID.randomUUID()); }

        @Override
        public ItemStack getItemStack() { return stack.clone(); }

        @Override
        public void setItemStack(ItemStack stack) { this.stack = stack.clone(); }
    }
}
