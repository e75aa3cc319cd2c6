package app.json

/**
 * Collects and returns the path traversed by the JSON reader.
 */
object PathCollector {
  /**
   * Reads only the first stackSize entries of each array; a null name adds nothing to the result.
   */
  fun collectPath(
    stackSize: Int,
    stack: IntArray,
    pathNames: Array<String?>,
    pathIndices: IntArray,
  ): List<Any> {
    val result = mutableListOf<Any>()
    for (i in 0 until stackSize) {
      // Scopes 1 and 2 contribute an index, scopes 3 to 5 a name; other scopes are skipped.
      when (stack[i]) {
        1, 2 -> result.add(pathIndices[i])
        3, 4, 5 -> {
          pathNames[i]?.let { result.add(it) }
        }
      }
    }
    return result
  }
}
