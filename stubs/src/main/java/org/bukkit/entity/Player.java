/* Stand-in for the Bukkit API: a player who keeps the state that ImThirsty changes and prints each change. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player {
    public final String name;
    public int level;
    public double health = 20;
    public final List<String> messages = new ArrayList<String>();
    public final Map<PotionEffectType, PotionEffect> effects = new EnumMap<PotionEffectType, PotionEffect>(PotionEffectType.class);

    public Player(String name) {
        this.name = name;
    }

    /** Made from the name, as an offline-mode server does. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public void setLevel(int level) {
        this.level = level;
        print("level " + level);
    }

    /**
     * Any value is kept here, while Bukkit throws IllegalArgumentException for health below zero
     * or above the maximum.
     */
    public void setHealth(double health) {
        this.health = health;
        print("health " + health);
    }

    public void sendMessage(String message) {
        messages.add(message);
        print("message " + message);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        print("effect " + effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null)
            print("effect " + type + " removed");
    }

    private void print(String change) {
        System.out.println(name + ": " + change);
    }
}
