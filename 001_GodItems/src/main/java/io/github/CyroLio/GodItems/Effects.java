/*
 * Records, per player UUID, the potion effect types granted by two armor sets, and undoes them:
 * removeEffects strips the listed effects, resets one attribute base value and drops the player's
 * entry.
 */
package io.github.CyroLio.GodItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class Effects {
    
    
    public static HashMap<UUID, ArrayList<PotionEffectType>> armorOfTheDefender=new HashMap<>();
    public static HashMap<UUID, ArrayList<PotionEffectType>> armorOfTheDepths=new HashMap<>();
    
    /**
     * The defender map is checked first and the method returns after handling it, so one call
     * handles at most one map; a player in neither map is left unchanged.
     */
    public static void removeEffects(Player player) {
        if (armorOfTheDefender.containsKey(player.getUniqueId())) {
            for (PotionEffectType e : armorOfTheDefender.get(player.getUniqueId())) {
                player.removePotionEffect(e);
            }
            AttributeInstance attributeInstance = player.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE);
            attributeInstance.setBaseValue(0.0);
            armorOfTheDefender.remove(player.getUniqueId());
            return;
        }
        if (armorOfTheDepths.containsKey(player.getUniqueId())) {
            for (PotionEffectType e : armorOfTheDepths.get(player.getUniqueId())) {
                player.removePotionEffect(e);
            }
            AttributeInstance healthAttribute = player.getAttribute(Attribute.GENERIC_MAX_HEALTH);
            // 20 is the default player max health of ten hearts, just as knockback resistance
            // above goes back to 0.0.
            healthAttribute.setBaseValue(20);
            armorOfTheDepths.remove(player.getUniqueId());
            return;
        }
    }
}
