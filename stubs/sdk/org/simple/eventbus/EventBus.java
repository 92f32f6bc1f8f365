/*
 * Stand-in for AndroidEventBus (org.simple.eventbus): register() finds the @Subscriber methods of an
 * object (its class and superclasses); post(event, tag) calls each registered method whose tag is the
 * same and whose parameter type (boxed, for int or boolean) is the event's class or one of its
 * supertypes, on the main thread (at once when posted there, else through the main looper).
 * postSticky keeps the event (in place of a kept one of the same class), and a later register()
 * receives it too, until removeStickyEvent drops it.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static volatile EventBus sDefault;

    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<>();
    private final List<Object> mStickyEvents = new CopyOnWriteArrayList<>();
    private Handler mMainHandler;

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<Subscription> added = new ArrayList<>();
        synchronized (this) {
            for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || method.getParameterTypes().length != 1
                            || Modifier.isStatic(method.getModifiers()) || isRegistered(subscriber, method)) {
                        continue;
                    }
                    method.setAccessible(true);
                    // This stub never reads the annotation's mode, so every method runs on the
                    // main thread. AndroidEventBus runs ThreadMode.POST methods on the posting
                    // thread and ASYNC ones on a worker thread.
                    Subscription subscription = new Subscription(subscriber, method,
                            boxed(method.getParameterTypes()[0]), annotation.tag());
                    mSubscriptions.add(subscription);
                    added.add(subscription);
                }
            }
        }
        for (Object sticky : mStickyEvents) {
            for (Subscription subscription : added) {
                if (subscription.matches(sticky, DEFAULT_TAG)) {
                    deliver(subscription, sticky);
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Subscription subscription : mSubscriptions) {
            if (subscription.subscriber == subscriber) {
                mSubscriptions.remove(subscription);
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        for (Subscription subscription : mSubscriptions) {
            if (subscription.matches(event, tag)) {
                deliver(subscription, event);
            }
        }
    }

    public void postSticky(Object event) {
        if (event == null) {
            return;
        }
        removeStickyEvent(event.getClass());
        mStickyEvents.add(event);
        post(event);
    }

    public void removeStickyEvent(Class<?> eventType) {
        for (Object sticky : mStickyEvents) {
            if (sticky.getClass() == eventType) {
                mStickyEvents.remove(sticky);
            }
        }
    }

    private boolean isRegistered(Object subscriber, Method method) {
        for (Subscription subscription : mSubscriptions) {
            // A method that a subclass overrides is registered once, through the override.
            if (subscription.subscriber == subscriber && (subscription.method.equals(method)
                    || !Modifier.isPrivate(method.getModifiers())
                    && subscription.method.getName().equals(method.getName())
                    && Arrays.equals(subscription.method.getParameterTypes(), method.getParameterTypes()))) {
                return true;
            }
        }
        return false;
    }

    private void deliver(final Subscription subscription, final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            subscription.invoke(event);
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mSubscriptions.contains(subscription)) {
                    subscription.invoke(event);
                }
            }
        });
    }

    private synchronized Handler mainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    private static final class Subscription {
        /**
         * This stub holds the subscriber strongly, so it stays reachable until unregister.
         * AndroidEventBus keeps it through a weak reference.
         */
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final String tag;

        Subscription(Object subscriber, Method method, Class<?> eventType, String tag) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = eventType;
            this.tag = tag;
        }

        boolean matches(Object event, String postedTag) {
            return tag.equals(postedTag) && eventType.isInstance(event);
        }

        /**
         * This stub rethrows a subscriber method's exception to the caller of post or register.
         * AndroidEventBus's handler catches it and only prints the stack trace.
         */
        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }
}
