package com.vallelix.usecase

/** Which timeline a screen shows, and so which realtime channels carry its updates. */
enum class TimelineType { NETWORK, GROUP, USER }
