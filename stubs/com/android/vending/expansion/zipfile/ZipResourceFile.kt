// Small replacement for the APK Expansion zip library's file, which no registry serves: the
// expansion zips opened together.
package com.android.vending.expansion.zipfile

import java.io.File
import java.util.zip.ZipFile

class ZipResourceFile(files: List<File>) {
    private val zipFiles: List<ZipFile> = files.map { ZipFile(it) }
}
