// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.potion.PotionEffect;

public interface PotionMeta extends ItemMeta {
    boolean addCustomEffect(PotionEffect effect, boolean overwrite);

    boolean hasCustomEffects();

    List<PotionEffect> getCustomEffects();

    @Override
    PotionMeta clone();
}
