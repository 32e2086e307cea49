// Stand-in for an obfuscated measurement class: only its type is used (Extension.kt).
package com.google.android.gms.measurement.internal;

public class zzaa {
}
