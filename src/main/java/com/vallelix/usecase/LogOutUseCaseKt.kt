/*
 * Package-level log tag set to LogOutUseCase's simple class name.
 */
@file:JvmName("LogOutUseCaseKt")

package com.vallelix.usecase

val TAG: String = LogOutUseCase::class.java.simpleName
