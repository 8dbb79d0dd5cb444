// Stands in for Compose UI's draw scope (androidx.compose.ui.graphics.drawscope); no drawing happens.
package androidx.compose.ui.graphics.drawscope

interface DrawScope : androidx.compose.ui.unit.Density {
    val size: androidx.compose.ui.geometry.Size
}
