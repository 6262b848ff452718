package io.github.CyroLio.GodItems.items;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

//Itemstack class used for control in making different kinds of items with unique abilities
public class GodItem extends ItemStack {
    //the nem of the item that helps us diferentiate items of different abilities
    //this is useful in ability classes because I can check in listeners if the item being used is of a specific kind
    private String name;

    //PLEASE do not use this constructor call my GodItemBuilder class
    //This builds the item in a way that I can apply all specified abilities( also tries to keep a unique pattern in all items)
    GodItem(Material type,String name,String loreText,String description,HashMap<Enchantment, Integer> enchantments){
        // getItemMeta returns a copy, so every change below only takes effect through setItemMeta
        // at the end.
        super(type);

        ItemMeta meta = this.getItemMeta();
        // The name keeps its colour codes exactly as given, so comparisons against it must include
        // the same formatting.
        this.name = name;
        meta.setDisplayName(name);

        List<String> lore= new ArrayList<String>();
        lore.add("");
        lore.add(loreText);
        lore.add("");
        lore.add(description);
        // Blank lines separate the lore text and the description in the tooltip. The order is
        // fixed: blank, lore, blank, description.
        meta.setLore(lore);

        //add all enchantments the item got
        for(Enchantment e:enchantments.keySet()){
            // Passing true ignores the level restrictions, so levels such as LOYALTY on a trident
            // or DURABILITY on any material are applied regardless.
            meta.addEnchant(e,enchantments.get(e),true);
        }
        //add the hide enchantments flag
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        meta.setUnbreakable(true);
        this.setItemMeta(meta);

    }
    //Get method for the name
    public String getName(){
        return name;
    }

   //start of builder class
    public static class GodItemBuilder{
        //it gets an enum for material type
        public GodItem build(GodItemMaterial material){

            // A fresh map is made on each build, so entries that one material adds, like LOYALTY,
            // never leak into later items.
            HashMap<Enchantment, Integer> enchantments= new HashMap<>();
            //we always add this enchantment
            enchantments.put(Enchantment.DURABILITY,1);
            //we return the output of the above mentioned implementation of each different item
            return material.createItem(enchantments);
        }


    }
}
