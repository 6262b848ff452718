/*
 * Holds two plugin-wide static registries: the set of craftable god items and a lookup from
 * material to god item.
 */
package io.github.CyroLio.GodItems.crafting_recipes;

import io.github.CyroLio.GodItems.items.GodItem;

import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Material;

public class CraftableItems {
    private static HashSet<GodItem> craftableItemsList = new HashSet<>();
    private static HashMap<Material, GodItem> ingredientsList = new HashMap<>();

    public static void addProduct(GodItem item) {
        craftableItemsList.add(item);
    }

    public static HashSet<GodItem> getList() {
        return craftableItemsList;
    }

    public static void addIngredient(GodItem item) {
        // The map is keyed by material, so registering a second item of the same material replaces
        // the first.
        ingredientsList.put(item.getType(), item);
    }

    public static GodItem getGodItem(Material material) {
        return ingredientsList.get(material);
    }
}
