package com.evralix.wallman.wallpapers.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.evralix.wallman.core.data.Strings
import com.evralix.wallman.core.data.bitmapAsset
import com.evralix.wallman.core.data.rememberString
import com.evralix.wallman.core.ui.theme.spacing
import com.evralix.wallman.wallpapers.WallpaperI
import com.evralix.wallman.wallpapers.firstPreviewRes

/**
 * A horizontal pager of wallpaper cards that reports the wallpaper of each page it settles on.
 */
@Composable
fun FeaturedWallpapersCarousel(
    wallpapers: List<WallpaperI>,
    openWallpaper: (WallpaperI) -> Unit,
    modifier: Modifier = Modifier,
    onWallpaperScroll: (WallpaperI) -> Unit
) {
    val pagerState = rememberPagerState { wallpapers.size }
    LaunchedEffect(pagerState, wallpapers) {
        snapshotFlow { pagerState.settledPage }.collect { wallpapers.getOrNull(it)?.let(onWallpaperScroll) }
    }
    HorizontalPager(
        pagerState,
        modifier,
        contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.extraLarge),
        pageSpacing = MaterialTheme.spacing.medium
    ) { page ->
        WallpaperCard(wallpapers[page], openWallpaper, 240)
    }
}

/**
 * A list: addition on top, a header with the title and a random button, then a card per wallpaper,
 * over the background image.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FilteredWallpaperCards(
    openWallpaper: (WallpaperI) -> Unit,
    itemsTitle: String,
    modifier: Modifier = Modifier,
    addition: @Composable () -> Unit = {},
    wallpapers: List<WallpaperI>,
    addStickyHeader: Boolean = false,
    onRandomWallpaper: () -> Unit,
    background: ImageBitmap? = null
) {
    Box(modifier.fillMaxSize()) {
        if (background != null) {
            Image(background, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.4f)
        }
        LazyColumn(Modifier.fillMaxSize()) {
            item { addition() }
            val header: @Composable LazyItemScope.() -> Unit = {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(horizontal = MaterialTheme.spacing.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(itemsTitle, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
                    TextButton(onRandomWallpaper) { Text(rememberString(Strings.random)) }
                }
            }
            if (addStickyHeader) stickyHeader(content = header) else item(content = header)
            items(wallpapers) {
                Box(Modifier.padding(MaterialTheme.spacing.medium)) { WallpaperCard(it, openWallpaper, 160) }
            }
        }
    }
}

@Composable
private fun WallpaperCard(wallpaper: WallpaperI, openWallpaper: (WallpaperI) -> Unit, imageHeight: Int) {
    Card(onClick = { openWallpaper(wallpaper) }, Modifier.fillMaxWidth()) {
        Column {
            Image(
                wallpaper.firstPreviewRes()!!.bitmapAsset(),
                rememberString(wallpaper.previewName),
                Modifier
                    .fillMaxWidth()
                    .height(imageHeight.dp),
                contentScale = ContentScale.Crop
            )
            Text(rememberString(wallpaper.shortName), Modifier.padding(MaterialTheme.spacing.medium))
        }
    }
}
