package com.free.fastbling.android.admob

class InterAdLoader
