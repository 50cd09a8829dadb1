// Stand-in for the Luban image compressor (top.zibin.luban, not served here): an image given by
// its file path.
package top.zibin.luban

import java.io.FileInputStream
import java.io.InputStream

class PathStreamProvider(override val path: String) : InputStreamProvider {
    override fun open(): InputStream = FileInputStream(path)
}
