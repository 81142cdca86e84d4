/*
 * Checks the plug-in's start and stop. It prints its online and offline lines, and it rewrites the
 * config so that the given prefix stays, started goes back to 0 and every default key is present
 * in a fixed order. Only commands it handles are cancelled.
 */
package FR.GalriRel.EventHelp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import org.junit.jupiter.api.Test;

class mainTest extends ServerTest {
    @Test
    void startWritesTheConfigAndHandlesItsCommands() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Capture begins before start, so the enable line must be the first thing printed.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            start("prefix: Fete\nstarted: 1\n");
            assertTrue(out.toString("UTF-8").startsWith("[EventHelp] Is Online"));
            Map<String, Object> config = config();
            assertEquals("Fete", config.get("prefix"));
            assertEquals(0, config.get("started"));
            // Defaults come first in the saved file, in this order, whatever order the file had.
            assertEquals("[prefix, sign_enable, gui_enable, started, type, x, y, z, World]", config.keySet().toString());

            assertTrue(run("admin /seteventloc").isCancelled());
            // /help is not the plug-in's, so it stays uncancelled and the server replies Unknown
            // command.
            assertFalse(run("admin /help").isCancelled());
            assertTrue(told(admin, "Unknown command"));

            server.disable();
            assertTrue(out.toString("UTF-8").endsWith("[EventHelp] Is Offline" + System.lineSeparator()));
        } finally {
            System.setOut(console);
        }
    }
}
