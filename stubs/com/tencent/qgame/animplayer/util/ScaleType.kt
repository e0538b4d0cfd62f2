// Stand-in for the animation player (com.tencent.qgame.animplayer), which Maven Central does not
// serve: how AnimView fits the video into the view.
package com.tencent.qgame.animplayer.util

enum class ScaleType {
    CENTER_CROP
}
