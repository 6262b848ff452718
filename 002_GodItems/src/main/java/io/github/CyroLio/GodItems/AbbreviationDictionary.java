/*
 * Keeps one shared, static name-to-item map of GodItem objects built from GodItemMaterial values.
 * initialize fills it with one entry per key, randomise rebuilds the entries for five armor keys,
 * and add, remove and get are thin wrappers over that same map. All state lives in the static
 * Dictionary field, so every caller of get or getDictionary sees the same entries, and get can
 * only find items once initialize or add has stored them.
 */
package io.github.CyroLio.GodItems;

import io.github.CyroLio.GodItems.Utils.BidiMap;
import io.github.CyroLio.GodItems.items.GodItem;
import io.github.CyroLio.GodItems.items.GodItemMaterial;

public class AbbreviationDictionary {
    //contains abbreviations to all GodItems
    public static BidiMap Dictionary = new BidiMap();

    /**
     * Stores item under name with no checks of its own, so a null or already-present name is
     * handled however BidiMap.put handles it.
     */
    public static void add(String name,GodItem item){
        Dictionary.put(name,item);
    }

    /**
     * Passes straight to BidiMap.remove with no check that name is present.
     */
    public static void remove(String name){
        Dictionary.remove(name);
    }

    /**
     * Builds one item per key. Lookups must use each key exactly as written here.
     */
    public static void initialize(){
        // Each call builds a fresh item from an empty builder with only the material set, then
        // stores it. The 37 keys are lowercase snake_case and need not match the material
        // constant: "might_of_the_thunder" maps to THUNDER_AXE and "tome_of_ice" maps to TOME_ICE.
        add("boots_of_leaping",new GodItem.GodItemBuilder().build(GodItemMaterial.BOOTS_OF_LEAPING));
        add("might_of_the_thunder",new GodItem.GodItemBuilder().build(GodItemMaterial.THUNDER_AXE));
        add("trickster_chestplate",new GodItem.GodItemBuilder().build(GodItemMaterial.TRICKSTER_CHESTPLATE));
        add("crown_of_the_necromancer",new GodItem.GodItemBuilder().build(GodItemMaterial.NECROMANCER_CROWN));
        add("gladiator_trident",new GodItem.GodItemBuilder().build(GodItemMaterial.GLADIATORS_TRIDENT));
        add("armor_from_the_depths",new GodItem.GodItemBuilder().build(GodItemMaterial.ARMOR_FROM_THE_DEPTHS));
        add("cursed_blade",new GodItem.GodItemBuilder().build(GodItemMaterial.CURSED_BLADE));
        add("shield_of_the_unmovable",new GodItem.GodItemBuilder().build(GodItemMaterial.SHIELD_OF_THE_UNMOVABLE));
        add("firemage_wand",new GodItem.GodItemBuilder().build(GodItemMaterial.FIREMAGE_WAND));
        add("besieger",new GodItem.GodItemBuilder().build(GodItemMaterial.BESIEGER));
        add("trickster_bow",new GodItem.GodItemBuilder().build(GodItemMaterial.TRICKSTER_BOW));
        add("druid_staff",new GodItem.GodItemBuilder().build(GodItemMaterial.DRUID_STAFF));
        add("hammer_of_the_underworld",new GodItem.GodItemBuilder().build(GodItemMaterial.HAMMER_OF_THE_UNDERWORLD));
        add("knight_armor",new GodItem.GodItemBuilder().build(GodItemMaterial.KNIGHT_ARMOR));
        add("armor_of_the_defender",new GodItem.GodItemBuilder().build(GodItemMaterial.DEFENDER_ARMOR));
        add("berzerker_axe",new GodItem.GodItemBuilder().build(GodItemMaterial.BERZERKER_AXE));
        add("berzerker_offhand",new GodItem.GodItemBuilder().build(GodItemMaterial.BERZERKER_OFFHAND));
        add("dark_lord_armor",new GodItem.GodItemBuilder().build(GodItemMaterial.DARK_LORD_ARMOR));
        add("blood_thirst",new GodItem.GodItemBuilder().build(GodItemMaterial.BLOOD_THIRST));
        add("draculas_armor",new GodItem.GodItemBuilder().build(GodItemMaterial.DRACULAS_ARMOR));
        add("masters_katana",new GodItem.GodItemBuilder().build(GodItemMaterial.MASTERS_KATANA));
        add("hellstorm",new GodItem.GodItemBuilder().build(GodItemMaterial.HELLSTORM));
        add("teleportation_wand",new GodItem.GodItemBuilder().build(GodItemMaterial.TELEPORTATION_WAND));
        add("dragon_wing",new GodItem.GodItemBuilder().build(GodItemMaterial.DRAGON_WING));
        add("ender_sceptre",new GodItem.GodItemBuilder().build(GodItemMaterial.ENDER_SCEPTRE));
        add("dragon_scale",new GodItem.GodItemBuilder().build(GodItemMaterial.DRAGON_SCALE));
        add("dragon_fang",new GodItem.GodItemBuilder().build(GodItemMaterial.DRAGON_FANG));
        add("bomb",new GodItem.GodItemBuilder().build(GodItemMaterial.BOMB));
        add("parry_sword",new GodItem.GodItemBuilder().build(GodItemMaterial.PARRY_SWORD));
        add("soul_bearer",new GodItem.GodItemBuilder().build(GodItemMaterial.SOUL_BEARER));
        add("haunted_pumpkin",new GodItem.GodItemBuilder().build(GodItemMaterial.HAUNTED_PUMPKIN));
        add("haunted_chainmail",new GodItem.GodItemBuilder().build(GodItemMaterial.HAUNTED_CHAINMAIL));
        add("sorcerer_robes",new GodItem.GodItemBuilder().build(GodItemMaterial.SORCERER_ROBES));
        add("ancient_pickaxe",new GodItem.GodItemBuilder().build(GodItemMaterial.ANCIENT_PICKAXE));
        add("ancient_axe",new GodItem.GodItemBuilder().build(GodItemMaterial.ANCIENT_AXE));
        add("frostbite",new GodItem.GodItemBuilder().build(GodItemMaterial.FROSTBITE));
        add("tome_of_ice",new GodItem.GodItemBuilder().build(GodItemMaterial.TOME_ICE));
    }

