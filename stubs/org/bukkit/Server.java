/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A one-world server whose console loads the plug-in named by plugin.yml and lets players act:
 * op NAME | tp NAME X Y Z | NAME /command args | NAME sign LINE1|LINE2|LINE3|LINE4 | NAME click SLOT | stop
 */
public class Server {
    private final File folder;
    private final World world = new World("world");
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private JavaPlugin plugin;

    /** A server whose plugins/ folder lies in the given folder. */
    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.trim().isEmpty()) {
                server.run(line);
            }
        }
        server.disable();
    }

    /** Creates the class that plugin.yml names, gives it its folder under plugins/ and enables it. */
    public void enable() throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    /** Carries out one console line; returns the event handed to the plug-in, or null. */
    public Event run(String line) {
        String[] words = line.trim().split(" ", 2);
        if (words.length < 2) {
            System.out.println("Unknown line: " + line);
            return null;
        }
        String rest = words[1];
        if (words[0].equals("op")) {
            join(rest).setOp(true);
            System.out.println(rest + " is now an operator");
            return null;
        }
        if (words[0].equals("tp")) {
            String[] at = rest.split(" ");
            join(at[0]).teleport(new Location(world, Double.parseDouble(at[1]), Double.parseDouble(at[2]),
                    Double.parseDouble(at[3])));
            return null;
        }
        Player player = join(words[0]);
        if (rest.startsWith("/")) {
            Event event = call(new PlayerCommandPreprocessEvent(player, rest));
            // Here a command counts as known only when a listener cancels it. Bukkit instead
            // answers unknown when no registered command matches.
            if (!event.isCancelled()) {
                player.sendMessage("Unknown command");
            }
            return event;
        }
        if (rest.startsWith("sign ")) {
            Sign sign = new Sign((rest.substring(5) + "|||").split("\\|", -1));
            return call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(sign)));
        }
        Inventory open = player.getOpenInventory();
        if (rest.startsWith("click ") && open != null) {
            // Slots past the open inventory's are the player's own; a slot below 0 is outside both.
            int slot = Integer.parseInt(rest.substring(6));
            Inventory clicked = slot < 0 ? null : slot < open.getSize() ? open : player.getInventory();
            ItemStack item = clicked == null ? null : clicked.getItem(clicked == open ? slot : slot - open.getSize());
            return call(new InventoryClickEvent(player, open, clicked, item));
        }
        System.out.println("Unknown line, or no inventory open: " + line);
        return null;
    }

    private Event call(Event event) {
        pluginManager.callEvent(event);
        return event;
    }

    /** The player of that name, who joins at 0 64 0 in the world the first time they are named. */
    public Player join(String name) {
        return players.computeIfAbsent(name, n -> new Player(this, n, new Location(world, 0, 64, 0)));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    /** Sends the message to every online player. */
    public void broadcastMessage(String message) {
        for (Player player : players.values()) {
            player.sendMessage(message);
        }
    }
}
