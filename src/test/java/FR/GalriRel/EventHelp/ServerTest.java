package FR.GalriRel.EventHelp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Runs the plug-in in the stand-in server, with an operator "admin" and a plain "player" online. */
abstract class ServerTest {
    /**
     * Each test gets a new folder, so no config carries over from one test to the next.
     */
    @TempDir
    File folder;
    Server server;
    Player admin, player;

    @BeforeEach
    void start() throws Exception {
        start(null);
    }

    /** Starts a new server, its config file first written with the given text when there is one. */
    void start(String configText) throws Exception {
        if (configText != null) {
            // The file is written before enable so that the plug-in reads it on start.
            configFile().getParentFile().mkdirs();
            Files.write(configFile().toPath(), configText.getBytes(StandardCharsets.UTF_8));
        }
        // A second call replaces the server and both players, but keeps the config file in folder.
        server = new Server(folder);
        server.enable();
        // op already joins admin, so the join below returns that same player.
        server.run("op admin");
        admin = server.join("admin");
        player = server.join("player");
    }

    File configFile() {
        return new File(folder, "plugins/EventHelp/config.yml");
    }

    Map<String, Object> config() throws IOException {
        try (InputStream in = new FileInputStream(configFile())) {
            return new Yaml().load(in);
        }
    }

    /** A console line, with what the players were told before it forgotten. */
    Event run(String line) {
        // Only what this line sends remains, so told() never sees older messages.
        admin.getMessages().clear();
        player.getMessages().clear();
        return server.run(line);
    }

    /** Sets the event point at 100.5 70 -20.5 and starts the event. */
    void startEvent() {
        run("tp admin 100.5 70 -20.5");
        run("admin /seteventloc");
        run("admin /event start");
    }

    static boolean told(Player p, String text) {
        // This is a substring match, so colour codes and the text around the expected part are
        // ignored.
        return p.getMessages().stream().anyMatch(m -> m.contains(text));
    }
}
