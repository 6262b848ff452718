/*
 * Shows a boss's health in its custom name as a "(current/max)" suffix, with both values floored
 * to whole numbers, and gives back the name without that suffix.
 */
package io.github.CyroLio.GodItems.entities.bosses;

import org.bukkit.entity.LivingEntity;

public class BossBar {
    public static void sendBossBar(LivingEntity entity){
        int maxHealth = (int) Math.floor(entity.getMaxHealth()); //max health of the "boss"
        int currentHealth = (int) Math.floor(entity.getHealth()); //current health of the "boss"
        String output = "("+currentHealth+"/"+maxHealth+")"; //this is our end string
        String rawName = entity.getCustomName();
        // Everything from the first "(" on is replaced, so repeated calls swap the suffix instead
        // of stacking it: "Dark Elf(40/40)" at 30.6 health becomes "Dark Elf(30/40)".
        if(rawName.contains("(")){
            String[] cut = rawName.split("\\(");
            entity.setCustomName(cut[0]+output);
        } else {
            entity.setCustomName(entity.getCustomName() + output);
        }
    }
    public static String getRealName(LivingEntity entity){
        String rawName = entity.getCustomName();
        if(rawName.contains("(")){
            String[] cut = rawName.split("\\(");
            return cut[0];
        }
        return rawName;
    }
}
