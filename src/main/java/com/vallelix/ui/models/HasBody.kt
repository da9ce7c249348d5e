/*
 * Gives a message the body content its tile renders.
 */
package com.vallelix.ui.models

interface HasBody : Message {
    val body: Body
}
