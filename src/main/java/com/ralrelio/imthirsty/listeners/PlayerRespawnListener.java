/*
 * Resets a player's thirst level to the default on every respawn and shows the new level.
 */
package com.ralrelio.imthirsty.listeners;

import com.ralrelio.imthirsty.Main;
import com.ralrelio.imthirsty.thirstyplayer.Wrapper;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

@SuppressWarnings("all")
public class PlayerRespawnListener implements Listener {
    public PlayerRespawnListener() {
        Main.plugin().getServer().getPluginManager().registerEvents(this, Main.plugin());
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        // This also covers deaths caused by thirst, where the timer has already reset the level
        // without updating the XP bar.
        Wrapper.getByBukkitPlayer(event.getPlayer()).setToDefaultLevel().updateActualPlayerLevels();
    }
}
