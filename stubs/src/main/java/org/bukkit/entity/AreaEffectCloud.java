// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.entity;

import java.util.List;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;

public interface AreaEffectCloud extends Entity {
    int getDuration();

    void setDuration(int ticks);

    float getRadius();

    void setRadius(float radius);

    PotionData getBasePotionData();

    void setBasePotionData(PotionData data);

    boolean addCustomEffect(PotionEffect effect, boolean overwrite);

    List<PotionEffect> getCustomEffects();
}
