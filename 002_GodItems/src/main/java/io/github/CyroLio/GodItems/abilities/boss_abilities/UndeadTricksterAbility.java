/*
 * Runs the undead trickster boss's behaviour for events passed in to it. Player damage from the
 * boss is set to a fixed configured amount. Living entities that launch projectiles are recorded,
 * and when a recorded shooter's projectile hits while the boss is off cooldown, a splash potion
 * carrying one of five random harmful effects is spawned where it hit and the cooldown restarts.
 * Passive handling confuses players who hit the boss, gives the boss fire resistance and cancels
 * fire, lava and suffocation damage.
 */
package io.github.CyroLio.GodItems.abilities.boss_abilities;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.entities.bosses.BossAbility;

import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class UndeadTricksterAbility extends BossAbility {

    /**
     * UUIDs of every living shooter whose launch event reached this ability; nothing in this class
     * removes entries, and membership gates the potion.
     */
    HashSet<UUID> shooters = new HashSet<>();

    Main plugin;

    public UndeadTricksterAbility(Main main) {
        super();
        plugin = main;
    }

    @Override
    public void activeAbility(LivingEntity boss, Event event) {

        if (event instanceof EntityDamageByEntityEvent) {
            EntityDamageByEntityEvent e = (EntityDamageByEntityEvent) event;
            if (e.getEntity() instanceof Player) {
                // The damage is replaced, not added to, so a configured 8.0 sets 8.0 whatever the
                // weapon.
                e.setDamage(plugin.getConfig().getDouble("bosses.undead_trickster.damage"));

            }
        } else if (event instanceof ProjectileLaunchEvent) {
            ProjectileLaunchEvent e = (ProjectileLaunchEvent) event;
            if (e.getEntity().getShooter() instanceof LivingEntity) {
                LivingEntity shooter = (LivingEntity) e.getEntity().getShooter();
                shooters.add(shooter.getUniqueId());
            }
        } else if (event instanceof ProjectileHitEvent) {
            ProjectileHitEvent e = (ProjectileHitEvent) event;
            int min = 1;
            int max = 5;
            if (e.getEntity().getShooter() instanceof LivingEntity) {
                LivingEntity shooter = (LivingEntity) e.getEntity().getShooter();
                // The cooldown is keyed by the boss's UUID, so only one potion per cooldown window
                // is thrown no matter how many shooters there are.
                if (shooters.contains(shooter.getUniqueId()) && !isOnCooldown(boss.getUniqueId())) {

                    // Math.random() times 5 plus 1 falls in [1, 6), and the cast truncates it to 1
                    // to 5 with equal odds; 0.73 gives 4.65, so case 4 (hunger).
                    int randomNum = (int) (Math.random() * (max - min + 1) + min);

                    ItemStack itemStack = new ItemStack(Material.SPLASH_POTION, 1);
                    PotionMeta potionMeta = (PotionMeta) itemStack.getItemMeta();

                    switch (randomNum) {

                        case 1:
                            // The duration is the configured seconds times 20 ticks, amplifier 1
                            // is level II, and true replaces an existing effect of the same type.
                            potionMeta.addCustomEffect(new PotionEffect(PotionEffectType.SLOW,plugin.getConfig().getInt("bosses.undead_trickster.effect_duration") * 20,1),true);
                            break;

                        case 2:
                            potionMeta.addCustomEffect(new PotionEffect(PotionEffectType.WEAKNESS,plugin.getConfig().getInt("bosses.undead_trickster.effect_duration") * 20,1),true);
                            break;
                        case 3:
                            potionMeta.addCustomEffect(new PotionEffect(PotionEffectType.BLINDNESS,plugin.getConfig().getInt("bosses.undead_trickster.effect_duration") * 20,1),true);
                            break;
                        case 4:
                            potionMeta.addCustomEffect(new PotionEffect(PotionEffectType.HUNGER,plugin.getConfig().getInt("bosses.undead_trickster.effect_duration") * 20,1),true);
                            break;
                        case 5:
                            potionMeta.addCustomEffect(new PotionEffect(PotionEffectType.POISON,plugin.getConfig().getInt("bosses.undead_trickster.effect_duration") * 20,1),true);
                            break;
                    }
                    itemStack.setItemMeta(potionMeta);

                    // The potion appears at the projectile's position at impact and bursts there,
                    // carrying the effect chosen above.
                    ThrownPotion potion = (ThrownPotion) e.getEntity().getWorld().spawnEntity(e.getEntity().getLocation(), EntityType.SPLASH_POTION);
                    potion.setItem(itemStack);

                    // The next potion is allowed once the current epoch second passes now plus the
                    // configured cooldown.
                    cooldowns.put(boss.getUniqueId(), (System.currentTimeMillis() / 1000) + plugin.getConfig().getInt("bosses.undead_trickster.cooldown"));

                }
            }
        }
    }

    @Override
    public void passiveAbility(LivingEntity boss, Event event) {

        if (event instanceof EntityDamageByEntityEvent) {
            EntityDamageByEntityEvent e = (EntityDamageByEntityEvent) event;
            if (e.getDamager() instanceof Player) {
                Player player = (Player) e.getDamager();
                if (plugin.getConfig().getBoolean("bosses.highlight"))
                    boss.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 20 * 60, 1));

                // 40 * 5 is 200 ticks, so the attacker gets Nausea II for 10 seconds and the boss
                // gets Fire Resistance for the same time.
                player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 40 * 5, 1));
                boss.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 40 * 5, 1));
            }
        }

        if (event instanceof EntityDamageEvent) {
            EntityDamageEvent e = (EntityDamageEvent) event;
            // Damage from these five causes is cancelled, so the boss takes none of it.
            if (e.getCause() == EntityDamageEvent.DamageCause.FIRE || e.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK ||
                    e.getCause() == EntityDamageEvent.DamageCause.LAVA || e.getCause() == EntityDamageEvent.DamageCause.HOT_FLOOR ||
                    e.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION) {
                e.setCancelled(true);
            }
        }

    }

}
