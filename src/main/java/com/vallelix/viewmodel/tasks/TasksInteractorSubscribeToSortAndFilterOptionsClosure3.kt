package com.vallelix.viewmodel.tasks

// Adapted reference to the SortAndFilterOptionsChanged constructor taking the filter count
internal object TasksInteractorSubscribeToSortAndFilterOptionsClosure3 :
    suspend (Int) -> TasksResult.SortAndFilterOptionsChanged {
    /**
     * Wraps the count as given, with no capping or range check here.
     */
    override suspend fun invoke(it: Int): TasksResult.SortAndFilterOptionsChanged =
        TasksResult.SortAndFilterOptionsChanged(it)
}
