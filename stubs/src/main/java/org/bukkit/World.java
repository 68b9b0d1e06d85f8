// Stand-in for Bukkit's World: the time of day in ticks, 0 to 23999.
package org.bukkit;

public class World {

    long time;

    public long getTime() {
        return time;
    }
}
