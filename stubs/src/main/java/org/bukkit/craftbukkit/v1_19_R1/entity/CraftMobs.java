// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.entity;

import java.util.UUID;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_19_R1.inventory.CraftInventoryHorse;
import org.bukkit.entity.*;
import org.bukkit.inventory.HorseInventory;

/** The living entities other than players, one class per Bukkit interface. */
public final class CraftMobs {
    private CraftMobs() {}

    public static class CraftMonster extends CraftLivingEntity implements Monster {
        CraftMonster(CraftWorld w, EntityType t) { super(w, t, UUID.randomUUID()); }
    }

    public static class CraftZombie extends CraftMonster implements Zombie {
        /**
         * Only stored: it never counts down and no conversion happens, while on the server setting
         * it starts a conversion; the same holds for the skeleton's value.
         */
        private int conversionTime = -1;

        CraftZombie(CraftWorld w, EntityType t) { super(w, t); }

        @Override
        public int getConversionTime() { return conversionTime; }

        @Override
        public void setConversionTime(int ticks) { conversionTime = ticks; }
    }

    public static class CraftHusk extends CraftZombie implements Husk {
        CraftHusk(CraftWorld w, EntityType t) { super(w, t); }
    }

    public static class CraftDrowned extends CraftZombie implements Drowned {
        CraftDrowned(CraftWorld w, EntityType t) { super(w, t); }
    }

    public static class CraftSkeleton extends CraftMonster implements Skeleton {
        private int conversionTime = -1;

        CraftSkeleton(CraftWorld w, EntityType t) { super(w, t); }

        @Override
        public int getConversionTime() { return conversionTime; }

        @Override
        public void setConversionTime(int ticks) { conversionTime = ticks; }
    }

    public static class CraftStray extends CraftSkeleton implements Stray {
        CraftStray(CraftWorld w, EntityType t) { super(w, t); }
    }

    public static class CraftWitherSkeleton extends CraftSkeleton implements WitherSkeleton {
        CraftWitherSkeleton(CraftWorld w, EntityType t) { super(w, t); }
    }

    public static class CraftPillager extends CraftMonster implements Pillager {
        CraftPillager(CraftWorld w, EntityType t) { super(w, t); }
    }

    public static class CraftVindicator extends CraftMonster implements Vindicator {
        CraftVindicator(CraftWorld w, EntityType t) { super(w, t); }
    }

    public static class CraftBat extends CraftLivingEntity implements Bat {
        CraftBat(CraftWorld w, EntityType t) { super(w, t, UUID.randomUUID()); }
    }

    public static class CraftHorse extends CraftLivingEntity implements Horse {
        private final CraftInventoryHorse inventory = new CraftInventoryHorse();

        CraftHorse(CraftWorld w, EntityType t) { super(w, t, UUID.randomUUID()); }

        @Override
        public HorseInventory getInventory() { return inventory; }
    }
}
