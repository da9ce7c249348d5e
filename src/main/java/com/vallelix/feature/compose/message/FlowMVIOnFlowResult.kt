package com.vallelix.feature.compose.message

/** A result an action processor emits into the MVI flow of a screen. */
interface FlowMVIOnFlowResult<out R>
