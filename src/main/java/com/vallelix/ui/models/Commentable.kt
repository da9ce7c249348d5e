/*
 * Marks a message that takes comments; it adds no members.
 */
package com.vallelix.ui.models

interface Commentable : Message
