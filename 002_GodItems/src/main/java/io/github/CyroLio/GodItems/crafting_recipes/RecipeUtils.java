/*
 * Provides the shared logic for the recipe classes. It builds a Bukkit shaped recipe from a
 * three-row shape and a symbol-to-material map, takes the god item result from the shared
 * dictionary and registers the recipe with the server. A shaped recipe matches on material alone,
 * so recipeChecker runs at crafting time and clears the result when an ingredient's lore status
 * differs from the recipe's isGodItem map.
 */
package io.github.CyroLio.GodItems.crafting_recipes;

import io.github.CyroLio.GodItems.AbbreviationDictionary;
import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Utils.BidiMap;
import io.github.CyroLio.GodItems.items.GodItem;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;

public class RecipeUtils {

    /**
     * This map is loaded once when the class initialises and shared by every subclass, which look
     * up products and ingredient materials in it by name.
     */
    protected static BidiMap itemList = AbbreviationDictionary.getDictionary();

    Main plugin;

    public RecipeUtils(Main main){
        this.plugin = main;
    }

    /**
     * Always returns false.
     */
    public boolean check(CraftingInventory inv, Recipe recipe){
        return false;
    }

    public void createRecipe(GodItem product, String[] shape, HashMap<String, Material> Ingredients) {
        // The recipe key comes from a reverse lookup of the product in the dictionary, so the
        // product must be registered there under a name.
        String key = itemList.getKey(product);
        ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(plugin, key), product);

        // Exactly three rows are read, so each shape array needs at least three entries; any extra
        // rows are ignored.
        recipe.shape(shape[0], shape[1], shape[2]);

        for (Map.Entry<String, Material> entry : Ingredients.entrySet()) {
            // Only the first character of each map key becomes the shape symbol, so a key "DX"
            // binds to D.
            recipe.setIngredient(entry.getKey().charAt(0), entry.getValue());
        }

        Bukkit.getServer().addRecipe(recipe);
    }

    public void createRecipe(String product_name, String[] shape, HashMap<String, Material> Ingredients) {
        // This overload works like the GodItem one but resolves the product from its name, and
        // that name also becomes the recipe key.
        GodItem product = itemList.get(product_name);
        ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(plugin, product_name), product);

        recipe.shape(shape[0], shape[1], shape[2]);

        for (Map.Entry<String, Material> entry : Ingredients.entrySet()) {
            recipe.setIngredient(entry.getKey().charAt(0), entry.getValue());
        }

        Bukkit.getServer().addRecipe(recipe);
    }

    public static void recipeChecker(PrepareItemCraftEvent event, HashMap<Material, Boolean> isGodItem) {
        CraftingInventory inv = event.getInventory();

        HashMap<Material, Boolean> craft = new HashMap<>();

        // Repairs are left alone, so two god items of one material can still be combined.
        if(event.isRepair()){
            return;
        }

        // An item with lore counts as a god item
        for(ItemStack item: inv.getMatrix()){
            if(item != null){
                if(item.hasItemMeta()){
                    if(item.getItemMeta().hasLore()) {
                        // A slot with lore does not undo a plain slot of the same material, so a
                        // material counts as a god item only if every slot of it has lore.
                        craft.putIfAbsent(item.getType(), true);
                    }else{
                        craft.put(item.getType(), false);
                    }
                }else{
                    craft.put(item.getType(), false);
                }
            }
        }

        // Clear the result if any ingredient's god-item status doesn't match the recipe
        for (Map.Entry<Material, Boolean> required : isGodItem.entrySet()){
            // Grid materials that the recipe map does not list are not checked, and a required
            // material absent from the grid changes nothing.
            for (Map.Entry<Material, Boolean> inGrid : craft.entrySet()){
                // For example, the fang map marks the scale material true; a grid whose items of
                // that material lack lore yields false, so the result becomes air.
                if(required.getKey() == inGrid.getKey() && required.getValue() != inGrid.getValue()){
                    inv.setResult(new ItemStack(Material.AIR));
                }
            }
        }
    }
}
