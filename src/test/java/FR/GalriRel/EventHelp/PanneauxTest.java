/*
 * Checks that right-clicking a sign whose lines read [eventhelp], EVENT and teleporte sends the
 * player to the event point only while an event runs. It also checks that a config with
 * sign_enable set to the string 'yes' makes such a sign do nothing.
 */
package FR.GalriRel.EventHelp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PanneauxTest extends ServerTest {
    static final String SIGN = "player sign [eventhelp]|EVENT|teleporte|";

    @Test
    void signTeleportsWhileAnEventRuns() {
        run(SIGN);
        assertTrue(told(player, "Aucun event n'a été activé !"));
        startEvent();
        // The header lines match in any case, but a third line other than teleporte gets no reply.
        run("player sign [EventHelp]|Event|Autre");
        assertTrue(player.getMessages().isEmpty());
        // Text on the fourth line does not stop the teleport.
        run(SIGN + "free");
        assertTrue(told(player, "Téléportation ..."));
        assertTrue(told(admin, "player§9 se téléporte a l'event via un panneau!"));
        assertEquals("world 100.5 70.0 -20.5", player.getLocation().toString());
    }

    @Test
    void signDoesNothingUnlessEnabled() throws Exception {
        start("sign_enable: 'yes'\n");
        run(SIGN);
        assertTrue(player.getMessages().isEmpty());
    }
}
