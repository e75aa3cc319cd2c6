package com.ralmetia.snui.widget

/**
 * The answer picked in a two-option SNUIRadioGroup.
 */
enum class SNUIBinaryChoice {
    YES,
    NO
}
