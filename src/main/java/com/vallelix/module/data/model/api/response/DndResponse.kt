package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName
import java.time.LocalTime

data class DndResponse(
    val dndEnabled: Boolean = false,
    val scheduleEnabled: Boolean = false,
    @SerializedName("start")
    private val startTime: LocalTime? = DndWindowDefault.START.time,
    @SerializedName("end")
    private val endTime: LocalTime? = DndWindowDefault.END.time
) {
    val start: LocalTime
        get() = startTime ?: DndWindowDefault.START.time
    val end: LocalTime
        get() = endTime ?: DndWindowDefault.END.time

    enum class DndWindowDefault(val time: LocalTime) {
        START(LocalTime.of(18, 0)),
        END(LocalTime.of(9, 0))
    }
}
