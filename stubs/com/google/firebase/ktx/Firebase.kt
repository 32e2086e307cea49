// Stand-in for Firebase's Kotlin entry point: the receiver of Firebase.analytics and
// Firebase.remoteConfig.
package com.google.firebase.ktx

object Firebase
