// Stand-in for the Luban image compressor (top.zibin.luban, not served here): whether an image is
// compressed (true) or kept as it is (false).
package top.zibin.luban

interface CompressionPredicate {
    fun apply(path: String): Boolean
}
