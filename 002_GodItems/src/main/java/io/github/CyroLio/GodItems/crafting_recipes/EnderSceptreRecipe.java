/*
 * Registers the ender sceptre recipe, two dragon scales rising diagonally from a stick in the
 * bottom-left corner, and marks which materials must be god items.
 */
package io.github.CyroLio.GodItems.crafting_recipes;

import io.github.CyroLio.GodItems.Main;

import java.util.HashMap;

import org.bukkit.Material;

public class EnderSceptreRecipe extends RecipeUtils {

    public EnderSceptreRecipe(Main main){
        super(main);
    }

    private static String name = "ender_sceptre";

    private static String[] shape = {
            "  D",
            " D ",
            "S  ",
    };

    private static HashMap<String, Material> Ingredients = new HashMap<>();
    public static HashMap<Material, Boolean> isGodItem = new HashMap<>();

    public void create() {
        Ingredients.put("S", Material.STICK);
        // The scale's material is looked up by name in the shared dictionary, so create must run
        // after "dragon_scale" is registered there.
        Ingredients.put("D", itemList.get("dragon_scale").getType());

        isGodItem.put(Material.STICK, false);
        isGodItem.put(itemList.get("dragon_scale").getType(), true);

        createRecipe(name, shape, Ingredients);
    }
}
