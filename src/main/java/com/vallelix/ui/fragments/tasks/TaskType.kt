/*
 * Maps the domain task type onto UI task kinds, each carrying a type string and the kind of
 * recipient it addresses.
 */
package com.vallelix.ui.fragments.tasks

import com.vallelix.module.data.model.domain.HasTaskModel

enum class TaskType(val type: String, val recipientType: String) {
    INDIVIDUAL(type = "individual", recipientType = "user"),
    SHARED(type = "shared", recipientType = "group"),
    SPLIT(type = "split", recipientType = "group"),
    NONE(type = "none", recipientType = "none");

    companion object {
        /**
         * The match covers every domain value, and UNKNOWN falls back to NONE, whose two strings
         * are both "none".
         */
        fun fromDomain(type: HasTaskModel.Type): TaskType {
            return when (type) {
                HasTaskModel.Type.INDIVIDUAL -> INDIVIDUAL
                HasTaskModel.Type.SHARED -> SHARED
                HasTaskModel.Type.SPLIT -> SPLIT
                HasTaskModel.Type.UNKNOWN -> NONE
            }
        }
    }
}
