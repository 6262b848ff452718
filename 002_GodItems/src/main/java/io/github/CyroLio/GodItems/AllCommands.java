/*
 * Maps lowercase command names to GetItemCommand objects, each holding one GodItem built from a
 * GodItemMaterial constant; the constructor fills the whole table once.
 */
package io.github.CyroLio.GodItems;

import io.github.CyroLio.GodItems.items.GodItem;
import io.github.CyroLio.GodItems.items.GodItemMaterial;

import java.util.HashMap;

class AllCommands {
    /**
     * Keyed by the exact name string; putting an existing key again would replace its earlier
     * command.
     */
    HashMap<String, GetItemCommand> commands = new HashMap<>();
    AllCommands(){
        // Each item is built here once, at construction, and kept inside its command.
        this.commands.put("boots_of_leaping",new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.BOOTS_OF_LEAPING)));
        this.commands.put("thunder_axe",new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.THUNDER_AXE)));
        this.commands.put("trickster_chestplate",new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.TRICKSTER_CHESTPLATE)));
        this.commands.put("necromancer_crown",new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.NECROMANCER_CROWN)));
    }


}
