package com.vallelix.viewmodel.rx

/**
 * Marker for the results an interactor emits; a ViewModel reduces them into its state.
 */
interface Result
