/* Stand-in for the Bukkit API: only the effects that ImThirsty uses. */
package org.bukkit.potion;

public enum PotionEffectType {
    SLOW, CONFUSION, BLINDNESS, WEAKNESS
}
