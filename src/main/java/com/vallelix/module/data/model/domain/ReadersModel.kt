/*
 * A message that carries how many users have read it.
 */
package com.vallelix.module.data.model.domain

interface ReadersModel : MessageModel {
    val numReaders: Int
}
