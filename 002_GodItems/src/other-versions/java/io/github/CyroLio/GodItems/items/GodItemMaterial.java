package io.github.CyroLio.GodItems.items;

import io.github.CyroLio.GodItems.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

//In this class I declare all items available and what they are
// it uses an enum so that I can have an innerclass in which I declare an abstract method that will be used to describe
//the building of the items in a functional way rather than using a large switch selecter where I need to only change a small bit of info
//provide an instance of the enum to the builder

//PLEASE do not use the enum methods please call my GodItemBuilder class
public enum GodItemMaterial {
    // The "THUNDER_AXE" is the name of the object that holds a behaviour/strategy
    THUNDER_AXE{
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer>enchantments) {
            return new GodItem(Material.DIAMOND_AXE, ""+ ChatColor.DARK_AQUA+ ChatColor.BOLD+"The might of the thunder",
                    ChatColor.AQUA +""+ ChatColor.ITALIC +"Axe made by the god of thunder",
                    ChatColor.GRAY +""+ ChatColor.ITALIC +"Summon a mighty lightning when hitting an enemy",enchantments);
        }
    },
    BOOTS_OF_LEAPING{
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer>enchantments) {
            return new GodItem(Material.DIAMOND_BOOTS, ChatColor.GREEN +""+ ChatColor.BOLD+"Boots of leaping",
                    ChatColor.GOLD +""+ ChatColor.ITALIC +"Boots made by the gods",
                    ChatColor.GRAY +""+ ChatColor.ITALIC +"Sneak + jump to leap forward",enchantments);
        }
    },
    TRICKSTER_CHESTPLATE{
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer>enchantments) {
            return new GodItem(Material.CHAINMAIL_CHESTPLATE, ChatColor.DARK_GRAY +""+ ChatColor.BOLD+"The chestplate of the trickster",
                    ChatColor.GRAY +""+ ChatColor.ITALIC +"Now you see me... now you don't...",
                    ChatColor.GRAY +""+ ChatColor.ITALIC +"Sneak to become invisible",enchantments);

        }
    },
    NECROMANCER_CROWN{
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer>enchantments) {
            return new GodItem(Material.GOLDEN_HELMET, ChatColor.DARK_RED +""+ ChatColor.BOLD+"Crown of the Necromancer",
                    ChatColor.RED +""+ ChatColor.ITALIC +"Night will fall and my army will rise",
                    ChatColor.GRAY+""+ ChatColor.ITALIC +"Protection + Spawn egg drop from undead"+"",enchantments);

        }
    },
    GLADIATORS_TRIDENT{
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer>enchantments) {
            // This mutates the builder's map before the constructor copies the entries into the
            // meta.
            enchantments.put(Enchantment.LOYALTY,3);
            return new GodItem(Material.TRIDENT, ChatColor.RED +""+ ChatColor.BOLD+"Gladiator's trident",
                    ChatColor.RED +""+ ChatColor.ITALIC +"For glory!!!",
                    ChatColor.GRAY+""+ ChatColor.ITALIC +"Throw at enemy to stun them"+"",enchantments);

        }
    },
    ARMOR_FROM_THE_DEPTHS{
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer>enchantments) {
            ArrayList<Material> pieces = new ArrayList<Material>();
            pieces.add(Material.IRON_BOOTS);
            pieces.add(Material.IRON_LEGGINGS);
            pieces.add(Material.IRON_CHESTPLATE);
            pieces.add(Material.IRON_HELMET);
            Random rand = new Random();
            // Gives a random index from 0 to 3 inclusive, matching the four pieces. Repeated
            // builds can yield different armor slots carrying the same name.
            int n = rand.nextInt(4);

            return new GodItem(pieces.get(n), ChatColor.AQUA +""+ ChatColor.BOLD+"Armor from the depths",
                    ChatColor.AQUA +""+ ChatColor.ITALIC +"Ancient armor lost in the depths of the ocean",
                    ChatColor.GRAY+""+ ChatColor.ITALIC +"You swim faster",enchantments);

        }
    },
    SHIELD_OF_THE_UNMOVABLE{
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer>enchantments) {
            return  new GodItem(Material.SHIELD, ChatColor.DARK_GREEN +""+ ChatColor.BOLD+"Shield of the unmovable",
                    ChatColor.GREEN +""+ ChatColor.ITALIC +"Wearer becomes unmovable like a mountain",
                    ChatColor.GRAY+""+ ChatColor.ITALIC +"Sneak + shield to summon a wall",enchantments);
        }
    },
    FIREMAGE_WAND{
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer>enchantments) {
            return new GodItem(Material.BLAZE_ROD, ChatColor.DARK_RED +""+ ChatColor.BOLD+"Firemage Wand",
                        ChatColor.RED +""+ ChatColor.ITALIC +"Master the element of fire",
                        ChatColor.GRAY+""+ ChatColor.ITALIC +"Left click - Fireball\n" +
                                " Right click - Fireblast\n" +
                                " Sneak + Right click - FIre circle",enchantments);

        }
    },
    CURSED_BLADE{
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // NETHERITE_SWORD exists from the 1.16 API on; on older versions referencing the
            // constant would fail, so an iron sword is used instead.
            if( Main.isNetherite()) {
                return new GodItem(Material.NETHERITE_SWORD, ChatColor.DARK_RED + "" + ChatColor.BOLD + "Cursed blade",
                        ChatColor.DARK_RED + "" + ChatColor.ITALIC + "Blade forged in the fiery pits of hell",
                        ChatColor.GRAY + "" + ChatColor.ITALIC + "Hit enemy to curse them(blind, wither, slow)"
                        , enchantments);
            }
            else {
                    return new GodItem(Material.IRON_SWORD, ChatColor.DARK_RED + "" + ChatColor.BOLD + "Cursed blade",
                            ChatColor.DARK_RED + "" + ChatColor.ITALIC + "Blade forged in the fiery pits of hell",
                            ChatColor.GRAY + "" + ChatColor.ITALIC + "Hit enemy to curse them(blind, wither, slow)"
                            , enchantments);
            }

            }
        };



    /**
     * Each constant supplies its own item. It is called by GodItemBuilder, which has already put
     * DURABILITY 1 into the map.
     */
    public abstract GodItem createItem(HashMap<Enchantment, Integer>enchantments) ;


}
