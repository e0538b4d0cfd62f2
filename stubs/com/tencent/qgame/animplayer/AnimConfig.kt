// Stand-in for the animation player (com.tencent.qgame.animplayer), which Maven Central does not
// serve: the description of a loaded animation, handed to IAnimListener. The stand-in player
// loads none.
package com.tencent.qgame.animplayer

class AnimConfig
