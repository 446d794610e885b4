/*
 * A small working replacement of the honeyant notification centre, written for this app: a post
 * reaches, on the posting thread, every listener observing its name.
 */
package com.honeyant.HAUtil;

import java.util.ArrayList;
import java.util.List;

public class HANotificationCenter {
    private static HANotificationCenter instance;
    private final List<Observer> mObservers = new ArrayList<>();

    public interface HANotificationListener {
        void onNotification(Object sender, Object userInfo);
    }

    private static class Observer {
        final Object observer;
        final String name;
        final HANotificationListener listener;
        final Object userInfo;

        Observer(Object observer, String name, HANotificationListener listener, Object userInfo) {
            this.observer = observer;
            this.name = name;
            this.listener = listener;
            this.userInfo = userInfo;
        }
    }

    public static synchronized HANotificationCenter getInstance() {
        if (instance == null) {
            instance = new HANotificationCenter();
        }
        return instance;
    }

    public synchronized void addNotificationObserver(Object observer, String name, HANotificationListener listener, Object userInfo) {
        mObservers.add(new Observer(observer, name, listener, userInfo));
    }

    public synchronized void removeNotificationObserver(Object observer) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            if (mObservers.get(i).observer == observer) {
                mObservers.remove(i);
            }
        }
    }

    public void postNotification(String name, Object sender) {
        List<Observer> observers;
        synchronized (this) {
            observers = new ArrayList<>(mObservers);
        }
        for (Observer o : observers) {
            if (o.name.equals(name)) {
                o.listener.onNotification(sender, o.userInfo);
            }
        }
    }
}
