/*
 * Teleports a player to the stored event location when they right-click a sign, in one step, with
 * none of /tpevent's wait. The sign must read "[prefix]", "Event", "Teleporte" on its first three
 * lines, compared without regard to case. It works only while "sign_enable" is the text "true" and
 * "started" reads as "1". It uses the keys that CMD writes and reads them again on each click.
 */
package FR.GalriRel.EventHelp;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Panneaux implements Listener {

    public main pl;
    private FileConfiguration config;

    public Panneaux(main pl) {
        this.pl = pl;
        this.config = pl.getConfig();
    }
    @EventHandler
    public void onPInteract(PlayerInteractEvent e)
    {

        String prefix = pl.getConfig().getString("prefix");

        // Checking the action first means getClickedBlock is only called for clicks on a block.
        if(e.getAction() == Action.RIGHT_CLICK_BLOCK && "true".equals(pl.getConfig().getString("sign_enable"))){
            BlockState block = e.getClickedBlock().getState();

            if(block instanceof Sign) {
                Sign sign = (Sign)block;

                // The first line must match the configured prefix inside brackets, so changing
                // "prefix" stops existing signs from working.
                if(sign.getLine(0).equalsIgnoreCase("["+prefix+"]") && sign.getLine(1).equalsIgnoreCase("Event") && sign.getLine(2).equalsIgnoreCase("Teleporte"))
                {
                    Player p = e.getPlayer();
                    Double x = pl.getConfig().getDouble("x");
                    Double y = pl.getConfig().getDouble("y");
                    Double z = pl.getConfig().getDouble("z");
                    String started = pl.getConfig().getString("started");
                    String monde = pl.getConfig().getString("World");
                    World world = Bukkit.getWorld(monde);
                    // "started" is compared as text here, so only a stored value whose text is "1"
                    // counts as a running event.
                    if("1".equals(started))
                    {
                        p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Téléportation ...");
                        p.getServer().broadcastMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.GREEN + p.getName() + ChatColor.BLUE + " se téléporte a l'event via un panneau!");
                        p.teleport(new Location(world, x, y, z));
                    } else{
                        p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Aucun event n'a été activé !");

                    }
                }
            }
        }
    }
}
