package com.free.fastbling.android.admob

/**
 * The names are the config JSON keys and the adPosition values, so renaming one breaks lookup.
 */
enum class Position {
    //加载页面
    loadingPage,

    //连接
    connect,

    //连接成功页面
    resultPage,

    //返回按钮
    backToHome,

    //首页原生
    homeNative,

}
