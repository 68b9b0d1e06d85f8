// Stand-in for Bukkit's JavaPlugin: the stand-in server gives it its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {

    private File dataFolder;
    private Logger logger;

    public final void init(File dataFolder) {
        this.dataFolder = dataFolder;
        logger = new Logger(dataFolder.getName(), null) {
            @Override
            public void log(LogRecord record) {
                // Only the message text is printed, with no level and no parameter formatting,
                // unlike Bukkit's plugin logger.
                System.out.println("[" + getName() + "] " + record.getMessage());
            }
        };
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
