/*
 * Runs the Ignus sorcerer fight from the events passed to activeAbility. A target change restarts
 * a repeating spell task. On each period that task rains meteors when the boss is at a third of
 * its health or less, shoots a fireball at a distant target, or lights a fire ring around the boss
 * when the target is near. Tracked fireballs make a configured explosion when they hit. Below half
 * health the boss summons acolytes, and while any are recorded its damage is cancelled.
 * passiveAbility makes the boss immune to fire, lava and explosions and strengthens it when such
 * damage is blocked.
 */
package io.github.CyroLio.GodItems.abilities.boss_abilities;

import io.github.CyroLio.GodItems.BlockTracker;
import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.Utils.Pair;
import io.github.CyroLio.GodItems.entities.bosses.AcolyteIgnus;
import io.github.CyroLio.GodItems.entities.bosses.BossAbility;

import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class IgnusSorcererAbility extends BossAbility {
    Main plugin;

    public IgnusSorcererAbility(Main main) {
        plugin = main;
    }

    /**
     * Id of the scheduled spell task, or -1 before any is scheduled; each new target cancels the
     * old task through this id.
     */
    int spellCasting = -1;
    /**
     * This field is static, so every instance shares it: fireballs from any Ignus boss are
     * recognised in the ProjectileHitEvent branch of any instance.
     */
    public static HashSet<Fireball> FireballTrack = new HashSet<>();
    /**
     * UUIDs of the acolytes found near the boss when it summons them. While the set is non-empty
     * the boss takes no damage, and a new summon waits until it is empty.
     */
    public HashSet<UUID> acolytes = new HashSet<>();

    @Override
    public void activeAbility(LivingEntity boss, Event event) {
        LivingEntity target = null;

        if (event instanceof EntityTargetLivingEntityEvent) {
            EntityTargetLivingEntityEvent targetEvent = (EntityTargetLivingEntityEvent) event;

            // Cancelling first means only one spell task per instance keeps running when the boss
            // retargets.
            if (spellCasting != -1) {
                Bukkit.getScheduler().cancelTask(spellCasting);
            }
            if (targetEvent.getTarget() != null) {
                target = targetEvent.getTarget();
            } else {
                // A null target means the boss has lost its target: its acolytes are forgotten and
                // no new task is scheduled.
                target = targetEvent.getTarget();
                acolytes.clear();
                if (spellCasting != -1) {
                    Bukkit.getScheduler().cancelTask(spellCasting);
                }
            }
            // target is assigned more than once above, so it is copied to an effectively final
            // variable for the task to capture.
            LivingEntity finalTarget = target;
            if(finalTarget != null)
                spellCasting = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
                    @Override
                    public void run() {
                        Location bossLocation = boss.getLocation();
                        Location targetLocation = finalTarget.getLocation();

                        Vector dist = new Vector(targetLocation.getX() - bossLocation.getX(),
                                targetLocation.getY() - bossLocation.getY(),
                                targetLocation.getZ() - bossLocation.getZ());

                        // Straight-line distance from the boss to the target: the square root of
                        // the vector's dot product with itself.
                        double distance = Math.sqrt(dist.dot(dist));

                        // Meteor phase: a template fireball spawns 100 blocks above the boss. Then
                        // count fireballs spawn in a square of size delta around it, from its
                        // height up, each falling straight down. The template itself is never
                        // tracked.
                        if (boss.getHealth() <= boss.getMaxHealth() / 3.0) {
                            int count = plugin.getConfig().getInt("bosses.ignus_sorcerer.meteor_count");
                            double delta = plugin.getConfig().getDouble("bosses.ignus_sorcerer.meteor_radius");
                            double h0 = 100.0;
                            Fireball proj = (Fireball) boss.getWorld().
                                    spawnEntity(boss.getLocation().add(new Vector(0, h0, 0)), EntityType.FIREBALL);
                            proj.setBounce(false);
                            // Yield 0 and no incendiary flag give the fireball's own explosion no
                            // radius and no fire; tracked fireballs get their blast from the hit
                            // branch below.
                            proj.setYield(0);
                            proj.setIsIncendiary(false);
                            for (int i = 0; i < count; i++) {
                                double x = proj.getLocation().getX();
                                double y = proj.getLocation().getY();
                                double z = proj.getLocation().getZ();
                                // Each meteor's x and z fall within delta/2 of the template, and
                                // its y runs from delta/2 below the template to 9.5 delta above
                                // it. Example: a delta of 10 spreads them 5 blocks each way and
                                // from 95 to 195 blocks above the boss.
                                Location pos = new Location(proj.getWorld(),
                                        x - delta/2 + Math.random() * delta,
                                        y - delta/2 + Math.random() * delta * 10,
                                        z - delta/2 + Math.random() * delta);
                                Fireball gen = (Fireball) boss.getWorld().spawnEntity(pos, proj.getType());
                                Vector v = new Vector(0, -1, 0);
                                gen.setDirection(v);
                                gen.setBounce(false);
                                gen.setYield(0);
                                gen.setIsIncendiary(false);
                                gen.setShooter(boss);
                                FireballTrack.add(gen);
                            }
                        } else {
                            double radius = plugin.getConfig().getDouble("bosses.ignus_sorcerer.radius_fire_circle");
                            // The extra block keeps fireballs for targets beyond the fire ring.
                            // Example: with a radius of 4, targets 5 or more blocks away are shot
                            // at, and nearer ones bring the ring.
                            if (distance >= radius + 1) {
                                Fireball fireball = (Fireball) boss.getWorld().
                                        spawnEntity(boss.getLocation().add(0, 1, 0), EntityType.FIREBALL);
                                fireball.setYield(0);
                                fireball.setShooter(boss);
                                fireball.setBounce(false);
                                // dist is not normalised; it points from the boss to the target.
                                fireball.setDirection(dist);

                                FireballTrack.add(fireball);
                            } else {
                                BlockTracker fireCircle = new BlockTracker(plugin);

                                // r is an int compared with a double radius, so a radius of 3.5
                                // builds rings 1, 2 and 3.
                                for (int r = 1; r <= radius; r++) {
                                    for (int i = 0; i < 360; i++) {
                                        // The origin is rebuilt on every pass because add changes
                                        // the location in place. Using block coordinates centres
                                        // the ring on the corner of the boss's block.
                                        Location origin = new Location(boss.getWorld(), boss.getLocation().getBlockX(),
                                                boss.getLocation().getBlockY(), boss.getLocation().getBlockZ());
                                        Block block = origin.add(Math.sin(i) * r, 0,
                                                Math.cos(i) * r).getBlock();

                                        // There are three cases for each point: a non-solid block
                                        // beneath it is recorded, otherwise a non-solid block at
                                        // the point itself, otherwise the block above a single
                                        // solid block.
                                        if (!block.getLocation().add(0, -1, 0).getBlock().getType().isSolid()) {//floor under
                                            Block block1 = block.getLocation().add(0, -1, 0).getBlock();
                                            fireCircle.blocks.put(block1, new Pair<>(block1.getType(),
                                                    block1.getBlockData()));
                                        } else if (!block.getType().isSolid()) //is on floor
                                            fireCircle.blocks.put(block, new Pair<>(block.getType(),
                                                    block.getBlockData()));
                                        else {
                                            if (block.getLocation().add(0, 1, 0).getBlock().getType().isSolid()) {
                                                // A solid block with another solid block above it is
                                                // treated as a wall, and that point is skipped.
                                                continue;
                                            }
                                            //is under wall
                                            Block block1 = block.getLocation().add(0, 1, 0).getBlock();
                                            fireCircle.blocks.put(block1, new Pair<>(block1.getType(),
                                                    block1.getBlockData()));
                                        }
                                    }
                                }
                                // The original type and data of each block were recorded before
                                // anything is set to fire; restoreBlocks receives the configured
                                // duration.
                                fireCircle.blocks.forEach((b, m) -> b.setType(Material.FIRE));
                                fireCircle.restoreBlocks(plugin.getConfig().getInt("bosses.ignus_sorcerer.duration"));
                            }
                        }
                    }
                }, 20L, plugin.getConfig().getInt("bosses.ignus_sorcerer.cooldown_basic") * 20L);
        }
        // A wither skeleton's death stops the spell task. A skeleton whose UUID is in acolytes
        // clears the whole set, so the protection ends after one acolyte dies.
        if(event instanceof EntityDeathEvent){
            EntityDeathEvent deathEvent = (EntityDeathEvent) event;
            if(deathEvent.getEntity() instanceof WitherSkeleton) {
                Bukkit.getScheduler().cancelTask(spellCasting);
            }
            else if(deathEvent.getEntity() instanceof Skeleton && acolytes.contains(deathEvent.getEntity().getUniqueId()))
                acolytes.clear();
        }
        if(event instanceof ProjectileHitEvent) {
            ProjectileHitEvent HitEvent = (ProjectileHitEvent) event;
            // Only fireballs tracked here explode. The blast uses the configured strength, lights
            // no fire and breaks no blocks, and the fireball is then untracked.
            if(FireballTrack.contains(HitEvent.getEntity())) {
                HitEvent.getEntity().getWorld().createExplosion(HitEvent.getEntity().getLocation(),
                        (float) plugin.getConfig().getDouble("bosses.ignus_sorcerer.strength_fireball"),
                        false, false);
                FireballTrack.remove(HitEvent.getEntity());
            }
        }
        // The shield check runs before the summon, so the hit that triggers a summon is not
        // cancelled.
        if(event instanceof EntityDamageEvent) {
            if (!acolytes.isEmpty()) {
                ((EntityDamageEvent) event).setCancelled(true);
                //play particles
                PlayParticles.spawnSphere(boss, Color.RED, 200, 1.5);
            }
            //spawn acolytes if hp low
            if (boss.getHealth() < boss.getMaxHealth() / 2 &&
                    !isOnCooldown(boss.getUniqueId()) && acolytes.isEmpty()) {

                AcolyteIgnus.spawn(boss, new AcolyteIgnus(boss.getLocation()));
                // Cooldown expiry in epoch seconds: now plus acolyte_cooldown.
                cooldowns.put(boss.getUniqueId(), System.currentTimeMillis() / 1000 +
                        plugin.getConfig().getInt("bosses.ignus_sorcerer.acolyte_cooldown"));

                World world = boss.getWorld();
                // Acolytes are found by scanning the world for living entities named Ignus'
                // Acolyte, ignoring case, within 5 blocks. Their UUIDs let later death events
                // match them.
                for (LivingEntity mob : world.getLivingEntities()) {
                    //find the acolytes near the boss
                    if (mob.getCustomName() != null &&
                            mob.getCustomName().equalsIgnoreCase("Ignus' Acolyte")) {
                        double distance = mob.getLocation().distance(boss.getLocation());
                        if (distance < 5) {
                            //good acolyte
                            acolytes.add(mob.getUniqueId());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void passiveAbility(LivingEntity boss, Event event) {
        if(event instanceof EntityDamageEvent){
            EntityDamageEvent damageEvent = (EntityDamageEvent) event;

            if(damageEvent.getEntity() instanceof LivingEntity) {
                // Glowing lasts 1200 ticks and is refreshed on each damage event to the boss while
                // highlighting is on.
                if(plugin.getConfig().getBoolean("bosses.highlight"))
                    boss.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 1200, 1));

                // Fire, lava, hot floor and both explosion causes are cancelled and grant 5
                // seconds of strength at amplifier 1. As a result, fire and blasts near the boss,
                // including those it makes, only make it stronger.
                if (damageEvent.getCause() == EntityDamageEvent.DamageCause.FIRE ||
                        damageEvent.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK ||
                        damageEvent.getCause() == EntityDamageEvent.DamageCause.LAVA ||
                        damageEvent.getCause() == EntityDamageEvent.DamageCause.HOT_FLOOR ||
                        damageEvent.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION ||
                        damageEvent.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION) {
                    damageEvent.setCancelled(true);
                    boss.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 1));
                }
            }
        }
    }
}
