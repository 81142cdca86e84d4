/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** A player typed a command in chat; the message holds its slash. */
public class PlayerCommandPreprocessEvent extends Event {
    private final Player player;
    private final String message;

    public PlayerCommandPreprocessEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }
}
