/*
 * Estimates armour, toughness and knockback resistance from the four armour slots of an entity's
 * equipment. Armour points come from a per-material table, while toughness and knockback
 * resistance come from matching the material's enum name. Each total sums the slots that hold an
 * item. A separate lookup maps a lowercase tier word to a fixed value.
 */
package io.github.CyroLio.GodItems.Utils;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;

public class ArmourValues {
    /**
     * Armour points per piece; any material missing from the table counts as 0 through
     * getArmor(Material).
     */
    public static HashMap<Material, Integer> values = new HashMap<Material, Integer>();
    static {
        values.put(Material.LEATHER_HELMET,1);
        values.put(Material.LEATHER_BOOTS,1);
        values.put(Material.LEATHER_LEGGINGS,2);
        values.put(Material.LEATHER_CHESTPLATE,3);

        values.put(Material.GOLDEN_HELMET,2);
        values.put(Material.GOLDEN_BOOTS,1);
        values.put(Material.GOLDEN_LEGGINGS,3);
        values.put(Material.GOLDEN_CHESTPLATE,5);

        values.put(Material.IRON_HELMET,2);
        values.put(Material.IRON_BOOTS,2);
        values.put(Material.IRON_LEGGINGS,5);
        values.put(Material.IRON_CHESTPLATE,6);

        values.put(Material.CHAINMAIL_HELMET,2);
        values.put(Material.CHAINMAIL_BOOTS,1);
        values.put(Material.CHAINMAIL_LEGGINGS,4);
        values.put(Material.CHAINMAIL_CHESTPLATE,5);

        values.put(Material.DIAMOND_HELMET,3);
        values.put(Material.DIAMOND_BOOTS,3);
        values.put(Material.DIAMOND_LEGGINGS,6);
        values.put(Material.DIAMOND_CHESTPLATE,8);

        values.put(Material.NETHERITE_HELMET,3);
        values.put(Material.NETHERITE_BOOTS,3);
        values.put(Material.NETHERITE_LEGGINGS,6);
        values.put(Material.NETHERITE_CHESTPLATE,8);

        // Elytra is listed explicitly with 0, the same result as an absent material.
        values.put(Material.ELYTRA,0);

    }

    /**
     * Any material whose name contains DIAMOND gives 2 and NETHERITE gives 3; the check is by
     * substring, so it is not limited to armour. Everything else gives 0.
     */
    public static Integer toughness(Material material){
        if(material.name().contains("DIAMOND")) return 2;
        else if(material.name().contains("NETHERITE")) return 3;
        return 0;
    }
    /**
     * 1 per netherite piece, so a full netherite set totals 4.
     */
    public static Integer knockback_resistance(Material material){
        if(material.name().contains("NETHERITE")) return 1;
        return 0;
    }

    /**
     * Empty slots are skipped by the null checks; a full diamond set sums 3 + 3 + 6 + 8 = 20.
     */
    public static Double getTotalArmour(LivingEntity entity){
        EntityEquipment equipment = entity.getEquipment();
        double armour = 0;
        if(equipment.getHelmet()!=null){
            armour += getArmor(equipment.getHelmet().getType());
        }
        if(equipment.getBoots()!=null){
            armour += getArmor(equipment.getBoots().getType());
        }
        if(equipment.getLeggings()!=null) {
            armour += getArmor(equipment.getLeggings().getType());
        }
        if(equipment.getChestplate()!=null) {
            armour += getArmor(equipment.getChestplate().getType());
        }
        return armour;
    }

    /**
     * A full netherite set gives 4 × 3 = 12, and a full diamond set gives 4 × 2 = 8.
     */
    public static Double getTotalToughness(LivingEntity entity){
        EntityEquipment equipment = entity.getEquipment();
        double toughness = 0;
        if(equipment.getHelmet()!=null){
            toughness += toughness(equipment.getHelmet().getType());
        }
        if(equipment.getBoots()!=null){
            toughness += toughness(equipment.getBoots().getType());
        }
        if(equipment.getLeggings()!=null) {
            toughness += toughness(equipment.getLeggings().getType());
        }
        if(equipment.getChestplate()!=null) {
            toughness += toughness(equipment.getChestplate().getType());
        }
        return toughness;
    }
    public static Double getTotalKnockbackResistance(LivingEntity entity){
        EntityEquipment equipment = entity.getEquipment();
        double knockback = 0;
        if(equipment.getHelmet()!=null){
            knockback += knockback_resistance(equipment.getHelmet().getType());
        }
        if(equipment.getBoots()!=null){
            knockback += knockback_resistance(equipment.getBoots().getType());
        }
        if(equipment.getLeggings()!=null) {
            knockback += knockback_resistance(equipment.getLeggings().getType());
        }
        if(equipment.getChestplate()!=null) {
            knockback += knockback_resistance(equipment.getChestplate().getType());
        }
        return knockback;
    }


    public static Integer getArmor(Material m){
        if(values.containsKey(m)){
            return values.get(m);
        }else{
            return 0;
        }
    }

    /**
     * Matches exact lowercase tier words only; any other string, including uppercase forms, gives
     * 0, and diamond and netherite both give 20.
     */
    public static Double getArmor(String s){
        switch(s){
            case "netherite":
                return 20D;
            case "diamond":
                return 20D;
            case "iron":
                return 15D;
            case "chainmail":
                return 12D;
            default:
                return 0D;

        }
    }
}
