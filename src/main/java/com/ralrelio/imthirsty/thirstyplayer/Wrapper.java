/*
 * Keeps a static registry of the ThirstyPlayer wrappers for online players. The listeners and Main
 * add to it, look players up in it, and save or clear it.
 */
package com.ralrelio.imthirsty.thirstyplayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

@SuppressWarnings("all")
public class Wrapper {
    private static List<ThirstyPlayer> players = new ArrayList<ThirstyPlayer>();
    /**
     * No duplicate check is made. The argument is returned so that callers can chain on it.
     */
    public static ThirstyPlayer add(ThirstyPlayer player) {
        players.add(player);
        return player;
    }
    public static void remove(ThirstyPlayer player) {
        players.remove(player);
    }
    public static ThirstyPlayer getByBukkitPlayer(Player player) {
        for (ThirstyPlayer p : players) {
            // The match is by reference, so only the exact Player object that was passed to the
            // constructor is found.
            if (p.getBukkitPlayer() == player)
                return p;
        }
        return null;
    }
    public static void removeAll() {
        players.clear();
    }
    /**
     * An IOException from one player stops the loop, and the players after it are left unsaved.
     */
    public static void saveAll() throws IOException {
        for (ThirstyPlayer p : players) {
            p.save();
        }
    }
}
