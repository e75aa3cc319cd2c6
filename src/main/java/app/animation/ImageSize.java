package app.animation;

import o1.h_2;

public enum ImageSize {
	/**
	 * In every entry the height value is 0.8 of the width, e.g. 72 × 0.8 = 57.6 and 200 × 0.8 =
	 * 160.
	 */
	ExtraSmall(h_2.g(72), h_2.g((float) 57.6)),
	Small(h_2.g(96), h_2.g((float) 76.8)),
	Medium(h_2.g(136), h_2.g((float) 108.8)),
	Large(h_2.g(168), h_2.g((float) 134.4)),
	ExtraLarge(h_2.g(200), h_2.g(160));

	private static final vb.a_2 ENTRIES = vb.b_2.a(values());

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
