/*
 * Helpers for the plug-in: one writes a configuration to a file, the other shows text in a
 * player's action bar through the Spigot chat API.
 */
package us.britetix.actionbarclock;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Util {

    // Save the config to its file (the folder is made if it is missing)
    public void saveFile(File file, FileConfiguration config) {
        try {
            config.save(file);
        } catch (IOException e) {
            // A failed save is only printed, so callers get no sign that the file was not written.
            e.printStackTrace();
        }
    }

    // Show the text in the player's action bar
    public void sendActionbar(Player player, String text) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(text));
    }
}
