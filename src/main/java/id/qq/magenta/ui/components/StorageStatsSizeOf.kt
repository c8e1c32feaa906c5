/*
 * Adds up the sizes of a file or of every file under a directory, in bytes.
 */
package id.qq.magenta.ui.components

import java.io.File

fun StorageStats.sizeOf(file: File): Long =
    file.walkBottomUp().filter { it.isFile }.sumOf { it.length() }
