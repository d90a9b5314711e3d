// Stand-in for Bukkit's org.bukkit.event.HandlerList: the handlers registered for one event type, in priority order.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class HandlerList {

    private static final List<HandlerList> allLists = new ArrayList<>();

    private final List<RegisteredListener> handlers = new ArrayList<>();

    public HandlerList() {
        synchronized (allLists) {
            allLists.add(this);
        }
    }

    public synchronized void register(RegisteredListener listener) {
        // A listener registered twice is kept twice here, unlike Bukkit, which throws
        // IllegalStateException.
        handlers.add(listener);
        handlers.sort(Comparator.comparing(RegisteredListener::getPriority));
    }

    public synchronized List<RegisteredListener> getRegisteredListeners() {
        return new ArrayList<>(handlers);
    }

    /** Drops every handler of the plug-in from every event type, as disabling it does. */
    public static void unregisterAll(Plugin plugin) {
        synchronized (allLists) {
            for (HandlerList list : allLists) {
                synchronized (list) {
                    list.handlers.removeIf(handler -> handler.getPlugin() == plugin);
                }
            }
        }
    }

    /** One @EventHandler method of a listener. */
    public static class RegisteredListener {

        private final Plugin plugin;
        private final Listener listener;
        private final Method method;
        private final EventHandler annotation;

        public RegisteredListener(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.annotation = method.getAnnotation(EventHandler.class);
            method.setAccessible(true);
        }

        public Plugin getPlugin() {
            return plugin;
        }

        public EventPriority getPriority() {
            return annotation.priority();
        }

        /** Calls the method with the event, unless the event is not of its type or is cancelled and ignored. */
        public void callEvent(Event event) throws InvocationTargetException, IllegalAccessException {
            if (!method.getParameterTypes()[0].isInstance(event)) {
                return;
            }
            if (annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                return;
            }
            method.invoke(listener, event);
        }
    }
}
