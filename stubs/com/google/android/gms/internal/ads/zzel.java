// Stand-in for an obfuscated Mobile Ads SDK type (name kept) that zza.java or LifecycleOwnerKt.kt uses: a marker interface.
package com.google.android.gms.internal.ads;

public interface zzel {
}
