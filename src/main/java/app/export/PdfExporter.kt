/*
 * Turns a list of image URIs into one PDF file: each readable image is decoded, recompressed to
 * JPEG at quality 90 and written as one page whose height keeps the image's aspect ratio.
 * exportToPdf collects every page's JPEG bytes in memory first, then writePdf emits the objects in
 * order, counting bytes as it goes so the closing cross-reference table can point at each object.
 */
package app.export

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.util.MediaSaver
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * Writes images into one PDF in Documents/Camera, one image per page, each page as wide as A4.
 * The PDF is written by hand with each page a JPEG (DCTDecode) image, so it needs no native code.
 */
object PdfExporter {
    private const val PAGE_WIDTH = 595

    /** Returns the PDF's path, or null when none of the images could be read. */
    fun exportToPdf(context: Context, uris: ArrayList<Uri>): String? {
        // URIs that fail to decode drop out here, so the PDF can hold fewer pages than URIs were
        // given.
        val pages = uris.mapNotNull { uri ->
            MediaSaver.decodeUriSampled(context, uri)?.let { bitmap ->
                val jpeg = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
                Triple(bitmap.width, bitmap.height, jpeg.toByteArray())
            }
        }
        if (pages.isEmpty()) return null
        val path = MediaSaver.newPdfFilePath()
        FileOutputStream(File(path)).use { writePdf(it, pages) }
        return path
    }

    private fun writePdf(out: FileOutputStream, pages: List<Triple<Int, Int, ByteArray>>) {
        val offsets = ArrayList<Long>()
        var written = 0L
        fun put(bytes: ByteArray) {
            out.write(bytes)
            written += bytes.size
        }
        fun put(text: String) = put(text.toByteArray(Charsets.ISO_8859_1))
        // Object numbers come from call order: catalog 1, page tree 2, then three per image, so
        // with two images the pages are objects 3 and 6, matching the Kids list.
        fun startObject() {
            offsets.add(written)
            put("${offsets.size} 0 obj\n")
        }

        put("%PDF-1.4\n")
        startObject()
        put("<< /Type /Catalog /Pages 2 0 R >>\nendobj\n")
        startObject()
        val kids = pages.indices.joinToString(" ") { "${3 + it * 3} 0 R" }
        put("<< /Type /Pages /Kids [$kids] /Count ${pages.size} >>\nendobj\n")
        pages.forEachIndexed { index, (width, height, jpeg) ->
            val page = 3 + index * 3
            // Scales the height with the width fixed at 595, using integer division: a 3000 by
            // 4000 image gives 4000 * 595 / 3000 = 793.
            val pageHeight = height * PAGE_WIDTH / width
            startObject()
            put("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $PAGE_WIDTH $pageHeight] " +
                    "/Resources << /XObject << /Im0 ${page + 1} 0 R >> >> /Contents ${page + 2} 0 R >>\nendobj\n")
            startObject()
            put("<< /Type /XObject /Subtype /Image /Width $width /Height $height " +
                    "/ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>\nstream\n")
            put(jpeg)
            put("\nendstream\nendobj\n")
            // The cm matrix stretches the image's unit square to fill the whole page.
            val content = "q $PAGE_WIDTH 0 0 $pageHeight 0 0 cm /Im0 Do Q"
            startObject()
            put("<< /Length ${content.length} >>\nstream\n$content\nendstream\nendobj\n")
        }
        val xref = written
        // Each xref entry is exactly 20 bytes, and entry 0 is the free-list head, so the count is
        // one more than the objects written.
        put("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { put(String.format(Locale.ROOT, "%010d 00000 n \n", it)) }
        put("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    }
}
