/* Stand-in for the Bukkit API: only the priorities that ImThirsty uses. */
package org.bukkit.event;

public enum EventPriority {
    NORMAL, HIGH
}
