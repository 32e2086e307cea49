// Stand-in for an obfuscated measurement service holder: zzm() gives the store whose zzl flag
// zza.java clears.
package com.google.android.gms.measurement.internal;

public class zzfv {
    public final Flag zzl = new Flag();

    public zzfv zzm() {
        return this;
    }

    public static final class Flag {
        public boolean value = true;

        public void zza(boolean value) {
            this.value = value;
        }
    }
}
