package a2;

/**
 * Supertype without members (also LiveBrowseFragment's); nothing is read through it.
 */
public abstract class h_2 {
}
