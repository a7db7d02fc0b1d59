package com.nn.common.bean.other

/** The download list needs a fresh look. */
class UpdateDownloadEvent
