package com.evralix.wallman.widget.impl

import com.evralix.wallman.core.data.module.CoreModule
import com.evralix.wallman.widget.api.EverydayWidgetRepository
import com.evralix.wallman.widget.api.WidgetModule

internal class WidgetModuleImpl(coreModule: CoreModule) : WidgetModule, CoreModule by coreModule {
    /**
     * No-op until applyActivity installs a real repository for a widget-configuration activity.
     */
    override var widgetRepository: EverydayWidgetRepository = EverydayWidgetRepository.NoopEverydayWidgetRepository
}
