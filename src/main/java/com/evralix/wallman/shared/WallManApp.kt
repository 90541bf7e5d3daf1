/*
 * The application holds the dependency graph, built on first access, and gives WorkManager a
 * default configuration when asked.
 */
package com.evralix.wallman.shared

import android.app.Application
import androidx.work.Configuration
import com.evralix.wallman.core.di.impl.GraphImpl

class WallManApp : Application(), Configuration.Provider {
    internal val graph by lazy { GraphImpl(this) }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
