package com.vallelix.ui.navigation

import com.vallelix.module.data.model.domain.FileModel

/** A file link whose file the screen downloads instead of opening a screen. */
data class FileDownload(val fileModel: FileModel, val networkEid: String) : NavigateTo
