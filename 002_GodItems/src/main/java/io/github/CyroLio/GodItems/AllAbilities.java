/*
 * Maps item names to Ability instances; the map is filled once through the nested builder and then
 * read by name.
 */
package io.github.CyroLio.GodItems;

import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashMap;

public class AllAbilities {
    HashMap<String, Ability> abilities = new HashMap<>();

    public AllAbilities(HashMap<String, Ability> abilities){
        // Copies the given entries, so later changes to the caller's map do not reach this one.
        this.abilities.putAll(abilities);
    }
    
    public Ability getAbility(String itemName){
        // Gives null when no ability is registered under that name.
        return abilities.get(itemName);
    }

    static class allAbilitiesBuilder{
        HashMap<String, Ability> abilities = new HashMap<>();

        allAbilitiesBuilder add(String name, Ability ability){
           // A repeated name replaces the ability added earlier.
           abilities.put(name, ability);
           return this;
        }

        AllAbilities build(){
            return new AllAbilities(abilities);
        }
    }
}
