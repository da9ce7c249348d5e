package com.vallelix.viewmodel

/**
 * Marks an activity that hosts its screens through a [FragmentBridgeViewModel]: a fragment only talks to the
 * activity-scoped [FragmentBridgeViewModel] when its activity is a [BridgeViewModel].
 */
interface BridgeViewModel
