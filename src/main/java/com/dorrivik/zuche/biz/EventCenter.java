/*
 * Lets app components send in-process notifications that carry only an event type. Listeners
 * register per type in one shared map, and sendType() calls each registered listener directly on
 * the caller's thread before it returns. Pages unregister in onDestroy to stop receiving events.
 */
package com.dorrivik.zuche.biz;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

//应用内事件：同步分发给注册了该类型的监听者
public class EventCenter {

    public enum EventType {
        EVT_DOORDER, EVT_CHANGEORDERTYPE, EVT_EDITINFO, EVT_RZSUCCESS, EVT_PaySuccess, EVT_WxPay, EVT_LOGOUT
    }

    /**
     * Carries only the type; any other data has to be shared some other way.
     */
    public static class HcbEvent {
        public EventType type;
    }

    public interface EventListener {
        void onEvent(HcbEvent event);
    }

    private static EventCenter instance;
    private Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);

    public static synchronized EventCenter getInstance() {
        if (instance == null) {
            instance = new EventCenter();
        }
        return instance;
    }

    /**
     * A type's list is created the first time anyone registers for it, so sending a type nobody
     * ever registered for does nothing.
     */
    public void registEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        // Registering the same listener twice for one type still calls it only once per send.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregistEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Copying the list lets a callback register or unregister without a
     * ConcurrentModificationException; changes made during a send take effect from the next send.
     */
    public void sendType(EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            return;
        }
        HcbEvent event = new HcbEvent();
        event.type = type;
        //监听者可能在回调中再发送事件或注销，遍历副本
        for (EventListener listener : new ArrayList<>(list)) {
            listener.onEvent(event);
        }
    }
}
