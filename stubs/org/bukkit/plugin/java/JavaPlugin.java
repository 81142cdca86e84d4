/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/** A plug-in's main class: its server, and its config file in its folder under plugins/. */
public class JavaPlugin {
    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    /** Called by the server before onEnable. */
    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return dataFolder.getName();
    }

    /** Loaded once: the config file's values over the config.yml bundled with the plug-in. */
    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
                config = new FileConfiguration(defaults, new File(dataFolder, "config.yml"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            // Bukkit logs a failed save instead; this stub throws.
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
