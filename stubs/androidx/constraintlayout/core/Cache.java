// Stand-in for the obfuscated scope of the measurement script evaluator that R.id.kt and zza.java
// name under this class: names declared in a scope or its parents, and evaluation of values.
package androidx.constraintlayout.core;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzat;

import java.util.HashMap;
import java.util.Map;

public final class Cache {
    private final Cache parent;
    private final Map<String, zzap> names = new HashMap<>();

    public Cache() {
        this(null);
    }

    private Cache(Cache parent) {
        this.parent = parent;
    }

    /** A child scope: it sees this scope's names, and its own declarations stay in it. */
    public Cache zza() {
        return new Cache(this);
    }

    /** Declares {@code name} in this scope. */
    public void zze(String name, zzap value) {
        names.put(name, value);
    }

    /** A name evaluates to the value it is bound to in the nearest scope; any other value to itself. */
    public zzap zzb(zzap value) {
        if (!(value instanceof zzat)) {
            return value;
        }
        String name = ((zzat) value).zza;
        for (Cache scope = this; scope != null; scope = scope.parent) {
            if (scope.names.containsKey(name)) {
                return scope.names.get(name);
            }
        }
        throw new IllegalArgumentException(String.format("%s is not defined", name));
    }
}
