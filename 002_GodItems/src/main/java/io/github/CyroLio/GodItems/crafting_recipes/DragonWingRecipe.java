/*
 * Registers the dragon wing recipe, a stick frame with a dragon scale either side of the centre,
 * and records which materials must be god items.
 */
package io.github.CyroLio.GodItems.crafting_recipes;

import io.github.CyroLio.GodItems.Main;

import java.util.HashMap;

import org.bukkit.Material;

public class DragonWingRecipe extends RecipeUtils {

    public DragonWingRecipe(Main main){
        super(main);
    }

    private static String name = "dragon_wing";

    private static String[] shape = {
            "SSS",
            "DSD",
            " S ",
    };

    private static HashMap<String, Material> Ingredients = new HashMap<>();
    public static HashMap<Material, Boolean> isGodItem = new HashMap<>();

    public void create() {
        Ingredients.put("S", Material.STICK);
        Ingredients.put("D", itemList.get("dragon_scale").getType());

        isGodItem.put(Material.STICK, false);
        // Marking the scale's material true lets the crafting check refuse a plain item of that
        // material, which the shaped recipe alone would accept.
        isGodItem.put(itemList.get("dragon_scale").getType(), true);

        createRecipe(name, shape, Ingredients);
    }
}
