/*
 * Intercepts chat commands before the server dispatches them, so no command executors are
 * registered, and runs a simple event workflow from them. All event state lives in the plugin
 * configuration and is saved after each change: "type", "started", x, y, z and "World" are written
 * by /seteventtype, /event and /seteventloc, and read by /bcevent and /tpevent. /tpevent works in
 * two steps: an in-memory map from player name to request time lets the first call only start a
 * wait, and a later call teleport. Every matched command is cancelled except /seteventtype from a
 * player without permission.
 */
package FR.GalriRel.EventHelp;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CMD implements Listener {
    //Variables de la classe
    public HashMap<String, Long> cooldowns = new HashMap<>();
    /**
     * Seconds a player must wait between the first /tpevent and the confirming one; getSecondsLeft
     * adds it to the stored request time.
     */
    public int cooldown = 10;
    public main pl;
    /**
     * Taken from the plugin once, at construction, and used for every write. Reads in the handler
     * go through pl.getConfig() each time.
     */
    private FileConfiguration config;

    public CMD(main pl) {
        this.pl = pl;
        this.config = pl.getConfig();
    }

    /**
     * Sets "started" back to 0 and saves it, so no event counts as running until /event start sets
     * it to 1 again.
     */
    public void onEnable() {
        config.set("started", 0);
        pl.saveConfig();
    }

    /**
     * Keyed by player name, so a later call for the same name overwrites the earlier time and
     * restarts the wait.
     */
    public void addCooldown(Player p) {
        cooldowns.put(p.getName(), System.currentTimeMillis());
    }

    public boolean hasCooldown(Player p) {
        return cooldowns.containsKey(p.getName());
    }

    public void removeCooldown(Player p) {
        cooldowns.remove(p.getName());
    }

    /**
     * Works in whole seconds by integer division. Example: a request stored at 12345 ms gives 12 +
     * 10, so at 21999 ms the result is 22 - 21 = 1, and from 22000 ms on it is 0 or less. Callers
     * must check hasCooldown first, because the lookup is unboxed.
     */
    public Long getSecondsLeft(Player p) {
        return cooldowns.get(p.getName()) / 1000 + this.cooldown
                - System.currentTimeMillis() / 1000;
    }

    @EventHandler
    public void onCommandes(PlayerCommandPreprocessEvent e) {

        // Read as a number and compared with 0 and 1 below. /event writes only those two values,
        // and onEnable writes 0.
        Double started = pl.getConfig().getDouble("started");
        String prefix = pl.getConfig().getString("prefix");
        String eventtype = pl.getConfig().getString("type");
        Player p = e.getPlayer();
        String msg = e.getMessage();
        // Arguments are split on single spaces, so args[0] is the command itself with its slash.
        String args[] = msg.split(" ");


        // Unlike the other commands, this one is cancelled only inside the permission check. An
        // argument that matches none of the four types is ignored without any message.
        if (args[0].equalsIgnoreCase("/seteventtype")) {
            if (p.hasPermission("eventhelp.admin") || p.isOp()) {
                e.setCancelled(true);
                if (args.length != 2) {
                    p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Merci de définir le type d'event : giveall / pvp / cachecache / other");
                    return;
                }
                if (args[1].equalsIgnoreCase("giveall")) {
                    config.set("type", "giveall");
                    pl.saveConfig();
                    p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "L'event a été configuré en tant que GiveAll !");
                }
                if (args[1].equalsIgnoreCase("pvp")) {
                    config.set("type", "pvp");
                    pl.saveConfig();
                    p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "L'event a été configuré en tant que PVP !");
                }
                if (args[1].equalsIgnoreCase("cachecache")) {
                    config.set("type", "cachecache");
                    pl.saveConfig();
                    p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "L'event a été configuré en tant que Cache-Cache !");
                }
                if (args[1].equalsIgnoreCase("other")) {
                    config.set("type", "other");
                    pl.saveConfig();
                    p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "L'event a été configuré en tant que Autre (other) !");
                }
            } else {
                p.sendMessage("§cYou do not have permission for execute this command");
            }
        }
        if (args[0].equalsIgnoreCase("/bcevent")) {
            e.setCancelled(true);
            if (p.hasPermission("eventhelp.admin") || p.isOp()) {
                // With no running event this only announces that one is being prepared. Otherwise
                // it repeats the start announcement with the current type.
                if (started == 0) {
                    p.getServer().broadcastMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Un event est en préparation !");
                } else {
                    p.getServer().broadcastMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Un event a était lancé , faites " + ChatColor.RED + "/tpevent" + ChatColor.BLUE + " pour vous téléportez !(Type: " + ChatColor.RED + eventtype + ChatColor.BLUE + ")");

                }
            } else {
                p.sendMessage("§cYou do not have permission for execute this command");
            }
        }
        // Stores the sender's exact position and world name. /event start and /tpevent read these
        // keys back.
        if (args[0].equalsIgnoreCase("/seteventloc")) {
            e.setCancelled(true);
            if (p.hasPermission("eventhelp.admin") || p.isOp()) {

                double x = p.getLocation().getX();
                double y = p.getLocation().getY();
                double z = p.getLocation().getZ();
                String world = p.getWorld().getName();
                p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Les coordonées sont maintenant en " + x + " , " + y + " , " + z + " !");
                config.set("x", x);
                config.set("y", y);
                config.set("z", z);
                config.set("World", world);
                pl.saveConfig();
            } else {
                p.sendMessage("§cYou do not have permission for execute this command");
            }
        }
        // Coordinates are read as text here only for the check that start makes below.
        if (args[0].equalsIgnoreCase("/event")) {
            e.setCancelled(true);
            if (p.hasPermission("eventhelp.admin") || p.isOp()) {

                String x = pl.getConfig().getString("x");
                String y = pl.getConfig().getString("y");
                String z = pl.getConfig().getString("z");
                String world = pl.getConfig().getString("World");

                // Without this guard, the args[1] lookups below would throw when /event is typed
                // alone.
                if (args.length < 2) {
                    p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Faites " + ChatColor.RED + "/event start " + ChatColor.BLUE + "ou " + ChatColor.RED + "/event stop " + ChatColor.BLUE + "!");
                    return;
                }
                if (args[1].equalsIgnoreCase("start")) {
                    // Start is allowed unless a coordinate reads exactly as the text "0". The
                    // started flag then stops a second start while an event runs.
                    if (!"0".equals(x) && !"0".equals(y) && !"0".equals(z)) {
                        if (started == 0) {
                            p.getServer().broadcastMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Un event a était lancé dans le monde " + world + " faites " + ChatColor.RED + "/tpevent" + ChatColor.BLUE + " pour vous téléportez !(Type: " + ChatColor.RED + eventtype + ChatColor.BLUE + ")");
                            config.set("started", 1);
                            pl.saveConfig();
                        } else {
                            p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Un event a déjà était lancé dans le monde " + world + " faites " + ChatColor.RED + "/bcevent" + ChatColor.BLUE + " pour l'annoncez encore une fois !");
                        }
                    } else {
                        p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Les coordonées ne sont pas completes, faites " + ChatColor.RED + "/seteventloc " + ChatColor.BLUE + "!");
                    }
                }
                // Stopping clears the flag and resets the type to "other", so the next event
                // starts without a type unless /seteventtype runs again.
                if (args[1].equalsIgnoreCase("stop")) {
                    if (started == 1) {
                        p.getServer().broadcastMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "FIN DE L'EVENT , MERCI DE FAIRE " + ChatColor.RED + "/SPAWN");
                        p.getServer().broadcastMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "FIN DE L'EVENT , MERCI DE FAIRE " + ChatColor.RED + "/SPAWN");
                        p.getServer().broadcastMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "FIN DE L'EVENT , MERCI DE FAIRE " + ChatColor.RED + "/SPAWN");
                        config.set("started", 0);
                        config.set("type", "other");

                        pl.saveConfig();
                    } else {
                        p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Aucun Event n'as été lancé ! Faites " + ChatColor.RED + "/event start " + ChatColor.BLUE + "!");

                    }
                }
            } else {
                p.sendMessage("§cYou do not have permission for execute this command");
            }
        }
        // This command needs no permission. The location is read before "started" is checked, so
        // Bukkit.getWorld is called even when no event runs.
        if (args[0].equalsIgnoreCase("/tpevent")) {
            e.setCancelled(true);
            Double x = pl.getConfig().getDouble("x");
            Double y = pl.getConfig().getDouble("y");
            Double z = pl.getConfig().getDouble("z");
            String monde = pl.getConfig().getString("World");
            World world = Bukkit.getWorld(monde);

            if (started == 1) {

                // A player with a pending request is teleported once getSecondsLeft reaches 0, and
                // the entry is removed so the next /tpevent starts a new wait. A repeat call
                // before then does nothing.
                if (hasCooldown(p)) {
                    if (getSecondsLeft(p) <= 0L) {
                        removeCooldown(p);
                        p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Téléportation ...");
                        p.teleport(new Location(world, x, y, z));
                        return;
                    }
                } else {
                    // First request: start the cooldown, the player must confirm with a second /tpevent
                    addCooldown(p);

                    p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "attendez 5 secondes et confirmez avec " + ChatColor.RED + "/tpevent " + ChatColor.BLUE + "svp");
                    p.getServer().broadcastMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.GREEN + p.getName() + ChatColor.BLUE + " veut se téléporter a l'event!");
                    // Slowness for 150 ticks, about 7.5 seconds at 20 ticks per second, at
                    // amplifier 4, shown as level V.
                    p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 150, 4));

                }
            } else {
                p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Aucun event n'a été activé !");
            }
        }

    }
}
