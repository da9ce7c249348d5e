// Stand-in for React Native's ReactContext: a small replacement written from the app's callers.
// There is no JS engine here: calls to JS modules are recorded (getJSCalls) instead of being run, and
// invokeNativeMethod lets a caller play the JS side and call a module's @ReactMethod by name.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The Android context of a React instance: its native modules, its current activity and its JS side. */
public class ReactContext extends ContextWrapper {

    /** One call that Java code made on a JS module (e.g. RCTDeviceEventEmitter.emit). */
    public static final class JSCall {
        public final Class<?> module;
        public final String method;
        public final List<Object> args;

        JSCall(Class<?> module, String method, List<Object> args) {
            this.module = module;
            this.method = method;
            this.args = args;
        }

        @Override
        public String toString() {
            return module.getSimpleName() + "." + method + args;
        }
    }

    /** State shared by all contexts of one React instance. */
    private static final class Instance {
        final List<NativeModule> modules = new CopyOnWriteArrayList<>();
        final List<JSCall> jsCalls = Collections.synchronizedList(new ArrayList<>());
        @Nullable volatile NativeModuleCallExceptionHandler exceptionHandler;
        @Nullable volatile WeakReference<Activity> currentActivity;
        volatile boolean destroyed;
    }

    private final Instance instance;

    public ReactContext(Context base) {
        super(base);
        instance = new Instance();
    }

    /** A context of the same React instance as {@code sharedWith}, on another Android context. */
    protected ReactContext(Context base, ReactContext sharedWith) {
        super(base);
        instance = sharedWith.instance;
    }

    /** Joins the instance's native modules and its handler for exceptions thrown by them. */
    public void initializeWithModules(List<? extends NativeModule> modules,
                                      @Nullable NativeModuleCallExceptionHandler exceptionHandler) {
        instance.modules.addAll(modules);
        instance.exceptionHandler = exceptionHandler;
    }

    public boolean hasActiveCatalystInstance() {
        return !instance.destroyed;
    }

    public void destroy() {
        instance.destroyed = true;
        instance.currentActivity = null;
    }

    public void onHostResume(@Nullable Activity activity) {
        instance.currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public void onHostDestroy() {
        instance.currentActivity = null;
    }

    @Nullable
    public Activity getCurrentActivity() {
        WeakReference<Activity> ref = instance.currentActivity;
        return ref == null ? null : ref.get();
    }

    /** The JS module behind {@code jsInterface}; each call on it is recorded in getJSCalls(). */
    public <T> T getJSModule(final Class<T> jsInterface) {
        if (!hasActiveCatalystInstance()) {
            throw new IllegalStateException("Tried to access JS module " + jsInterface.getSimpleName()
                    + " after the React instance was destroyed");
        }
        Object module = Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return jsInterface.getSimpleName();
                        }
                    }
                    List<Object> arguments = args == null ? Collections.emptyList() : Arrays.asList(args);
                    instance.jsCalls.add(new JSCall(jsInterface, method.getName(), arguments));
                    return null;
                });
        return jsInterface.cast(module);
    }

    /** The calls made so far on JS modules of this instance, oldest first. */
    public List<JSCall> getJSCalls() {
        synchronized (instance.jsCalls) {
            return new ArrayList<>(instance.jsCalls);
        }
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        for (NativeModule module : instance.modules) {
            if (moduleClass.isInstance(module)) {
                return moduleClass.cast(module);
            }
        }
        throw new IllegalStateException("Native module " + moduleClass.getSimpleName() + " is not registered");
    }

    /** Runs {@code runnable} on the UI thread; what it throws goes to handleException. */
    public void runOnUiQueueThread(final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                runnable.run();
            } catch (RuntimeException e) {
                handleException(e);
            }
        });
    }

    public void handleException(Exception e) {
        NativeModuleCallExceptionHandler handler = instance.exceptionHandler;
        if (handler != null) {
            handler.handleException(e);
        } else if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        } else {
            throw new RuntimeException(e);
        }
    }

    /**
     * Calls the @ReactMethod {@code methodName} of the native module named {@code moduleName}, as the JS
     * side does; JS numbers are turned into the int / double the method takes.
     */
    public void invokeNativeMethod(String moduleName, String methodName, Object... args) {
        NativeModule module = null;
        for (NativeModule candidate : instance.modules) {
            if (candidate.getName().equals(moduleName)) {
                module = candidate;
            }
        }
        if (module == null) {
            throw new IllegalArgumentException("No native module named " + moduleName);
        }
        Method target = null;
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
                    && method.getParameterTypes().length == args.length) {
                target = method;
            }
        }
        if (target == null) {
            throw new IllegalArgumentException(moduleName + "." + methodName + " is not a @ReactMethod taking "
                    + args.length + " arguments");
        }
        Class<?>[] types = target.getParameterTypes();
        Object[] converted = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            converted[i] = fromJs(types[i], args[i]);
        }
        try {
            target.invoke(module, converted);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                handleException((Exception) cause);
            } else {
                throw (Error) cause;
            }
        }
    }

    private static Object fromJs(Class<?> type, Object arg) {
        if (arg instanceof Number) {
            if (type == int.class || type == Integer.class) return ReadableType.toInt(arg, "argument");
            if (type == double.class || type == Double.class) return ((Number) arg).doubleValue();
            if (type == float.class || type == Float.class) return ((Number) arg).floatValue();
        }
        return arg;
    }
}
