/*
 * Keeps a static registry of named boss abilities and dispatches events to them by name, and each
 * ability runs its active hook and then its passive hook on the same entity and event. Subclasses
 * track cooldown expiries per UUID, and timeout restores a boss that has lost its target.
 */
package io.github.CyroLio.GodItems.entities.bosses;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;

public abstract class BossAbility {

    //<name,ability>
    private static HashMap<String,BossAbility> allBossAbilities = new HashMap<>();

    /**
     * Maps a UUID to the time, in epoch seconds, at which its cooldown ends; a UUID with no entry
     * counts as not on cooldown.
     */
    protected HashMap<UUID,Long> cooldowns = new HashMap<>();
    public abstract void activeAbility(LivingEntity entity, Event event);
    public abstract void passiveAbility(LivingEntity entity, Event event);
    public static void add(String name, BossAbility b){
        allBossAbilities.put(name,b);
    }
    public boolean isOnCooldown(UUID key){
        if(cooldowns.containsKey(key)){
            if(cooldowns.get(key) > System.currentTimeMillis() / 1000) return true;
        }
        return false;
    }

    public static void activate(String name, LivingEntity entity, Event event){
        allBossAbilities.get(name).activeAbility(entity, event);
        allBossAbilities.get(name).passiveAbility(entity, event);
    }

    public static boolean contains(String name){
        return allBossAbilities.containsKey(name);
    }

    /**
     * Acts only on target events whose new target is null: the boss is healed to its maximum and
     * its name suffix is rebuilt so the shown health matches.
     */
    public static void timeout(LivingEntity entity, Event event){
        if(event instanceof EntityTargetLivingEntityEvent){
            EntityTargetLivingEntityEvent targetEvent = (EntityTargetLivingEntityEvent) event;
            LivingEntity target = targetEvent.getTarget();
            if(target == null){
                entity.setHealth(entity.getMaxHealth());
                BossBar.sendBossBar(entity);
            }
        }
    }

}
