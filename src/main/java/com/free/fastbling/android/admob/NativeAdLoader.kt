package com.free.fastbling.android.admob

class NativeAdLoader
