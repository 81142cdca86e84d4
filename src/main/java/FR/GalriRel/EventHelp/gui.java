/*
 * Runs an admin chest menu that sets up and controls a server event, keeping all event state in
 * the plugin's config. When gui_enable is "true", typing /eh, /eventgui or /eventhelp is
 * cancelled, and players with eventhelp.admin or op get a 54-slot menu titled "EventHelp :" filled
 * with named items. onClickInventaire then picks an action from the clicked item's material. It
 * can store the clicker's position as the event point, set the type key, start or stop the event
 * through the started flag, broadcast it, or teleport to the stored point. Each change is written
 * back with saveConfig, so later clicks see it.
 */
package FR.GalriRel.EventHelp;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class gui implements Listener {

	/**
	 * Plugin instance. Reads below go through pl.getConfig(), and pl.saveConfig() writes the
	 * config to disk.
	 */
	public main pl;
	/**
	 * Config captured once in the constructor. Every set() in the click handler goes through this
	 * reference before pl.saveConfig() is called.
	 */
	private FileConfiguration config;

	public gui(main pl) {
		this.pl = pl;
		this.config = pl.getConfig();

	}
	
	@EventHandler
	public void onClickInventaire(InventoryClickEvent e) {
		
		
		
	
		// Read once per click, before any branch changes them, so a branch sees the state from
		// before this click. For example, the emerald broadcast shows the type stored before the
		// click.
		String eventtype = pl.getConfig().getString("type");
		Double started = pl.getConfig().getDouble("started");
		String prefix = pl.getConfig().getString("prefix");
		
	
		
		
		
		// The menu is recognised only by its title, so any other inventory with this exact title
		// would trigger the same actions; only a click on an item in the menu itself counts.
		if (e.getInventory().equals(e.getClickedInventory()) && e.getCurrentItem() != null && e.getInventory().getTitle().equalsIgnoreCase(ChatColor.DARK_GREEN + "EventHelp :")) {
			
			
			// Each following if tests the clicked item's material. An item has one material, so at
			// most one branch acts on a click.
			Player p = (Player) e.getWhoClicked();
			
			
			
		        
		        // The map stores the clicker's current coordinates and world name as the event
		        // point.
		        if(e.getCurrentItem().getType() == Material.EMPTY_MAP){
		        	
		        	
		        double x = p.getLocation().getX();
		        double y = p.getLocation().getY();
		    	double z = p.getLocation().getZ();
		        String world = p.getWorld().getName();
		    	
		       
		       
		        p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Les coordonées sont maintenant en "+ x + " , " + y + " , " + z + " !");
		        // Saved as doubles under x, y and z and the world name under World. The ender
		        // pearl branch reads these keys back to teleport.
		        config.set("x", x);
		        config.set("y", y);
		        config.set("z", z);
		        config.set("World", world);
		        pl.saveConfig();
		        
		        
		        // Cancelling keeps the item in the menu so the player cannot take it out.
		        e.setCancelled(true);
		        
		        
		    }
		        
		        // Panes form the menu border, and clicking any of them closes the menu.
		        if(e.getCurrentItem().getType() == Material.STAINED_GLASS_PANE){
		        	
		        	p.closeInventory();
		        	 e.setCancelled(true);
		        
		        
		    }
		        // Cake, glass, sword and skull each overwrite type with a fixed string (giveall,
		        // cachecache, pvp, other). That value appears in the start and broadcast messages.
		        if(e.getCurrentItem().getType() == Material.CAKE){
		        	
		        	 config.set("type", "giveall");
			         pl.saveConfig();
		        	p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "L'event a été configuré en tant que GiveAll !");
		        	 e.setCancelled(true);
		        
		    }
		        if(e.getCurrentItem().getType() == Material.GLASS){
		        	
		        	config.set("type", "cachecache");
		        	pl.saveConfig();
		        	p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "L'event a été configuré en tant que Cache-Cache !");
		        	 e.setCancelled(true);
		        
		    }
		        if(e.getCurrentItem().getType() == Material.DIAMOND_SWORD){
		        	
		        	config.set("type", "pvp");
		        	pl.saveConfig();
		        	p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "L'event a été configuré en tant que PVP !");
		        	 e.setCancelled(true);
		        
		    }
		        if(e.getCurrentItem().getType() == Material.SKULL_ITEM){
		        	
		        	config.set("type", "other");
		        	pl.saveConfig();
		        	p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "L'event a été configuré en tant que Other !");
		        	 e.setCancelled(true);
		        
		    }
		        // Redstone ends an event only when started is 1. It broadcasts the end notice
		        // three times, resets started to 0 and puts type back to "other". Otherwise it
		        // only tells the clicker to start one first.
		        if(e.getCurrentItem().getType() == Material.REDSTONE){
		        	if (started == 1) {
		        		
		        		p.getServer().broadcastMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "FIN DE L'EVENT , MERCI DE FAIRE " + ChatColor.RED + "/SPAWN");
				        p.getServer().broadcastMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "FIN DE L'EVENT , MERCI DE FAIRE " + ChatColor.RED + "/SPAWN");
				        p.getServer().broadcastMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "FIN DE L'EVENT , MERCI DE FAIRE " + ChatColor.RED + "/SPAWN");
				        config.set("started", 0);
				        config.set("type", "other");
				        pl.saveConfig();
					}
					else
					{
						p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Aucun Event n'as été lancé ! Faites " + ChatColor.RED + "/event start " + ChatColor.BLUE + "!");
					}
		       	 // Cancelled in both outcomes so the redstone stays in the menu.
		       	 e.setCancelled(true);
		        
		    }
		        
		        //Emeraud
		        
		        if(e.getCurrentItem().getType() == Material.EMERALD){
		        	
		        	// Read as strings here: the start is refused when any of x, y or z has the
		        	// string form "0", and the clicker is told to set the location.
		        	String x = pl.getConfig().getString("x");
		    		String y = pl.getConfig().getString("y");
		    		String z = pl.getConfig().getString("z");
		    		String world = pl.getConfig().getString("World");

		        	if ("0".equals(x) || "0".equals(y) || "0".equals(z)) {
						p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Les coordonées ne sont pas completes, faites " + ChatColor.RED + "/seteventloc " + ChatColor.BLUE + "!");
					}
					else
					{
						// Starting is allowed only when started is 0. It announces the world and
						// current type to everyone, then sets started to 1 so a second click only
						// replies to the clicker.
						if (started == 0) {
							p.getServer().broadcastMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Un event a était lancé dans le monde " + world + " faites " + ChatColor.RED + "/tpevent" + ChatColor.BLUE + " pour vous téléportez !(Type: "+ ChatColor.RED + eventtype + ChatColor.BLUE + ")");
							config.set("started", 1);
							pl.saveConfig();
						}
						else
						{
							
							p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Un event a déjà était lancé dans le monde "+ world + " faites " + ChatColor.RED + "/bcevent" + ChatColor.BLUE + " pour l'annoncez encore une fois !");
						}
					}
		        	 e.setCancelled(true);
		        }
		        // Book broadcasts a preparation notice while started is 0, and the teleport
		        // invitation with the type once started is 1.
		        if(e.getCurrentItem().getType() == Material.BOOK){
		           
		        	
		        	if (started == 0) {
						p.getServer().broadcastMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Un event est en préparation !");
					}
					else
					{
						p.getServer().broadcastMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Un event a était lancé , faites " + ChatColor.RED + "/tpevent" + ChatColor.BLUE + " pour vous téléportez !(Type: "+ ChatColor.RED + eventtype + ChatColor.BLUE + ")");
					}
		        	 e.setCancelled(true);
		        }
		        if(e.getCurrentItem().getType() == Material.ENDER_PEARL){
		           
		        	// Teleports the clicker to the saved point, resolving the world by the name
		        	// stored under World.
		        	Double x = pl.getConfig().getDouble("x");
		    		Double y = pl.getConfig().getDouble("y");
		    		Double z = pl.getConfig().getDouble("z");
		    		String monde = pl.getConfig().getString("World");
		    		World world = Bukkit.getWorld(monde);
		    		
		    		p.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + prefix + ChatColor.DARK_AQUA + "]" + ChatColor.BLUE + "Téléportation ...");
		            p.teleport(new Location(world, x, y, z));
		        	 e.setCancelled(true);
		        }
		        // Placeholder item: the click is only cancelled.
		        if(e.getCurrentItem().getType() == Material.YELLOW_FLOWER){
		        	 e.setCancelled(true);
		        	 
		        }
		        
		        
		        
		        
			
			
		}
	}
	
	/**
	 * Sees the raw command line before the server dispatches it. args[0] is the command word with
	 * its leading slash, compared ignoring case.
	 */
	@EventHandler
	public void onCommandes(PlayerCommandPreprocessEvent e){
		
		Player p = e.getPlayer();
		String msg = e.getMessage();
		String args[] = msg.split(" ");
		
		
		
		if( (args[0].equalsIgnoreCase("/eh")
				|| args[0].equalsIgnoreCase("/eventgui")
				|| args[0].equalsIgnoreCase("/eventhelp"))
				&& ("true".equals(pl.getConfig().getString("gui_enable")))){
		// Cancelled before the permission check, so the server does not treat these names as
		// normal commands whether or not the player is allowed.
		e.setCancelled(true);	
		if(p.hasPermission("eventhelp.admin")|| p.isOp()){
	
		// The title must match the one onClickInventaire tests, because that is how clicks are
		// recognised. 9*6 gives six rows of nine, 54 slots.
		Inventory Menu = Bukkit.createInventory(null, 9*6, ChatColor.DARK_GREEN + "EventHelp :");
		
		// Display names are labels only. The click handler matches on material alone.
		ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE);
        ItemMeta paneMeta = pane.getItemMeta();
        paneMeta.setDisplayName("Quitté !");
        pane.setItemMeta(paneMeta);
        
        ItemStack map = new ItemStack(Material.EMPTY_MAP);
        ItemMeta mapMeta = map.getItemMeta();
        mapMeta.setDisplayName("Definir le point de TP !");
        map.setItemMeta(mapMeta);
        
       
       
        ItemStack cake = new ItemStack(Material.CAKE);
        ItemMeta cakeMeta = cake.getItemMeta();
        cakeMeta.setDisplayName("Definir le type d'event à GIVEALL");
        cake.setItemMeta(cakeMeta);
        
        ItemStack glass = new ItemStack(Material.GLASS);
        ItemMeta glassMeta = glass.getItemMeta();
        glassMeta.setDisplayName("Definir le type d'event à Cache-Cache");
        glass.setItemMeta(glassMeta);
        
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta swordMeta = sword.getItemMeta();
        swordMeta.setDisplayName("Definir le type d'event à PVP");
        sword.setItemMeta(swordMeta);
        
        ItemStack skull = new ItemStack(Material.SKULL_ITEM);
        ItemMeta skullMeta = skull.getItemMeta();
        skullMeta.setDisplayName("Definir le type d'event à Other");
        skull.setItemMeta(skullMeta);
        
        ItemStack red = new ItemStack(Material.REDSTONE);
        ItemMeta redMeta = red.getItemMeta();
        redMeta.setDisplayName("Eteindre l'event");
        red.setItemMeta(redMeta);
        
        ItemStack emeraud = new ItemStack(Material.EMERALD);
        ItemMeta emeraudMeta = emeraud.getItemMeta();
        emeraudMeta.setDisplayName("Lancé l'Event");
        emeraud.setItemMeta(emeraudMeta);
        
        ItemStack book = new ItemStack(Material.BOOK);
        ItemMeta bookMeta = book.getItemMeta();
        bookMeta.setDisplayName("BroadCaster l'event !");
        book.setItemMeta(bookMeta);
        
        ItemStack ender = new ItemStack(Material.ENDER_PEARL);
        ItemMeta enderMeta = ender.getItemMeta();
        enderMeta.setDisplayName("Se téléporter aux point de l'event!");
        ender.setItemMeta(enderMeta);
        
        ItemStack flower = new ItemStack(Material.YELLOW_FLOWER);
        ItemMeta flowerMeta = flower.getItemMeta();
        flowerMeta.setDisplayName("Bientot Disponible ...");
        flower.setItemMeta(flowerMeta);
        
        // Panes fill slots 0–9, 17–18, 26–27, 35–36, 44–45, 47 and 49–53, framing the grid. Action
        // items sit in the inner slots, and unset slots stay empty.
        Menu.setItem(0, pane);
        Menu.setItem(1, pane);
        Menu.setItem(2, pane);
        Menu.setItem(3, pane);
        Menu.setItem(4, pane);
        Menu.setItem(5, pane);
        Menu.setItem(6, pane);
        Menu.setItem(7, pane);
        Menu.setItem(8, pane);
        Menu.setItem(9, pane);
        Menu.setItem(10, map);
        
        Menu.setItem(12, book);
        
        
        Menu.setItem(14, ender);
        
        
        Menu.setItem(16, cake);

        
        Menu.setItem(17, pane);
        Menu.setItem(18, pane);
        

        Menu.setItem(25, glass);
        
        Menu.setItem(26, pane);
        Menu.setItem(27, pane);
        
        Menu.setItem(28, flower);
        
        
        Menu.setItem(30, flower);
         
        Menu.setItem(32, flower);
        
        
        Menu.setItem(34, sword);
        
        Menu.setItem(35, pane);
        Menu.setItem(36, pane);

        Menu.setItem(43, skull);
        
        Menu.setItem(44, pane);
        
        Menu.setItem(45, pane);
        
        Menu.setItem(46, emeraud);
        
        Menu.setItem(47, pane);

        Menu.setItem(48, red);
        
        Menu.setItem(49, pane);
        Menu.setItem(50, pane);
        Menu.setItem(51, pane);
        Menu.setItem(52, pane);
        Menu.setItem(53, pane);
        

        p.openInventory(Menu);

		}
		else
		{
			// Only players without the permission or op reach this reply.
			p.sendMessage("§cYou do not have permission for execute this command");
		}
		}
		
	}

}
