package com.nn.common.utils

/**
 * The object the web page reaches as `window.nn`. The pages the app shows call no native method
 * yet, so it offers none: a method becomes callable from JavaScript once it is annotated with
 * `@JavascriptInterface`.
 */
class JsBridge
