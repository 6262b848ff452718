/*
 * Runs the Izor necromancer boss's behaviour for events passed in to it, keeping state per
 * instance between calls. A spawn event scans the boss's world for nearby "Dark Cultist" mobs and
 * stores their UUIDs. A targeting event replaces any running repeating task with a new one that
 * summons raised dead each cycle and, at half health or below, slows the boss, weakens the target
 * and pulls the cultists to the boss with buffs. Death events drop dead cultists from the set and
 * stop the task when a wither skeleton dies. Passive handling makes the boss tougher when players
 * hit it and cancels fire, lava and suffocation damage.
 */
package io.github.CyroLio.GodItems.abilities.boss_abilities;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.entities.RaisedDead;
import io.github.CyroLio.GodItems.entities.bosses.BossAbility;

import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class IzorNecromancerAbility extends BossAbility {
    /**
     * Config values are read from this plugin on every use, so edited settings take effect at the
     * next read rather than at construction.
     */
    Main plugin;

    public IzorNecromancerAbility(Main main) {
        super();
        plugin = main;
    }

    /**
     * Scheduler id of the repeating spell task; -1 until the first task is scheduled, and it is
     * not reset after a cancel.
     */
    private int spellCasting = -1;
    /**
     * Each cast adds one extra raised dead per UUID in this set; the set is filled on spawn and
     * trimmed on death.
     */
    private HashSet<UUID> cultists = new HashSet<>();


    /**
     * Names match case-insensitively, and the HashSet keeps repeated scans from counting a cultist
     * twice.
     */
    private void detectCultists(LivingEntity boss) {
        World world = boss.getWorld();
        for (LivingEntity mob : world.getLivingEntities()) {
            if( mob.getCustomName() != null && mob.getCustomName().equalsIgnoreCase("Dark Cultist") && mob.getLocation().distance(boss.getLocation()) <= plugin.getConfig().getInt("bosses.izor_necromancer.cultist_detect_range")){
                cultists.add(mob.getUniqueId());
            }
        }
    }
    @Override
    public void activeAbility(LivingEntity boss, Event event) {

        // Only the spawn event runs the scan, so cultists that appear later are not counted.
        if( event instanceof EntitySpawnEvent )
            detectCultists(boss);

        LivingEntity target = null;
        if (event instanceof EntityTargetLivingEntityEvent) {
            EntityTargetLivingEntityEvent e = (EntityTargetLivingEntityEvent) event;

            // Used to stop previous scheduled commands for boss
            if (spellCasting != -1)
                Bukkit.getScheduler().cancelTask(spellCasting);

            if (e.getTarget() != null)
                target = e.getTarget();
            else {
                target = e.getTarget();
                if (spellCasting != -1)
                    Bukkit.getScheduler().cancelTask(spellCasting);
            }

            LivingEntity finalTarget = target;

            // A null target leaves no task running, because the old one was cancelled above.
            if (finalTarget != null) {

                // The first run comes after 20 ticks (one second), then it repeats every
                // configured seconds times 20 ticks; 10 gives 200 ticks.
                spellCasting = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
                    @Override
                    public void run() {

                        int cultistCount = cultists.size();
                        int initialCount = plugin.getConfig().getInt("bosses.izor_necromancer.base_raised_dead");
                        // With a base of 3 and 2 cultists tracked, each run summons 5 raised dead.
                        for(int i=0;i<cultistCount+initialCount;i++)
                            RaisedDead.spawn(boss, new RaisedDead(boss.getLocation()));

                        // Stores the cooldown expiry in epoch seconds in the inherited cooldowns
                        // map: now plus the configured cooldown.
                        cooldowns.put(boss.getUniqueId(), (System.currentTimeMillis() / 1000) + plugin.getConfig().getInt("bosses.izor_necromancer.basic_cooldown"));
                        // The stronger phase starts at half health; with 200 max health it
                        // triggers at 100 or below.
                        if(boss.getHealth() <= boss.getMaxHealth() / 2){
                            // Amplifiers are zero-based, so 3 is Slowness IV on the boss while the
                            // target gets level II effects.
                            boss.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, plugin.getConfig().getInt("bosses.izor_necromancer.ability_duration"), 3));
                            boss.getWorld().spawnParticle(Particle.CRIT_MAGIC,boss.getLocation().add(0,1,0),200);

                            finalTarget.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, plugin.getConfig().getInt("bosses.izor_necromancer.ability_duration"), 1));
                            finalTarget.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, plugin.getConfig().getInt("bosses.izor_necromancer.ability_duration"), 1));

                            for(UUID cultist : cultists){
                                // Bukkit.getEntity returns null for an entity that is not loaded;
                                // such a cultist is left where it is.
                                LivingEntity cultistEntity = (LivingEntity) Bukkit.getEntity(cultist);
                                if (cultistEntity == null)
                                    continue;
                                cultistEntity.teleport(boss);
                                cultistEntity.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, plugin.getConfig().getInt("bosses.izor_necromancer.ability_duration"),4));
                                cultistEntity.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, plugin.getConfig().getInt("bosses.izor_necromancer.ability_duration"),3));
                                cultistEntity.getWorld().spawnParticle(Particle.SOUL_FIRE_FLAME,cultistEntity.getLocation().add(0,1,0),200);
                            }


                        }


                    }

                }, 20, plugin.getConfig().getInt("bosses.izor_necromancer.cooldown_basic")*20);

            }
        }

        if( event instanceof EntityDeathEvent){
            EntityDeathEvent e = (EntityDeathEvent) event;
            // Removing by UUID keeps dead cultists out of the raised dead count and the teleport
            // loop.
            if( cultists.contains(e.getEntity().getUniqueId()))
                cultists.remove(e.getEntity().getUniqueId());
            // Any death event delivered here whose entity is a wither skeleton stops the spell
            // task.
            if(e.getEntity() instanceof WitherSkeleton){
                Bukkit.getScheduler().cancelTask(spellCasting);
            }
        }


    }

    @Override
    public void passiveAbility(LivingEntity boss, Event event) {
        if (event instanceof EntityDamageByEntityEvent) {
            EntityDamageByEntityEvent e = (EntityDamageByEntityEvent) event;
            if (e.getDamager() instanceof Player) {
                // Glowing lasts 1200 ticks (60 seconds) and is applied only when the highlight
                // setting is on.
                if (plugin.getConfig().getBoolean("bosses.highlight"))
                    boss.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 20 * 60, 1));

                // Each player hit refreshes Resistance III for 400 ticks (20 seconds).
                boss.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 20 * 20, 2));
            }
        }

        if (event instanceof EntityDamageEvent) {
            EntityDamageEvent e = (EntityDamageEvent) event;
            // Damage from these five causes is cancelled outright, so the boss takes none of it.
            if (e.getCause() == EntityDamageEvent.DamageCause.FIRE || e.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK ||
                    e.getCause() == EntityDamageEvent.DamageCause.LAVA || e.getCause() == EntityDamageEvent.DamageCause.HOT_FLOOR ||
                    e.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION) {
                e.setCancelled(true);
            }
        }
    }
}
