/*
 * Runs the ImThirsty plug-in through a fresh Server per test: players join, drink, respawn and
 * quit, ticks pass, and the tests check level, health, effects, messages or the data folder's YAML
 * files. Each 600 ticks, thirty seconds at 20 ticks a second, make one drain step. config writes a
 * changed copy of the bundled config.yml, and start writes it before enabling when changes are
 * given, so the plug-in reads it on enable.
 */
package com.ralrelio.imthirsty;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The stand-in server loads the plug-in through plugin.yml, in a folder of each test's own. */
public class ImThirstyTest {
    /**
     * Relative to the working directory, so the tests must run from the project root.
     */
    private static final Path BUNDLED = Path.of("src/main/resources/config.yml");

    @TempDir
    Path plugins;
    private Server server;

    @BeforeEach
    public void setUp() {
        server = new Server(plugins.toFile());
    }

    @AfterEach
    public void tearDown() {
        // A second stop, as after the one inside disableSavesEveryTrackedLevel, does nothing,
        // since Server.disable skips plug-ins no longer enabled.
        server.stop();
    }

    private Path data(String file) {
        // Must be plugin.yml's name, from which Server.enable names the data folder; data("") is
        // that folder itself.
        return plugins.resolve("ImThirsty").resolve(file);
    }

    /** Writes the bundled config.yml, each pair of strings replaced, into the data folder. */
    private void config(String... replacements) throws Exception {
        String yml = Files.readString(BUNDLED);
        // Arguments go in pairs, or replacements[i + 1] overruns; a search text the bundled file
        // lacks changes nothing and raises no error.
        for (int i = 0; i < replacements.length; i += 2)
            yml = yml.replace(replacements[i], replacements[i + 1]);
        Files.createDirectories(data(""));
        Files.writeString(data("config.yml"), yml);
    }

    /** Enables the plug-in, with config.yml changed where replacements are given, and lets Alex join. */
    private Player start(String... replacements) throws Exception {
        if (replacements.length > 0)
            config(replacements);
        // Enabling before the join lets Alex's join event reach the plug-in's listener.
        server.load(getClass().getClassLoader());
        return server.join("Alex");
    }

    @Test
    public void enableWithoutConfigWritesBundledOneAndTracksOnlinePlayers() throws Exception {
        // Alex is online before enable, so his level of 20 comes from the plug-in taking up
        // players already online.
        Player alex = server.join("Alex");
        server.load(getClass().getClassLoader());
        assertEquals(Files.readString(BUNDLED), Files.readString(data("config.yml")));
        assertEquals("", Files.readString(data("thirsty.yml")));
        assertEquals(20, alex.level);
        server.tick(600);
        assertEquals(19, alex.level);
        assertEquals(20, server.join("Bo").level);
    }

    @Test
    public void enableWithInvalidConfigWritesBundledOneAndReadsIt() throws Exception {
        Player alex = start("regen: 5", "regen: five");
        assertEquals(Files.readString(BUNDLED), Files.readString(data("config.yml")));
        server.tick(600);
        // Data value 0 counts as water: 19 plus the bundled regen of 5 is 24, held to the bundled
        // max-level of 20.
        server.drink(alex, 0);
        assertEquals(20, alex.level);
    }

    @Test
    public void drainLowersLevelAndGivesEffectsAndWarningAtThresholds() throws Exception {
        Player alex = start("default: 20", "default: 7", "blindness: 2", "blindness: -1", "msg: 10", "msg: 5", "death: true", "death: false");
        server.tick(599);
        assertEquals(7, alex.level);
        server.tick(1);
        assertEquals(6, alex.level);
        // Level 6 equals the bundled slowness threshold of 6, so a level at a threshold already
        // brings its effect.
        assertEquals(Set.of(PotionEffectType.SLOW, PotionEffectType.WEAKNESS), alex.effects.keySet());
        assertTrue(alex.messages.isEmpty());
        server.tick(600 * 7);
        assertEquals(-1, alex.level);
        assertFalse(alex.effects.containsKey(PotionEffectType.BLINDNESS));
        assertEquals(ChatColor.RED + "You're getting thirsty...", alex.messages.get(0));
        assertEquals(20, alex.health);
    }

