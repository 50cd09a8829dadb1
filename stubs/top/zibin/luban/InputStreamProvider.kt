// Stand-in for the Luban image compressor (top.zibin.luban, not served here): one image to
// compress, named by its path ("" when it has none) and read by open().
package top.zibin.luban

import java.io.IOException
import java.io.InputStream

interface InputStreamProvider {
    val path: String

    @Throws(IOException::class)
    fun open(): InputStream
}
