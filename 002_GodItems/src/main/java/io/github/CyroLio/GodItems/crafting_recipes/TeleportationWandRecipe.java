/*
 * Registers the teleportation wand recipe, one dragon scale on top of two sticks in the middle
 * column, and records which materials must be god items.
 */
package io.github.CyroLio.GodItems.crafting_recipes;

import io.github.CyroLio.GodItems.Main;

import java.util.HashMap;

import org.bukkit.Material;

public class TeleportationWandRecipe extends RecipeUtils {

    public TeleportationWandRecipe(Main main){
        super(main);
    }

    private static String name = "teleportation_wand";

    private static String[] shape = {
            " D ",
            " S ",
            " S ",
    };

    private static HashMap<String, Material> Ingredients = new HashMap<>();
    public static HashMap<Material, Boolean> isGodItem = new HashMap<>();

    public void create() {
        Ingredients.put("S", Material.STICK);
        // The stick is plain, so it maps to false below; the scale's material maps to true, so
        // crafting needs scales with lore.
        Ingredients.put("D", itemList.get("dragon_scale").getType());

        isGodItem.put(Material.STICK, false);
        isGodItem.put(itemList.get("dragon_scale").getType(), true);

        createRecipe(name, shape, Ingredients);
    }
}
