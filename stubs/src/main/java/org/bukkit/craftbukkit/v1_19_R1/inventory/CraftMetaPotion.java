// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.inventory;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;

public class CraftMetaPotion extends CraftMetaItem implements PotionMeta {
    private List<PotionEffect> effects = new ArrayList<>();

    @Override
    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        for (int i = 0; i < effects.size(); i++) {
            if (effects.get(i).getType() == effect.getType()) {
                if (!overwrite) return false;
                // Overwriting returns true here even when the old effect has the same amplifier,
                // duration and ambient flag, while CraftBukkit then returns false.
                effects.set(i, effect);
                return true;
            }
        }
        return effects.add(effect);
    }

    @Override
    public boolean hasCustomEffects() { return !effects.isEmpty(); }

    @Override
    public List<PotionEffect> getCustomEffects() { return new ArrayList<>(effects); }

    @Override
    public boolean isEmpty() { return super.isEmpty() && effects.isEmpty(); }

    @Override
    public CraftMetaPotion clone() {
        CraftMetaPotion c = (CraftMetaPotion) super.clone();
        c.effects = new ArrayList<>(effects);
        return c;
    }

    @Override
    public boolean equals(Object o) { return super.equals(o) && effects.equals(((CraftMetaPotion) o).effects); }

    @Override
    public int hashCode() { return super.hashCode() * 31 + effects.hashCode(); }
}
