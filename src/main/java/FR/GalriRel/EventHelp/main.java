/*
 * Plugin entry point: on enable it registers three listeners that share this instance, writes
 * default config values to the file, then calls CMD.onEnable.
 */
package FR.GalriRel.EventHelp;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener  {
	@EventHandler
	public void onEnable(){
        System.out.println("[EventHelp] Is Online");
        PluginManager pm = this.getServer().getPluginManager();
        CMD cmd = new CMD(this);
        pm.registerEvents(cmd, this);
        pm.registerEvents(new Panneaux(this), this);
       pm.registerEvents(new gui(this), this);
        
        // Copying defaults and then saving writes any missing default keys into the config file.
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();
        // A server start leaves no event running.
        cmd.onEnable();
   }
   public void onDisable(){
        System.out.println("[EventHelp] Is Offline");
   }
}
