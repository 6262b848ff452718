/*
 * Registers the dragon fang recipe, two dragon scales above a stick in the middle column, and
 * records which materials must be god items.
 */
package io.github.CyroLio.GodItems.crafting_recipes;

import io.github.CyroLio.GodItems.Main;

import java.util.HashMap;

import org.bukkit.Material;

public class DragonFangRecipe extends RecipeUtils {

    public DragonFangRecipe(Main main){
        super(main);
    }

    private static String name = "dragon_fang";

    private static String[] shape = {
            " D ",
            " D ",
            " S "
    };

    private static HashMap<String, Material> Ingredients = new HashMap<>();
    public static HashMap<Material, Boolean> isGodItem = new HashMap<>();

    public void create() {
        Ingredients.put("S", Material.STICK);
        // The recipe stores only the scale's material, so any item of that material fits;
        // isGodItem marks it true so a lore check can reject plain ones.
        Ingredients.put("D", itemList.get("dragon_scale").getType());

        isGodItem.put(Material.STICK, false);
        isGodItem.put(itemList.get("dragon_scale").getType(), true);

        createRecipe(name, shape, Ingredients);
    }
}
