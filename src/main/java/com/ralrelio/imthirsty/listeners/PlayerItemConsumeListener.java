/*
 * Treats drinking a potion item whose data value is 0 as a drink of water. The listener raises the
 * player's thirst level through simulateDrink. It cancels the consumption when the player is
 * already at the maximum level.
 */
package com.ralrelio.imthirsty.listeners;

import com.ralrelio.imthirsty.Main;
import com.ralrelio.imthirsty.thirstyplayer.ThirstyPlayer;
import com.ralrelio.imthirsty.thirstyplayer.Wrapper;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;

@SuppressWarnings("unused")
public class PlayerItemConsumeListener implements Listener {
    public PlayerItemConsumeListener() {
        Main.plugin().getServer().getPluginManager().registerEvents(this, Main.plugin());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerItemConsume(PlayerItemConsumeEvent event) {
        // The legacy MaterialData byte must equal 0 exactly; a potion with any other data value
        // passes through untouched.
        if (event.getItem().getType() == Material.POTION && event.getItem().getData().getData() == 0x00) {
            ThirstyPlayer player = Wrapper.getByBukkitPlayer(event.getPlayer());
            // simulateDrink has already run by the time its result is tested: it returns the
            // levels gained, and it has removed the thirst effects even when it returns 0. A
            // result of 0 means the level was already at the maximum, and cancelling the event
            // keeps the item.
            if (player.simulateDrink() == 0) {
                event.setCancelled(true);
                player.getBukkitPlayer().sendMessage(ChatColor.RED + "You can't drink more water!");
            } else {
                player.getBukkitPlayer().sendMessage(ChatColor.GREEN + "You hydrated yourself.");
            }
        }
    }
}
