/* Stand-in for the Bukkit API: only the material that ImThirsty uses. */
package org.bukkit;

public enum Material {
    POTION
}
