/*
 * Checks the 54-slot menu that /eh, /EventGui and /eventhelp open for operators: its border panes,
 * where each icon sits, and what clicking an icon does to the config, the chat and the admin's
 * location. A click reaches the plug-in only while an inventory is open, so click reopens the menu
 * first, then expects the plug-in to cancel the click.
 */
package FR.GalriRel.EventHelp;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class guiTest extends ServerTest {
    @Test
    void menuOpensForOpsWhileEnabled() throws Exception {
        // All three command names must open the same titled menu.
        for (String command : new String[] {"/eh", "/EventGui", "/eventhelp"}) {
            run("admin " + command);
            Inventory menu = admin.getOpenInventory();
            assertEquals("§2EventHelp :", menu.getTitle());
            assertEquals(54, menu.getSize());
        }
        Inventory menu = admin.getOpenInventory();
        // Slots such as 0 and 8, or 9 and 17, are the first and last of a nine-slot row; 47 and 49
        // sit between icons in the bottom row.
        for (int slot : new int[] {0, 8, 9, 17, 18, 26, 27, 35, 36, 44, 45, 47, 49, 53}) {
            assertEquals(STAINED_GLASS_PANE, menu.getItem(slot).getType());
        }
        Material[] icons = {EMPTY_MAP, BOOK, ENDER_PEARL, CAKE, GLASS, YELLOW_FLOWER, DIAMOND_SWORD, SKULL_ITEM, EMERALD, REDSTONE};
        // slots[i] is where icons[i] must lie, for example EMPTY_MAP at 10 and REDSTONE at 48.
        int[] slots = {10, 12, 14, 16, 25, 30, 34, 43, 46, 48};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i], menu.getItem(slots[i]).getType());
        }

        run("player /eh");
        // The player is told exactly one thing, the refusal, and no menu opens.
        assertEquals("[" + CMDTest.NO_PERMISSION + "]", player.getMessages().toString());
        assertNull(player.getOpenInventory());

        // With gui_enable false the commands go unhandled, so the server answers Unknown command.
        start("gui_enable: false\n");
        run("admin /eh");
        assertTrue(told(admin, "Unknown command"));
        assertNull(admin.getOpenInventory());
    }

    /** Opens the menu and clicks the slot; the click must be cancelled. */
    void click(int slot) {
        run("admin /eh");
        assertTrue(run("admin click " + slot).isCancelled());
    }

    @Test
    void iconsSetThePointAndTheType() throws Exception {
        run("tp admin 100.5 70 -20.5");
        // Slot 10 saves the admin's position as the event point, as /seteventloc does.
        click(10);
        assertTrue(told(admin, "Les coordonées sont maintenant en 100.5 , 70.0 , -20.5 !"));
        assertEquals(-20.5, config().get("z"));
        assertEquals("world", config().get("World"));
        int[] slots = {16, 25, 34, 43};
        String[] types = {"giveall", "cachecache", "pvp", "other"};
        for (int i = 0; i < slots.length; i++) {
            click(slots[i]);
            assertEquals(types[i], config().get("type"));
        }
        // Slot 28's click is cancelled but tells the admin nothing.
        click(28);
        assertTrue(admin.getMessages().isEmpty());
        // Slot 0, a border pane, closes the menu.
        click(0);
        assertNull(admin.getOpenInventory());
    }

    @Test
    void iconsStartAnnounceTeleportAndStop() throws Exception {
        // Before any point is saved, start is refused, the announcement reports preparation and
        // stop finds no event.
        click(46);
        assertTrue(told(admin, "Les coordonées ne sont pas completes"));
        click(12);
        assertTrue(told(player, "Un event est en préparation !"));
        click(48);
        assertTrue(told(admin, "Aucun Event n'as été lancé !"));

        run("tp admin 100.5 70 -20.5");
        run("admin /seteventloc");
        click(46);
        assertTrue(told(player, "Un event a était lancé dans le monde world"));
        assertEquals(1, config().get("started"));
        click(46);
        assertTrue(told(admin, "Un event a déjà était lancé"));
        click(12);
        assertTrue(told(player, "Un event a était lancé , faites §c/tpevent"));

        run("tp admin 0 64 0");
        // Slot 14 moves the admin straight to the event point, with no confirmation step.
        click(14);
        assertEquals("world 100.5 70.0 -20.5", admin.getLocation().toString());
        click(48);
        assertEquals(3, player.getMessages().stream().filter(m -> m.contains("FIN DE L'EVENT")).count());
        assertEquals(0, config().get("started"));
    }

    @Test
    void clicksBesideTheMenuIconsDoNothing() throws Exception {
        // The menu has 54 slots, so click 54 maps to own slot 54 - 54 = 0, where this cake lies.
        admin.getInventory().setItem(0, new ItemStack(CAKE));
        run("admin /eh");
        // Output is captured so the last check can search it; restoring System.out in finally
        // keeps the rest of the run printing normally.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            // An empty slot of the menu, outside the window, and the cake in admin's own inventory.
            for (int slot : new int[] {11, -999, 54}) {
                assertFalse(run("admin click " + slot).isCancelled());
            }
        } finally {
            System.setOut(out);
        }
        assertFalse(log.toString().contains("Could not pass event"), log.toString());
        // None of these clicks changed the type from its default.
        assertEquals("other", config().get("type"));
    }
}
