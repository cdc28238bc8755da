// Stand-in for Icepick: saves/restores @State fields through the generated <Class>$$Icepick injector, if the class has one.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {

    private static final Injector.Object<java.lang.Object> NONE = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<java.lang.Object>> sInjectors = new HashMap<>();

    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        injector(target.getClass()).save(target, state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        injector(target.getClass()).restore(target, state);
    }

    /**
     * The injector of the nearest class in the hierarchy that has a $$Icepick class; a no-op one otherwise.
     */
    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<java.lang.Object> injector(Class<?> type) {
        Injector.Object<java.lang.Object> injector = sInjectors.get(type);
        if (injector != null) {
            return injector;
        }
        try {
            injector = (Injector.Object<java.lang.Object>) Class.forName(type.getName() + "$$Icepick",
                    true, type.getClassLoader()).newInstance();
        } catch (ClassNotFoundException e) {
            Class<?> parent = type.getSuperclass();
            injector = parent == null || parent.getName().startsWith("java.") || parent.getName().startsWith("android.")
                    ? NONE : injector(parent);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        sInjectors.put(type, injector);
        return injector;
    }
}
