// Stand-in for the Fabric kit registry: Fabric.with registers kits, getKit finds one by its class.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the kits the application registers. Each call adds to the kits already registered, and a
 * later kit of the same class replaces the earlier one.
 */
public class Fabric {

    private static final Map<Class<? extends Kit>, Kit> kits = new ConcurrentHashMap<>();

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Fabric.kits.put(kit.getClass(), kit);
        }
    }

    /**
     * Null when no kit of this class has been registered.
     */
    public static <T extends Kit> T getKit(Class<T> cls) {
        return cls.cast(kits.get(cls));
    }
}
