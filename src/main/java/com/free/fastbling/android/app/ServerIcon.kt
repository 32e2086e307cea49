/*
 * Maps a server country code to a mipmap resource id looked up by name at runtime. The default
 * package name comes from FastBlingApp.instance, so it can only be called after onCreate.
 */
package com.free.fastbling.android.app

fun String.getIcon(packageName: String = FastBlingApp.instance.packageName): Int {
    // Matching is exact and case-sensitive, so "uk" or "GBR" goes to the else branch.
    return when (this) {
        "UK" -> {
            FastBlingApp.instance.resources.getIdentifier("icon_uk", "mipmap", packageName)
        }
        "US" -> {
            FastBlingApp.instance.resources.getIdentifier("us", "mipmap", packageName)
        }
        "AUS" -> {
            FastBlingApp.instance.resources.getIdentifier("australia", "mipmap", packageName)
        }
        "CAN" -> {
            FastBlingApp.instance.resources.getIdentifier("canada", "mipmap", packageName)
        }
        "DEU" -> {
            FastBlingApp.instance.resources.getIdentifier("germany", "mipmap", packageName)
        }
        "FRA" -> {
            FastBlingApp.instance.resources.getIdentifier("france", "mipmap", packageName)
        }
        "JPN" -> {
            FastBlingApp.instance.resources.getIdentifier("japan", "mipmap", packageName)
        }
        "SGP" -> {
            FastBlingApp.instance.resources.getIdentifier("singapore", "mipmap", packageName)
        }
        "fast" -> {
            // "fast" is not a country code and maps to the generic location icon.
            FastBlingApp.instance.resources.getIdentifier("icon_location", "mipmap", packageName)
        }
        else -> {
            // Every unlisted code shares this fallback; getIdentifier returns 0 if a named
            // resource is missing.
            FastBlingApp.instance.resources.getIdentifier("unknow", "mipmap", packageName)
        }
    }
}
