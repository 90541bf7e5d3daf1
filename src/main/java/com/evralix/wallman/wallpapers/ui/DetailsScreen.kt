package com.evralix.wallman.wallpapers.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.composable
import com.evralix.animateaslifestyle.material3.fab.ActualFloatingActionButton
import com.evralix.animateaslifestyle.material3.fab.FabSize
import com.evralix.animateaslifestyle.shapes.arc
import com.evralix.animateaslifestyle.shapes.degrees
import com.evralix.animateaslifestyle.shapes.drawMaskArc
import com.evralix.animateaslifestyle.shapes.drawOffscreen
import com.evralix.wallman.core.data.Destinations
import com.evralix.wallman.core.data.MaterialNavGraphBuilder
import com.evralix.wallman.core.data.Strings
import com.evralix.wallman.core.data.ViewModelFactory
import com.evralix.wallman.core.data.bitmapAsset
import com.evralix.wallman.core.data.rememberString
import com.evralix.wallman.core.ui.components.PreviewContainer
import com.evralix.wallman.core.ui.modifiers.displayRotation
import com.evralix.wallman.core.ui.theme.spacing
import com.evralix.wallman.wallpapers.DynamicWallpaper.DynamicWallpaperCacheState
import com.evralix.wallman.wallpapers.WallpaperDetailsDestination
import com.evralix.wallman.wallpapers.WallpapersModule
import com.evralix.wallman.wallpapers.firstPreviewRes
import com.evralix.wallman.wallpapers.viewmodel.WallpaperDetailsViewModel
import com.evralix.wallman.wallpapers.wallpaperCatalog

context(WallpapersModule)
fun MaterialNavGraphBuilder.wallpaperDetailsScreen() {
    composable(Destinations.WallpaperDetailsDestination("{id}").route) { entry ->
        val wallpaper = wallpaperCatalog[entry.arguments!!.getString("id")!!.toInt()]
        val module = this@WallpapersModule
        val viewModelFactory = remember { ViewModelFactory { WallpaperDetailsViewModel(wallpaper, module) } }
        WallpaperDetailsScreen(viewModel(factory = viewModelFactory))
    }
}

@Composable
private fun WallpaperDetailsScreen(viewModel: WallpaperDetailsViewModel) {
    val wallpaper = viewModel.wallpaper
    val downloadState by viewModel.downloadState.collectAsStateWithLifecycle()
    val progress by viewModel.progress.collectAsStateWithLifecycle()
    val showPerformanceWarning by viewModel.showPerformanceWarning.collectAsStateWithLifecycle()
    val context = LocalContext.current
    LaunchedEffect(viewModel) {
        viewModel.showPermissionRequest.collect {
            context.startActivity(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context.packageName}"))
            )
        }
    }
    var variant by remember { mutableStateOf(wallpaper.dynamicWallpapers.firstOrNull()) }
    val preview = variant?.previewRes ?: wallpaper.firstPreviewRes()!!
    Scaffold(floatingActionButton = {
        ActualFloatingActionButton(
            FabSize.Extended,
            viewModel::onDownloadClick,
            Modifier
                .drawOffscreen()
                .drawWithContent {
                    drawContent()
                    drawMaskArc(arc((-90f).degrees(), (progress * 3.6f).degrees()), SolidColor(Color.Black))
                }
        ) {
            val label = when (downloadState) {
                DynamicWallpaperCacheState.NotCached -> Strings.download
                DynamicWallpaperCacheState.Downloading -> Strings.cancel
                DynamicWallpaperCacheState.Cached -> Strings.install
                DynamicWallpaperCacheState.Installed -> Strings.delete
            }
            Text(rememberString(label), Modifier.padding(horizontal = MaterialTheme.spacing.medium))
        }
    }) { padding ->
        Column(
            Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(MaterialTheme.spacing.medium)
        ) {
            Text(rememberString(wallpaper.previewName), style = MaterialTheme.typography.headlineSmall)
            wallpaper.description?.let { Text(rememberString(it)) }
            PreviewContainer(preview, Modifier.height(360.dp)) { rotation ->
                Image(
                    preview.bitmapAsset(),
                    null,
                    Modifier
                        .displayRotation(rotation, 1f)
                        .padding(MaterialTheme.spacing.extraLarge)
                        .clip(MaterialTheme.shapes.large)
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
                wallpaper.dynamicWallpapers.forEach {
                    FilterChip(it == variant, { variant = it }, { Text(rememberString(it.previewName ?: wallpaper.previewName)) })
                }
            }
        }
    }
    if (showPerformanceWarning) {
        AlertDialog(
            onDismissRequest = { viewModel.showPerformanceWarning.value = false },
            confirmButton = {
                TextButton({
                    viewModel.performanceWarningProceeded.value = true
                    viewModel.showPerformanceWarning.value = false
                }) { Text(rememberString(Strings.proceed)) }
            },
            title = { Text(rememberString(Strings.performanceWarning)) },
            text = { Text(rememberString(Strings.performanceWarningText)) }
        )
    }
}
