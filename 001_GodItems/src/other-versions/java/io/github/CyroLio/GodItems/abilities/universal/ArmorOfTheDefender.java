/*
 * Applies the "Armor of the Defender" set through move events: addDef grants Resistance and
 * Weakness and raises knockback resistance while the full set is worn, recording the effect list
 * by UUID in Effects.armorOfTheDefender. removeDef treats that map entry as the sign the bonuses
 * are active; once the set is broken it removes the listed effects, restores each attribute and
 * drops the entry. Damage events add Absorption and Hunger scaled by hit size, and passiveAbility
 * makes no set check for them.
 */
package io.github.CyroLio.GodItems.abilities.universal;

import io.github.CyroLio.GodItems.Effects;
import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ArmorOfTheDefender extends Ability {
    public ArmorOfTheDefender(Main plugin) {
        super(plugin);
    }

    // Per attribute: [0] = value restored on removal, [1] = value applied while worn
    private static HashMap<Attribute, Double[]> attributes = new HashMap<>();

    /**
     * Each addDef call refills this array, and the static map keeps a reference to the array
     * rather than a copy.
     */
    private Double[] attributeValues = new Double[2];


    public void addDef(Player p) {
        if (FullSetChecker(p, ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Armor of the Defender")) {
            ArrayList<PotionEffectType> effects = new ArrayList<>();
            p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 30 * 1000, 0));
            effects.add(PotionEffectType.DAMAGE_RESISTANCE);
            p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 30 * 1000, 0));
            effects.add(PotionEffectType.WEAKNESS);

            // The value is written after the put, through the map entry, so the array fills in
            // place.
            attributes.put(Attribute.GENERIC_KNOCKBACK_RESISTANCE, attributeValues);
            attributes.get(Attribute.GENERIC_KNOCKBACK_RESISTANCE)[0] = 0.0;
            attributes.get(Attribute.GENERIC_KNOCKBACK_RESISTANCE)[1] = 0.75;

            // Only knockback resistance is put into the map in this class, so this loop sets that
            // one attribute to 0.75.
            for (Attribute a : attributes.keySet()) {
                AttributeInstance attribute = p.getAttribute(a);
                attribute.setBaseValue(attributes.get(a)[1]);
            }

            Effects.armorOfTheDefender.put(p.getUniqueId(), effects);
        }
    }

    public void removeDef(Player p) {
        // Players who never got the bonuses are skipped, so a plain move never resets their
        // attributes.
        if (Effects.armorOfTheDefender.containsKey(p.getUniqueId())) {
            if (!FullSetChecker(p, ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Armor of the Defender")) {

                for (PotionEffectType e : Effects.armorOfTheDefender.get(p.getUniqueId())) {
                    p.removePotionEffect(e);
                }

                for (Attribute a : attributes.keySet()) {
                    AttributeInstance attribute = p.getAttribute(a);
                    // This writes back slot [0], which addDef set to 0.0 for knockback resistance.
                    attribute.setBaseValue(attributes.get(a)[0]);
                }

                Effects.armorOfTheDefender.remove(p.getUniqueId());
            }
        }
    }


    @Override
    public void passiveAbility(Player p, Event event) {
        super.passiveAbility(p, event);

        if (event instanceof EntityDamageEvent) {
            EntityDamageEvent damageEvent = (EntityDamageEvent) event;
            // getDamage is checked against two bands: 6.0 up to below 12.0 gives level one
            // Absorption for 30000 ticks and Hunger for 400 ticks (20 s), and 12.0 or more gives
            // level two of each. For example, 8.0 takes the first band and 5.9 gets nothing.
            if(damageEvent.getDamage() >= 6.0 && damageEvent.getDamage() < 12.0){
                p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION,30000,0));
                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER,400,0));
            }else if(damageEvent.getDamage() >= 12.0){
                p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION,30000,1));
                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER,400,1));
            }
        }
        if (event instanceof PlayerMoveEvent) {
            // Adding before removing means a worn set is confirmed first, and removal only takes
            // effect once a piece is missing.
            addDef(p);
            removeDef(p);
        }
    }

}
