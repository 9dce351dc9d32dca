/*
 * Serves as the plugin's entry point. On enable it publishes the instance, loads or restores the
 * config, opens the player data file, wraps players who are already online, and registers the
 * listeners. On disable it saves every tracked player and then empties the registry. Because the
 * other classes reach the scheduler and the data folder through plugin(), onEnable must set that
 * instance first.
 */
package com.ralrelio.imthirsty;

import com.ralrelio.imthirsty.listeners.PlayerItemConsumeListener;
import com.ralrelio.imthirsty.listeners.PlayerJoin_PlayerQuitListener;
import com.ralrelio.imthirsty.listeners.PlayerRespawnListener;
import com.ralrelio.imthirsty.thirstyplayer.ThirstyPlayer;
import com.ralrelio.imthirsty.thirstyplayer.Wrapper;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("all")
public class Main extends JavaPlugin {

    /**
     * Set in onEnable; until then plugin() returns null.
     */
    private static Main plugin;
    private static String version;

    public static Main plugin() {
        return plugin;
    }

    public static String version() {
        return version;
    }

    @Override
    public void onEnable() {
        plugin = this;
        version = getDescription().getVersion();
        // When the load fails, saveResource with true overwrites any existing config.yml with the
        // bundled default.
        if (!Config.loadConfig()) {
            getDataFolder().mkdirs();
            saveResource("config.yml", true);
            // Without reloadConfig, getConfig would still return the copy that was cached before
            // the file was replaced.
            reloadConfig();
            Config.loadConfig();
        }
        try {
            ThirstyPlayer.loadConfig();
        } catch (IOException e) {
            e.printStackTrace();
            getServer().getPluginManager().disablePlugin(this); // Player data file could not be created; disable plugin
            return;
        }
        // Add new instances of ThirstyPlayer as appropriate
        for (Player p : getServer().getOnlinePlayers())
            Wrapper.add(new ThirstyPlayer(p)).updateActualPlayerLevels();
        // Init listeners
        new PlayerItemConsumeListener();
        new PlayerJoin_PlayerQuitListener();
        new PlayerRespawnListener();
        getLogger().info("Enabled ImThirsty v" + version + " by ExampleDev");
    }

    @Override
    public void onDisable() {
        try {
            // The save must run before removeAll, which drops the only references to the players'
            // levels.
            Wrapper.saveAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Wrapper.removeAll();
        getLogger().info("Disabled ImThirsty v" + version + " by ExampleDev");
    }
}
