/*
 * Drives the event commands through console lines typed as admin, an operator, or as player, then
 * checks what each was told and what the plug-in wrote to its config file. Each test starts on a
 * fresh server from ServerTest, and run clears both players' messages before every line, so each
 * told check sees only the replies to the last line.
 */
package FR.GalriRel.EventHelp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

class CMDTest extends ServerTest {
    static final String NO_PERMISSION = "§cYou do not have permission for execute this command";

    @Test
    void setEventTypeSavesEachTypeForOpsOnly() throws Exception {
        // Each pair holds the argument as it is saved and the name the reply shows; sending it
        // upper-cased checks that the argument is matched regardless of case.
        String[][] types = {{"giveall", "GiveAll"}, {"pvp", "PVP"}, {"cachecache", "Cache-Cache"}, {"other", "Autre (other)"}};
        for (String[] type : types) {
            run("admin /seteventtype " + type[0].toUpperCase());
            assertTrue(told(admin, "L'event a été configuré en tant que " + type[1] + " !"));
            // The config keeps the lower-case form, so the saved value is compared with type[0],
            // not with the typed text.
            assertEquals(type[0], config().get("type"));
        }
        // A second argument makes the command refuse and answer with the list of types.
        run("admin /seteventtype pvp now");
        assertTrue(told(admin, "Merci de définir le type d'event : giveall / pvp / cachecache / other"));
        // The player is no operator, and on this test server only operators hold permissions.
        run("player /seteventtype pvp");
        assertTrue(player.getMessages().contains(NO_PERMISSION));
        // Neither refused call changes the type, so the last value from the loop, other, remains.
        assertEquals("other", config().get("type"));
    }

    @Test
    void setEventLocSavesWhereTheOpStands() throws Exception {
        run("tp admin 100.5 70 -20.5");
        run("admin /seteventloc");
        // The reply prints each coordinate as a double, so the typed 70 shows as 70.0.
        assertTrue(told(admin, "Les coordonées sont maintenant en 100.5 , 70.0 , -20.5 !"));
        Map<String, Object> config = config();
        assertEquals(100.5, config.get("x"));
        assertEquals(70.0, config.get("y"));
        assertEquals(-20.5, config.get("z"));
        assertEquals("world", config.get("World"));
    }

    @Test
    void eventStartsOnceAPointIsSetAndStopsOnce() throws Exception {
        run("admin /event");
        assertTrue(told(admin, "Faites §c/event start §9ou §c/event stop §9!"));
        run("admin /event start");
        // No point has been saved yet, so start is refused and started stays 0.
        assertTrue(told(admin, "Les coordonées ne sont pas completes"));
        assertEquals(0, config().get("started"));

        run("admin /seteventtype pvp");
        startEvent();
        assertTrue(told(player, "Un event a était lancé dans le monde world faites §c/tpevent§9 pour vous téléportez !(Type: §cpvp"));
        assertEquals(1, config().get("started"));
        run("admin /event start");
        assertTrue(told(admin, "Un event a déjà était lancé dans le monde world"));

        run("admin /event stop");
        // Stopping sends the player three lines holding the end banner.
        assertEquals(3, player.getMessages().stream().filter(m -> m.contains("FIN DE L'EVENT")).count());
        assertEquals(0, config().get("started"));
        // Stopping also resets the type to other.
        assertEquals("other", config().get("type"));
        run("admin /event stop");
        assertTrue(told(admin, "Aucun Event n'as été lancé !"));
    }

    @Test
    void bcEventAnnouncesPreparationThenTheRunningEvent() {
        run("admin /bcevent");
        assertTrue(told(player, "Un event est en préparation !"));
        startEvent();
        // Once started, the announcement names the running event's type, here the default other.
        run("admin /bcevent");
        assertTrue(told(player, "Un event a était lancé , faites §c/tpevent§9 pour vous téléportez !(Type: §cother"));
    }

    @Test
    void tpEventAsksToConfirmThenTeleportsAfterTheDelay() throws Exception {
        run("player /tpevent");
        assertTrue(told(player, "Aucun event n'a été activé !"));

        startEvent();
        run("player /tpevent");
        // The first /tpevent asks for confirmation, warns the operator and gives the player an
        // effect.
        assertTrue(told(player, "attendez 5 secondes et confirmez avec"));
        assertTrue(told(admin, "player§9 veut se téléporter a l'event!"));
        assertEquals("[SLOW 150 4]", player.getActivePotionEffects().toString());
        // A second /tpevent inside the delay is silent and leaves the player at the join point 0
        // 64 0.
        run("player /tpevent");
        assertTrue(player.getMessages().isEmpty());
        assertEquals("world 0.0 64.0 0.0", player.getLocation().toString());

        // Ten seconds is past the five the message asks for, so the next /tpevent teleports.
        Thread.sleep(10_000);
        run("player /tpevent");
        assertTrue(told(player, "Téléportation ..."));
        assertEquals("world 100.5 70.0 -20.5", player.getLocation().toString());
    }
}
