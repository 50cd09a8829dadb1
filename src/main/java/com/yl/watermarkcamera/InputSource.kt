package com.yl.watermarkcamera

import top.zibin.luban.InputStreamProvider

/** An image the app hands the compressor itself: its path ("" for a bare stream) and its bytes. */
interface InputSource : InputStreamProvider
