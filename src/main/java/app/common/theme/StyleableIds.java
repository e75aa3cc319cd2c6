package app.common.theme;

import app.R;

/**
 * The styleable attributes that the SNUI widgets read, under the names they read them by:
 * SNUIInput's font, hint, input type, label, text, text size and editable flag, and SNUIAvatar's
 * size (res/values/ui-kit_attrs.xml).
 */
public abstract class StyleableIds {
    public static final int[] attrsUpD1 = R.styleable.SNUIInput;
    public static final int valueOne = R.styleable.SNUIInput_snuiFont;
    public static final int valueTwo = R.styleable.SNUIInput_snuiHint;
    public static final int valueThree = R.styleable.SNUIInput_snuiInputType;
    public static final int valueFour = R.styleable.SNUIInput_snuiLabel;
    public static final int valueFive = R.styleable.SNUIInput_snuiText;
    public static final int valueSix = R.styleable.SNUIInput_snuiTextSize;
    public static final int slotE = R.styleable.SNUIInput_snuiEditable;
    public static final int[] avatar = R.styleable.SNUIAvatar;
    public static final int avatarSize = R.styleable.SNUIAvatar_snuiAvatarSize;
}
