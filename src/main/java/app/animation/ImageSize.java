/*
 * Five fixed image sizes, each pairing a width and a height in dp, with getters for both.
 */
package app.animation;

import androidx.compose.ui.unit.DpKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImageSize {
	/**
	 * Each height is 0.8 times its width, for example 72 × 0.8 = 57.6 and 200 × 0.8 = 160.
	 */
	ExtraSmall(DpKt.getDp(72), DpKt.getDp((float) 57.6)),
	Small(DpKt.getDp(96), DpKt.getDp((float) 76.8)),
	Medium(DpKt.getDp(136), DpKt.getDp((float) 108.8)),
	Large(DpKt.getDp(168), DpKt.getDp((float) 134.4)),
	ExtraLarge(DpKt.getDp(200), DpKt.getDp(160));

	private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

	private final float width;

	private final float height;

	ImageSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public final float getHeight() {
		return height;
	}

	public final float getWidth() {
		return width;
	}
}
