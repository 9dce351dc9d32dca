/*
 * Holds one player's thirst level and shows it as that player's XP level. A repeating task lowers
 * the level and applies effects, while drinking raises it up to the configured maximum. The level
 * is saved in a single thirsty.yml shared by all players, under the key players.<uuid>. The static
 * loadConfig must run before any constructor, because getSavedLevel reads the shared file fields.
 */
package com.ralrelio.imthirsty.thirstyplayer;

import com.ralrelio.imthirsty.Config;
import com.ralrelio.imthirsty.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

@SuppressWarnings("all")
public class ThirstyPlayer {

    /**
     * These fields are shared by every instance, so each save rewrites one file that holds all
     * players' levels.
     */
    private static File yamlFile;
    private static FileConfiguration yaml;

    public static void loadConfig() throws IOException {
        yamlFile = new File(Main.plugin().getDataFolder(), "thirsty.yml");
        if (!yamlFile.exists())
            yamlFile.createNewFile(); // IOException caught in Main#onEnable
        // The file is parsed only once. Later saves write the whole in-memory copy back, so
        // entries for offline players are kept.
        yaml = YamlConfiguration.loadConfiguration(yamlFile);
    }

    private final Player bukkitPlayer;
    private int level;

    public ThirstyPlayer(Player bukkitPlayer) {
        this.bukkitPlayer = bukkitPlayer;
        // getSavedLevel returns null when no integer is stored for this player's UUID.
        Integer toLevel = getSavedLevel(); // If getSavedLevel returns null, then use default level
        level = toLevel == null ? Config.get_default() : toLevel;
        // The period is drainDelay seconds converted to ticks at 20 ticks per second; for example,
        // a delay of 5 gives 100 ticks. The first run waits one full period.
        task = new BukkitRunnable() {
            @Override
            public void run() {
                level--;
                // With death enabled, reaching 0 resets the level to the default and kills the
                // player. The return then skips the effects and the XP update.
                if (Config.getDeath() && level <= 0) {
                    level = Config.get_default();
                    bukkitPlayer.setHealth(0);
                    return;
                }
                // Each threshold is checked on its own, and -1 disables it. Example: with slowness
                // set to 6, every run at level 6 or lower applies Slowness II for exactly one
                // drain period. This refreshes the effect until the player drinks.
                if (Config.getSlowness() != -1 && level <= Config.getSlowness()) {
                    bukkitPlayer.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Config.getDrainDelay() * 20, 1, false, false));
                }
                if (Config.getNausea() != -1 && level <= Config.getNausea()) {
                    bukkitPlayer.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, Config.getDrainDelay() * 20, 1, false, false));
                }
                if (Config.getBlindness() != -1 && level <= Config.getBlindness()) {
                    bukkitPlayer.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Config.getDrainDelay() * 20, 1, false, false));
                }
                if (Config.getWeakness() != -1 && level <= Config.getWeakness()) {
                    bukkitPlayer.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, Config.getDrainDelay() * 20, 1, false, false));
                }
                if (Config.getMsg() != -1 && level <= Config.getMsg()) {
                    bukkitPlayer.sendMessage(ChatColor.RED + "You're getting thirsty...");
                }
                updateActualPlayerLevels();
            }
        }.runTaskTimer(Main.plugin(), Config.getDrainDelay() * 20, Config.getDrainDelay() * 20);
    }

    public ThirstyPlayer setToDefaultLevel() {
        level = Config.get_default();
        return this;
    }

    /**
     * The field is final and is assigned in the constructor when runTaskTimer returns.
     */
    private final BukkitTask task;

    private Integer getSavedLevel() {
        return (yamlFile.exists() && yaml.isInt("players." + bukkitPlayer.getUniqueId().toString()) ? yaml.getInt("players." + bukkitPlayer.getUniqueId().toString()) : null);
    }

    public int simulateDrink() {
        int toRegen = Config.getRegen();
        // The gain is capped at the distance to the maximum. Example: with max 20, level 15 and
        // regen 10, toRegen becomes 5 and the level reaches 20; at level 20 it returns 0.
        if (toRegen > Config.getMaxLevel() - level)
            toRegen = Config.getMaxLevel() - level;
        level += toRegen;
        updateActualPlayerLevels();
        // All four thirst effects are removed on every call, including calls that gain nothing.
        bukkitPlayer.removePotionEffect(PotionEffectType.SLOW);
        bukkitPlayer.removePotionEffect(PotionEffectType.CONFUSION);
        bukkitPlayer.removePotionEffect(PotionEffectType.BLINDNESS);
        bukkitPlayer.removePotionEffect(PotionEffectType.WEAKNESS);
        return toRegen;
    }

    public void updateActualPlayerLevels() {
        bukkitPlayer.setLevel(level);
    }

    public void save() throws IOException {
        // Each call writes the entire file to disk.
        yaml.set("players." + bukkitPlayer.getUniqueId().toString(), level);
        yaml.save(yamlFile);
    }

    public Player getBukkitPlayer() {
        return bukkitPlayer;
    }

    public void cancelUpdateTask() {
        if (task != null)
            task.cancel();
    }
}
