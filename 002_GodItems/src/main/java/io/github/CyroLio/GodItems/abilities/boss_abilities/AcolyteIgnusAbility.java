/*
 * Boss ability for Ignus' acolytes: the active hook does nothing, and the passive hook reacts to
 * damage events on the acolyte. A hit by a player makes it glow when the bosses.highlight config
 * flag is true, and damage from fire, burning, lava, magma-style hot floors and suffocation is
 * cancelled.
 */
package io.github.CyroLio.GodItems.abilities.boss_abilities;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.entities.bosses.BossAbility;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Ability of Ignus' acolytes. They have no active ability; their death lifts Ignus's shield, which
 * IgnusSorcererAbility handles. The passive is the one every boss has.
 */
public class AcolyteIgnusAbility extends BossAbility {
    /**
     * Kept so the highlight flag is read from the config on every hit rather than cached once.
     */
    Main plugin;

    public AcolyteIgnusAbility(Main main){
        plugin = main;
    }

    @Override
    public void activeAbility(LivingEntity boss, Event event) {
    }

    @Override
    public void passiveAbility(LivingEntity boss, Event event) {
        if(event instanceof EntityDamageByEntityEvent){
            EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent) event;
            if(damageEvent.getDamager() instanceof Player && plugin.getConfig().getBoolean("bosses.highlight")){
                // 1200 ticks is one minute at the normal 20 ticks per second.
                boss.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 1200, 1));
            }
        }
        // Not an else: a by-entity event is also an EntityDamageEvent, so a player's hit passes
        // through both checks, and it is cancelled only if its cause is one of the listed ones.
        if(event instanceof EntityDamageEvent) {
            EntityDamageEvent damageEvent = (EntityDamageEvent) event;
            // With these causes cancelled, the acolyte cannot die from burning, lava or being
            // stuck inside blocks.
            if (damageEvent.getCause() == EntityDamageEvent.DamageCause.FIRE ||
                    damageEvent.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK ||
                    damageEvent.getCause() == EntityDamageEvent.DamageCause.LAVA ||
                    damageEvent.getCause() == EntityDamageEvent.DamageCause.HOT_FLOOR ||
                    damageEvent.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION) {
                damageEvent.setCancelled(true);
            }
        }
    }
}
