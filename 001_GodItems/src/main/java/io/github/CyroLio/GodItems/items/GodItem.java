package io.github.CyroLio.GodItems.items;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GodItem extends ItemStack {

    /**
     * The display name exactly as given, colour codes included; getName returns it unchanged.
     */
    private String name;

    GodItem(Material material, String name, String loreText, String description,
                    HashMap<Enchantment, Integer> enchantments){
        super(material);
        // Changes to this meta reach the item only through the setItemMeta call at the end of the
        // constructor.
        ItemMeta meta = this.getItemMeta();
        this.name = name;

        meta.setDisplayName(name);

        List<String> lore = new ArrayList<>();
        // Tooltip layout: blank line, lore text, blank line, then one line per "/"-separated
        // description segment.
        lore.add("");
        lore.add(loreText);
        lore.add("");
        // Limit 0 drops trailing empty segments, so "a /b/" gives the two lines "a " and "b"; the
        // space before a slash stays.
        String[] DescriptionLines = description.split("/", 0);
        for(String temp: DescriptionLines){
            // Each lore entry is its own line, so gray italic is prefixed to every segment;
            // otherwise only the first would carry the caller's formatting.
            lore.add(ChatColor.GRAY + "" + ChatColor.ITALIC + temp);
        }
        meta.setLore(lore);

        for(Enchantment e: enchantments.keySet()){
            // Passing true lets levels beyond the normal enchantment maximum through.
            meta.addEnchant(e, enchantments.get(e), true);
        }
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        meta.setUnbreakable(true);
        this.setItemMeta(meta);
    }

    public String getName(){
        return name;
    }

    public static class GodItemBuilder {

        public GodItem build(GodItemMaterial material){
            // A fresh map per build keeps entries that some constants add from leaking into later
            // items.
            HashMap<Enchantment, Integer> enchantments = new HashMap<>();
            enchantments.put(Enchantment.DURABILITY, 1);
            return material.createItem(enchantments);
        }
    }
}
