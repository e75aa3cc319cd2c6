package app.graphql;

/**
 * Colour-array resource ids (app.graphql.ColorArrayIds).
 */
public abstract class ColorArrayIds {
    /**
     * The eight tile colours of contact letter tiles; TileProvider picks one by the contact key's
     * hash modulo 8 (values/chat_colors.xml).
     */
    public static int PALETTE = app.R.array.contact_tile_palette;
}
