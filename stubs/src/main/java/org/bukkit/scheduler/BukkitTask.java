/* Stand-in for the Bukkit API: a repeating task of the stand-in server's scheduler. */
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitTask {
    private final JavaPlugin plugin;
    private final Runnable runnable;
    private final long period;
    private long next;
    private boolean cancelled;

    public BukkitTask(JavaPlugin plugin, Runnable runnable, long next, long period) {
        this.plugin = plugin;
        this.runnable = runnable;
        this.next = next;
        this.period = period;
    }

    public JavaPlugin getOwner() {
        return plugin;
    }

    public void cancel() {
        cancelled = true;
    }

    /** Runs the task if it falls due at this tick; false once it is cancelled. */
    public boolean tick(long now) {
        if (!cancelled && now == next) {
            next += period;
            runnable.run();
        }
        return !cancelled;
    }
}
