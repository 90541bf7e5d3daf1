package com.evralix.wallman.widget.api

interface WidgetModule {
    var widgetRepository: EverydayWidgetRepository
}

interface EverydayWidgetRepository {
    /** Stores the shape for the widget being configured and re-renders it. */
    suspend fun saveShape(shapeId: Int)

    object NoopEverydayWidgetRepository : EverydayWidgetRepository {
        override suspend fun saveShape(shapeId: Int) = Unit
    }
}
