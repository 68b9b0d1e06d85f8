// Stand-in for Bukkit's BukkitRunnable: a task that the stand-in server runs on its ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    public static final List<BukkitRunnable> TASKS = new ArrayList<>();
    private long wait;
    private long period;

    /**
     * This returns nothing and adds the task again if it is called twice. Bukkit's version returns
     * a BukkitTask and throws if the task is already scheduled.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        wait = delay;
        this.period = period;
        TASKS.add(this);
    }

    public void tick() {
        if (wait-- <= 0) {
            wait = period - 1;
            run();
        }
    }
}
