// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.inventory;

import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_19_R1.CraftServer;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;

/** A crafting table: slot 0 result, 1-9 the grid. Built from a grid, it finds the matching shaped recipe and shows its result. */
public class CraftInventoryCrafting extends CraftInventory implements CraftingInventory {
    private Recipe recipe;

    public CraftInventoryCrafting(ItemStack... matrix) {
        super(10);
        setMatrix(matrix);
        // The recipe is looked up only here, among shaped recipes, without mirrored shapes. A
        // later setMatrix leaves result and recipe unchanged, while the server re-matches after
        // each change.
        for (Recipe r : ((CraftServer) Bukkit.getServer()).getRecipes()) {
            if (r instanceof ShapedRecipe s && matches(s)) {
                recipe = r;
                setResult(r.getResult());
                break;
            }
        }
    }

    private boolean matches(ShapedRecipe r) {
        String[] shape = r.getShape();
        Map<Character, ItemStack> ingredients = r.getIngredientMap();
        int h = shape.length, w = 0;
        for (String row : shape) w = Math.max(w, row.length());
        for (int oy = 0; oy + h <= 3; oy++) {
            offsets:
            for (int ox = 0; ox + w <= 3; ox++) {
                for (int y = 0; y < 3; y++) {
                    for (int x = 0; x < 3; x++) {
                        int sy = y - oy, sx = x - ox;
                        char c = sy >= 0 && sy < h && sx >= 0 && sx < shape[sy].length() ? shape[sy].charAt(sx) : ' ';
                        ItemStack want = ingredients.get(c), have = getItem(1 + y * 3 + x);
                        if (want == null ? have != null : have == null || have.getType() != want.getType()) continue offsets;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public ItemStack[] getMatrix() {
        ItemStack[] m = new ItemStack[9];
        for (int i = 0; i < 9; i++) m[i] = getItem(i + 1);
        return m;
    }

    @Override
    public void setMatrix(ItemStack[] contents) {
        for (int i = 0; i < 9; i++) setItem(i + 1, i < contents.length ? contents[i] : null);
    }

    @Override
    public ItemStack getResult() { return getItem(0); }

    @Override
    public void setResult(ItemStack result) { setItem(0, result); }

    @Override
    public Recipe getRecipe() { return recipe; }
}
