/*
 * Bosses must implement setAttributes, while both forms of setArmor do nothing unless a class
 * overrides them.
 */
package io.github.CyroLio.GodItems.entities.bosses;

import org.bukkit.entity.LivingEntity;

public interface Boss {
    default void setArmor(LivingEntity entity, String setName, String weaponName, String offhandName, Boolean dropWeapon, Boolean dropOffhand) {}
    default void setArmor(LivingEntity entity) {}
	void setAttributes(LivingEntity entity);
}
