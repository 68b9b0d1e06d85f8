// Stand-in for Bukkit's Bukkit class and a Minecraft server: main runs the plug-in plugin.yml names.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    private static final Map<String, Player> players = new LinkedHashMap<>();
    private static final World world = new World();

    public static Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    public static void main(String[] args) throws Exception {
        run(new BufferedReader(new InputStreamReader(System.in)), new File("plugins"));
    }

    // Enables the plug-in, reads console lines (see the README) until stop, then disables it
    public static void run(BufferedReader console, File pluginsFolder) throws Exception {
        // Static state is cleared on each run, so repeated runs in one JVM start with no players,
        // time 0 and no tasks. The real Bukkit class keeps one server, which can be set only once.
        players.clear();
        world.time = 0;
        BukkitRunnable.TASKS.clear();
        Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        Map<?, ?> commands = (Map<?, ?>) yml.get("commands");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) yml.get("name")));
        plugin.onEnable();
        for (String line; (line = console.readLine()) != null && !line.equals("stop"); ) {
            String[] words = line.split(" ");
            if (words[0].equals("join")) {
                players.put(words[1], new Player(world, words[1], Arrays.copyOfRange(words, 2, words.length)));
            } else if (line.startsWith("time set ")) {
                world.time = Long.parseLong(words[2]);
            } else if (words[0].equals("tick")) {
                for (long n = words.length > 1 ? Long.parseLong(words[1]) : 1; n > 0; n--) {
                    BukkitRunnable.TASKS.forEach(BukkitRunnable::tick);
                    world.time = (world.time + 1) % 24000;
                }
            } else {
                String[] parts = line.split("/", 2);
                CommandSender sender = parts[0].isBlank() ? new CommandSender("CONSOLE") : players.get(parts[0].trim());
                words = parts[parts.length - 1].split(" ");
                if (parts.length == 2 && sender != null && commands.containsKey(words[0])) {
                    plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
                } else {
                    System.out.println("Unknown: " + line);
                }
            }
        }
        plugin.onDisable();
    }
}
