// Stand-in for Bukkit's Player: a player in the stand-in server's one world.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private final World world;

    public Player(World world, String name, String... permissions) {
        super(name, permissions);
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            // This prints to standard output instead of sending the text to a client, as Bukkit's
            // Player does.
            System.out.println("[" + getName() + " " + position.name().toLowerCase().replace('_', ' ') + "] "
                    + BaseComponent.toPlainText(components));
        }
    }
}
