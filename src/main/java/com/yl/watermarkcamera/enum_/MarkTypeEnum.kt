/*
 * Lists the watermark styles, each pairing an index with a background image resource and a name
 * string resource.
 */
package com.yl.watermarkcamera.enum_

import com.yl.watermarkcamera.R

/**
 * The position values run 0 to 8 in declaration order, so each equals the constant's ordinal.
 */
enum class MarkTypeEnum(val position: Int, val typeDrawableRes: Int, val typeNameStringRes: Int) {

    ENUM_TYPE_0(0, R.mipmap.glass_mark_bottom_bg_temp,R.string.bottom_line_light),
    ENUM_TYPE_1(1, R.mipmap.hard_mark_bottom_bg_temp,R.string.bottom_line_hard),
    ENUM_TYPE_2(2, R.mipmap.hudie_mark_bottom_bg_temp,R.string.bottom_line_hudie),
    ENUM_TYPE_3(3, R.mipmap.island_mark_bottom_bg_temp,R.string.bottom_line_island),
    ENUM_TYPE_4(4, R.mipmap.liandanle_mark_bottom_bg_temp,R.string.bottom_line_liandanle),
    ENUM_TYPE_5(5, R.mipmap.operation_ziliao_mark_bottom_bg_temp,R.string.bottom_line_ziliao),
    ENUM_TYPE_6(6, R.mipmap.fire_mark_bg,R.string.bottom_line_fire),
    ENUM_TYPE_7(7, R.mipmap.phone_mark_bg,R.string.bottom_line_phone),
    ENUM_TYPE_8(8, R.mipmap.trave_mark_bg,R.string.bottom_line_trave)

}
