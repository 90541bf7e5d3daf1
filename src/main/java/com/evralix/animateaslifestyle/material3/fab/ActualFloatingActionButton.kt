/*
 * Renders one Material 3 floating action button whose variant is picked by a FabSize value. It
 * forwards the same click handler, modifier, shape, colours, elevation, interaction source and
 * content to whichever variant is chosen. Defaults are worked out in the parameter list before the
 * branch runs: the corner radius follows the size, and the content colour follows the container
 * colour.
 */
package com.evralix.animateaslifestyle.material3.fab

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.LargeFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * contentColor defaults to contentColorFor(containerColor), so passing only a custom
 * containerColor also changes the default content colour. Default arguments are evaluated in
 * declaration order, so containerColor must stay declared before contentColor.
 */
@Composable
fun ActualFloatingActionButton(
    size: FabSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RoundedCornerShape(
        when (size) {
            // A caller-supplied shape replaces this whole table, so the radius tracks size only
            // when shape is left at its default.
            FabSize.Large -> 28.dp
            FabSize.Normal, FabSize.Extended -> 16.dp
            FabSize.Small -> 12.dp
        }
    ),
    containerColor: Color = MaterialTheme.colorScheme.primaryContainer,
    contentColor: Color = contentColorFor(containerColor),
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
    content: @Composable () -> Unit,
) {
    // Every branch passes its arguments positionally in one order, which must keep matching each
    // variant's own parameter order.
    when (size) {
        FabSize.Normal -> FloatingActionButton(
            onClick,
            modifier,
            shape,
            containerColor,
            contentColor,
            elevation,
            interactionSource
        ) { content() }

        FabSize.Large -> LargeFloatingActionButton(
            onClick,
            modifier,
            shape,
            containerColor,
            contentColor,
            elevation,
            interactionSource
        ) { content() }

        FabSize.Extended -> ExtendedFloatingActionButton(
            onClick,
            modifier,
            shape,
            containerColor,
            contentColor,
            elevation,
            interactionSource
        ) { content() }

        FabSize.Small -> SmallFloatingActionButton(
            onClick,
            modifier,
            shape,
            containerColor,
            contentColor,
            elevation,
            interactionSource
        ) { content() }
    }
}
