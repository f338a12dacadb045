/*
 * Routes actions to stores one at a time. dispatch() queues a typed item and, unless a dispatch is
 * already running, drains the queue by handing each item to every registered store in registration
 * order. A store that dispatches from inside notify() only enqueues, so its item reaches the
 * stores after the current item has reached all of them. The shared instance and its fields use no
 * locking.
 */
package com.lordavel.scenarios.client.andrclient.flux;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class Dispatcher {

    private static Dispatcher instance;

    /**
     * True while the queue is being drained; it turns nested dispatch() calls into plain enqueues.
     */
    private boolean dispatching;
    private List<IStore> stores;
    private Queue<DispatchItem> queue;

    public static Dispatcher getInstance() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }

    private Dispatcher() {
        stores = new ArrayList<IStore>();
        queue = new LinkedList<DispatchItem>();
    }

    public void register(IStore store) {
        stores.add(store);
    }

    public void unregister(IStore store) {
        stores.remove(store);
    }

    /**
     * Example: store A, while handling "X", dispatches "Y"; "Y" is queued and this call returns at
     * once, A finishes, the remaining stores see "X", and only then does dispatchNext deliver "Y".
     */
    public void dispatch(String type, Object data) {

        Logger.getInstance().LogEvent(Consts.LOG_FLUX, "Dispatch " + type);

        DispatchItem item = new DispatchItem(type, data);
        queue.add(item);

        if (!dispatching) {
            dispatching = true;
            dispatchNext();
            dispatching = false;
        }
    }

    private void dispatchNext() {
        // The queue is never empty here: dispatch() has just added an item, and the recursive call
        // below is made only when the size is above zero.
        DispatchItem item = queue.poll();

        String type = item.getType();
        Object data = item.getData();

        Logger.getInstance().LogEvent(Consts.LOG_FLUX, "Dispatch next " + type + " to stores " + stores.size());

        // A copy, so a store may register or unregister while it is notified.
        for (IStore store : new ArrayList<>(stores)) {
            store.notify(type, data);
        }

        // Each queued item adds one recursive call, so the stack grows by one frame for every item
        // drained in a single pass.
        if (queue.size() > 0) {
            dispatchNext();
        }
    }

    /**
     * Pairs an action type with its payload while it waits in the queue.
     */
    private static class DispatchItem {

        private String type;
        private Object data;

        public DispatchItem(String type, Object data) {
            this.type = type;
            this.data = data;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }
}
