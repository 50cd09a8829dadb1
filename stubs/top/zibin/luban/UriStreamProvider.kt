// Stand-in for the Luban image compressor (top.zibin.luban, not served here): an image given by a
// Uri, read through the builder's context.
package top.zibin.luban

import android.net.Uri
import java.io.FileNotFoundException
import java.io.InputStream

class UriStreamProvider(private val builder: Luban.Builder, private val uri: Uri) : InputStreamProvider {
    override val path: String
        get() = uri.path ?: ""

    override fun open(): InputStream =
        builder.context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
}
