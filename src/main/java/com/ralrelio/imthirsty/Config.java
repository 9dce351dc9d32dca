/*
 * Loads the plugin's settings from config.yml into static fields and checks them, so that the rest
 * of the plugin can read them through static getters. The loadConfig method returns false if the
 * file is missing, if any key is absent or has the wrong type, or if any value is out of range.
 * Main relies on that false result to write a fresh default file.
 */
package com.ralrelio.imthirsty;

import java.io.File;

@SuppressWarnings("all")
public class Config {

    /**
     * The fields are boxed so that null can mark a key that was absent or not stored with the
     * expected type.
     */
    private static Integer drainDelay;
    private static Integer maxLevel;
    private static Integer slowness;
    private static Integer nausea;
    private static Integer blindness;
    private static Integer weakness;
    private static Integer msg;
    private static Integer regen;
    private static Integer _default;
    private static Boolean death;

    /**
     * Returns true only when every key is present, typed correctly and in range. The early false
     * for a missing file is what makes Main copy the default config.yml into place.
     */
    public static boolean loadConfig() {
        if (!(new File(Main.plugin().getDataFolder(), "config.yml")).exists())
            return false;
        // Each key is checked with isInt or isBoolean before it is read. A key that is missing, or
        // that holds a value of another type, leaves its field null instead of taking a library
        // default.
        drainDelay = Main.plugin().getConfig().isInt("config.drain-delay") ? Main.plugin().getConfig().getInt("config.drain-delay") : null;
        maxLevel = Main.plugin().getConfig().isInt("config.max-level") ? Main.plugin().getConfig().getInt("config.max-level") : null;
        slowness = Main.plugin().getConfig().isInt("config.effects.slowness") ? Main.plugin().getConfig().getInt("config.effects.slowness") : null;
        nausea = Main.plugin().getConfig().isInt("config.effects.nausea") ? Main.plugin().getConfig().getInt("config.effects.nausea") : null;
        blindness = Main.plugin().getConfig().isInt("config.effects.blindness") ? Main.plugin().getConfig().getInt("config.effects.blindness") : null;
        weakness = Main.plugin().getConfig().isInt("config.effects.weakness") ? Main.plugin().getConfig().getInt("config.effects.weakness") : null;
        msg = Main.plugin().getConfig().isInt("config.msg") ? Main.plugin().getConfig().getInt("config.msg") : null;
        regen = Main.plugin().getConfig().isInt("config.regen") ? Main.plugin().getConfig().getInt("config.regen") : null;
        _default = Main.plugin().getConfig().isInt("config.default") ? Main.plugin().getConfig().getInt("config.default") : null;
        death = Main.plugin().getConfig().isBoolean("config.death") ? Main.plugin().getConfig().getBoolean("config.death") : null;
        // A single null fails the whole load. Fields that were already read keep their new values
        // even though false is returned.
        if (drainDelay == null || maxLevel == null || slowness == null || nausea == null || blindness == null || weakness == null || msg == null || regen == null || _default == null || death == null)
            return false;
        // Effect thresholds must be -1 (off) or at least 1; 0 is rejected. msg may be 0 or more,
        // or -1. regen and _default must lie between 1 and maxLevel.
        if (!(drainDelay >= 1 && maxLevel >= 1 && slowness != 0 && slowness >= -1 && nausea != 0 && nausea >= -1 && blindness != 0 && blindness >= -1 && weakness != 0 && weakness >= -1 && msg >= -1 && regen >= 1 && regen <= maxLevel && _default >= 1 && _default <= maxLevel))
            return false;
        // Example: with maxLevel 20, a regen of 25 or a default of 0 fails the check above, while
        // a slowness of -1 passes.
        return true;
    }

    /**
     * Every getter unboxes its field, so it must only be called after a load has set that field;
     * unboxing a null throws NullPointerException.
     */
    public static int getDrainDelay() {
        return drainDelay;
    }

    public static int getMaxLevel() {
        return maxLevel;
    }

    public static int getSlowness() {
        return slowness;
    }

    public static int getNausea() {
        return nausea;
    }

    public static int getBlindness() {
        return blindness;
    }

    public static int getWeakness() {
        return weakness;
    }

    public static int getMsg() {
        return msg;
    }

    public static int getRegen() {
        return regen;
    }

    public static int get_default() {
        return _default;
    }

    public static boolean getDeath() {
        return death;
    }
}
