// Stand-in for an obfuscated Mobile Ads SDK type (name kept) that zza.java or LifecycleOwnerKt.kt uses: only its type is read.
package com.google.android.gms.internal.ads;

public class zzlc {
}
