// Stand-in for the measurement script evaluator's object value (obfuscated name kept): named
// properties, tested by zzt and read by zzf.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public class zzal implements zzap {
    public final Map<String, zzap> zza = new HashMap<>();

    public boolean zzt(String name) {
        return zza.containsKey(name);
    }

    public zzap zzf(String name) {
        return zza.get(name);
    }

    @Override
    public String zzi() {
        return "[object Object]";
    }
}
