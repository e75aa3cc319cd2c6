// Part of the Scarlet stand-in (see stubs/com/tinder/scarlet/Scarlet.kt): marks that @Receive
// methods give kotlinx.coroutines channels, the one stream type the stand-in makes.
package com.tinder.streamadapter.coroutines

class CoroutinesStreamAdapterFactory
