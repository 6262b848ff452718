/*
 * Equips a mob with armor drawn from the abbreviation dictionary and then picks exactly one
 * equipment slot to drop. The entry for setName is read on every pass,
 * AbbreviationDictionary.randomise is called between passes, and each piece whose material matches
 * a still-empty slot is equipped with drop chance 0. Afterwards one slot is chosen at random from
 * the four armor pieces and the enabled hands, and its drop chance is set to 100f.
 */
package io.github.CyroLio.GodItems.entities.bosses;

import io.github.CyroLio.GodItems.AbbreviationDictionary;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;

public class ArmorDispatcher {
	public void setArmor(LivingEntity entity, String setName, Boolean dropMainhand, Boolean dropOffhand) {
		EntityEquipment equip = entity.getEquipment();

		equip.setHelmet(null);
		equip.setChestplate(null);
		equip.setLeggings(null);
		equip.setBoots(null);

		// Each letter stands for an unfilled slot: h for helmet, c for chestplate, l for leggings
		// and b for boots. A letter is removed once its slot is filled, and the loop ends when no
		// letters remain.
		String remaining = "hclb";

		while(!remaining.equals("")) {
			// A type outside the iron, netherite and leather armor pieces fills no slot on that
			// pass. A slot that is already filled is skipped even if the type matches it again.
			Material material = AbbreviationDictionary.getDictionary().get(setName).getType();
			
			if(remaining.contains("h")) {
				if(material == Material.IRON_HELMET ||
				material == Material.NETHERITE_HELMET ||
				material == Material.LEATHER_HELMET){
					equip.setHelmet(AbbreviationDictionary.getDictionary().get(setName));
					equip.setHelmetDropChance(0f);
					remaining = remaining.replace("h", "");
				}
			}
			
			if(remaining.contains("c")) {
				if(material == Material.IRON_CHESTPLATE ||
				material == Material.NETHERITE_CHESTPLATE ||
				material == Material.LEATHER_CHESTPLATE){
					equip.setChestplate(AbbreviationDictionary.getDictionary().get(setName));
					equip.setChestplateDropChance(0f);
					remaining =  remaining.replace("c", "");
				}
			}
			
			if(remaining.contains("l")) {
				if(material == Material.IRON_LEGGINGS ||
				material == Material.NETHERITE_LEGGINGS ||
				material == Material.LEATHER_LEGGINGS){
					equip.setLeggings(AbbreviationDictionary.getDictionary().get(setName));
					equip.setLeggingsDropChance(0f);
					remaining = remaining.replace("l", "");
				}
			}
			
			if(remaining.contains("b")) {
				if(material == Material.IRON_BOOTS ||
				material == Material.NETHERITE_BOOTS ||
				material == Material.LEATHER_BOOTS){
					equip.setBoots(AbbreviationDictionary.getDictionary().get(setName));
					equip.setBootsDropChance(0f);
					remaining = remaining.replace("b", "");
				}
			}
			
			AbbreviationDictionary.randomise();
		}

		// Four armor slots plus one per enabled hand. With both flags true this gives nextInt(6),
		// values 0 to 5, each with chance 1/6. With only one hand enabled, 4 is that hand.
		int bound = 4;
		if (dropMainhand) {
			bound++;
		}
		if(dropOffhand) {
			bound++;
		}
		Random rng = new Random();
		int random = rng.nextInt(bound);

		switch (random) {
			case 0:
				equip.setHelmetDropChance(100f);
				break;
			case 1:
				equip.setChestplateDropChance(100f);
				break;
			case 2:
				equip.setLeggingsDropChance(100f);
				break;
			case 3:
				equip.setBootsDropChance(100f);
				break;
			case 4:
				if (dropMainhand) {
					equip.setItemInMainHandDropChance(100f);
				} else {
					equip.setItemInOffHandDropChance(100f);
				}
				break;
			case 5:
				equip.setItemInOffHandDropChance(100f);
				break;
		}

	}
}
