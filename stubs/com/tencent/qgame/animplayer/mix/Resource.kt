// Stand-in for the animation player (com.tencent.qgame.animplayer), which Maven Central does not
// serve: an image or text slot of an animation that IFetchResource fills. The stand-in player
// plays no animation, so it asks for none.
package com.tencent.qgame.animplayer.mix

class Resource
