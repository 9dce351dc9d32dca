/*
 * Creates a player's thirst state on join and tears it down on quit. Together these handlers keep
 * the registry in step with the players who are online.
 */
package com.ralrelio.imthirsty.listeners;

import com.ralrelio.imthirsty.Main;
import com.ralrelio.imthirsty.thirstyplayer.ThirstyPlayer;
import com.ralrelio.imthirsty.thirstyplayer.Wrapper;

import java.io.IOException;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

@SuppressWarnings("all")
public class PlayerJoin_PlayerQuitListener implements Listener {
    public PlayerJoin_PlayerQuitListener() {
        Main.plugin().getServer().getPluginManager().registerEvents(this, Main.plugin());
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerJoin(PlayerJoinEvent event) {
        // The constructor reads the level saved for this player or falls back to the default, then
        // starts the drain timer. The chained call shows that level on the XP bar.
        Wrapper.add(new ThirstyPlayer(event.getPlayer())).updateActualPlayerLevels();
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerQuit(PlayerQuitEvent event) {
        ThirstyPlayer p;
        // The lookup returns null for a player who was never wrapped, and the handler then does
        // nothing.
        if ((p = Wrapper.getByBukkitPlayer(event.getPlayer())) != null) {
            try {
                // A failed save is only printed, so the task is still cancelled and the entry
                // still removed.
                p.save();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Cancelling the timer stops it from draining the departed player's level.
            p.cancelUpdateTask();
            Wrapper.remove(p);
        }
    }
}