    @Test
    public void deathKillsAtZeroAndRespawnResetsToDefault() throws Exception {
        Player alex = start("default: 20", "default: 3");
        server.tick(600 * 3);
        assertEquals(0, alex.health);
        server.tick(600);
        assertEquals(2, alex.level);
        server.respawn(alex);
        assertEquals(3, alex.level);
    }

    @Test
    public void waterRestoresRegenUpToMaxLevelAndRemovesEffects() throws Exception {
        // At level 14 only weakness, raised to 19, is on, which gives the drink an effect to
        // remove.
        Player alex = start("weakness: 8", "weakness: 19");
        assertTrue(server.drink(alex, 0).isCancelled());
        assertEquals(ChatColor.RED + "You can't drink more water!", alex.messages.get(0));
        server.tick(600 * 6);
        assertFalse(server.drink(alex, 1).isCancelled());
        assertEquals(14, alex.level);
        // 14 plus the regen of 5 gives 19; the next drink gives 24, held to 20.
        server.drink(alex, 0);
        assertEquals(19, alex.level);
        assertTrue(alex.effects.isEmpty());
        assertEquals(ChatColor.GREEN + "You hydrated yourself.", alex.messages.get(1));
        server.drink(alex, 0);
        assertEquals(20, alex.level);
    }

    @Test
    public void quitSavesLevelAndRejoinRestoresIt() throws Exception {
        Player alex = start();
        assertEquals(20, alex.level);
        server.tick(600);
        server.quit(alex);
        // Saved under the UUID, which Player makes from the name, so the new Player called Alex on
        // rejoin finds this entry.
        assertTrue(Files.readString(data("thirsty.yml")).contains(alex.getUniqueId() + ": 19"));
        server.tick(600);
        assertEquals(19, alex.level);
        assertEquals(19, server.join("Alex").level);
    }

    @Test
    public void disableSavesEveryTrackedLevel() throws Exception {
        Player alex = start();
        Player bo = server.join("Bo");
        server.tick(600);
        server.stop();
        String saved = Files.readString(data("thirsty.yml"));
        assertTrue(saved.contains(alex.getUniqueId() + ": 19") && saved.contains(bo.getUniqueId() + ": 19"));
    }

    @Test
    public void disablesItselfWhenThirstyYmlCannotBeCreated() throws Exception {
        // A regular file where the data folder goes blocks creating thirsty.yml; the plug-in
        // disables itself, its listener is dropped, and Alex's level stays at its initial 0.
        Files.createFile(data(""));
        assertEquals(0, start().level);
    }

    @Test
    public void loadConfigRefusesMissingWrongAndOutOfRangeSettings() throws Exception {
        start();
        String[][] refused = {{"regen: 5", ""}, {"regen: 5", "regen: five"}, {"nausea: 4", "nausea: 0"}, {"regen: 5", "regen: 21"},
                {"drain-delay: 30", "drain-delay: 0"}, {"max-level: 20", "max-level: 0"}, {"default: 20", "default: 0"}};
        for (String[] replacement : refused) {
            config(replacement);
            // getConfig caches its first load, so each changed file takes effect only after
            // reloadConfig.
            Main.plugin().reloadConfig();
            assertFalse(Config.loadConfig(), replacement[1]);
        }
        config("slowness: 6", "slowness: -1", "nausea: 4", "nausea: -1", "blindness: 2", "blindness: -1", "weakness: 8", "weakness: -1", "msg: 10", "msg: 0");
        Main.plugin().reloadConfig();
        assertTrue(Config.loadConfig());
        Files.delete(data("config.yml"));
        // With no reload first and the cached settings accepted a moment ago, loadConfig must
        // notice the deleted file itself.
        assertFalse(Config.loadConfig());
    }
}
