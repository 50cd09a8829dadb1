// Stand-in for the Luban image compressor (top.zibin.luban, not served here): the file name of the
// compressed image, from the input's path.
package top.zibin.luban

interface OnRenameListener {
    fun rename(filePath: String): String
}
