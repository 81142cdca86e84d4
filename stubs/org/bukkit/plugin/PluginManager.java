/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Hands each event to every registered handler whose parameter takes it. */
public class PluginManager {
    private final List<Consumer<Event>> handlers = new ArrayList<>();

    /** Registers the listener's @EventHandler methods that take one event. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(event -> {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (InvocationTargetException e) {
                            // As a real server does: report the handler's fault and go on.
                            System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to "
                                    + plugin.getName() + ": " + e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Unlike Bukkit, EventPriority and ignoreCancelled are ignored; handlers run in registration
     * order.
     */
    public void callEvent(Event event) {
        for (Consumer<Event> handler : handlers) {
            handler.accept(event);
        }
    }
}
