/*
 * Lets listeners subscribe to string keys and be called back when emit() fires that key. Removal
 * is deferred: off() records the handler in a pending map, and tryClear() applies pending removals
 * only when no emit() is running. A handler can therefore unsubscribe itself or others during a
 * callback without touching the list being iterated. emitCounter counts nested emits, so an emit
 * raised inside a handler leaves removals pending until the outermost emit returns.
 */
package com.lordavel.scenarios.client.andrclient.flux;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Emitter {

    private static Emitter instance;

    /**
     * Handlers per key in subscription order; the same handler added twice is stored twice and
     * called twice per emit.
     */
    private Map<String, List<IHandler>> handlers;
    /**
     * Removals waiting for the emit depth to reach zero; tryClear() applies them and then empties
     * this map.
     */
    private Map<String, List<IHandler>> handlersToRemove;
    /**
     * Number of emit() calls currently on the stack; zero means pending removals can be applied.
     */
    private int emitCounter;

    public static Emitter getInstance() {
        if (instance == null) {
            instance = new Emitter();
        }
        return instance;
    }

    private Emitter() {
        this.handlers = new HashMap<>();
        this.handlersToRemove = new HashMap<>();
        emitCounter = 0;
    }

    public void on(String key, IHandler handler) {
        Logger.getInstance().LogEvent(Consts.LOG_FLUX, "Emitter::on " + key);
        if (!this.handlers.containsKey(key)) {
            this.handlers.put(key, new ArrayList<>());
        }
        // A handler added during an emit is called only from the next emit onward, because emit
        // iterates a copy.
        this.handlers.get(key).add(handler);
    }

    public void off(String key, IHandler handler) {
        Logger.getInstance().LogEvent(Consts.LOG_FLUX, "Emitter::off " + key);
        // Example: a handler calls off() inside emit; emitCounter is 1, so tryClear() does
        // nothing, and the removal happens when that emit drops the counter back to 0.
        if (!this.handlersToRemove.containsKey(key)) {
            this.handlersToRemove.put(key, new ArrayList<>());
        }
        this.handlersToRemove.get(key).add(handler);
        tryClear();
    }

    public void emit(String key, Object args) {
        Logger.getInstance().LogEvent(Consts.LOG_FLUX, "Emit " + key);
        emitCounter++;
        if (this.handlers.containsKey(key)) {
            Logger.getInstance().LogEvent(Consts.LOG_FLUX, "Emit " + key + " handlers " + this.handlers.get(key).size());
            // A copy, so a handler may call on() for this key while it runs.
            for (IHandler hand : new ArrayList<>(this.handlers.get(key))) {
                // A handler passed to off() during this loop is still called for this emit, since
                // removals wait in handlersToRemove.
                hand.handle(key, args);
            }
        }
        emitCounter--;
        tryClear();
    }

    // Pending removals are applied only when no emit is in progress
    private void tryClear() {
        if (emitCounter == 0) {

            for (Map.Entry<String, List<IHandler>> e : this.handlersToRemove.entrySet()) {
                // Removals for keys that have no subscribers are dropped, because the whole
                // pending map is cleared afterwards.
                if (!this.handlers.containsKey(e.getKey())) {
                    continue;
                }
                for (IHandler hand : e.getValue()) {
                    // List.remove drops only the first equal entry, so a handler registered twice
                    // needs two off() calls.
                    this.handlers.get(e.getKey()).remove(hand);
                }
            }
            this.handlersToRemove.clear();
        }

    }
}
