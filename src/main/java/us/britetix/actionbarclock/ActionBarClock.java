package us.britetix.actionbarclock;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ActionBarClock extends JavaPlugin {

    // Initialize some vars
    private Util util = new Util();
    /**
     * Keyed by player name; true means the clock is shown.
     */
    private HashMap<String, Boolean> clockStatus = new HashMap<String, Boolean>();
    private File dataYmlFile;
    private FileConfiguration dataYmlConfig;

    public void onEnable() {

        // Initialize data yaml object
        dataYmlFile = new File(this.getDataFolder() + File.separator + "data.yml");
        dataYmlConfig = YamlConfiguration.loadConfiguration(dataYmlFile);

        if (!dataYmlFile.exists()) {
            getLogger().info("Generated data.yml!");
		} else {
            getLogger().info("Loaded data.yml!");
        }

        // Save the datafile (creates data.yml if it doesn't exist)
        util.saveFile(dataYmlFile, dataYmlConfig);

        // Get the saved clock statuses from the datafile and store them in clockStatus
        for (String player : dataYmlConfig.getKeys(true)) {

            Boolean status = dataYmlConfig.getBoolean(player);

            // Store saved stats to Map
            clockStatus.put(player, status);
        }

        getLogger().info("Enabled!");

        // The task runs on the main thread with no start delay and repeats every 20 ticks, so the
        // clock refreshes about once per second.
        new BukkitRunnable() {

            // Every X ticks, this code will be executed. 20L = 1 second

            @Override
            public void run() {

                // Parse each online player
                for (Player player : Bukkit.getOnlinePlayers()) {
                    // Players lacking this permission are skipped entirely, so no default entry is
                    // created for them.
                    if (player.hasPermission("clock.view")) {

                        // Check if the given user has a state stored in `clockStatus`, if not, default to `true`
                        if (!clockStatus.containsKey(player.getName())) {
                            clockStatus.put(player.getName(), true);
                        }

                        // Show the clock
                        if (clockStatus.get(player.getName()).equals(true)) {

                            long gameTime = player.getWorld().getTime();
                            // World time 0 is 6:00 AM, so 6 is added; getTime() runs 0 to 23999,
                            // giving hours 6 to 29 before wrapping. Example: 13500 gives 13 + 6 =
                            // 19, shown as 7:30 PM.
                            long hours = gameTime / 1000 + 6;
                            // Convert from ticks in world to a ticking clock
                            long minutes = (gameTime % 1000) * 60 / 1000;
                            String ampm = "AM";

                            // Code to convert 24 hour clock to 12 hour clock
                            if (hours >= 12) {
                                hours = hours - 12;
                                ampm = "PM";
                            }
                            // Hours 24 to 29 (ticks 18000 to 23999) are past midnight and need a
                            // second wrap back to AM; 18000 gives 24, then 12, then 0, shown as
                            // 12:00 AM.
                            if (hours >= 12) {
                                hours = hours - 12;
                                ampm = "AM";
                            }
                            if (hours == 0) {
                                hours = 12;
                            }
                            // Prefix the minutes with a 0 (1 -> 01)
                            String mm = "0" + minutes;
                            // Keeping only the last two characters turns "05" into "05" and "030"
                            // into "30".
                            mm = mm.substring(mm.length() - 2, mm.length());

                            // Finally, format the vars to make a pretty clock
                            util.sendActionbar(player, hours + ":" + mm + " " + ampm);
                        }
                    }
                }
            }
            // Code to execute every X ticks
        }.runTaskTimer(this, 0, 20L);
    }

    public void onDisable() {

        // Parse each stored player's state of the clock to save to the yaml data file
        for (Map.Entry<String, Boolean> statuses : clockStatus.entrySet()) {
            dataYmlConfig.set(statuses.getKey(), statuses.getValue());
        }

        // Finally, save to external data file
        util.saveFile(dataYmlFile, dataYmlConfig);

        getLogger().info("Saved clock statuses!");
        getLogger().info("Disabled!");
    }

    // Execute when any of this plugin's commands are called
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Check if the clock command was called
        if (cmd.getName().equalsIgnoreCase("clock")) {
            // Check if a player sent the command
            if (sender instanceof Player) {

                // Check if the player called "/clock on"
                if (args.length > 0 && args[0].equalsIgnoreCase("on")) {

                    // Check if user has permission to run "/clock on"
                    if (sender.hasPermission("clock.toggle")) {

                        // Mark this users clock as "true" in the stored user stats in memory
                        clockStatus.put(sender.getName(), true);
                        sender.sendMessage("§aClock turned on!");

                    } else {

                        // Deny permission if unauthorized
                        sender.sendMessage("§cYou do not have permission to use this command.");
                    }

                } else {

                    // Check if the player called "/clock off"
                    if (args.length > 0 && args[0].equalsIgnoreCase("off")) {

                        // Check if user has permission to run "/clock off"
                        if (sender.hasPermission("clock.toggle")) {

                            // Mark this users clock as "false" in the stored user stats in memory
                            clockStatus.put(sender.getName(), false);
                            // Remove clock from screen (won't remove without this)
			                util.sendActionbar((Player) sender, "");
                            sender.sendMessage("§aClock turned off!");
                        } else {

                            // Deny permission if unauthorized
                            sender.sendMessage("§cYou do not have permission to use this command.");
                        }

                    } else {

                        // Correct command usage
                        sender.sendMessage("§4Correct usage: §c/clock <on/off>");
                    }
                }
            
            } else {

                // Deny console to use command
                sender.sendMessage("§cThis command cannot be run by console.");
            }
            // Returning true stops Bukkit from also printing the command's usage text.
            return true;
        }
        return false;
    }
}
