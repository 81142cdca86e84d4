/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit.event;

/** What the server hands to listeners; a listener may cancel it. */
public class Event {
    /**
     * Any event can be cancelled here, while in Bukkit only events that implement Cancellable can.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
