package com.vallelix.viewmodel.rx

/**
 * Marker for the actions a screen posts to its interactor.
 */
interface Action