    /**
     * Replaces the entries for five armor keys with newly built items and leaves every other key
     * as it was. Each key is removed before it is added again, so the new item goes in under a
     * cleared key. It is meant to run after initialize has filled the map.
     */
    public static void randomise(){
        remove("armor_from_the_depths");
        add("armor_from_the_depths",new GodItem.GodItemBuilder().build(GodItemMaterial.ARMOR_FROM_THE_DEPTHS));
        remove("knight_armor");
        add("knight_armor",new GodItem.GodItemBuilder().build(GodItemMaterial.KNIGHT_ARMOR));
        remove("armor_of_the_defender");
        add("armor_of_the_defender",new GodItem.GodItemBuilder().build(GodItemMaterial.DEFENDER_ARMOR));
        remove("dark_lord_armor");
        add("dark_lord_armor",new GodItem.GodItemBuilder().build(GodItemMaterial.DARK_LORD_ARMOR));
        remove("sorcerer_robes");
        add("sorcerer_robes",new GodItem.GodItemBuilder().build(GodItemMaterial.SORCERER_ROBES));
    }

    /**
     * Callers get the live shared map, so changes they make are seen by every other user of this
     * class.
     */
    public static BidiMap getDictionary(){
        return Dictionary;
    }

    /**
     * Returns whatever the shared map holds for key; the key must be one of the names given to
     * add, such as those in initialize.
     */
    public static GodItem get(String key){
        return Dictionary.get(key);
    }
}
